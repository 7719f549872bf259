package com.alvivio.ken.volunteers.UI.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.base.BaseActivity;
import com.alvivio.ken.volunteers.bean.VideoListbean;
import com.alvivio.ken.volunteers.widget.customview.MyJCVideoPlayerStandard;

import fm.jiecao.jcvideoplayer_lib.JCUserAction;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/**
 * 播放活动详情视频
 */
public class DetailVideoActivity extends BaseActivity {

    @Bind(R.id.jc_video)
    MyJCVideoPlayerStandard jcVideo;
    @Bind(R.id.btn_finish)
    ImageView btnFinish;
    String video;

    @Override
    protected void setMainLayout() {
        setContentView(R.layout.activity_video_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initBeforeData() {
        // The video URL comes from the launching bundle and is passed to setUp unchanged: under
        // "video" from a type row, or as the url of the "bean" from a video row.
        video = getBundles().getString("video");
        if (video == null) {
            mBean = (VideoListbean) getBundles().getSerializable("bean");
            video = mBean.getUrl();
        }
    }

    @Override
    protected void initEvents() {
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initAfterData() {
        play();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Player state is held statically by JCVideoPlayer, so it is released here, or playback
        // would outlive the screen. So is the listener, which holds this screen.
        JCVideoPlayer.releaseAllVideos();
        JCVideoPlayer.setJcUserAction(null);
    }

    @Override
    public void onBackPressed() {
        // There is no super call, so a back press that reaches this method can only be consumed by
        // the player. The activity does not close from here.
        if (JCVideoPlayer.backPress()) {
            return;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every back key event, down or up, releases all players and finishes here. Returning
        // false means the key is not dispatched further, so onBackPressed is not reached through
        // this path.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            JCVideoPlayer.releaseAllVideos();
            finish();
            return false;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    VideoListbean mBean = null;

    private void play() {

        // The player is set up in the normal, non-fullscreen layout and starts at once, without
        // waiting for a tap.
        jcVideo.setUp(
                video, JCVideoPlayer.SCREEN_LAYOUT_NORMAL,
                "", "");

        jcVideo.startVideo();

        // The listener is static on JCVideoPlayer, so it replaces any earlier one; onDestroy
        // clears it. Its body ignores every action.
        JCVideoPlayer.setJcUserAction(new JCUserAction() {
            @Override
            public void onEvent(int type, String url, int screen, Object... objects) {

            }
        });
    }


}
