/*
 * Looks up the four views of a MyActivityListActivity by id and stores them in the target's
 * fields. Clicks on both tab buttons go through ButterKnife's debouncing listener to the target's
 * single onClick(View). unbind clears the same four fields.
 */
package com.alvivio.ken.volunteers.UI.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvivio.ken.volunteers.R;

public class MyActivityListActivity$$ViewBinder<T extends com.alvivio.ken.volunteers.UI.activity.mine.MyActivityListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is what ButterKnife reports if the id is not in the inflated layout.
    // A required view that is missing fails the bind instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.btn_orgs_news, "field 'btnOrgsNews' and method 'onClick'");
    target.btnOrgsNews = finder.castView(view, R.id.btn_orgs_news, "field 'btnOrgsNews'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // Both buttons pass the clicked view on, so the target tells the tabs apart by view id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_orgs_city, "field 'btnOrgsCity' and method 'onClick'");
    target.btnOrgsCity = finder.castView(view, R.id.btn_orgs_city, "field 'btnOrgsCity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.line_select_bottom, "field 'lineSelectBottom'");
    target.lineSelectBottom = finder.castView(view, R.id.line_select_bottom, "field 'lineSelectBottom'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.btnOrgsNews = null;
    target.btnOrgsCity = null;
    target.lineSelectBottom = null;
    target.viewPager = null;
  }
}
