/*
 * Keeps the pager's pages and adapter but drops its touch handling, and makes one-argument
 * setCurrentItem jump with no animation.
 */
package com.alvivio.ken.volunteers.widget.icontab;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能滑动的ViewPager：只由代码或底部tab切换页面，切换时直接跳到目标页
 */
public class ProhibitScrollViewPager extends ViewPager {

    public ProhibitScrollViewPager(Context context) {
        super(context);
    }

    public ProhibitScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 不拦截，触摸事件交给页面内的控件
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Since it consumes no touches, drags never move pages; pages change only through
        // setCurrentItem calls.
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // The two-argument form is not overridden, so passing true there can still animate.
        super.setCurrentItem(item, false);
    }
}
