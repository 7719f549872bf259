/*
 * Wires the views of the payment result screen into WXPayEntryActivity's fields. bind looks up
 * each id in the source, casts the view to the field's type and stores it, and hooks both buttons
 * to the activity's onClick through a debouncing listener. unbind clears the same five fields. The
 * activity's ButterKnife.bind call drives bind.
 */
package com.alvivio.ken.volunteers.wxapi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvivio.ken.volunteers.R;

public class WXPayEntryActivity$$ViewBinder<T extends WXPayEntryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the id is missing, so each of these
        // ids must exist in the bound layout.
        view = finder.findRequiredView(source, R.id.img_status, "field 'imgStatus'");
        target.imgStatus = finder.castView(view, R.id.img_status, "field 'imgStatus'");
        view = finder.findRequiredView(source, R.id.tvt_status, "field 'tvtStatus'");
        target.tvtStatus = finder.castView(view, R.id.tvt_status, "field 'tvtStatus'");
        view = finder.findRequiredView(source, R.id.tvt_status_info, "field 'tvtStatusInfo'");
        target.tvtStatusInfo = finder.castView(view, R.id.tvt_status_info, "field 'tvtStatusInfo'");
        view = finder.findRequiredView(source, R.id.btn_to_left, "field 'btnToLeft' and method 'onClick'");
        target.btnToLeft = finder.castView(view, R.id.btn_to_left, "field 'btnToLeft'");
        // One onClick method receives both buttons and tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = finder.findRequiredView(source, R.id.btn_to_right, "field 'btnToRight' and method 'onClick'");
        target.btnToRight = finder.castView(view, R.id.btn_to_right, "field 'btnToRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Drops the view references so the activity stops holding them after unbinding.
        target.imgStatus = null;
        target.tvtStatus = null;
        target.tvtStatusInfo = null;
        target.btnToLeft = null;
        target.btnToRight = null;
    }
}
