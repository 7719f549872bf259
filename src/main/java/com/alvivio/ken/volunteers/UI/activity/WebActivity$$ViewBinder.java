/*
 * Connects the WebView and progress bar of WebActivity: bind finds each required view by its id in
 * the source and casts it into the matching field, and unbind sets both fields to null.
 */
package com.alvivio.ken.volunteers.UI.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alvivio.ken.volunteers.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.pb_progress, "field 'pbProgress'");
    target.pbProgress = finder.castView(view, R.id.pb_progress, "field 'pbProgress'");
  }

  @Override public void unbind(T target) {
    target.webview = null;
    target.pbProgress = null;
  }
}
