/*
 * Wires the detail screen's views into its fields and routes the call button to the screen's click
 * handler, for ButterKnife to run when the screen calls ButterKnife.bind after setting its layout.
 * bind looks up each id in the source, casts it and stores it on the target, and unbind clears
 * those same fields so the target stops holding the views.
 */
package com.alvivio.ken.volunteers.UI.activity.volactivity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvivio.ken.volunteers.R;

public class MyVolActivityDetailActivity$$ViewBinder<T extends MyVolActivityDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout lacking any of these ids makes ButterKnife fail inside
   * bind, and the quoted text names the field or method in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvt_activity_name, "field 'tvtActivityName'");
    target.tvtActivityName = finder.castView(view, R.id.tvt_activity_name, "field 'tvtActivityName'");
    view = finder.findRequiredView(source, R.id.tvt_activity_info, "field 'tvtActivityInfo'");
    target.tvtActivityInfo = finder.castView(view, R.id.tvt_activity_info, "field 'tvtActivityInfo'");
    view = finder.findRequiredView(source, R.id.tvt_activity_num, "field 'tvtActivityNum'");
    target.tvtActivityNum = finder.castView(view, R.id.tvt_activity_num, "field 'tvtActivityNum'");
    view = finder.findRequiredView(source, R.id.tvt_activity_date, "field 'tvtActivityDate'");
    target.tvtActivityDate = finder.castView(view, R.id.tvt_activity_date, "field 'tvtActivityDate'");
    view = finder.findRequiredView(source, R.id.tvt_activity_location, "field 'tvtActivityLocation'");
    target.tvtActivityLocation = finder.castView(view, R.id.tvt_activity_location, "field 'tvtActivityLocation'");
    view = finder.findRequiredView(source, R.id.tvt_activity_reward, "field 'tvtActivityReward'");
    target.tvtActivityReward = finder.castView(view, R.id.tvt_activity_reward, "field 'tvtActivityReward'");
    view = finder.findRequiredView(source, R.id.tvt_activity_organizer, "field 'tvtActivityOrganizer'");
    target.tvtActivityOrganizer = finder.castView(view, R.id.tvt_activity_organizer, "field 'tvtActivityOrganizer'");
    // The btn_signup view is stored as btnStatus, which the screen uses only to show a status text
    // and its colour.
    view = finder.findRequiredView(source, R.id.btn_signup, "field 'btnStatus'");
    target.btnStatus = finder.castView(view, R.id.btn_signup, "field 'btnStatus'");
    // btn_call gets no field, only a listener, so unbind has nothing to clear for it; the
    // debouncing listener drops a click that arrives right after another before forwarding to
    // target.onClick.
    view = finder.findRequiredView(source, R.id.btn_call, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvtActivityName = null;
    target.tvtActivityInfo = null;
    target.tvtActivityNum = null;
    target.tvtActivityDate = null;
    target.tvtActivityLocation = null;
    target.tvtActivityReward = null;
    target.tvtActivityOrganizer = null;
    target.btnStatus = null;
  }
}
