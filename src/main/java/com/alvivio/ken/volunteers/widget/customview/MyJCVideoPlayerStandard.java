/*
 * JCVideoPlayerStandard subclass that only forwards the two constructors, so the player keeps the
 * library's standard behaviour under its own layout type.
 */
package com.alvivio.ken.volunteers.widget.customview;

import android.content.Context;
import android.util.AttributeSet;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 视频详情页的播放器
 */
public class MyJCVideoPlayerStandard extends JCVideoPlayerStandard {

    public MyJCVideoPlayerStandard(Context context) {
        super(context);
    }

    public MyJCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
