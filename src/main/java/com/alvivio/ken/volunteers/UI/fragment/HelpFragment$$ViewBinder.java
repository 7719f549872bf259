/*
 * Fills HelpFragment's four view fields from the source and routes clicks on the two tab labels to
 * onViewClicked through debouncing listeners. unbind sets the fields back to null. Each lookup
 * throws with the quoted description if its id is missing from the layout.
 */
package com.alvivio.ken.volunteers.UI.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvivio.ken.volunteers.R;

public class HelpFragment$$ViewBinder<T extends HelpFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvt_gy, "field 'tvtGy' and method 'onViewClicked'");
        // castView checks the found view against the field's type, and the same view then gets the
        // click listener.
        target.tvtGy = finder.castView(view, R.id.tvt_gy, "field 'tvtGy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.img_gy, "field 'imgGy'");
        // The indicator image is bound as a field but gets no listener.
        target.imgGy = finder.castView(view, R.id.img_gy, "field 'imgGy'");
        view = finder.findRequiredView(source, R.id.tvt_gr, "field 'tvtGr' and method 'onViewClicked'");
        target.tvtGr = finder.castView(view, R.id.tvt_gr, "field 'tvtGr'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every bound field so the fragment keeps no views after its view is destroyed.
        target.tvtGy = null;
        target.imgGy = null;
        target.tvtGr = null;
        target.viewPager = null;
    }
}
