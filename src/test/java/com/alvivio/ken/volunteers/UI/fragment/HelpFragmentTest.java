/*
 * Drives HelpFragment in a bare FragmentActivity. showHelpTab hosts it, and list reaches a page's
 * ListView through the fragment's child fragments. With those, tests wait for both pages'
 * asynchronous loads and then check rows, the tab switch, the detail launch and load-more paging.
 */
package com.alvivio.ken.volunteers.UI.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.alvivio.ken.volunteers.AppTest;
import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.activity.DetailHelpPriActivity;
import com.alvivio.ken.volunteers.bean.HelpPriBean;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HelpFragmentTest extends AppTest {

    /** The help tab as the main window hosts it. */
    public static FragmentActivity showHelpTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its child pages exist when list() is first
        // called.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HelpFragment()).commitNow();
        return host;
    }

    /** The list of the help page (0 public, 1 personal). */
    public static ListView list(FragmentActivity host, int page) {
        HelpFragment help = (HelpFragment) host.getSupportFragmentManager().getFragments().get(0);
        // Child fragments are indexed in the order they were added. getView is null until that
        // page's view exists, which is why callers poll through await.
        return help.getChildFragmentManager().getFragments().get(page).getView().findViewById(R.id.listview);
    }

    @Test
    public void bothPagesListTheirProjectsAndARowOpensItsDetail() {
        FragmentActivity host = showHelpTab();
        idleFor(200);
        await(() -> list(host, 0).getCount() == 10 && list(host, 1).getCount() == 10);
        HelpPriBean first = (HelpPriBean) list(host, 0).getAdapter().getItem(0);
        assertEquals("山区儿童冬衣计划", first.getTitle());
        assertEquals(0, ((HelpPriBean) list(host, 1).getAdapter().getItem(0)).getPstate());

        host.findViewById(R.id.tvt_gr).performClick();
        assertEquals(1, ((ViewPager) host.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(host.getResources().getColor(R.color.black), ((TextView) host.findViewById(R.id.tvt_gr)).getCurrentTextColor());

        // The ListView is not laid out, so the row view is built from the adapter and clicked
        // directly.
        list(host, 1).getAdapter().getView(1, null, list(host, 1)).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(DetailHelpPriActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("救救尿毒症妈妈", ((HelpPriBean) detail.getBundleExtra("bundle").getSerializable("bean")).getTitle());
    }

    @Test
    public void loadMoreAppendsTheNextPageAndAnEmptyPageAddsNothing() {
        FragmentActivity host = showHelpTab();
        idleFor(200);
        await(() -> list(host, 0).getCount() == 10);
        // Ten first-page rows plus the next page's two give 12, with the last row at index 11.
        loadMore(list(host, 0));
        await(() -> list(host, 0).getCount() == 12);
        assertEquals("抗洪救灾物资", ((HelpPriBean) list(host, 0).getAdapter().getItem(11)).getTitle());
        // This page comes back empty, so after idling the count must still be 12.
        loadMore(list(host, 0));
        idleFor(500);
        assertEquals(12, list(host, 0).getCount());
    }
}
