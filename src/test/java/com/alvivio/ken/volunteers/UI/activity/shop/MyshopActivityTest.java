/*
 * The home screen's btn_vedio button starts MyshopActivity for the saved user. The test checks
 * that the URL its WebView loaded carries userId 2 for account 13800000002. It then fetches that
 * page from the local server and checks it shows the account's time-bank balance and a shop item
 * with its price.
 */
package com.alvivio.ken.volunteers.UI.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.alvivio.ken.volunteers.MainActivity;
import com.alvivio.ken.volunteers.MainTest;
import com.alvivio.ken.volunteers.R;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyshopActivityTest extends MainTest {

    @Test
    public void theHomeShortcutOpensTheShopOfTheSavedUser() throws Exception {
        login("13800000002");
        MainActivity activity = start();
        activity.findViewById(R.id.btn_vedio).performClick();
        // The shop is built from the intent the main screen recorded, since Robolectric does not
        // start it.
        MyshopActivity shop = Robolectric.buildActivity(MyshopActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        String url = shadowOf((WebView) shop.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:8090/html/shop?userId=2", url);
        // The shadow WebView only records the URL, so the page is read over plain HTTP.
        String html = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html.contains("13800000002 的时间银行：0") && html.contains("环保帆布袋　5 时间币"));
    }
}
