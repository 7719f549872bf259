/*
 * Covers WebActivity's two launchers and MyselfcoreActivity. Each launcher is called on a plain
 * host activity. opened() then builds WebActivity from the intent the host recorded, so a launcher
 * call must come before each opened(). A URL launch loads the address into the web view, while an
 * HTML launch loads data with a base URL and records no loaded URL. Both pages close from the left
 * header image, and the self-core page's URL is also fetched to check its heading.
 */
package com.alvivio.ken.volunteers.UI.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.alvivio.ken.volunteers.AppTest;
import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.constant.InterfaceUrl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import java.net.URL;
import java.nio.charset.StandardCharsets;

public class WebActivityTest extends AppTest {
    /**
     * One host serves the whole test method, and opened() consumes the host's started intents in
     * the order the launchers queued them.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    private WebActivity opened() {
        return Robolectric.buildActivity(WebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tvt_title)).getText().toString();
    }

    @Test
    public void aUrlOrHtmlOpensUnderItsTitle() {
        WebActivity.startWebActivity(host, "募捐者协议", InterfaceUrl.htmlDonationAgreement);
        WebActivity page = opened();
        assertEquals("募捐者协议", title(page));
        assertEquals(InterfaceUrl.htmlDonationAgreement, shadowOf(page.webview).getLastLoadedUrl());
        page.findViewById(R.id.img_left).performClick();
        assertTrue(page.isFinishing());

        WebActivity.startDataWebActivity(host, "活动公告", "<p>周六植树</p>");
        page = opened();
        assertEquals("活动公告", title(page));
        ShadowWebView web = shadowOf(page.webview);
        // loadDataWithBaseURL records no last loaded URL, which tells the HTML launch apart from
        // the URL launch above.
        assertNull(web.getLastLoadedUrl());
        assertEquals("<p>周六植树</p>", web.getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void myselfcoreLoadsItsPage() throws Exception {
        MyselfcoreActivity page = Robolectric.buildActivity(MyselfcoreActivity.class).setup().get();
        assertEquals("平安保险", title(page));
        WebView web = page.findViewById(R.id.myselfcore_view);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(InterfaceUrl.iptwo + "index/index/protocol?id=1", url);
        // Reads the live page over the network, so this test needs the base address to answer.
        assertTrue(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("<h3>平安保险</h3>"));
        page.findViewById(R.id.img_left).performClick();
        assertTrue(page.isFinishing());
    }
}
