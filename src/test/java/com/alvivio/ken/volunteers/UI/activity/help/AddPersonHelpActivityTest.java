/*
 * Drives the personal help request form. fill() builds a fresh form, types the person's name, ID
 * card number, target amount and description, then attaches four photos through the album-and-crop
 * flow. commit() presses submit and waits for a given toast. The tests cover a request that is
 * stored on the test server and then listed in MyHelpActivity, local checks that report one
 * problem per submit in a fixed order, and server refusals for a user who is not a volunteer and
 * for a card whose holder is not one.
 */
package com.alvivio.ken.volunteers.UI.activity.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.alvivio.ken.volunteers.AppTest;
import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.activity.mine.MyHelpActivity;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class AddPersonHelpActivityTest extends AppTest {
    /**
     * The four photo buttons the form requires; fill() attaches one photo to each, in this order.
     */
    private static final int[] PHOTOS = {R.id.btn_photo_unsick, R.id.btn_photo_sicked, R.id.btn_photo_sicking, R.id.btn_photo_sickcard};

    /**
     * Set by fill() or directly by a test; type(), photo() and commit() all act on whichever form
     * is current.
     */
    private AddPersonHelpActivity form;

    private void type(int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private void commit(String toast) {
        idleFor(1000);
        form.findViewById(R.id.btn_commit).performClick();
        awaitToast(toast);
    }

    /** Picks a photo from the album and crops it, as the user does. */
    private void photo(int id) throws Exception {
        // crop.jpg is written to external storage first, so an image file already exists when the
        // crop result comes back; its three bytes are never inspected.
        Files.write(new File(Environment.getExternalStorageDirectory(), "crop.jpg").toPath(), new byte[]{1, 2, 3});
        idleFor(1000);
        form.findViewById(id).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Item 1 of the chooser dialog starts the album pick. The pick is answered with a content
        // URI, after which the form starts the crop request that is asserted on next.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(AddPersonHelpActivity.PHOTO_REQUEST_CUT, crop.requestCode);
        // The crop returns OK with no data intent, so the form depends on the file written above.
        shadowOf(form).receiveResult(crop.intent, Activity.RESULT_OK, null);
    }

    private void fill(String card) throws Exception {
        form = Robolectric.buildActivity(AddPersonHelpActivity.class).setup().get();
        type(R.id.tvt_sicker_name, "张伟");
        type(R.id.tvt_sicker_cnume, card);
        type(R.id.tvt_sicker_money, "5000");
        type(R.id.tvt_sicker_info, "突发重病");
        // Each button runs the full dialog, pick and crop round trip before the next one starts.
        for (int id : PHOTOS) photo(id);
    }

    @Test
    public void aCompleteRequestIsStoredAndListedAmongMyRequests() throws Exception {
        login("13800000001");
        fill("110101199003078515");
        commit("个人求助发布成功");
        assertTrue(form.isFinishing());
        // The store holds 24 helps before this (see the refusal test), so the new request gets id
        // 25.
        JsonObject help = server().store.byId("helps", 25);
        assertEquals(1, help.get("userId").getAsInt());
        assertEquals(5000, help.get("needMoney").getAsInt());
        // Splitting on "files/upload/" gives one more piece than there are matches, so 5 pieces
        // minus 1 means four uploaded paths are recorded in details.
        assertEquals(4, help.get("details").getAsString().split("files/upload/").length - 1);

        MyHelpActivity mine = Robolectric.buildActivity(MyHelpActivity.class).setup().get();
        idleFor(200);
        ListView list = mine.findViewById(R.id.listview);
        // User 1 has three requests listed beforehand, and the new one makes four.
        await(() -> list.getCount() == 4);
    }

    @Test
    public void eachMissingFieldIsToldInTurn() {
        form = Robolectric.buildActivity(AddPersonHelpActivity.class).setup().get();
        commit("请输入被救助人姓名");
        type(R.id.tvt_sicker_name, "张伟");
        commit("请输入被救助人身份证号");
        // This number differs from the valid one below only in its last digit, and it triggers the
        // card-format toast instead of the amount prompt.
        type(R.id.tvt_sicker_cnume, "110101199003078514");
        commit("身份证号有误");
        type(R.id.tvt_sicker_cnume, "110101199003078515");
        commit("请输入目标金额");
        type(R.id.tvt_sicker_money, "5000");
        commit("请填写情况说明");
        type(R.id.tvt_sicker_info, "突发重病");
        commit("请上传完整照片");
        idleFor(1000);
        // The agreement starts accepted, and this click clears it. The next submit reports the
        // agreement even though photos are still missing, so the agreement check runs before the
        // photo check.
        form.findViewById(R.id.lin_help_agreement).performClick();
        commit("请先同意协议");
    }

    @Test
    public void theServerRefusesNonVolunteersAndCardsOfNonVolunteers() throws Exception {
        // Logged in as user 2, the server refuses the request with the not-a-volunteer toast.
        login("13800000002");
        fill("110101199003078515");
        commit("您还不是志愿者，不能募捐");

        login("13800000001");
        // User 1 may ask for help, but this card's holder is not a volunteer, so the server
        // refuses with the card-holder toast.
        fill("110101198501012346");
        commit("该身份证持有者不是志愿者，不能募捐");
        // Neither refused request was stored, so the count stays at the 24 helps that existed
        // before.
        assertEquals(24, server().store.list("helps").size());
    }
}
