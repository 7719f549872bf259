package com.alvivio.ken.volunteers;

import android.view.View;

import butterknife.ButterKnife;

import com.alvivio.ken.volunteers.widget.icontab.IconTabPageIndicator;
import com.alvivio.ken.volunteers.widget.icontab.ProhibitScrollViewPager;

public class MainActivity$$ViewBinder<T extends com.alvivio.ken.volunteers.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_bootom, "field 'tabBootom'");
    target.tabBootom = (IconTabPageIndicator) finder.castView(view, R.id.tab_bootom, "field 'tabBootom'");
    view = finder.findRequiredView(source, R.id.vpager_main, "field 'vpagerMain'");
    target.vpagerMain = (ProhibitScrollViewPager) finder.castView(view, R.id.vpager_main, "field 'vpagerMain'");
  }

  @Override public void unbind(T target) {
    target.tabBootom = null;
    target.vpagerMain = null;
  }
}
