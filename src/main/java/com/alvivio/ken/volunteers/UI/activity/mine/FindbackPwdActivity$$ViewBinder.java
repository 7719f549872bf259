/*
 * Wires the password-recovery screen's views to its fields. bind looks up each view in source by
 * layout id, casts it to the field's type and stores it on the target. It also attaches debounced
 * click listeners to the get-code and submit buttons that forward to target.onClick. unbind later
 * clears the same ten fields, while the listeners stay on the views.
 */
package com.alvivio.ken.volunteers.UI.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvivio.ken.volunteers.R;

public class FindbackPwdActivity$$ViewBinder<T extends FindbackPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view with id edt_name feeds the edtPhone field. The string argument only names the field
    // in the error raised when a required view is absent from the layout.
    view = finder.findRequiredView(source, R.id.edt_name, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.edt_name, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.tvt_errotip_name, "field 'erroPhone'");
    target.erroPhone = finder.castView(view, R.id.tvt_errotip_name, "field 'erroPhone'");
    // This view is both a field and a click source, so one lookup serves both uses. The listener
    // routes clicks to the activity's switch on view id.
    view = finder.findRequiredView(source, R.id.btn_getcode, "field 'btnYzm' and method 'onClick'");
    target.btnYzm = finder.castView(view, R.id.btn_getcode, "field 'btnYzm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tvt_errotip_code, "field 'erroYzm'");
    target.erroYzm = finder.castView(view, R.id.tvt_errotip_code, "field 'erroYzm'");
    view = finder.findRequiredView(source, R.id.edt_code, "field 'edtYzm'");
    target.edtYzm = finder.castView(view, R.id.edt_code, "field 'edtYzm'");
    view = finder.findRequiredView(source, R.id.edt_pwd, "field 'edtPwd'");
    target.edtPwd = finder.castView(view, R.id.edt_pwd, "field 'edtPwd'");
    view = finder.findRequiredView(source, R.id.tvt_errotip_pwd, "field 'erroPwd'");
    target.erroPwd = finder.castView(view, R.id.tvt_errotip_pwd, "field 'erroPwd'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    // The submit button gets the same forwarding listener, so both buttons reach the one onClick
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tvt_tip, "field 'tvtTip'");
    target.tvtTip = finder.castView(view, R.id.tvt_tip, "field 'tvtTip'");
    view = finder.findRequiredView(source, R.id.img_show_hind, "field 'imgShowHind'");
    target.imgShowHind = finder.castView(view, R.id.img_show_hind, "field 'imgShowHind'");
  }

  /**
   * Must mirror bind: every field assigned there is set to null here so the target no longer holds
   * the view hierarchy after unbinding.
   */
  @Override public void unbind(T target) {
    target.edtPhone = null;
    target.erroPhone = null;
    target.btnYzm = null;
    target.erroYzm = null;
    target.edtYzm = null;
    target.edtPwd = null;
    target.erroPwd = null;
    target.btnCommit = null;
    target.tvtTip = null;
    target.imgShowHind = null;
  }
}
