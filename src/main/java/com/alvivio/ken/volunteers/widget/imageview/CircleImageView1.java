/*
 * Clips the normal ImageView drawing to a circle path that is rebuilt on each draw, so the circle
 * follows size changes.
 */
package com.alvivio.ken.volunteers.widget.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆形图片：图片裁成控件中间的最大圆
 */
public class CircleImageView1 extends AppCompatImageView {
    private final Path path = new Path();

    public CircleImageView1(Context context) {
        super(context);
    }

    public CircleImageView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // For example, a 200 by 100 view gets a circle centred at (100, 50) with radius 50.
        path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore limit the clip to this drawing pass.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
