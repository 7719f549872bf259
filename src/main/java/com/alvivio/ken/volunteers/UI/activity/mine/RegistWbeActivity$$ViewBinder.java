/*
 * Connects RegistWbeActivity's header and web view fields to its layout and detaches them again.
 * bind looks up and casts each required view by id; only img_left gets a click listener, which
 * forwards to target.onClick. unbind nulls all seven fields that bind set.
 */
package com.alvivio.ken.volunteers.UI.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvivio.ken.volunteers.R;

public class RegistWbeActivity$$ViewBinder<T extends com.alvivio.ken.volunteers.UI.activity.mine.RegistWbeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The listener is debounced, so a quick double tap on the back image reaches onClick once.
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onClick'");
    target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvt_left, "field 'tvtLeft'");
    target.tvtLeft = finder.castView(view, R.id.tvt_left, "field 'tvtLeft'");
    view = finder.findRequiredView(source, R.id.tvt_title, "field 'tvtTitle'");
    target.tvtTitle = finder.castView(view, R.id.tvt_title, "field 'tvtTitle'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.tvt_right, "field 'tvtRight'");
    target.tvtRight = finder.castView(view, R.id.tvt_right, "field 'tvtRight'");
    view = finder.findRequiredView(source, R.id.pb_progress, "field 'pbProgress'");
    target.pbProgress = finder.castView(view, R.id.pb_progress, "field 'pbProgress'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  /**
   * Clearing the fields drops the references to the header views and the web view once the
   * activity is done with them.
   */
  @Override
  public void unbind(T target) {
    target.imgLeft = null;
    target.tvtLeft = null;
    target.tvtTitle = null;
    target.imgRight = null;
    target.tvtRight = null;
    target.pbProgress = null;
    target.webview = null;
  }
}
