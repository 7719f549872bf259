/*
 * Connects three views of VideoTypeListActivity, including the no-data layout: bind finds each
 * required view by its id in the source and casts it into the matching field, and unbind resets
 * all three fields to null so the activity stops holding them.
 */
package com.alvivio.ken.volunteers.UI.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alvivio.ken.volunteers.R;

public class VideoTypeListActivity$$ViewBinder<T extends VideoTypeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.lin_nodata, "field 'lin_nodata'");
    target.lin_nodata = finder.castView(view, R.id.lin_nodata, "field 'lin_nodata'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
    target.refreshView = null;
    target.lin_nodata = null;
  }
}
