/*
 * Checks the list of training videos of one type, started as the host starts it, with the type's
 * id and name in a "bundle" extra. The grid fills from the test server. A tapped row starts the
 * player for a video file, or the web video screen for a page, and the web screen loads that page.
 * The last test adds videos so the type spans pages of twenty, then checks load-more and refresh.
 */
package com.alvivio.ken.volunteers.UI.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.alvivio.ken.volunteers.AppTest;
import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.bean.VideoListbean;
import com.alvivio.ken.volunteers.constant.InterfaceUrl;
import com.alvivio.ken.volunteers.widget.refreshlistview.RefreshLayout;
import com.google.gson.JsonObject;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class VideoDetailListActivityTest extends AppTest {
    private VideoDetailListActivity activity;
    private GridView grid;

    /** As the host starts it: the type's "id" and "name". */
    private void open(int typeId, String name) {
        // The screen gets the type from these two keys inside the "bundle" extra.
        Bundle bundle = new Bundle();
        bundle.putInt("id", typeId);
        bundle.putString("name", name);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailListActivity.class).putExtra("bundle", bundle);
        activity = Robolectric.buildActivity(VideoDetailListActivity.class, intent).setup().get();
        grid = activity.findViewById(R.id.listview);
        // Lets the screen's start-up work run before the test waits for rows.
        idleFor(100);
    }

    private Intent tapRow(int position) {
        // Builds a fresh row view for the position, with no view to reuse, and taps it. Taking the
        // started intent removes it from the queue, so each call sees only its own tap.
        View row = grid.getAdapter().getView(position, null, grid);
        row.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theTypesVideosAreListedAndAnAppVideoPlaysItsFile() {
        open(1, "志愿服务通识");
        // Type 1 has three videos on the server, and the title bar shows the name passed in.
        await(() -> grid.getAdapter().getCount() == 3);
        assertEquals("志愿服务通识", ((TextView) activity.findViewById(R.id.tvt_title)).getText().toString());
        assertEquals("志愿者礼仪", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.tvt_video_name)).getText().toString());

        Intent next = tapRow(0);
        DetailVideoActivity player = Robolectric.buildActivity(DetailVideoActivity.class, next).setup().get();
        // An app video plays in the player screen, whose url is the server base plus the file
        // path.
        assertEquals(InterfaceUrl.iptwo + "files/skill1.mp4", ((JCVideoPlayer) player.findViewById(R.id.jc_video)).url);

        next = tapRow(1);
        // The second row is a web video: it starts the web screen and passes the whole bean, whose
        // url is a page on the server.
        assertEquals(WebVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(InterfaceUrl.iptwo + "skillVideo/2", ((VideoListbean) next.getBundleExtra("bundle").getSerializable("bean")).getUrl());
    }

    @Test
    public void aWebVideoOpensItsPageUnderItsName() {
        open(2, "专业技能培训");
        await(() -> grid.getAdapter().getCount() == 2);
        WebVideoActivity page = Robolectric.buildActivity(WebVideoActivity.class, tapRow(1)).setup().get();
        assertEquals("法律咨询入门", ((TextView) page.findViewById(R.id.tvt_title)).getText().toString());
        // The web screen shows the video's name and loads its page in the WebView.
        assertEquals(InterfaceUrl.iptwo + "skillVideo/5", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void pagesOfTwentyLoadMoreAtTheBottomAndRefreshStartsAgain() {
        // Adds 22 copies of video 6, with ids 100 to 121, so type 3 grows to 24 videos, more than
        // one page of twenty.
        for (int i = 0; i < 22; i++) {
            JsonObject video = server().store.byId("skillVideos", 6).deepCopy();
            video.addProperty("id", 100 + i);
            server().store.list("skillVideos").add(video);
        }
        open(3, "应急救护培训");
        await(() -> grid.getAdapter().getCount() == 20);

        RefreshLayout refresh = activity.findViewById(R.id.refresh_view);
        // The first load-more brings the last four. The second finds no more, and the count stays
        // at 24, so nothing is added twice.
        for (int round = 0; round < 2; round++) {
            loadMore(grid);
            await(() -> grid.getAdapter().getCount() == 24);
        }
        // Waits for every reply, so no load-more reply arrives after the refresh.
        awaitReplies();
        refresh.setRefreshing(true);
        activity.onRefreshListener.onRefresh();
        // A refresh loads the first page again, leaving twenty rows in place of twenty-four.
        await(() -> grid.getAdapter().getCount() == 20);
    }
}
