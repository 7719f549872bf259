/*
 * Assigns the five view fields of OrgAdapter.ViewHolder from a row view and nulls them on unbind.
 * ButterKnife picks this class by name when the holder constructor calls ButterKnife.bind.
 */
package com.alvivio.ken.volunteers.UI.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.alvivio.ken.volunteers.R;

public class OrgAdapter$ViewHolder$$ViewBinder<T extends OrgAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id throws with this field description; castView then checks the view type.
        view = finder.findRequiredView(source, R.id.img_item, "field 'imgItem'");
        target.imgItem = finder.castView(view, R.id.img_item, "field 'imgItem'");
        view = finder.findRequiredView(source, R.id.tvt_activity_name, "field 'tvtActivityName'");
        target.tvtActivityName = finder.castView(view, R.id.tvt_activity_name, "field 'tvtActivityName'");
        view = finder.findRequiredView(source, R.id.tvt_city, "field 'tvtCity'");
        target.tvtCity = finder.castView(view, R.id.tvt_city, "field 'tvtCity'");
        view = finder.findRequiredView(source, R.id.tvt_num, "field 'tvtNum'");
        target.tvtNum = finder.castView(view, R.id.tvt_num, "field 'tvtNum'");
        view = finder.findRequiredView(source, R.id.tvt_from_time, "field 'tvtFromTime'");
        target.tvtFromTime = finder.castView(view, R.id.tvt_from_time, "field 'tvtFromTime'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same five fields that bind assigned.
        target.imgItem = null;
        target.tvtActivityName = null;
        target.tvtCity = null;
        target.tvtNum = null;
        target.tvtFromTime = null;
    }
}
