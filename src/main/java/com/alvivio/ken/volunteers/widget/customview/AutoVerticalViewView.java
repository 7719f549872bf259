/*
 * ViewFlipper that shows one company name at a time. setViews replaces the children with one
 * single-line TextView per bean. Flipping every FLIP_TIME ms starts only when there is more than
 * one name to cycle through.
 */
package com.alvivio.ken.volunteers.widget.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alvivio.ken.volunteers.bean.EnterpriseBean;

import java.util.List;

/**
 * 垂直滚动的企业名：一次显示一个名字，每隔几秒向上滚出、下一个滚入
 */
public class AutoVerticalViewView extends ViewFlipper {
    private static final int FLIP_TIME = 3000;

    public AutoVerticalViewView(Context context) {
        this(context, null);
    }

    public AutoVerticalViewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_TIME);
        // The new name enters from one own height below (1f) to its place (0f), while the old one
        // leaves from 0f to one height above (-1f), so the text moves upward.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    public void setViews(List<EnterpriseBean> list) {
        // Stopping first means a new list of one or zero names stays still instead of flipping on;
        // an empty list leaves the view blank.
        stopFlipping();
        removeAllViews();
        for (EnterpriseBean bean : list) {
            TextView textView = new TextView(getContext());
            textView.setText(bean.getName());
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        // Half a second of motion inside each 3000 ms interval.
        animation.setDuration(500);
        return animation;
    }
}
