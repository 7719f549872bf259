/*
 * Checks that the status text on the button of MyVolActivityDetailActivity follows the activity's
 * dates: about to start, in progress, or ended. Beans are taken from the rows the activity list
 * has loaded, using the helpers of VolActivityListActivityTwoTest, and each one is passed in a
 * bundle as the detail screen expects.
 */
package com.alvivio.ken.volunteers.UI.activity.volactivity;

import static com.alvivio.ken.volunteers.UI.activity.volactivity.VolActivityListActivityTwoTest.awaitRows;
import static com.alvivio.ken.volunteers.UI.activity.volactivity.VolActivityListActivityTwoTest.rows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvivio.ken.volunteers.AppTest;
import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.bean.VolActivityBean;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyVolActivityDetailActivityTest extends AppTest {

    @Test
    public void theStatusFollowsTheBeginAndEndDates() {
        VolActivityListActivityTwo list = Robolectric.buildActivity(VolActivityListActivityTwo.class).setup().get();
        View root = list.getWindow().getDecorView();
        // The rows must be loaded before beans can be taken from them.
        awaitRows(root, 20);
        // Pairs of an activity id and its expected text: 5 has not begun, 7 is under way and 10
        // has ended.
        String[] expected = {"5", "活动即将开始，请及时参与！", "7", "活动进行中!", "10", "活动已结束"};
        for (int i = 0; i < expected.length; i += 2) {
            int id = Integer.parseInt(expected[i]);
            // get() throws if that id is not among the loaded rows.
            VolActivityBean bean = rows(root).stream().filter(row -> row.getId() == id).findFirst().get();
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", bean);
            // The bean goes inside a Bundle stored under "bundle", the layout the detail screen
            // reads.
            Intent intent = new Intent(list, MyVolActivityDetailActivity.class).putExtra("bundle", bundle);
            MyVolActivityDetailActivity detail = Robolectric.buildActivity(MyVolActivityDetailActivity.class, intent).setup().get();
            assertEquals(bean.getTitle(), ((TextView) detail.findViewById(R.id.tvt_activity_name)).getText().toString());
            assertEquals(expected[i + 1], ((TextView) detail.findViewById(R.id.btn_signup)).getText().toString());
        }
    }
}
