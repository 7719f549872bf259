/*
 * Checks MyActivityListActivity's two-page pager using helpers from the volunteer activity list
 * tests. page() returns a page's root view, and rows() and awaitRows() read that page's list. Page
 * 0 holds the user's sign-ups that have not ended and page 1 the ended ones, and a user with none
 * sees the no-data view on both pages. One test detaches every page fragment shortly after start
 * and then waits for all replies, so it passes only if replies arriving after the views are gone
 * cause no failure.
 */
package com.alvivio.ken.volunteers.UI.activity.mine;

import static com.alvivio.ken.volunteers.UI.activity.volactivity.VolActivityListActivityTest.page;
import static com.alvivio.ken.volunteers.UI.activity.volactivity.VolActivityListActivityTwoTest.awaitRows;
import static com.alvivio.ken.volunteers.UI.activity.volactivity.VolActivityListActivityTwoTest.rows;
import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alvivio.ken.volunteers.AppTest;
import com.alvivio.ken.volunteers.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyActivityListActivityTest extends AppTest {

    /**
     * Returns the pager; the page views exist once the pager has created its fragments.
     */
    private ViewPager open() {
        MyActivityListActivity activity = Robolectric.buildActivity(MyActivityListActivity.class).setup().get();
        return activity.findViewById(R.id.view_pager);
    }

    @Test
    public void theFirstPageHoldsTheSignUpsNotEndedAndTheSecondTheEndedOnes() {
        login("13800000001");
        ViewPager pager = open();
        // Both pages load separately, so each one is waited on for its two rows.
        awaitRows(page(pager, 0), 2);
        awaitRows(page(pager, 1), 2);
        assertEquals("社区普法宣传日", rows(page(pager, 0)).get(0).getTitle());
        // The second rows carry state 2 on the first page and state 3 on the second.
        assertEquals(2, rows(page(pager, 0)).get(1).getActivityState());
        assertEquals("垃圾分类宣传", rows(page(pager, 1)).get(0).getTitle());
        assertEquals(3, rows(page(pager, 1)).get(1).getActivityState());
    }

    @Test
    public void repliesThatComeAfterThePagesLostTheirViewsAreLeft() {
        // not logged in, the request is refused; then a user without sign-ups gets empty pages
        for (String account : new String[]{null, "13800000002"}) {
            // The first pass stays logged out, so the server refuses the request.
            if (account != null) login(account);
            FragmentManager fragments = Robolectric.buildActivity(MyActivityListActivity.class).setup().get().getSupportFragmentManager();
            // the pages lose their views right after their first requests go out
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                for (Fragment page : fragments.getFragments()) fragments.beginTransaction().detach(page).commitNow();
            }, 100);
            // Running 100 ms fires the posted detach. commitNow detaches each fragment at once, so
            // its views are gone before awaitReplies waits for the pending replies.
            idleFor(100);
            awaitReplies();
        }
    }

    @Test
    public void withoutSignUpsBothPagesShowTheNoDataView() {
        login("13800000002");
        ViewPager pager = open();
        idleFor(100);
        // The same no-data check applies to both pages, at indexes 0 and 1.
        for (int i = 0; i < 2; i++) {
            View root = page(pager, i);
            await(() -> root.findViewById(R.id.lin_nodata).getVisibility() == View.VISIBLE);
            // When the no-data view shows, the refresh list is hidden.
            assertEquals(View.GONE, root.findViewById(R.id.refresh_view).getVisibility());
        }
    }
}
