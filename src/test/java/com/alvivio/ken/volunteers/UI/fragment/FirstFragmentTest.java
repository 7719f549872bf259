/*
 * Tests the home tab of the main screen against the test server. It covers the rotating banners
 * that open a web page or HTML text, the totals line, the enterprise donation rows, the news list
 * and the city's activities. A refresh picks up changed server data. The location flow is also
 * checked: with a last known GPS fix, the nearest city becomes the title and the saved city.
 * Without the permission, the tab asks for it and locates only once it is granted. Shortcut
 * buttons ask for login first and then open their screens.
 */
package com.alvivio.ken.volunteers.UI.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alvivio.ken.volunteers.MainActivity;
import com.alvivio.ken.volunteers.MainTest;
import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.activity.MyselfcoreActivity;
import com.alvivio.ken.volunteers.UI.activity.SelectCityActivity;
import com.alvivio.ken.volunteers.UI.activity.WebActivity;
import com.alvivio.ken.volunteers.UI.activity.mine.LoginActivity;
import com.alvivio.ken.volunteers.UI.activity.mine.MyDonationsActivity;
import com.alvivio.ken.volunteers.UI.activity.news.AllNewsListActivity;
import com.alvivio.ken.volunteers.UI.activity.org.OrgListActivity;
import com.alvivio.ken.volunteers.UI.activity.shop.MyshopActivity;
import com.alvivio.ken.volunteers.UI.activity.volactivity.VolActivityListActivityTwo;
import com.alvivio.ken.volunteers.UI.activity.volunteer.JoinVolunteersActivity;
import com.alvivio.ken.volunteers.bean.NewsBean;
import com.alvivio.ken.volunteers.bean.VolActivityBean;
import com.alvivio.ken.volunteers.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class FirstFragmentTest extends MainTest {

    private FirstFragment home(MainActivity activity) {
        return page(activity, FirstFragment.class);
    }

    /** The home tab's activities: so many, all of the city. */
    private static void assertCity(FirstFragment home, int rows, String city) {
        // The count is checked first, so the loop reads only positions that the list actually has.
        assertEquals(rows, home.listViewVol.getCount());
        for (int i = 0; i < rows; i++) assertEquals(city, ((VolActivityBean) home.listViewVol.getItemAtPosition(i)).getCity());
    }

    private static ViewPager banners(FirstFragment home) {
        // The banner pager is the first child of the banner view.
        return (ViewPager) home.bannerView.getChildAt(0);
    }

    @Test
    public void theHomeTabShowsBannersNumbersEnterprisesNewsAndActivities() {
        MainActivity activity = start();
        FirstFragment home = home(activity);
        // The seeded data gives 4 enterprise rows and 3 banners.
        assertEquals(4, home.gunEnterprise.getChildCount());
        assertEquals(3, banners(home).getAdapter().getCount());
        assertEquals("公益人士已参加 1人                 公益捐款在募集 685600元                 公益捐款在使用 210500元",
                home.tvt_data3.getText().toString());
        assertEquals("北京晨光科技有限公司 捐赠 20000 元", ((TextView) home.gunEnterprise.getChildAt(0)).getText().toString());
        // The news list holds six items, and position 1 holds the first news bean.
        assertEquals(1 + 5, home.listview.getCount());
        assertCity(home, 4, "北京市");
        assertEquals("秋季志愿服务活动启动", ((NewsBean) home.listview.getItemAtPosition(1)).getTitle());
        // After 3 seconds the banners have turned from page 0 to page 1.
        idleFor(3000);
        assertEquals(1, banners(home).getCurrentItem());

        // Adding a second copy of enterprise 1 and making user 2 a volunteer changes the numbers
        // the refresh must show: 4 rows become 5, and 1 person becomes 2.
        server().store.list("enterprises").add(server().store.byId("enterprises", 1));
        server().store.byId("users", 2).addProperty("volunteerId", 2);
        home.onRefreshListener.onRefresh();
        settle();
        assertEquals(5, home.gunEnterprise.getChildCount());
        assertTrue(home.tvt_data3.getText().toString().startsWith("公益人士已参加 2人"));

        home.btnMoreNews.performClick();
        assertEquals(AllNewsListActivity.class.getName(), started(activity));
        home.btnMoreActivity.performClick();
        assertEquals(VolActivityListActivityTwo.class.getName(), started(activity));
    }

    @Test
    public void activitiesThatComeAfterTheWindowIsGoneTouchNothing() {
        start();
        // Pausing and resuming, then destroying right after start, leaves the tab's replies
        // arriving after its views are gone. Settling them must raise nothing.
        controller.pause().resume();
        controller.pause().stop().destroy();
        settle();
    }

    /**
     * Enables the GPS provider and sets its last known fix, stamped with the current time.
     */
    private static void locationAt(double lat, double lng) {
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @Test
    public void withThePermissionTheNearestCityBecomesTheTitleAndTheSavedCity() {
        // These coordinates are resolved to a city that the title shows once the lookup finishes,
        // and that city is also saved.
        locationAt(31.1, 121.2);
        MainActivity activity = start();
        TextView city = home(activity).imgLeft;
        await(() -> "上海市".equals(city.getText().toString()));
        assertEquals("上海市", SharedPreferencesUtil.getCity(activity));
    }

    @Test
    public void theHomeTabAsksForThePermissionItChecksAndLocatesOnceGranted() {
        // With the permission denied, starting the screen requests it. Answering no shows the
        // toast. A fresh start answered yes then finds the city from the fix.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locationAt(30.3, 120.1);
        MainActivity activity = start();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        answer(activity, false);
        assertEquals("定位权限被禁止，相关地图功能无法使用！", ShadowToast.getTextOfLatestToast());

        activity = start();
        answer(activity, true);
        TextView city = home(activity).imgLeft;
        await(() -> "杭州市".equals(city.getText().toString()));
    }

    @Test
    public void bannersOpenTheirPageOrTextAndTheCityButtonOpensThePicker() {
        MainActivity activity = start();
        FirstFragment home = home(activity);
        // The first banner opens WebActivity with a URL, and the second opens it with HTML text.
        // Both are passed in the bundle.
        banners(home).getChildAt(0).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("志愿服务月", web.getBundleExtra("bundle").getString("key_title"));
        assertEquals("http://127.0.0.1:8090/files/banner1.html", web.getBundleExtra("bundle").getString("key_html_url"));
        // The pager is moved to page 1 before its second child is clicked.
        banners(home).setCurrentItem(1, false);
        banners(home).getChildAt(1).performClick();
        web = shadowOf(activity).getNextStartedActivity();
        assertTrue(web.getBundleExtra("bundle").getString("key_html_data").startsWith("<h3>关爱留守儿童</h3>"));

        activity.findViewById(R.id.btn_left).performClick();
        assertEquals(SelectCityActivity.class.getName(), started(activity));
        // The title shows the short name exactly as it was saved. The rows are those of the full
        // city name: 2 for one city and 4 for the other.
        SharedPreferencesUtil.saveCity(activity, "上海");
        // Resuming reads the saved city again and reloads the activities.
        controller.pause().resume();
        assertEquals("上海", home.imgLeft.getText().toString());
        settle();
        assertCity(home, 2, "上海市");
        SharedPreferencesUtil.saveCity(activity, "北京");
        controller.pause().resume();
        settle();
        assertCity(home, 4, "北京市");
    }

    @Test
    public void theShortcutsAskForLoginThenOpenTheirScreens() {
        MainActivity activity = start();
        FirstFragment home = home(activity);
        // With no one logged in, the donations shortcut opens the login screen.
        home.btn_mydon.performClick();
        assertEquals(LoginActivity.class.getName(), started(activity));

        login("13800000002");
        // The two arrays pair by index: buttons[i] must start screens[i].
        View[] buttons = {home.btn_be_vol, home.btn_creat_tuan, home.btn_mycore, home.btn_mydon, home.btn_vedio};
        Class<?>[] screens = {JoinVolunteersActivity.class, OrgListActivity.class, MyselfcoreActivity.class, MyDonationsActivity.class, MyshopActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            assertEquals(screens[i].getName(), started(activity));
        }

        // The first test user is already a volunteer, so the join shortcut shows the toast and
        // starts nothing.
        login("13800000001");
        home.btn_be_vol.performClick();
        awaitToast("您已经是志愿者，无需再次加入");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
