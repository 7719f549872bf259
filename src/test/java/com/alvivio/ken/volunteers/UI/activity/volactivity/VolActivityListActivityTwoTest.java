/*
 * Drives VolActivityListActivityTwo through Robolectric. The screen opens on the saved city, adds
 * rows when scrolled and opens a detail screen when a row is tapped. It reloads its first page
 * whenever the status, type, news or city filter changes. The static helpers read and drive the
 * list by its listview id and are shared with VolActivityListActivityTest. Every test starts with
 * open, which leaves the controller, the activity and its decor view in fields that the private
 * helpers use.
 */
package com.alvivio.ken.volunteers.UI.activity.volactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alvivio.ken.volunteers.AppTest;
import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.bean.VolActivityBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class VolActivityListActivityTwoTest extends AppTest {
    private VolActivityListActivityTwo activity;
    private View root;

    /**
     * Collects each item the list reports, from position 0 up to getCount() minus 1, cast to a
     * bean. An empty list gives an empty result.
     */
    public static List<VolActivityBean> rows(View root) {
        ListView list = root.findViewById(R.id.listview);
        List<VolActivityBean> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) rows.add((VolActivityBean) list.getItemAtPosition(i));
        return rows;
    }

    /** Runs the screen's delayed first load, waits for the rows, and lets other replies in flight land. */
    public static void awaitRows(View root, int count) {
        idleFor(100);
        // Seeing the count once is not enough, since a later reply could still change the rows.
        // The helper waits a further 400 ms and only then asserts the count.
        await(() -> rows(root).size() == count);
        long end = System.currentTimeMillis() + 400;
        await(() -> System.currentTimeMillis() > end);
        assertEquals(count, rows(root).size());
    }

    /** Scrolls to the last row as a user does, then waits out the one-second delay. */
    public static void loadMore(View root) {
        loadMore((ListView) root.findViewById(R.id.listview));
    }

    /** Taps the row of the given activity; answers the screen it starts. */
    public static Intent tapRow(Activity activity, View root, int id) {
        ListView list = root.findViewById(R.id.listview);
        List<VolActivityBean> rows = rows(root);
        // Every row carrying the id is tapped, by clicking a view built from the adapter for that
        // position. If no row matches, nothing is clicked.
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getId() == id) list.getAdapter().getView(i, null, list).performClick();
        }
        // The shadow's queue of started intents is consumed here, so a second call sees the next
        // intent. If nothing was started, the result is null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Kept so that a test can pause and resume this same screen and watch it reload.
     */
    private ActivityController<VolActivityListActivityTwo> screen;

    private void open() {
        screen = Robolectric.buildActivity(VolActivityListActivityTwo.class).setup();
        activity = screen.get();
        root = activity.getWindow().getDecorView();
        awaitRows(root, 20);
        loadMore(root);
        // Worked count: 20 rows from the first page plus 2 from the scroll, so every test begins
        // after one load-more.
        awaitRows(root, 22);
    }

    /**
     * Clicks a view that the adapter builds for the position, not a child the list has laid out.
     */
    private void tapType(int listId, int position) {
        ListView list = activity.findViewById(listId);
        list.getAdapter().getView(position, null, list).performClick();
    }

    /**
     * A state of 0 skips the state check. The row's title is the failure message, so an assertion
     * names the wrong row.
     */
    private void assertAll(String city, int state) {
        for (VolActivityBean row : rows(root)) {
            assertEquals(city, row.getCity());
            if (state != 0) assertEquals(row.getTitle(), state, row.getActivityState());
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheSavedCityLoadsMoreAndATapOpensTheDetail() {
        open();
        assertAll("北京市", 0);
        // Id 1 must be among the 22 rows, or no detail screen starts and detail is null.
        Intent detail = tapRow(activity, root, 1);
        assertEquals(VolActivityDetailActivity.class.getName(), detail.getComponent().getClassName());
        VolActivityBean bean = (VolActivityBean) detail.getBundleExtra("bundle").getSerializable("bean");
        assertEquals("社区普法宣传日", bean.getTitle());
        assertEquals(1, bean.getActivityState());

        // back on the screen after loading more: the first page again, no row twice
        screen.pause().resume();
        // The count goes from 22 before the pause to 20 after it.
        awaitRows(root, 20);
    }

    @Test
    public void eachFilterAsksForItsFirstPageAgain() {
        open();
        click(activity, R.id.btn_orgs_status);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.types_status).getVisibility());
        // Picking a status closes the panel and reloads the first page: 7 rows, all of the saved
        // city and all with state 3.
        click(activity, R.id.status_jie);
        awaitRows(root, 7);
        assertAll("北京市", 3);
        assertEquals(View.GONE, activity.findViewById(R.id.types_status).getVisibility());

        // Choosing all states brings the count back to 20 and resets the button label.
        click(activity, R.id.status_quan);
        awaitRows(root, 20);
        assertEquals("全部", text(R.id.btn_orgs_status_text));

        click(activity, R.id.btn_orgs_types);
        // A category is picked at position 1 of the first list and a sub-type at position 0 of the
        // second list. The filtered reload has exactly one row.
        tapType(R.id.types_list_list, 1);
        tapType(R.id.types_list_item, 0);
        awaitRows(root, 1);
        assertEquals("社区普法宣传日", rows(root).get(0).getTitle());
        assertEquals("法律咨询", text(R.id.btn_orgs_types_text));

        // another category drops the sub-type picked under the one before
        click(activity, R.id.btn_orgs_types);
        tapType(R.id.types_list_list, 9);
        // Clicking the open panel closes it before the status button is used. The request then
        // carries category 9 and the status_wei status.
        click(activity, R.id.types_status);
        click(activity, R.id.btn_orgs_status);
        click(activity, R.id.status_wei);
        awaitRows(root, 1);
        assertEquals("科普进校园", rows(root).get(0).getTitle());

        // The news button loads 20 rows that include another city. The city button then limits the
        // 20 rows to the saved city again.
        click(activity, R.id.btn_orgs_news);
        awaitRows(root, 20);
        assertTrue(rows(root).stream().anyMatch(row -> row.getCity().equals("天津市")));
        click(activity, R.id.btn_orgs_city);
        awaitRows(root, 20);
        assertAll("北京市", 0);

        // all types after a category with sub-types leaves none of its rows to tap
        click(activity, R.id.btn_orgs_types);
        tapType(R.id.types_list_list, 1);
        tapType(R.id.types_list_list, 0);
        awaitRows(root, 20);
        // Choosing position 0 in the category list leaves the sub-type list's adapter with no
        // items.
        assertEquals(0, ((ListView) activity.findViewById(R.id.types_list_item)).getAdapter().getCount());
    }
}
