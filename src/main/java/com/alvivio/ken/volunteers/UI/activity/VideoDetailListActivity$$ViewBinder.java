/*
 * Connects the list and refresh views of VideoDetailListActivity: bind looks up each required view
 * by its id in the source and casts it into the activity's matching field, and unbind sets both
 * fields back to null.
 */
package com.alvivio.ken.volunteers.UI.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alvivio.ken.volunteers.R;

public class VideoDetailListActivity$$ViewBinder<T extends VideoDetailListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
  }

  /**
   * After this runs, code in the activity that touches listview or refreshView sees null.
   */
  @Override public void unbind(T target) {
    target.listview = null;
    target.refreshView = null;
  }
}
