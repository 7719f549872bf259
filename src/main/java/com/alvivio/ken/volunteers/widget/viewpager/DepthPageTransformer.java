package com.alvivio.ken.volunteers.widget.viewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 滑动页切换动画
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    /**
     * Smallest scale, reached at position 1 when the page is fully to the right.
     */
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        // position is the page's offset from centre in page widths. In (0,1] the page is shifted
        // back by position*width so it stays in place while it fades and shrinks. For example, 0.5
        // gives alpha 0.5 and scale 0.875.
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setAlpha(0);

        } else if (position <= 0) { // [-1,0]
            // Use the default slide transition when moving to the left page
            page.setAlpha(1);
            // Undo the translation and scale left by the (0,1] branch, since the same page view
            // passes through every range.
            page.setTranslationX(0);
            page.setScaleX(1);
            page.setScaleY(1);

        } else if (position <= 1) { // (0,1]
            // Fade the page out.
            page.setAlpha(1 - position);

            // Counteract the default slide transition
            page.setTranslationX(pageWidth * -position);
            // Scale the page down (between MIN_SCALE and 1)
            //                缩放区间0.25   +    缩放区间以上
            //          0.75  到 1
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            //          1 到 0.75  的值
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setAlpha(0);
        }
    }
}
