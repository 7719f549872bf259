/*
 * Opens the help-project detail screen in two ways: from a row of the help tab's first list, and
 * with no project in the intent, where the screen falls back to a saved share id. The first test
 * checks the shown figures, the call dialog, the donation page and the share panel. It swaps the
 * app's share API for a proxy that records each request. The second test checks which saved ids
 * load a project and which ones close the screen.
 */
package com.alvivio.ken.volunteers.UI.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import com.alvivio.ken.volunteers.AppTest;
import com.alvivio.ken.volunteers.App;
import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.fragment.HelpFragmentTest;
import com.alvivio.ken.volunteers.constant.InterfaceUrl;
import com.alvivio.ken.volunteers.utils.SharedPreferencesUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class DetailHelpPriActivityTest extends AppTest {

    private static String text(DetailHelpPriActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aPublicRowShowsItsProjectCallsDonatesAndShares() {
        FragmentActivity host = HelpFragmentTest.showHelpTab();
        ListView list = HelpFragmentTest.list(host, 0);
        // The list fills from an asynchronous request, so the test waits for its ten rows before
        // building row views.
        await(() -> list.getCount() == 10);

        // Row 1 is a finished project: its detail shows 100%, and the pay button cannot be
        // clicked.
        list.getAdapter().getView(1, null, list).performClick();
        DetailHelpPriActivity done = Robolectric.buildActivity(DetailHelpPriActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("100%", text(done, R.id.tvt_progress_num));
        assertFalse(done.findViewById(R.id.btn_pay).isClickable());

        list.getAdapter().getView(0, null, list).performClick();
        DetailHelpPriActivity open = Robolectric.buildActivity(DetailHelpPriActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("山区儿童冬衣计划", text(open, R.id.tvt_title_top));
        // 8600 raised of 20000 needed gives 43%.
        assertEquals("43%", text(open, R.id.tvt_progress_num));
        assertEquals("20000", text(open, R.id.tvt_needed_money));
        assertEquals("8600", text(open, R.id.tvt_haved_money));
        assertEquals("172", text(open, R.id.tvt_payed_num));
        assertEquals("北京市志愿者联合会", text(open, R.id.tvt_org_name));

        open.findViewById(R.id.btn_call).performClick();
        // The call button first asks in a dialog whose message is the organisation's phone number.
        assertEquals("010-65120001", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // The clock moves a second before each tap, so no tap follows the previous one at once.
        idleFor(1000);
        open.findViewById(R.id.btn_pay).performClick();
        Intent web = shadowOf(open).getNextStartedActivity();
        // Donating opens the web screen with the donation page's address inside the "bundle"
        // extra.
        assertEquals(InterfaceUrl.htmlDonation, web.getBundleExtra("bundle").getString("key_html_url"));

        // the panel only opens; the chosen target gets the project's page
        List<SendMessageToWX.Req> sent = new ArrayList<>();
        // Every call on the proxy returns a boolean. sendReq records its request and returns true,
        // and every other call returns false.
        App.getInstance().WXapi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> method.getName().equals("sendReq") && sent.add((SendMessageToWX.Req) args[0]));
        // Each entry holds a button id and, for the two share buttons, the scene the request must
        // carry. Cancel has no scene, so no request is expected from it.
        int[][] shares = {{R.id.btn_share_cancle}, {R.id.btn_share_wx, SendMessageToWX.Req.WXSceneSession},
                {R.id.btn_share_wxq, SendMessageToWX.Req.WXSceneTimeline}};
        for (int[] share : shares) {
            idleFor(1000);
            open.findViewById(R.id.btn_share).performClick();
            assertEquals(View.VISIBLE, open.findViewById(R.id.rel_share).getVisibility());
            // Opening the panel by itself sends nothing.
            assertTrue(sent.isEmpty());
            idleFor(1000);
            // Any choice, cancel included, closes the panel.
            open.findViewById(share[0]).performClick();
            assertEquals(View.GONE, open.findViewById(R.id.rel_share).getVisibility());
            if (share.length > 1) {
                assertEquals(share[1], sent.get(0).scene);
                // The shared page is the project detail address with the project id 1 appended.
                // remove empties the list for the next round's isEmpty check.
                assertEquals(InterfaceUrl.htmlHelpPriDetail + 1, ((WXWebpageObject) sent.remove(0).message.mediaObject).webpageUrl);
            }
        }
        // Sharing starts no screen.
        assertNull(shadowOf(open).getNextStartedActivity());
    }

    @Test
    public void withoutABeanTheSavedShareIdIsLoadedOrNoDataIsSaid() {
        // A bundle with no project makes the screen read the saved share id instead.
        Intent noBean = new Intent(RuntimeEnvironment.getApplication(), DetailHelpPriActivity.class).putExtra("bundle", new Bundle());
        SharedPreferencesUtil.saveSharedId(RuntimeEnvironment.getApplication(), "1,3");
        DetailHelpPriActivity pub = Robolectric.buildActivity(DetailHelpPriActivity.class, noBean).setup().get();
        // With first field 1, the saved id loads its project from the server, and the title
        // arrives asynchronously.
        await(() -> "乡村图书角".equals(text(pub, R.id.tvt_help_title)));

        SharedPreferencesUtil.saveSharedId(RuntimeEnvironment.getApplication(), "0,3");
        DetailHelpPriActivity wrongKind = Robolectric.buildActivity(DetailHelpPriActivity.class, noBean).setup().get();
        // With first field 0, the id is refused: a no-data toast appears and the screen finishes.
        awaitToast("暂无数据");
        assertTrue(wrongKind.isFinishing());
        // without a project there is nothing to call or share
        wrongKind.findViewById(R.id.btn_call).performClick();
        // Call and share taps without a project must not throw, and the share panel stays hidden.
        wrongKind.findViewById(R.id.btn_share).performClick();
        assertEquals(View.GONE, wrongKind.findViewById(R.id.rel_share).getVisibility());

        SharedPreferencesUtil.saveSharedId(RuntimeEnvironment.getApplication(), "");
        // An empty saved id also finishes the screen at once.
        assertTrue(Robolectric.buildActivity(DetailHelpPriActivity.class, noBean).setup().get().isFinishing());
    }
}
