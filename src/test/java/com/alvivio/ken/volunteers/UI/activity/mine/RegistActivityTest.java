/*
 * Drives RegistActivity. requestCode() types a fixed unregistered phone, asks for a code and waits
 * for the countdown text, after which a test reads the code the test server stored for that phone.
 * The tests cover a full registration that opens LoginActivity, and the 60-second countdown
 * together with its stop when the screen is destroyed. They also cover the local checks that run
 * in order before any request, a registered phone sent on through a dialog, and the agreement
 * page, whose URL is fetched to check its heading.
 */
package com.alvivio.ken.volunteers.UI.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alvivio.ken.volunteers.AppTest;
import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.constant.InterfaceUrl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.nio.charset.StandardCharsets;

public class RegistActivityTest extends AppTest {
    /**
     * Unregistered at the start, so userByAccount returns null for it until a registration
     * succeeds.
     */
    private static final String PHONE = "13900000009";

    /**
     * Each test assigns this before calling type(), shown() or requestCode().
     */
    private RegistActivity activity;

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * The countdown text appears only after a code request succeeds, so afterwards the store holds
     * a code for PHONE.
     */
    private void requestCode() {
        type(R.id.edt_name, PHONE);
        click(activity, R.id.btn_getcode);
        TextView button = activity.findViewById(R.id.btn_getcode);
        await(() -> button.getText().toString().endsWith("秒后重新获取"));
    }

    @Test
    public void registerWithTheCodeCreatesTheAccountAndOpensLogin() {
        activity = Robolectric.buildActivity(RegistActivity.class).setup().get();
        requestCode();
        // The code is read from the test server's store, exactly as the server sent it.
        type(R.id.edt_code, server().store.codes.get(PHONE));
        type(R.id.edt_pwd, "pass1234");
        ((CheckBox) activity.findViewById(R.id.check_box)).setChecked(true);
        click(activity, R.id.btn_commit);

        awaitToast("注册成功");
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The new account is stored with the password typed above.
        assertEquals("pass1234", server().store.userByAccount(PHONE).get("password").getAsString());
    }

    @Test
    public void theCodeButtonCountsDownSixtySecondsThenComesBack() {
        activity = Robolectric.buildActivity(RegistActivity.class).setup().get();
        requestCode();
        TextView button = activity.findViewById(R.id.btn_getcode);
        // While counting down, the button cannot be clicked again.
        assertFalse(button.isClickable());

        // 61000 ms covers the 60-second countdown with a one-second margin.
        idleFor(61000);
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isClickable());
    }

    @Test
    public void eachFieldIsCheckedBeforeAnythingIsSent() {
        activity = Robolectric.buildActivity(RegistActivity.class).setup().get();
        type(R.id.edt_name, "12345");
        click(activity, R.id.btn_commit);
        // "12345" is not a valid phone, so an inline error shows instead of a toast.
        assertTrue(shown(R.id.tvt_errotip_name));

        type(R.id.edt_name, PHONE);
        click(activity, R.id.btn_commit);
        // A valid phone with no code requested yet gets a toast.
        awaitToast("请先获取验证码");

        requestCode();
        click(activity, R.id.btn_commit);
        // An empty code shows the code's inline error.
        assertTrue(shown(R.id.tvt_errotip_code));

        type(R.id.edt_code, "000000".equals(server().store.codes.get(PHONE)) ? "111111" : "000000");
        type(R.id.edt_pwd, "12");
        // The wrong code passes the local check, so the code error hides, and the two-character
        // password shows its own error.
        click(activity, R.id.btn_commit);
        assertFalse(shown(R.id.tvt_errotip_code));
        assertTrue(shown(R.id.tvt_errotip_pwd));

        type(R.id.edt_pwd, "pass1234");
        click(activity, R.id.btn_commit);
        // With every field valid, the unticked agreement is reported, and the password error
        // hides.
        awaitToast("请先勾选注册协议");
        assertFalse(shown(R.id.tvt_errotip_pwd));

        // the code is the server's to check
        ((CheckBox) activity.findViewById(R.id.check_box)).setChecked(true);
        click(activity, R.id.btn_commit);
        awaitToast("验证码错误");
        assertFalse(activity.isFinishing());
        // The server refused the wrong code, so no account was created.
        assertEquals(null, server().store.userByAccount(PHONE));
    }

    @Test
    public void leavingTheScreenStopsTheCountdown() {
        ActivityController<RegistActivity> controller = Robolectric.buildActivity(RegistActivity.class).setup();
        activity = controller.get();
        requestCode();
        TextView button = activity.findViewById(R.id.btn_getcode);
        String shown = button.getText().toString();
        // Pausing, stopping and destroying the screen stops the countdown, so 3000 ms of idling
        // would change the text if it were still running.
        controller.pause().stop().destroy();
        idleFor(3000);
        assertEquals(shown, button.getText().toString());
    }

    @Test
    public void aRegisteredPhoneIsSentToLogin() {
        activity = Robolectric.buildActivity(RegistActivity.class).setup().get();
        type(R.id.edt_name, "13800000001");
        click(activity, R.id.btn_getcode);
        // A registered phone gets a dialog instead of a countdown.
        await(() -> ShadowDialog.getLatestDialog() != null);

        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's positive button closes the registration screen.
        await(activity::isFinishing);
    }

    @Test
    public void theAgreementOpensItsPage() throws Exception {
        activity = Robolectric.buildActivity(RegistActivity.class).setup().get();
        click(activity, R.id.check_xieyi);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegistWbeActivity.class.getName(), next.getComponent().getClassName());

        RegistWbeActivity page = Robolectric.buildActivity(RegistWbeActivity.class, next).setup().get();
        assertEquals("注册协议", ((TextView) page.findViewById(R.id.tvt_title)).getText().toString());
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // The agreement page loads protocol id 4, and the page is then fetched live to check its
        // heading.
        assertEquals(InterfaceUrl.iptwo + "index/index/protocol?id=4", url);
        assertTrue(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("<h3>用户注册协议</h3>"));
    }
}
