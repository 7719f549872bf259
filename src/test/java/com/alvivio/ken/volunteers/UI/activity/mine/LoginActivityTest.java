/*
 * Exercises LoginActivity through login(), which builds a fresh screen, types the account and
 * password and presses login without waiting. Each test then waits for the outcome itself. A
 * successful login closes with RESULT_OK and saves the user, the password and a token in shared
 * preferences. An unknown account and a wrong password get separate toasts, keep the screen open
 * and store no login. The show-password checkbox switches the password field's transformation.
 */
package com.alvivio.ken.volunteers.UI.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alvivio.ken.volunteers.AppTest;
import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.bean.User;
import com.alvivio.ken.volunteers.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends AppTest {

    /**
     * Returns right after the click, so callers must wait on isFinishing or a toast themselves.
     */
    private LoginActivity login(String account, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_name)).setText(account);
        ((EditText) activity.findViewById(R.id.edt_pwd)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void loginSavesTheUserAndTokenAndClosesWithOk() {
        LoginActivity activity = login("13800000001", "abc123");
        // The login reply arrives asynchronously, so finishing is polled.
        await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        User user = SharedPreferencesUtil.getLoginUser(activity);
        assertEquals(1, user.getId());
        assertEquals("张伟", user.getName());
        assertEquals("abc123", SharedPreferencesUtil.getUserPwd(activity));
        // Only non-emptiness is checked, because the token's value comes from the server.
        assertFalse(SharedPreferencesUtil.getUserToken(activity).isEmpty());
    }

    @Test
    public void unknownAccountAndWrongPasswordAreToldApartAndKeepTheScreen() {
        LoginActivity activity = login("13899999999", "abc123");
        awaitToast("用户不存在");
        assertFalse(activity.isFinishing());

        activity = login("13800000001", "wrong1");
        awaitToast("密码错误");
        assertFalse(activity.isFinishing());
        // After both failed attempts, nothing marks the app as logged in.
        assertFalse(SharedPreferencesUtil.hadLogon(activity));
    }

    @Test
    public void theCheckBoxShowsAndHidesThePassword() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText pwd = activity.findViewById(R.id.edt_pwd);
        CheckBox show = activity.findViewById(R.id.img_show_hind);

        show.setChecked(true);
        // Checking the box removes PasswordTransformationMethod so the text shows; unchecking it
        // puts the method back.
        assertFalse(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        show.setChecked(false);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
