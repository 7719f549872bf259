/*
 * Checks the screen that lists the cities where teams exist, built from the test server's orgs.
 * open() adds fourteen copies of org 1 in other cities, so the list runs to 22 rows. The first
 * test checks the pinyin order, the letter header shown on each letter's first city, and a tap
 * that saves the city; it also checks that new data rebuilds the letter map. The second test
 * drives the letter bar with touches and checks the jump and the overlay.
 */
package com.alvivio.ken.volunteers.UI.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alvivio.ken.volunteers.AppTest;
import com.alvivio.ken.pickcitymodule.bean.CityBean;
import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.adapter.CityAdapter;
import com.alvivio.ken.volunteers.utils.SharedPreferencesUtil;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SelectLocationCityActivityTest extends AppTest {
    private SelectLocationCityActivity activity;
    private ListView list;

    /** Teams in more cities than the screen shows, then the screen as the host starts it. */
    private void open() {
        String[] more = "保定市 长沙市 大连市 福州市 合肥市 济南市 昆明市 兰州市 南京市 青岛市 太原市 天津市 厦门市 郑州市".split(" ");
        for (int i = 0; i < more.length; i++) {
            JsonObject org = server().store.byId("orgs", 1).deepCopy();
            // Each copy gets its own id, counting up from 100, and a city of its own.
            org.addProperty("id", 100 + i);
            org.addProperty("city", more[i]);
            server().store.list("orgs").add(org);
        }
        activity = Robolectric.buildActivity(SelectLocationCityActivity.class).setup().get();
        list = activity.findViewById(R.id.city_list);
        // The cities come from an asynchronous request: 14 added plus 8 already in the server's
        // data make 22.
        await(() -> list.getAdapter().getCount() == 22);
    }

    private View row(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private String text(View view, int id) {
        TextView text = view.findViewById(id);
        // A header view that is not visible counts as an empty header. An empty string in the
        // expected headers means the city shares the letter of the row above.
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : "";
    }

    @Test
    public void theCitiesWithTeamsAreSortedByPinyinUnderLetterHeadersAndATapSavesOne() {
        open();
        String[] names = {"保定市", "北京市", "长沙市", "成都市", "大连市", "福州市", "广州市", "杭州市", "合肥市", "济南市"};
        // Sorting follows pinyin, so 长沙市 falls under C, and 合肥市 comes under H after 杭州市.
        String[] headers = {"B", "", "C", "", "D", "F", "G", "H", "", "J"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(row(i), R.id.item_city_name));
            assertEquals(headers[i], text(row(i), R.id.item_city_alpha));
        }
        assertEquals("郑州市", text(row(21), R.id.item_city_name));

        // Row 7 is 杭州市; tapping its item layout saves the city, toasts it and finishes the screen.
        row(7).findViewById(R.id.rl_item).performClick();
        awaitToast("您选择了杭州市");
        assertEquals("杭州市", SharedPreferencesUtil.getCity(activity));
        assertTrue(activity.isFinishing());

        // a new list keeps none of the letters of the one before
        CityAdapter adapter = (CityAdapter) list.getAdapter();
        // updateData with two cities rebuilds the letter map from scratch: B maps to position 0
        // and H to 1, with no letters left from the 22-row list.
        adapter.updateData(Arrays.asList(new CityBean("北京市"), new CityBean("杭州市")));
        assertEquals(Map.of("B", 0, "H", 1), adapter.getCityMap());
    }

    @Test
    public void touchingALetterJumpsToItsFirstCityAndShowsTheLetter() {
        open();
        View bar = activity.findViewById(R.id.city_loactionbar);
        TextView overlay = activity.findViewById(R.id.city_dialog);
        // H falls in slot 7 of 26, and its first city is row 7, which becomes the first visible
        // row.
        touch(bar, MotionEvent.ACTION_DOWN, 'H');
        idleFor(100);
        assertEquals(7, list.getFirstVisiblePosition());
        assertEquals("H", overlay.getText().toString());
        assertEquals(View.VISIBLE, overlay.getVisibility());

        // no city under E: the list stays
        touch(bar, MotionEvent.ACTION_MOVE, 'E');
        idleFor(100);
        assertEquals(7, list.getFirstVisiblePosition());
        // Lifting the finger hides the letter overlay as INVISIBLE rather than GONE.
        touch(bar, MotionEvent.ACTION_UP, 'E');
        assertEquals(View.INVISIBLE, overlay.getVisibility());
    }

    private static void touch(View bar, int action, char letter) {
        // The bar is split into 26 equal slots, A to Z, and the touch aims at the middle of the
        // letter's slot. For example, H gives 7.5 / 26 of the bar's height.
        float y = (letter - 'A' + 0.5f) * bar.getHeight() / 26;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, bar.getWidth() / 2f, y, 0));
    }
}
