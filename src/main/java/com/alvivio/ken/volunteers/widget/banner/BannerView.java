/*
 * Carousel built from a ViewPager that fills this frame. setViewList gives it pages, and
 * startLoop(true) posts a runnable that advances one page every LOOP_TIME ms and reposts itself.
 * The loop flag lets attach and detach stop and resume it.
 */
package com.alvivio.ken.volunteers.widget.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.alvivio.ken.volunteers.widget.viewpager.PageAdapter;

import java.util.List;

/**
 * 轮播图：一页一个View，startLoop(true) 后每隔几秒翻到下一页，最后一页之后回到第一页
 */
public class BannerView extends FrameLayout {
    /**
     * Milliseconds between page turns, and also before the first turn.
     */
    private static final int LOOP_TIME = 3000;
    private ViewPager viewPager;
    private boolean loop = false;

    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // Wraps at the end: with 3 pages at index 2, (2 + 1) % 3 gives 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount());
            }
            // Reposts even with 0 or 1 page, and the adapter is read again on each run, so pages
            // set later start turning without another startLoop call.
            postDelayed(this, LOOP_TIME);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewList(List<View> viewList) {
        viewPager.setAdapter(new PageAdapter<>(viewList));
    }

    /**
     * 开始或停止自动轮播
     */
    public void startLoop(boolean start) {
        loop = start;
        // Removing first keeps at most one runnable pending, so repeated startLoop(true) calls
        // don't speed up the carousel.
        removeCallbacks(loopRunnable);
        if (start) {
            postDelayed(loopRunnable, LOOP_TIME);
        }
    }

    public void setViewPagerTouchListner(OnTouchListener listener) {
        viewPager.setOnTouchListener(listener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the loop only if it was on before detach, since loop still holds the last
        // startLoop value.
        startLoop(loop);
    }

    @Override
    protected void onDetachedFromWindow() {
        // 不在窗口上时不轮播
        removeCallbacks(loopRunnable);
        super.onDetachedFromWindow();
    }
}
