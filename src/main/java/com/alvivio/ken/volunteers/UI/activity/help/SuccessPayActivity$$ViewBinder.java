/*
 * Binds SuccessPayActivity's three display fields to their layout views and routes btn_back
 * clicks, debounced, to its no-argument onClick; unbind clears the three fields.
 */
package com.alvivio.ken.volunteers.UI.activity.help;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvivio.ken.volunteers.R;

public class SuccessPayActivity$$ViewBinder<T extends com.alvivio.ken.volunteers.UI.activity.help.SuccessPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_xun, "field 'imgXun'");
    target.imgXun = finder.castView(view, R.id.img_xun, "field 'imgXun'");
    view = finder.findRequiredView(source, R.id.tvt_title, "field 'tvtTitle'");
    target.tvtTitle = finder.castView(view, R.id.tvt_title, "field 'tvtTitle'");
    view = finder.findRequiredView(source, R.id.tvt_slogan, "field 'tvtSlogan'");
    target.tvtSlogan = finder.castView(view, R.id.tvt_slogan, "field 'tvtSlogan'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no View, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the same three fields set in bind.
    target.imgXun = null;
    target.tvtTitle = null;
    target.tvtSlogan = null;
  }
}
