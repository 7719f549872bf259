/*
 * The row and the pager share state through viewPager. Tabs are built only in setViewPager, so the
 * adapter's page count at that call fixes the number of tabs.
 */
package com.alvivio.ken.volunteers.widget.icontab;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivio.ken.volunteers.UI.base.FragmentAdapter;

/**
 * 底部图标tab栏：ViewPager 每页一个tab（图标在上，标题在下），当前页的tab为选中状态。
 * 点击tab切换页面；页面切换事件先更新tab，再转给 setOnPageChangeListener 的监听。
 */
public class IconTabPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;

    public IconTabPageIndicator(Context context) {
        this(context, null);
    }

    public IconTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * 按 ViewPager 的适配器建tab，需在 setAdapter 之后调用
     */
    public void setViewPager(ViewPager pager) {
        // Detaching from the old pager stops its events from still selecting tabs here after a
        // switch.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Only a FragmentAdapter supplies icons; any other adapter gets 0, which leaves the
            // top drawable empty.
            int iconId = adapter instanceof FragmentAdapter ? ((FragmentAdapter) adapter).getIconId(i) : 0;
            addTab(i, adapter.getPageTitle(i), iconId);
        }
        // Marks the starting tab, because adding the listener gives no page-selected event for the
        // page already showing.
        selectTab(pager.getCurrentItem());
    }

    private void addTab(final int index, CharSequence title, int iconId) {
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tab.setText(title);
        tab.setCompoundDrawablesWithIntrinsicBounds(0, iconId, 0, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab's selection changes through onPageSelected when the pager moves, not
                // here.
                viewPager.setCurrentItem(index);
            }
        });
        // Width 0 with weight 1 splits the row equally among all tabs.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    private void selectTab(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            // Exactly one tab is selected when index is in range; an out-of-range index clears
            // them all.
            getChildAt(i).setSelected(i == index);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Requires setViewPager first, since viewPager is null until then. It also selects the tab
     * directly, so the row doesn't depend on the pager's callback.
     */
    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
        selectTab(item);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Updates the tab first, then calls the outer listener, so the listener sees the row
        // already updated.
        selectTab(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
