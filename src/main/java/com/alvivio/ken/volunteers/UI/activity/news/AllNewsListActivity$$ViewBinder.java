/*
 * Binds the two views of AllNewsListActivity's layout into its fields. bind looks up each id,
 * fails if the id is absent, and casts the view to the field's type. unbind nulls both fields so
 * the activity no longer holds the views.
 */
package com.alvivio.ken.volunteers.UI.activity.news;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.widget.refreshlistview.RefreshLayout;

public class AllNewsListActivity$$ViewBinder<T extends AllNewsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = (View) finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = (RefreshLayout) finder.castView(view, R.id.refresh_view, "field 'refreshView'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
    target.refreshView = null;
  }
}
