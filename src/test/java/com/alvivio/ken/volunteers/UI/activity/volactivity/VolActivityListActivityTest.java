/*
 * Checks the pager on the activity list screen. Its first page pages in more rows when the list is
 * scrolled. Its second page shows only the city saved in shared preferences before the screen
 * opens. Each page is reached through the fragment the pager's adapter holds, and its rows are
 * read with the helpers of VolActivityListActivityTwoTest.
 */
package com.alvivio.ken.volunteers.UI.activity.volactivity;

import static com.alvivio.ken.volunteers.UI.activity.volactivity.VolActivityListActivityTwoTest.awaitRows;
import static com.alvivio.ken.volunteers.UI.activity.volactivity.VolActivityListActivityTwoTest.rows;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.alvivio.ken.volunteers.AppTest;
import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.bean.VolActivityBean;
import com.alvivio.ken.volunteers.utils.SharedPreferencesUtil;
import com.alvivio.ken.volunteers.widget.viewpager.FragmentPageAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class VolActivityListActivityTest extends AppTest {

    /** The root view of a page of the screen's pager. */
    public static View page(ViewPager pager, int i) {
        // The cast holds only while the pager's adapter is a FragmentPageAdapter. The fragment's
        // view stays null until the fragment has built it, so callers wait on the screen's setup
        // first.
        return ((FragmentPageAdapter<?>) pager.getAdapter()).getItem(i).getView();
    }

    @Test
    public void theFirstPageListsAllCitiesAndTheSecondTheSavedOne() {
        // Saved before the screen is built, so the second page's first request already carries
        // this city.
        SharedPreferencesUtil.saveCity(RuntimeEnvironment.getApplication(), "上海市");
        VolActivityListActivity activity = Robolectric.buildActivity(VolActivityListActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Worked count: 20 rows after the first load and 26 after one scroll to the end, so the
        // second request added 6.
        awaitRows(page(pager, 0), 20);
        loadMore((ListView) page(pager, 0).findViewById(R.id.listview));
        awaitRows(page(pager, 0), 26);
        // The second page holds 2 rows, and the loop below checks each of them for the saved city.
        awaitRows(page(pager, 1), 2);
        for (VolActivityBean row : rows(page(pager, 1))) assertEquals("上海市", row.getCity());

        // The city button moves the pager to its second page, index 1.
        click(activity, R.id.btn_orgs_city);
        assertEquals(1, pager.getCurrentItem());
    }
}
