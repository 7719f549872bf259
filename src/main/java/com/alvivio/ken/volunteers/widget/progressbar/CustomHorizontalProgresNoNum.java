/*
 * Passing progressBarStyleHorizontal as the default style attribute makes the bar draw
 * horizontally even when the layout gives no style; the one-argument constructor goes through the
 * same path.
 */
package com.alvivio.ken.volunteers.widget.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 横向进度条（不显示数字），进度 0-100
 */
public class CustomHorizontalProgresNoNum extends ProgressBar {

    public CustomHorizontalProgresNoNum(Context context) {
        this(context, null);
    }

    public CustomHorizontalProgresNoNum(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
