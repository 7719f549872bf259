/*
 * Pager adapter over BaseFragment pages; the title and icon for each position are read from the
 * page at that index, so the tab order follows the order of the list.
 */
package com.alvivio.ken.volunteers.UI.base;

import android.support.v4.app.FragmentManager;

import com.alvivio.ken.volunteers.widget.viewpager.FragmentPageAdapter;

import java.util.List;

/**
 * 首页底部tab的页面适配器：每页的图标和标题取自该页的 BaseFragment，供 IconTabPageIndicator 使用
 */
public class FragmentAdapter extends FragmentPageAdapter<BaseFragment> {

    public FragmentAdapter(List<BaseFragment> fragments, FragmentManager fm) {
        super(fm, fragments, null);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTitle();
    }

    public int getIconId(int position) {
        return fragments.get(position).getIconId();
    }
}
