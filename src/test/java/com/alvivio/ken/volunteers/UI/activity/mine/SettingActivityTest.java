/*
 * Checks the settings screen that a logged-in user reaches from the fifth tab of the main screen.
 * It verifies the screen's title and header line, and that the change-password button starts
 * FindbackPwdActivity with a bundle naming the form. It then checks that logging out finishes the
 * screen and clears the saved login. Last, once the settings result is handed back to the same
 * main activity, that activity must be on its first page with the logged-out background visible.
 */
package com.alvivio.ken.volunteers.UI.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alvivio.ken.volunteers.MainActivity;
import com.alvivio.ken.volunteers.MainTest;
import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.base.ToolHeader;
import com.alvivio.ken.volunteers.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingActivityTest extends MainTest {

    @Test
    public void settingsChangeThePasswordAndLogOutBackToTheHomeTab() {
        login("13800000001");
        MainActivity activity = start();
        tab(activity, 4);
        activity.findViewById(R.id.btn_mine_setting).performClick();
        // Settings is started for a result, so the intent is taken from the for-result queue; the
        // same intent is handed back at the end.
        Intent toSetting = shadowOf(activity).getNextStartedActivityForResult().intent;
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, toSetting).setup().get();
        assertEquals("设置", ((TextView) setting.findViewById(R.id.tvt_title)).getText().toString());
        // A second ToolHeader built over the same activity acts on the title bar already inflated,
        // so hiding its bottom line shows up in the settings view.
        new ToolHeader(setting, "设置").setBottomLineGone();
        assertEquals(View.GONE, setting.findViewById(R.id.line_bottom).getVisibility());

        setting.findViewById(R.id.btn_change_pwd).performClick();
        // FindbackPwdActivity is started without a result, so it is read from the plain
        // started-activity queue.
        Intent form = shadowOf(setting).getNextStartedActivity();
        assertEquals(FindbackPwdActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("修改密码", form.getBundleExtra("bundle").getString("name"));

        setting.findViewById(R.id.btn_logout).performClick();
        // Logout both finishes the screen and clears the stored login, which hadLogon reads from
        // shared preferences.
        assertTrue(setting.isFinishing());
        assertFalse(SharedPreferencesUtil.hadLogon(setting));
        // The original intent and the finished settings screen go to the base test's result
        // helper; the two asserts below check how the main activity reacts.
        result(toSetting, setting);
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.vpager_main)).getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bg_un_login).getVisibility());
    }
}
