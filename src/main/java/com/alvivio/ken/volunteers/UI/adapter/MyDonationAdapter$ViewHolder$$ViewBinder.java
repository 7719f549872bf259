/*
 * Fills the fields of MyDonationAdapter.ViewHolder from a row view and clears them again.
 * ButterKnife finds this class by its name when the holder's constructor calls ButterKnife.bind.
 * bind looks up each id in source and casts the view to the field's type. unbind nulls the same
 * nine fields. The fields are assigned directly, so they must stay non-private and keep these
 * names.
 */
package com.alvivio.ken.volunteers.UI.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.alvivio.ken.volunteers.R;

public class MyDonationAdapter$ViewHolder$$ViewBinder<T extends MyDonationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local reused for each lookup before its cast.
        View view;
        // findRequiredView throws with this field description if the layout lacks the id, so a
        // renamed id fails at bind time rather than later.
        view = finder.findRequiredView(source, R.id.img_help_type, "field 'imgHelpType'");
        // castView checks the found view against the field's type; a layout widget of another type
        // fails here.
        target.imgHelpType = finder.castView(view, R.id.img_help_type, "field 'imgHelpType'");
        view = finder.findRequiredView(source, R.id.tvt_help_type, "field 'tvtHelpType'");
        target.tvtHelpType = finder.castView(view, R.id.tvt_help_type, "field 'tvtHelpType'");
        view = finder.findRequiredView(source, R.id.img_help_cover, "field 'imgHelpCover'");
        target.imgHelpCover = finder.castView(view, R.id.img_help_cover, "field 'imgHelpCover'");
        view = finder.findRequiredView(source, R.id.tvt_help_status, "field 'tvtHelpStatus'");
        target.tvtHelpStatus = finder.castView(view, R.id.tvt_help_status, "field 'tvtHelpStatus'");
        view = finder.findRequiredView(source, R.id.tvt_help_title, "field 'tvtHelpTitle'");
        target.tvtHelpTitle = finder.castView(view, R.id.tvt_help_title, "field 'tvtHelpTitle'");
        view = finder.findRequiredView(source, R.id.tvt_mydonated_money, "field 'tvtMydonatedMoney'");
        target.tvtMydonatedMoney = finder.castView(view, R.id.tvt_mydonated_money, "field 'tvtMydonatedMoney'");
        // The progress field's type is the custom progress bar, so the layout must declare that
        // widget for this id.
        view = finder.findRequiredView(source, R.id.horizontalProgress01, "field 'horizontalProgress01'");
        target.horizontalProgress01 = finder.castView(view, R.id.horizontalProgress01, "field 'horizontalProgress01'");
        view = finder.findRequiredView(source, R.id.tvt_progress_num, "field 'tvtProgressNum'");
        target.tvtProgressNum = finder.castView(view, R.id.tvt_progress_num, "field 'tvtProgressNum'");
        view = finder.findRequiredView(source, R.id.rel_help_detail, "field 'relHelpDetail'");
        target.relHelpDetail = finder.castView(view, R.id.rel_help_detail, "field 'relHelpDetail'");
    }

    /**
     * Must clear exactly the fields bind sets so the holder keeps no view references after
     * unbinding.
     */
    @Override
    public void unbind(T target) {
        target.imgHelpType = null;
        target.tvtHelpType = null;
        target.imgHelpCover = null;
        target.tvtHelpStatus = null;
        target.tvtHelpTitle = null;
        target.tvtMydonatedMoney = null;
        target.horizontalProgress01 = null;
        target.tvtProgressNum = null;
        target.relHelpDetail = null;
    }
}
