/*
 * Copies the list view and refresh layout out of the fragment's inflated layout into its fields by
 * id, failing if either is absent, and sets both back to null on unbind.
 */
package com.alvivio.ken.volunteers.UI.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alvivio.ken.volunteers.R;

public class OrgListFragment$$ViewBinder<T extends com.alvivio.ken.volunteers.UI.fragment.OrgListFragment> implements ButterKnife.ViewBinder<T> {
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
