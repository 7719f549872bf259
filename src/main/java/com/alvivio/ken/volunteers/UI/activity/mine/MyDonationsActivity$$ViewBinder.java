/*
 * Looks up the list, the refresh container and the no-data layout of a MyDonationsActivity by id
 * and stores them in the target's fields. bind fails if any of the three ids is absent from the
 * layout. unbind sets the same three fields back to null.
 */
package com.alvivio.ken.volunteers.UI.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.alvivio.ken.volunteers.R;

public class MyDonationsActivity$$ViewBinder<T extends com.alvivio.ken.volunteers.UI.activity.mine.MyDonationsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.lin_nodata, "field 'linNodata'");
    target.linNodata = finder.castView(view, R.id.lin_nodata, "field 'linNodata'");
  }

  /**
   * Fields are nulled so the activity no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.listview = null;
    target.refreshView = null;
    target.linNodata = null;
  }
}
