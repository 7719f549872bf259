/*
 * Tests the paged news list. Opening loads twenty items, newest first, and each load-more appends
 * the next page. A load that gets no data or an empty page leaves the list unchanged and the same
 * page is asked for again, while pull-to-refresh starts over from page one. Tapping a row opens
 * DetailNewsActivity with that item's fields. Missing and empty pages are produced by editing the
 * test server's store between loads.
 */
package com.alvivio.ken.volunteers.UI.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebView;
import android.widget.TextView;

import com.alvivio.ken.volunteers.AppTest;
import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.activity.DetailNewsActivity;
import com.alvivio.ken.volunteers.bean.NewsBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

public class AllNewsListActivityTest extends AppTest {
    /**
     * Set by open(), which every test calls first; the helpers below read it.
     */
    private AllNewsListActivity activity;

    private void open() {
        activity = Robolectric.buildActivity(AllNewsListActivity.class).setup().get();
        // Idling first lets the initial request go out before the adapter count is polled.
        idleFor(100);
        // Twenty is one full page, so open() returns only once the first page is shown.
        await(() -> activity.adapter.getCount() == 20);
    }

    private String time(int row) {
        // Times are zero-padded "yyyy-MM-dd HH:mm" strings, so comparing them as strings orders
        // them by time.
        return activity.adapter.getItem(row).getTime();
    }

    @Test
    public void newsComeNewestFirstInPagesOfTwenty() {
        open();
        assertEquals("秋季志愿服务活动启动", activity.adapter.getItem(0).getTitle());
        TextView row = activity.listview.getChildAt(0).findViewById(R.id.tvt_from_time);
        assertEquals("公益时报    2018-09-01 12:12", row.getText().toString());

        // a load that gets no answer is asked for again by the next one
        JsonElement news = server().store.data.remove("news");
        loadMore(activity.listview);
        awaitReplies();
        // The count stays at twenty: nothing was appended and the page asked for next is still
        // page 2.
        assertEquals(20, activity.adapter.getCount());
        server().store.data.add("news", news);
        loadMore(activity.listview);
        // 25 is the first page of 20 plus the 5 news items on page 2, all the news the server
        // holds at start.
        await(() -> activity.adapter.getCount() == 25);
        // A strict greater-than also fails if two neighbouring rows carry the same time.
        for (int i = 1; i < 25; i++) assertTrue(time(i - 1).compareTo(time(i)) > 0);
    }

    @Test
    public void aRowOpensItsDetail() {
        open();
        activity.listview.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailNewsActivity.class.getName(), next.getComponent().getClassName());

        NewsBean bean = activity.adapter.getItem(1);
        DetailNewsActivity detail = Robolectric.buildActivity(DetailNewsActivity.class, next).setup().get();
        assertEquals(bean.getTitle(), ((TextView) detail.findViewById(R.id.tvt_title)).getText().toString());
        assertEquals(bean.getSource(), ((TextView) detail.findViewById(R.id.tvt_news_from)).getText().toString());
        assertEquals(bean.getTime(), ((TextView) detail.findViewById(R.id.tvt_news_date)).getText().toString());
        WebView web = detail.findViewById(R.id.web_news_content);
        // The detail body is loaded as data with a base URL, not as an address, so it is read from
        // that record.
        assertEquals(bean.getDetails(), shadowOf(web).getLastLoadDataWithBaseURL().data);
        // The picture address points at the local test server.
        assertTrue(bean.getImage().startsWith("http://127.0.0.1:"));

        detail.findViewById(R.id.img_cancle).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void anEmptyPageIsAskedForAgainAndPullingStartsOver() {
        open();
        loadMore(activity.listview);
        await(() -> activity.adapter.getCount() == 25);
        // This load asks for page 3, which holds nothing yet, so the count stays at 25.
        loadMore(activity.listview);
        awaitReplies();

        // page 3 was empty; once the server has more than 40 news, the next load gets page 3
        for (int i = 0; i < 16; i++) {
            JsonObject news = new JsonObject();
            news.addProperty("title", "旧闻" + i);
            // Minutes 10 to 25 keep two digits, and 2017 is older than every seeded item, so these
            // sort last with 旧闻15 first and 旧闻0 at the very end.
            news.addProperty("time", "2017-01-01 00:" + (10 + i));
            server().store.list("news").add(news);
        }
        loadMore(activity.listview);
        // 26 = 25 + the one item on page 3, which is 旧闻0, the oldest item at position 40 on the
        // server.
        await(() -> activity.adapter.getCount() == 26);
        assertEquals("旧闻0", activity.adapter.getItem(25).getTitle());

        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(activity.refreshView, "mListener")).onRefresh();
        // Twenty again shows the list was replaced by page one, not appended to.
        await(() -> activity.adapter.getCount() == 20);
        assertEquals("秋季志愿服务活动启动", activity.adapter.getItem(0).getTitle());
    }
}
