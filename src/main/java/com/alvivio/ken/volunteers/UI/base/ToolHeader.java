/*
 * Wraps a title bar found by fixed ids: a back image, a right image, left and right text buttons,
 * a title and a bottom line. Either constructor looks up these views and sets the title; the
 * Activity form also makes the back image finish the activity. The setters then swap in listeners,
 * show the right-hand controls, and hide the back image or bottom line as needed.
 */
package com.alvivio.ken.volunteers.UI.base;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivio.ken.volunteers.R;

public class ToolHeader {
    TextView tvtTitle;
    TextView tvtLeft;
    TextView tvtRight;
    TextView lineBottom;
    ImageView imgBack;
    ImageView imgRight;

    /**
     * Sets no listener on the back image, so tapping it does nothing until setLeftListener is
     * called.
     */
    public ToolHeader(View view, String title) {
        imgBack = (ImageView) view.findViewById(R.id.img_left);
        imgRight = (ImageView) view.findViewById(R.id.img_right);
        tvtTitle = (TextView) view.findViewById(R.id.tvt_title);
        tvtLeft = (TextView) view.findViewById(R.id.tvt_left);
        tvtRight = (TextView) view.findViewById(R.id.tvt_right);
        lineBottom = (TextView) view.findViewById(R.id.line_bottom);
        tvtTitle.setText(title);
    }

    /**
     * The ids must exist in the activity's current content view, so call this after
     * setContentView; in a BaseActivity that means setMainLayout or later. A missing title id
     * leaves the field null and setText throws.
     */
    public ToolHeader(Activity context, String title) {
        imgBack = (ImageView) context.findViewById(R.id.img_left);
        imgRight = (ImageView) context.findViewById(R.id.img_right);
        tvtTitle = (TextView) context.findViewById(R.id.tvt_title);
        tvtLeft = (TextView) context.findViewById(R.id.tvt_left);
        tvtRight = (TextView) context.findViewById(R.id.tvt_right);
        lineBottom = (TextView) context.findViewById(R.id.line_bottom);
        tvtTitle.setText(title);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
            }
        });
    }
    public void setTitle(String title) {
        tvtTitle.setText(title);
    }

    /**
     * Replaces the finish() listener that the Activity constructor sets.
     */
    public void setLeftListener(View.OnClickListener listener) {
        imgBack.setOnClickListener(listener);
    }
    /**
     * Swaps the back image for the left text, which keeps whatever label the layout gives it.
     */
    public void setLeftTvtListner(View.OnClickListener listener) {
        imgBack.setVisibility(View.GONE);
        tvtLeft.setVisibility(View.VISIBLE);
        tvtLeft.setOnClickListener(listener);
    }

    public void setRightTvtListner(String text, View.OnClickListener listener) {
        tvtRight.setText(text);
        tvtRight.setVisibility(View.VISIBLE);
        tvtRight.setOnClickListener(listener);
    }

    /**
     * When showHome is false the back image is hidden; when true its visibility is left as it is.
     */
    public void setRightImg(boolean showHome, int imgId, View.OnClickListener listener) {
        if (!showHome) {
            imgBack.setVisibility(View.GONE);
        }
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(imgId);
        imgRight.setOnClickListener(listener);
    }


    public void setRightImg(int imgId, View.OnClickListener listener) {
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(imgId);
        imgRight.setOnClickListener(listener);
    }


    public void setRightTvt(String text, View.OnClickListener listener) {
        tvtRight.setVisibility(View.VISIBLE);
        tvtRight.setText(text);
        tvtRight.setOnClickListener(listener);
    }

    public void setBottomLineGone() {
        lineBottom.setVisibility(View.GONE);
    }
}
