/*
 * Copies the list view, refresh layout and no-data layout out of the fragment's inflated layout
 * into its fields by id, failing if any of the three is absent, and sets them back to null on
 * unbind. The fragment's handler checks for that null refreshView to ignore replies that arrive
 * after unbinding.
 */
package com.alvivio.ken.volunteers.UI.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alvivio.ken.volunteers.R;

public class MyVolActivityListFragment$$ViewBinder<T extends com.alvivio.ken.volunteers.UI.fragment.MyVolActivityListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.lin_nodata, "field 'linNodata'");
    target.linNodata = finder.castView(view, R.id.lin_nodata, "field 'linNodata'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
    target.refreshView = null;
    target.linNodata = null;
  }
}
