/*
 * Drives the main window through its bottom bar, the login it starts, the help tab's two lists,
 * the update offer and the back key, using MainTest's start-up helpers and the test server's data.
 * Each test calls start() first. Tests that need a newer version change the stored Android version
 * before start(), because the update dialog then appears with no further step. Login, list and
 * update replies are asynchronous, so the tests wait with await or awaitToast before they assert.
 */
package com.alvivio.ken.volunteers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alvivio.ken.volunteers.UI.activity.mine.LoginActivity;
import com.alvivio.ken.volunteers.UI.fragment.BeVolunteerFragment;
import com.alvivio.ken.volunteers.UI.fragment.HelpFragment;
import com.alvivio.ken.volunteers.UI.fragment.MineFragment;
import com.alvivio.ken.volunteers.bean.HelpPriBean;
import com.alvivio.ken.volunteers.utils.network.UpdateAppUtils;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends MainTest {

    /**
     * Tapping index 4 with no one logged in makes the main window start LoginActivity for a result
     * with request code 100. The login screen is built from that same intent, so its result can
     * later be handed back through result().
     */
    private LoginActivity loginFromMineTab(MainActivity activity) {
        tab(activity, 4);
        ShadowActivity.IntentForResult toLogin = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, toLogin.requestCode);
        return Robolectric.buildActivity(LoginActivity.class, toLogin.intent).setup().get();
    }

    @Test
    public void fiveTabsAndTheMineTabLogsInFirst() {
        MainActivity activity = start();
        // The bottom bar has five children, and tab() taps one by its child index.
        assertEquals(5, ((ViewGroup) activity.findViewById(R.id.tab_bootom)).getChildCount());
        tab(activity, 1);
        // Tab 1 shows the volunteer page before the login detour starts.
        assertTrue(page(activity, BeVolunteerFragment.class).getView().isShown());

        LoginActivity login = loginFromMineTab(activity);
        ((EditText) login.findViewById(R.id.edt_name)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edt_pwd)).setText("abc123");
        login.findViewById(R.id.btn_login).performClick();
        // The login reply is handled asynchronously, and the screen finishes itself once it is
        // handled, so the test waits for that.
        await(login::isFinishing);
        // Hands the login screen's result code and data back to the main window, which must then
        // show the mine page as logged in.
        result(login.getIntent(), login);

        View mine = page(activity, MineFragment.class).getView();
        assertTrue(mine.isShown());
        // The not-logged-in cover is gone, and the name row shows the account's name from the
        // server's data.
        assertEquals(View.GONE, mine.findViewById(R.id.bg_un_login).getVisibility());
        assertEquals("姓        名：张伟", ((TextView) mine.findViewById(R.id.tvt_volunteer_name)).getText().toString());
    }

    @Test
    public void backFromLoginReturnsToTheTabBefore() {
        MainActivity activity = start();
        tab(activity, 2);
        LoginActivity login = loginFromMineTab(activity);
        login.findViewById(R.id.btn_close).performClick();
        result(login.getIntent(), login);

        // Closing login without logging in puts the pager back on tab 2, the tab shown before the
        // mine tab was tapped. The mine page keeps its cover.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.vpager_main)).getCurrentItem());
        assertEquals(View.VISIBLE, page(activity, MineFragment.class).getView().findViewById(R.id.bg_un_login).getVisibility());
    }

    @Test
    public void theHelpTabShowsItsTwoPagesOfProjects() {
        MainActivity activity = start();
        tab(activity, 2);
        HelpFragment help = page(activity, HelpFragment.class);
        assertTrue(help.getView().isShown());
        for (int i = 0; i < 2; i++) {
            // Child fragment i holds the list of page i, and each page gets ten rows from the
            // server.
            ListView list = help.getChildFragmentManager().getFragments().get(i).getView().findViewById(R.id.listview);
            assertEquals(10, list.getCount());
            // The first row's state is 1 on the first page and 0 on the second.
            assertEquals(1 - i, ((HelpPriBean) list.getAdapter().getItem(0)).getPstate());
        }
        // Tapping the second heading moves the inner pager to item 1.
        activity.findViewById(R.id.tvt_gr).performClick();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
    }

    private JsonObject version() {
        JsonObject version = server().store.find("versions", "client", "Android");
        version.addProperty("weigh", 2);
        return version;
    }

    private static AlertDialog updateDialog() {
        // The dialog appears only after an asynchronous version reply, so the latest dialog may
        // still be absent or of another kind. The helper waits until it is an AlertDialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void aNewerVersionIsOfferedAndUpgradeDownloadsAndInstallsIt() throws Exception {
        version();
        MainActivity activity = start();
        AlertDialog dialog = updateDialog();
        assertEquals("更新", ShadowToast.getTextOfLatestToast());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().startsWith("1. 首页显示"));
        // An optional update keeps the negative button visible so the user can decline.
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The download ends asynchronously and the app then starts the installer, so the test
        // waits until a started activity is queued.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is handed over through the app's FileProvider authority as a content
        // address.
        assertEquals("com.alvivio.ken.volunteers.fileprovider", install.getData().getAuthority());
        // The saved file must match, byte for byte, the package the test server serves.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/volunteers.apk")),
                Files.readAllBytes(Paths.get(UpdateAppUtils.getUpdateApkPath(activity))));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aForcedUpdateHasOnlyUpgradeAndAFailedDownloadIsTold() {
        // Marks the offer as forced and points its download at a file the test server does not
        // have, so the download fails with 404.
        version().addProperty("enforce", 1);
        version().addProperty("downloadurl", "{base}files/none.apk");
        MainActivity activity = start();
        AlertDialog dialog = updateDialog();
        assertEquals("强制更新", ShadowToast.getTextOfLatestToast());
        // A forced update hides the negative button, leaving upgrade as the only choice.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Upgrade shows a progress dialog that stays open until the download fails.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        awaitToast("获取流数据失败-错误码：404");
        assertFalse(progress.isShowing());
        // After the failure no installer is started.
        assertTrue(shadowOf(activity).peekNextStartedActivity() == null);
    }

    @Test
    public void backOnceToastsAndTwiceWithinTwoSecondsLeaves() {
        MainActivity activity = start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed: a hint toast appears and the activity keeps running.
        assertTrue(activity.dispatchKeyEvent(back));
        assertEquals("再按一次返回退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        SecurityManager before = System.getSecurityManager();
        // A second press within two seconds calls System.exit. This manager allows every other
        // permission check and turns the exit into an exception, so the test JVM keeps running and
        // the status can be read.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.dispatchKeyEvent(back);
            fail("the app is still running");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restores the previous manager even when an assertion fails, so later tests run
            // without it.
            System.setSecurityManager(before);
        }
        // The app also kills its own process, which Robolectric's process shadow records rather
        // than carries out.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
