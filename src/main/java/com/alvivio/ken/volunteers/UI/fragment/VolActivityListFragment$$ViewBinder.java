/*
 * Wires the fragment's list view and refresh layout out of its inflated layout, then lets them go
 * again. bind finds each required view by id and casts it into the matching field on the target.
 * unbind sets both fields back to null.
 */
package com.alvivio.ken.volunteers.UI.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.widget.refreshlistview.RefreshLayout;

public class VolActivityListFragment$$ViewBinder<T extends com.alvivio.ken.volunteers.UI.fragment.VolActivityListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
    target.refreshView = null;
  }
}
