/*
 * Connects OrgListActivity's two tab labels, its underline image and its ViewPager to the inflated
 * layout. It also routes clicks on both labels to target.onClick. unbind clears the four fields
 * again.
 */
package com.alvivio.ken.volunteers.UI.activity.org;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvivio.ken.volunteers.R;

public class OrgListActivity$$ViewBinder<T extends OrgListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each tab label is looked up once and used for both its field and its click listener. The
    // debouncing listener forwards the clicked view, so onClick can switch on its id.
    view = finder.findRequiredView(source, R.id.btn_orgs_news, "field 'btnOrgsNews' and method 'onClick'");
    target.btnOrgsNews = finder.castView(view, R.id.btn_orgs_news, "field 'btnOrgsNews'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_orgs_city, "field 'btnOrgsCity' and method 'onClick'");
    target.btnOrgsCity = finder.castView(view, R.id.btn_orgs_city, "field 'btnOrgsCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_select_bottom, "field 'lineSelectBottom'");
    target.lineSelectBottom = finder.castView(view, R.id.line_select_bottom, "field 'lineSelectBottom'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  /**
   * Only fields are cleared here. The click listeners stay on the views, but the views are no
   * longer referenced from the activity.
   */
  @Override public void unbind(T target) {
    target.btnOrgsNews = null;
    target.btnOrgsCity = null;
    target.lineSelectBottom = null;
    target.viewPager = null;
  }
}
