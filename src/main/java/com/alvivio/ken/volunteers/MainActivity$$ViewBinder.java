/*
 * Binds MainActivity's tabBootom and vpagerMain fields to the views R.id.tab_bootom and
 * R.id.vpager_main, failing through findRequiredView when either view is absent, and unbind clears
 * both fields back to null.
 */
package com.alvivio.ken.volunteers;

import android.view.View;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends com.alvivio.ken.volunteers.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_bootom, "field 'tabBootom'");
    target.tabBootom = finder.castView(view, R.id.tab_bootom, "field 'tabBootom'");
    view = finder.findRequiredView(source, R.id.vpager_main, "field 'vpagerMain'");
    target.vpagerMain = finder.castView(view, R.id.vpager_main, "field 'vpagerMain'");
  }

  @Override public void unbind(T target) {
    target.tabBootom = null;
    target.vpagerMain = null;
  }
}
