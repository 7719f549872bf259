/*
 * Checks MyDonationsActivity. User 1's donations fill a first page of 20 rows, and the first row
 * shows the title, type, donated amount and progress. loadMore() then appends the remaining 2 rows
 * to reach 22. User 2 has no donations and sees the no-data view in place of the refresh list.
 */
package com.alvivio.ken.volunteers.UI.activity.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alvivio.ken.volunteers.AppTest;
import com.alvivio.ken.volunteers.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyDonationsActivityTest extends AppTest {

    @Test
    public void myDonationsAreListedAndLoadMoreAddsTheRest() {
        login("13800000001");
        MyDonationsActivity mine = Robolectric.buildActivity(MyDonationsActivity.class).setup().get();
        idleFor(200);
        ListView list = mine.findViewById(R.id.listview);
        // The first page holds 20 rows even though user 1 has more donations.
        await(() -> list.getCount() == 20);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("缩进缩进帮助肝移植的父亲", ((TextView) first.findViewById(R.id.tvt_help_title)).getText().toString());
        assertEquals("个人捐助", ((TextView) first.findViewById(R.id.tvt_help_type)).getText().toString());
        // The donated amount is shown with a currency sign and no decimals.
        assertEquals("￥50", ((TextView) first.findViewById(R.id.tvt_mydonated_money)).getText().toString());
        assertEquals("32%", ((TextView) first.findViewById(R.id.tvt_progress_num)).getText().toString());

        loadMore(list);
        // 20 rows plus 2 more gives 22. The last row, at index 21, has a different type from the
        // first row, so the type label is set per row.
        await(() -> list.getCount() == 22);
        assertEquals("公益捐助", ((TextView) list.getAdapter().getView(21, null, list).findViewById(R.id.tvt_help_type)).getText().toString());
    }

    @Test
    public void withoutDonationsTheNoDataViewShows() {
        login("13800000002");
        MyDonationsActivity mine = Robolectric.buildActivity(MyDonationsActivity.class).setup().get();
        idleFor(200);
        await(() -> mine.findViewById(R.id.lin_nodata).getVisibility() == View.VISIBLE);
        // With no rows, the refresh list is hidden behind the no-data view.
        assertEquals(View.GONE, mine.findViewById(R.id.refresh_view).getVisibility());
    }
}
