/*
 * Tests MineFragment inside MainActivity against the server reached through server(). mine logs an
 * account in, starts the activity, switches to tab 4, settles and returns the fragment; it keeps
 * the activity in a field that choose and the assertions read. The tests cover the volunteer card
 * built from the server's user record and where each menu leads. They also cover the photo change
 * from the album or the camera through the crop step and upload, the camera permission round trip,
 * a detached tab, and an account that is not a volunteer.
 */
package com.alvivio.ken.volunteers.UI.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.alvivio.ken.volunteers.MainActivity;
import com.alvivio.ken.volunteers.MainTest;
import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.activity.help.JoinHuiPayActivity;
import com.alvivio.ken.volunteers.UI.activity.mine.MyActivityListActivity;
import com.alvivio.ken.volunteers.UI.activity.mine.MyDonationsActivity;
import com.alvivio.ken.volunteers.UI.activity.mine.MyHelpActivity;
import com.alvivio.ken.volunteers.UI.activity.mine.MyOrgDetailActivity;
import com.alvivio.ken.volunteers.UI.activity.mine.SettingActivity;
import com.alvivio.ken.volunteers.UI.activity.mine.TakePhotoWebView;
import com.alvivio.ken.volunteers.UI.activity.shop.MyshopActivity;
import com.alvivio.ken.volunteers.UI.activity.volunteer.JoinVolunteersActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

public class MineFragmentTest extends MainTest {
    /**
     * Set by mine, and read by choose and the intent checks, so mine has to run first in each
     * test.
     */
    private MainActivity activity;

    private MineFragment mine(String account) {
        login(account);
        activity = start();
        tab(activity, 4);
        settle();
        return page(activity, MineFragment.class);
    }

