/*
 * Looks up the list, the refresh container and the no-data layout of a MyHelpActivity and stores
 * them in the target's fields. It also wires a click on the help button, through ButterKnife's
 * debouncing listener, to the target's no-argument onClick. The button is not kept in any field,
 * so unbind clears only the three view fields.
 */
package com.alvivio.ken.volunteers.UI.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvivio.ken.volunteers.R;

public class MyHelpActivity$$ViewBinder<T extends com.alvivio.ken.volunteers.UI.activity.mine.MyHelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.lin_nodata, "field 'linNodata'");
    target.linNodata = finder.castView(view, R.id.lin_nodata, "field 'linNodata'");
    // This lookup only serves the listener; no field receives this view.
    view = finder.findRequiredView(source, R.id.btn_help, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.listview = null;
    target.refreshView = null;
    target.linNodata = null;
  }
}
