/*
 * ScrollView subclass with only the two inflation constructors; it scrolls exactly like the
 * platform ScrollView.
 */
package com.alvivio.ken.volunteers.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 详情页的滚动布局
 */
public class StickyScrollView extends ScrollView {

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
