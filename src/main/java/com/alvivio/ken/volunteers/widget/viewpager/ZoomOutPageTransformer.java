/*
 * The pager calls this for each page with its position relative to the centre (0 in the middle, -1
 * one page left, 1 one page right), and it sets the page's scale, alpha and x shift from that
 * position.
 */
package com.alvivio.ken.volunteers.widget.viewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 滑动页切换动画：离开中间的页面缩小并变淡
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            // 完全在屏幕外
            page.setAlpha(0);
        } else {
            // [-1,1]：按离中间的距离缩小，缩小留出的空白用平移补上
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float vertMargin = page.getHeight() * (1 - scaleFactor) / 2;
            float horzMargin = page.getWidth() * (1 - scaleFactor) / 2;
            if (position < 0) {
                page.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                page.setTranslationX(-horzMargin + vertMargin / 2);
            }
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            // Maps scale 0.85 to 1 linearly onto alpha 0.5 to 1; at position 0.1 the scale is 0.9
            // and alpha is 0.5 + 0.05 / 0.15 * 0.5, about 0.67.
            page.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        }
    }
}
