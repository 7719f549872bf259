/*
 * Attaches the detail screen's views to the activity's fields and routes the taps on its two
 * buttons. bind finds each required view in source by resource id, casts it to the field's type
 * and stores it on target. The sign-up and call buttons also get a debouncing listener that
 * forwards to target.onClick, which tells them apart by view id. unbind sets the same eighteen
 * fields back to null.
 */
package com.alvivio.ken.volunteers.UI.activity.volactivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvivio.ken.volunteers.R;

public class VolActivityDetailActivity$$ViewBinder<T extends VolActivityDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description that goes into the library's error message when a view is
   * missing or has the wrong type, so a layout without one of these ids fails during bind rather
   * than later through a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; only the two button lookups read it again after the
    // cast, to attach their listeners.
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
    // The description names both a field and a method because this view also gets a click binding
    // just below.
    view = finder.findRequiredView(source, R.id.btn_signup, "field 'btnSignup' and method 'onClick'");
    target.btnSignup = finder.castView(view, R.id.btn_signup, "field 'btnSignup'");
    // DebouncingOnClickListener drops taps that come in before the earlier one is handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_top, "field 'imgTop'");
    target.imgTop = finder.castView(view, R.id.img_top, "field 'imgTop'");
    view = finder.findRequiredView(source, R.id.pingjia, "field 'pingjia'");
    target.pingjia = finder.castView(view, R.id.pingjia, "field 'pingjia'");
    view = finder.findRequiredView(source, R.id.pingjia_lin, "field 'pingjia_lin'");
    target.pingjia_lin = finder.castView(view, R.id.pingjia_lin, "field 'pingjia_lin'");
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft'");
    target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
    view = finder.findRequiredView(source, R.id.tvt_left, "field 'tvtLeft'");
    target.tvtLeft = finder.castView(view, R.id.tvt_left, "field 'tvtLeft'");
    view = finder.findRequiredView(source, R.id.tvt_title, "field 'tvtTitle'");
    target.tvtTitle = finder.castView(view, R.id.tvt_title, "field 'tvtTitle'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.tvt_right, "field 'tvtRight'");
    target.tvtRight = finder.castView(view, R.id.tvt_right, "field 'tvtRight'");
    view = finder.findRequiredView(source, R.id.tvt_activity_num_zhao, "field 'tvtActivityNumZhao'");
    target.tvtActivityNumZhao = finder.castView(view, R.id.tvt_activity_num_zhao, "field 'tvtActivityNumZhao'");
    // Same pattern as btn_signup: the view is cast into its field first, then the listener is set
    // on it.
    view = finder.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'onClick'");
    target.btnCall = finder.castView(view, R.id.btn_call, "field 'btnCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls every field that bind assigned; the click listeners are left on the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvtActivityName = null;
    target.tvtActivityInfo = null;
    target.tvtActivityNum = null;
    target.tvtActivityDate = null;
    target.tvtActivityLocation = null;
    target.tvtActivityReward = null;
    target.tvtActivityOrganizer = null;
    target.btnSignup = null;
    target.imgTop = null;
    target.pingjia = null;
    target.pingjia_lin = null;
    target.imgLeft = null;
    target.tvtLeft = null;
    target.tvtTitle = null;
    target.imgRight = null;
    target.tvtRight = null;
    target.tvtActivityNumZhao = null;
    target.btnCall = null;
  }
}
