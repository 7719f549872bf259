/*
 * Binds the search screen's keyword box, list and refresh layout to fields by id, failing on any
 * that is missing. Clicks on the cancel button are routed to onClick. unbind clears the three
 * fields.
 */
package com.alvivio.ken.volunteers.UI.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvivio.ken.pickcitymodule.style.citylist.widget.CleanableEditView;
import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.widget.refreshlistview.RefreshLayout;

public class SearchvolActivity$$ViewBinder<T extends com.alvivio.ken.volunteers.UI.activity.SearchvolActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_string, "field 'edtString'");
    target.edtString = finder.castView(view, R.id.edt_string, "field 'edtString'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
    // The cancel button has no field; it is looked up only so the debounced click listener can be
    // attached.
    view = finder.findRequiredView(source, R.id.btn_cancle, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.edtString = null;
    target.listview = null;
    target.refreshView = null;
  }
}
