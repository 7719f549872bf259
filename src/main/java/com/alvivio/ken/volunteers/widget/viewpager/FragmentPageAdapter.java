/*
 * Serves the pager straight from the given lists: the page count is the fragment list's size, and
 * titles, when not null, are read at the same position.
 */
package com.alvivio.ken.volunteers.widget.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 滑动页下的Fragment适配器，一页一个Fragment；titles 可为 null（页面无标题）
 */
public class FragmentPageAdapter<T extends Fragment> extends FragmentPagerAdapter {
    /**
     * Protected so that subclasses can reach the fragments directly.
     */
    protected List<T> fragments;
    private List<String> titles;

    public FragmentPageAdapter(FragmentManager fm, List<T> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A non-null titles list must be at least as long as fragments, or get throws for the
        // missing positions.
        return titles == null ? null : titles.get(position);
    }
}
