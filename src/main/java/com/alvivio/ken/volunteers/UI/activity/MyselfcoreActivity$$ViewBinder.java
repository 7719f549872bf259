/*
 * Wires the protocol screen's views into its fields. bind finds each required view by id, casts it
 * to the field's type and stores it, and gives the left image a click listener that calls
 * onViewClicked. unbind clears every field afterwards.
 */
package com.alvivio.ken.volunteers.UI.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvivio.ken.volunteers.R;

public class MyselfcoreActivity$$ViewBinder<T extends com.alvivio.ken.volunteers.UI.activity.MyselfcoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled. A quick double tap on the left image therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked();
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
    view = finder.findRequiredView(source, R.id.myselfcore_view, "field 'myselfcoreView'");
    target.myselfcoreView = finder.castView(view, R.id.myselfcore_view, "field 'myselfcoreView'");
  }

  /**
   * Only the fields are cleared here; the click listener set on the left image stays on that view.
   */
  @Override public void unbind(T target) {
    target.imgLeft = null;
    target.tvtLeft = null;
    target.tvtTitle = null;
    target.imgRight = null;
    target.tvtRight = null;
    target.myselfcoreView = null;
  }
}
