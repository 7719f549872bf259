/*
 * Binds the activity's view fields and click handlers for ButterKnife: bind looks up four required
 * views in source by id, casts each into the matching field on target, and wires the two tab
 * labels to target.onClick. unbind clears those fields again. findRequiredView throws when an id
 * is absent, and the quoted description is what names the field in that error.
 */
package com.alvivio.ken.volunteers.UI.activity.volactivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvivio.ken.volunteers.R;

public class VolActivityListActivity$$ViewBinder<T extends VolActivityListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same View is both stored in the field and given the listener, so the lookup happens only
    // once.
    view = finder.findRequiredView(source, R.id.btn_orgs_news, "field 'btnOrgsNews' and method 'onClick'");
    target.btnOrgsNews = finder.castView(view, R.id.btn_orgs_news, "field 'btnOrgsNews'");
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onClick, which
    // then switches on the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_orgs_city, "field 'btnOrgsCity' and method 'onClick'");
    target.btnOrgsCity = finder.castView(view, R.id.btn_orgs_city, "field 'btnOrgsCity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    target.lineSelectBottom = finder.castView(finder.findRequiredView(source, R.id.line_select_bottom, "field 'lineSelectBottom'"), R.id.line_select_bottom, "field 'lineSelectBottom'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.btnOrgsNews = null;
    target.btnOrgsCity = null;
    target.lineSelectBottom = null;
    target.viewPager = null;
  }
}
