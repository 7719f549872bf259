/*
 * Subcategory list built on Types_List_Adapter: no row is marked at first, every row stays white,
 * only the tapped row's text takes the highlight color, and each tap goes to getTypesListItem.
 */
package com.alvivio.ken.volunteers.UI.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.alvivio.ken.volunteers.UI.activity.volactivity.VolActivityListActivityTwo;

import java.util.List;

/**
 * 活动子类列表：点中的子类高亮，并交给 VolActivityListActivityTwo.getTypesListItem
 */
public class Ttpes_list_Item_Adapter extends Types_List_Adapter {

    public Ttpes_list_Item_Adapter(Context context, List<String> mList) {
        // The base class starts selected at row 0; the reset below replaces that, and -1 matches
        // no position.
        super(context, mList);
        // none before a tap
        selected = -1;
    }

    @Override
    protected void paint(TextView tvtType, boolean chosen) {
        // Unlike the base class, the tapped row keeps a white background as well, so only the text
        // color marks it.
        tvtType.setTextColor(Color.parseColor(chosen ? "#EE6B39" : "#000000"));
        tvtType.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    @Override
    protected void onPick(int position) {
        ((VolActivityListActivityTwo) context).getTypesListItem(position);
    }
}
