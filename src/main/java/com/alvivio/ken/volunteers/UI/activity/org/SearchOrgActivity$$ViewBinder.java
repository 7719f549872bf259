/*
 * Connects SearchOrgActivity's search field, list view and refresh layout to the inflated layout.
 * It also attaches a click listener to the cancel button, which has no field of its own.
 */
package com.alvivio.ken.volunteers.UI.activity.org;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvivio.ken.pickcitymodule.style.citylist.widget.CleanableEditView;
import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.widget.refreshlistview.RefreshLayout;

public class SearchOrgActivity$$ViewBinder<T extends SearchOrgActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_string, "field 'edtString'");
    target.edtString = finder.castView(view, R.id.edt_string, "field 'edtString'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
    // btn_cancle is looked up only to receive a click listener. The listener calls the no-argument
    // onClick, so the clicked view is not passed on.
    view = finder.findRequiredView(source, R.id.btn_cancle, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Clears the three bound fields. The cancel button had no field, so there is nothing to clear
   * for it.
   */
  @Override public void unbind(T target) {
    target.edtString = null;
    target.listview = null;
    target.refreshView = null;
  }
}