    /** Taps the card photo and picks the chooser's item. */
    private void choose(MineFragment mine, int item) {
        // The card has two photo views, one shown at a time, and the tap goes to the visible one.
        // The chooser item is then picked by position: 0 opens the camera and 1 the album in these
        // tests.
        click(activity, mine.imgCardPic.isShown() ? R.id.img_card_pic : R.id.img_card_pic1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
    }

    @Test
    public void theCardShowsTheUserAsTheServerHasItAndTheMenusOpenTheirScreens() {
        // The stored user is edited before the fragment loads, so the organisation line proves the
        // card is filled from the server's record.
        server().store.byId("users", 1).addProperty("registerOrganization", "朝阳区志愿者协会");
        MineFragment mine = mine("13800000001");
        assertEquals("姓        名：张伟", mine.tvtVolunteerName.getText().toString());
        assertEquals("身份证号：110101199003078515", mine.tvtVolunteerIdcard.getText().toString());
        assertEquals("注册机构：朝阳区志愿者协会", mine.tvtVolunteerComp.getText().toString());
        assertEquals("发卡日期：2018-03-02", mine.tvtVolunteerDate.getText().toString());
        assertEquals("NO.0001", mine.tvtCardNum.getText().toString());
        assertEquals("13800000001", mine.tvtUserName.getText().toString());
        assertEquals("12.5", mine.tvtTimebank.getText().toString());
        // User 1 has no photo yet, so the placeholder view is visible and the photo view is gone.
        assertEquals(View.VISIBLE, mine.imgCardNoPic.getVisibility());
        assertEquals(View.GONE, mine.imgCardPic.getVisibility());

        // Each pair is a button and the activity it must start. started reads the next started
        // intent, so each click is checked before the next one.
        Object[][] menus = {{R.id.btn_mine_org, MyOrgDetailActivity.class}, {R.id.btn_mine_help, MyHelpActivity.class},
                {R.id.btn_mine_server, MyActivityListActivity.class}, {R.id.btn_mine_donationed, MyDonationsActivity.class},
                {R.id.btn_mine_setting, SettingActivity.class}, {R.id.btn_vip_status, JoinHuiPayActivity.class}};
        for (Object[] menu : menus) {
            click(activity, (Integer) menu[0]);
            assertEquals(((Class<?>) menu[1]).getName(), started(activity));
        }
        // Both the shop button and the time-bank row open the shop, passing the user's id as the
        // string "1".
        for (int shop : new int[]{R.id.btn_mine_shop, R.id.timebank_lin}) {
            click(activity, shop);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(MyshopActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("1", intent.getStringExtra("id"));
        }
        click(activity, R.id.btn_mine_personinfo);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TakePhotoWebView.class.getName(), intent.getComponent().getClassName());
        // The personal-info page gets the server base address with userId=1 as the bundle's url.
        assertEquals("http://127.0.0.1:8090/html/personInfo?userId=1", intent.getBundleExtra("bundle").getString("url"));
    }

    @Test
    public void aVolunteerChangesTheCardPhotoFromTheAlbum() throws Exception {
        MineFragment mine = mine("13800000001");
        choose(mine, 1);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The album answers with a media content URI, and the fragment must then start the crop
        // intent for it.
        result(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The test creates crop.jpg in external storage with a few bytes, so the upload after the
        // crop result has a file to send.
        File cropped = new File(Environment.getExternalStorageDirectory(), "crop.jpg");
        cropped.getParentFile().mkdirs();
        Files.write(cropped.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2});
        result(crop.intent, Activity.RESULT_OK, null);
        // The server stores the upload under the user's id; after settle the card switches from
        // the placeholder to the photo view.
        awaitToast("头像修改成功");
        settle();
        assertEquals("{base}files/upload/1.jpg", server().store.byId("users", 1).get("img").getAsString());
        assertEquals(View.VISIBLE, mine.imgCardPic.getVisibility());
        assertEquals(View.GONE, mine.imgCardNoPic.getVisibility());
    }

    @Test
    public void theCameraAsksForItsPermissionThroughTheTabAndItsPhotoGoesToTheCrop() {
        MineFragment mine = mine("13800000001");
        choose(mine, 0);
        // The first attempt requests the camera permission through the tab. Answering no must lead
        // to the refusal toast.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        answer(activity, false);
        awaitToast("您拒绝了相机权限，不能拍照哦");

        choose(mine, 0);
        answer(activity, true);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Storage is marked mounted before the camera result arrives. The crop must then read the
        // same URI that was given to the camera as EXTRA_OUTPUT.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        result(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.intent.getData());

        // a camera app that also answers with an intent: the photo is at the same place
        choose(mine, 0);
        // The permission is already granted, so this time the camera starts with no request.
        camera = shadowOf(activity).getNextStartedActivityForResult();
        result(camera.intent, Activity.RESULT_OK, new Intent());
        crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.intent.getData());
    }

    @Test
    public void theCardIsLeftAloneWhileTheTabHasNoViews() {
        MineFragment mine = mine("13800000001");
        // The hint is set before and after detaching. The test expects no failure while the tab
        // has no views, and tvtUserName to be null at the end.
        mine.setUserVisibleHint(true);
        activity.getSupportFragmentManager().beginTransaction().detach(mine).commitNow();
        settle();
        mine.setUserVisibleHint(true);
        settle();
        assertEquals(null, mine.tvtUserName);
    }

    @Test
    public void aNonVolunteerIsSentToJoinFirst() {
        MineFragment mine = mine("13800000002");
        // Account 2 is not a volunteer. The card photo and the VIP button toast a request to join,
        // personal info toasts its own message, and the join screen is the next activity started.
        click(activity, R.id.img_card_pic1);
        awaitToast("请先加入志愿者");
        click(activity, R.id.btn_mine_personinfo);
        awaitToast("请先成为志愿者");
        click(activity, R.id.btn_vip_status);
        awaitToast("请先加入志愿者");
        assertEquals(JoinVolunteersActivity.class.getName(), started(activity));
    }
}
