/*
 * Covers three payment screens. JoinHuiPayActivity will not pay until its agreement row is ticked.
 * Its agreement button and its pay button each launch a web page, and webUrl() reads the URL of
 * that launch. DonationPayActivity is built from a HelpPriBean read from JSON; it checks the
 * agreement and the amount, toasts the amount it pays and saves a share id. SuccessPayActivity's
 * back button returns to MainActivity.
 */
package com.alvivio.ken.volunteers.UI.activity.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;

import com.alvivio.ken.volunteers.AppTest;
import com.alvivio.ken.volunteers.MainActivity;
import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.bean.HelpPriBean;
import com.alvivio.ken.volunteers.constant.InterfaceUrl;
import com.alvivio.ken.volunteers.utils.JsonUtils;
import com.alvivio.ken.volunteers.utils.SharedPreferencesUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class JoinHuiPayActivityTest extends AppTest {

    private static String webUrl(android.app.Activity activity) {
        // Consumes the next started intent and reads the URL a web launch put under key_html_url
        // in its "bundle" extra.
        return shadowOf(activity).getNextStartedActivity().getBundleExtra("bundle").getString("key_html_url");
    }

    @Test
    public void payNeedsTheAgreementThenOpensTheDonationPage() {
        // A share id saved before the screen opens is gone once it is set up, as the next
        // assertion shows.
        SharedPreferencesUtil.saveSharedId(RuntimeEnvironment.getApplication(), "0,13");
        JoinHuiPayActivity pay = Robolectric.buildActivity(JoinHuiPayActivity.class).setup().get();
        assertEquals("", SharedPreferencesUtil.getShareId(pay));

        click(pay, R.id.btn_pay);
        awaitToast("请先同意募捐着协议");
        // Without the agreement, pressing pay starts nothing.
        assertEquals(null, shadowOf(pay).getNextStartedActivity());
        click(pay, R.id.btn_agreement_detail);
        assertEquals(InterfaceUrl.htmlDonationAgreement, webUrl(pay));

        ((EditText) pay.findViewById(R.id.edt_pay_money)).setText("88");
        // After an amount is typed, the 30 preset is not checked.
        assertFalse(((RadioButton) pay.findViewById(R.id.btn_30)).isChecked());
        click(pay, R.id.lin_donation_agreement);
        click(pay, R.id.btn_pay);
        // With the agreement ticked, pay opens the donation page instead of the agreement page.
        assertEquals(InterfaceUrl.htmlDonation, webUrl(pay));
    }

    @Test
    public void donationPayChecksTheAgreementAndTheAmountAndSavesTheShareId() throws Exception {
        Bundle extras = new Bundle();
        // The saved share id "0,13" checked below matches this bean's pstate 0 and id 13.
        extras.putSerializable("bean", JsonUtils.getInstance(HelpPriBean.class, new JSONObject("{\"id\":13,\"pstate\":0}")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DonationPayActivity.class).putExtra("bundle", extras);
        DonationPayActivity pay = Robolectric.buildActivity(DonationPayActivity.class, intent).setup().get();

        click(pay, R.id.btn_pay);
        awaitToast("请先同意莫娟这协议");
        // A refused payment saves no share id.
        assertEquals("", SharedPreferencesUtil.getShareId(pay));

        pay.findViewById(R.id.btn_50).performClick();
        // Picking the 50 preset leaves the 1 preset unchecked.
        assertFalse(((RadioButton) pay.findViewById(R.id.btn_1)).isChecked());
        click(pay, R.id.lin_donation_agreement);
        click(pay, R.id.btn_pay);
        // The toast carries the chosen preset amount, 50.
        awaitToast("支付金额50");
        assertEquals("0,13", SharedPreferencesUtil.getShareId(pay));

        ((EditText) pay.findViewById(R.id.edt_pay_money)).setText("6000");
        click(pay, R.id.btn_pay);
        // 6000 is above the 5000 limit, so the typed amount is refused.
        awaitToast("支付金额不能超过5000");

        // a typed amount leaves the presets alone: a pick in the other group still clears this one
        pay.findViewById(R.id.btn_5).performClick();
        ((EditText) pay.findViewById(R.id.edt_pay_money)).setText("100");
        click(pay, R.id.btn_pay);
        // The typed 100 is what gets paid, although the 5 preset was picked just before.
        awaitToast("支付金额100");
        pay.findViewById(R.id.btn_100).performClick();
        assertFalse(((RadioButton) pay.findViewById(R.id.btn_5)).isChecked());
        // an amount that is no number pays nothing
        ((EditText) pay.findViewById(R.id.edt_pay_money)).setText("99999999999");
        click(pay, R.id.btn_pay);
        awaitToast("金额异常");
        idleFor(100);
        // After a further 100 ms the latest toast is still the error, so no amount toast followed
        // it.
        assertEquals("金额异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSuccessPageReturnsToTheMainWindow() {
        SuccessPayActivity success = Robolectric.buildActivity(SuccessPayActivity.class).setup().get();
        click(success, R.id.btn_back);
        // The back button starts MainActivity and finishes the success screen.
        assertEquals(MainActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        assertTrue(success.isFinishing());
    }
}
