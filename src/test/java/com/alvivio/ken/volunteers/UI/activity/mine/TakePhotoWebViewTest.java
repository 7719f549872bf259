/*
 * From the fifth tab, the personal-info button starts TakePhotoWebView. The test builds that
 * activity from the captured intent and checks its title and the URL its WebView loaded last. It
 * then fetches the same URL from the local test server and checks the page text, with the userId
 * in the URL matching the logged-in account.
 */
package com.alvivio.ken.volunteers.UI.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.alvivio.ken.volunteers.MainActivity;
import com.alvivio.ken.volunteers.MainTest;
import com.alvivio.ken.volunteers.R;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TakePhotoWebViewTest extends MainTest {

    @Test
    public void theMineTabOpensTheVolunteersPersonalPage() throws Exception {
        login("13800000001");
        MainActivity activity = start();
        tab(activity, 4);
        activity.findViewById(R.id.btn_mine_personinfo).performClick();
        // Robolectric only records started activities, so the captured intent is built into the
        // activity by hand.
        TakePhotoWebView page = Robolectric.buildActivity(TakePhotoWebView.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("个人信息", ((TextView) page.findViewById(R.id.tvt_title)).getText().toString());
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:8090/html/personInfo?userId=1", url);
        // The shadow WebView only records the URL, so the page is read over plain HTTP to check
        // what the server actually returns there.
        String html = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html.contains("姓名：张伟") && html.contains("卡号：NO.0001"));
    }
}
