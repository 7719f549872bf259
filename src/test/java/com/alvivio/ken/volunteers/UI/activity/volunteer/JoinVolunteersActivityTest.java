/*
 * Tests the volunteer sign-up form. The form takes a name, an ID card number, an address and a
 * service type from two wheel pickers, and an avatar from the album or camera that is then
 * cropped. Helpers type the fields, turn a picker's first wheel and confirm it. They answer the
 * album, camera and crop requests through the activity's shadow so the result callbacks run. The
 * tests cover a full join through to the stored record, the camera path into the crop, the order
 * of the field checks, and the refusals for an existing volunteer and for a card number already in
 * use.
 */
package com.alvivio.ken.volunteers.UI.activity.volunteer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alvivio.ken.volunteers.AppTest;
import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.utils.SharedPreferencesUtil;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

public class JoinVolunteersActivityTest extends AppTest {
    /**
     * The form accepts this number. The same number ending in 8 instead of 9 fails the format
     * check, as the field-check test shows.
     */
    private static final String CARD = "110105199003071239";
    private JoinVolunteersActivity activity;

    private void type(String name, String card) {
        ((EditText) activity.findViewById(R.id.tvt_you_name)).setText(name);
        ((EditText) activity.findViewById(R.id.tvt_you_cnume)).setText(card);
    }

    /** Opens a picker, turns its first wheel to the given row (or leaves the default) and confirms. */
    private void pick(int id, int firstWheelRow) {
        click(activity, id);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A negative row leaves the wheel at its default. NumberPicker.setValue does not notify
        // the change listener, so the test calls the listener by hand with the old and new rows,
        // as a user's turn would.
        if (firstWheelRow >= 0) {
            NumberPicker wheel = firstWheel(dialog.getWindow().getDecorView());
            int old = wheel.getValue();
            wheel.setValue(firstWheelRow);
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, firstWheelRow);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A short idle lets the confirmed choice reach the form before the next step reads it.
        idleFor(10);
    }

    /**
     * Searches the view tree depth-first and returns the first NumberPicker it meets, or null if
     * the tree holds none.
     */
    private static NumberPicker firstWheel(View view) {
        if (view instanceof NumberPicker) return (NumberPicker) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = firstWheel(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The avatar as the user gives it: from the album, then cropped to crop.jpg. */
    private void choosePhoto() throws IOException {
        click(activity, R.id.btn_photo_unsick);
        android.support.v7.app.AlertDialog chooser = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the chooser starts the album. Item 0 starts the camera, which is the item the
        // camera test uses.
        chooser.getListView().performItemClick(null, 1, 1);
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult album = shadow.getNextStartedActivityForResult();
        assertEquals(JoinVolunteersActivity.REQUEST_PICTURE_CODE, album.requestCode);
        // The returned content URI is answered by the activity with a crop request, checked next.
        shadow.receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(JoinVolunteersActivity.PHOTO_REQUEST_CUT, crop.requestCode);
        // The crop's output is read from crop.jpg in external storage, so a few bytes are written
        // there before the crop result is delivered.
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "crop.jpg"))) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void aUserJoinsWithTheTwoPickersAndAPhotoAndBecomesAVolunteer() throws IOException {
        // The second test user is not yet a volunteer. After the join, the logged-in user's
        // volunteer id is 2.
        login("13800000002");
        activity = Robolectric.buildActivity(JoinVolunteersActivity.class).setup().get();
        type("李娜", CARD);
        pick(R.id.tvt_you_address, -1);
        // The address is left at the picker default and the service wheel is turned to row 9. Both
        // are stored as codes: the address as 1106 and the service type as 10.
        pick(R.id.tvt_you_server, 9);
        assertEquals("北京市--丰台区", ((TextView) activity.findViewById(R.id.tvt_you_address)).getText().toString());
        assertEquals("其他--其他", ((TextView) activity.findViewById(R.id.tvt_you_server)).getText().toString());
        choosePhoto();
        click(activity, R.id.btn_commit);

        awaitToast("您已成功申请加入志愿者");
        assertTrue(activity.isFinishing());
        assertEquals(2, SharedPreferencesUtil.getLoginUser(activity).getVolunteerId());
        JsonObject record = server().store.find("volunteers", "card", CARD);
        assertEquals("1106", record.get("addressNo").getAsString());
        assertEquals("10", record.get("typeNo").getAsString());
        assertEquals(2, record.get("userId").getAsInt());
    }

    @Test
    public void aCameraPhotoGoesToTheCropEvenWhenTheCameraAnswersWithAnIntent() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity = Robolectric.buildActivity(JoinVolunteersActivity.class).setup().get();
        click(activity, R.id.btn_photo_unsick);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(JoinVolunteersActivity.PHOTO_REQUEST_CAMERA, camera.requestCode);
        // The camera answers with an empty intent rather than null. The crop must still take its
        // image from the output URI carried by the camera request.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(JoinVolunteersActivity.PHOTO_REQUEST_CUT, crop.requestCode);
        assertEquals(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.intent.getData());
    }

    @Test
    public void eachFieldIsCheckedInTurnWithItsToastBeforeAnythingIsSent() {
        activity = Robolectric.buildActivity(JoinVolunteersActivity.class).setup().get();
        // Each commit stops at the first missing or bad field, in this order: name, card, card
        // format, city, service type, avatar.
        click(activity, R.id.btn_commit);
        awaitToast("请输入您的姓名");
        type("李娜", "");
        click(activity, R.id.btn_commit);
        awaitToast("请输入您的身份证");
        // This is CARD with its last digit 8 instead of 9, and it fails the format check.
        type("李娜", "110105199003071238");
        click(activity, R.id.btn_commit);
        awaitToast("身份证号码格式不正确");
        type("李娜", CARD);
        click(activity, R.id.btn_commit);
        awaitToast("请选择城市");
        pick(R.id.tvt_you_address, -1);
        click(activity, R.id.btn_commit);
        awaitToast("请选择服务类别");
        pick(R.id.tvt_you_server, -1);
        click(activity, R.id.btn_commit);
        awaitToast("请上传头像");

        assertFalse(activity.isFinishing());
        // The count is 1, not 0, because the store's seeded record is still the only one after
        // these failed commits.
        assertEquals(1, server().store.list("volunteers").size());
    }

    @Test
    public void aVolunteerAndAnIdNumberAlreadyUsedAreRefusedAndTheFormStays() {
        login("13800000001");
        activity = Robolectric.buildActivity(JoinVolunteersActivity.class).setup().get();
        type("张伟", CARD);
        pick(R.id.tvt_you_address, -1);
        pick(R.id.tvt_you_server, -1);
        // Sets the avatar string directly, so the commit passes the photo check without the album
        // flow.
        activity.imgStr = "/9j/AQID";
        click(activity, R.id.btn_commit);
        awaitToast("您已加入过志愿者，不用重复加入");
        // After the refusal the commit button is clickable again, ready for another try.
        assertTrue(activity.findViewById(R.id.btn_commit).isClickable());

        // Switching to the non-volunteer user on the same form reaches the server's card check,
        // which refuses a number already stored. The user's volunteer id stays 0.
        login("13800000002");
        type("李娜", "110101199003078515");
        click(activity, R.id.btn_commit);
        awaitToast("身份证已存在");
        assertFalse(activity.isFinishing());
        assertEquals(0, SharedPreferencesUtil.getLoginUser(activity).getVolunteerId());
    }
}
