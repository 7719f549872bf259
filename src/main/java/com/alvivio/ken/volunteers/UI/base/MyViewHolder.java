/*
 * Caches child lookups in a SparseArray stored as the parent view's tag. The first get for an id
 * calls findViewById; later calls return the stored child. The tag must be empty or already hold
 * this cache.
 */
package com.alvivio.ken.volunteers.UI.base;

import android.util.SparseArray;
import android.view.View;

public class MyViewHolder {
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if(viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if(childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id,childView);
        }
        return (T) childView;
    }
}
