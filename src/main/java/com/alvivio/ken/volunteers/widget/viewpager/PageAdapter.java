/*
 * Hands a fixed list of prebuilt views to a ViewPager, using each view as its own page key: the
 * pager adds the view when it instantiates a page and removes it when it destroys that page.
 */
package com.alvivio.ken.volunteers.widget.viewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 滑动页下的item适配器
 */
public class PageAdapter<T extends View> extends PagerAdapter {
    private List<T> mList;

    public PageAdapter(List<T> mList) {
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mList.get(position)); //将该页加入父容器中
        return mList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mList.get(position)); //销毁该页
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity check works because instantiateItem returns the view itself as the key.
        return object == view;
    }
}
