/*
 * Binds the login screen's views to LoginActivity. The close button, phone and password inputs and
 * show-password checkbox are stored as fields. The close, login, find-password and register views
 * each get a debounced click listener that forwards to target.onClick.
 */
package com.alvivio.ken.volunteers.UI.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvivio.ken.volunteers.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The close button is both a stored field and a click source, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClick'");
    target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_name, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.edt_name, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.edt_pwd, "field 'edtPwd'");
    target.edtPwd = finder.castView(view, R.id.edt_pwd, "field 'edtPwd'");
    view = finder.findRequiredView(source, R.id.img_show_hind, "field 'imgShowHind'");
    target.imgShowHind = finder.castView(view, R.id.img_show_hind, "field 'imgShowHind'");
    // The login, find-password and register views are only click sources, so they get listeners
    // but no field and need nothing in unbind.
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_findback_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_regist, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Clears only the four fields set in bind so the activity releases its views; the click
   * listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.btnClose = null;
    target.edtPhone = null;
    target.edtPwd = null;
    target.imgShowHind = null;
  }
}
