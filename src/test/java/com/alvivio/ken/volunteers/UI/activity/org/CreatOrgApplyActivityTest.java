/*
 * Tests the team-admin application form: the help link, taking the ID-card and licence photos by
 * album and by camera, and the client checks, each stopping the form with its own toast in a fixed
 * order. It also covers the refusals the server sends back and the camera permission prompt. A
 * successful submit is checked against the record the test server stores in orgApplies, including
 * that both uploaded images are served back byte for byte as the cropped files.
 */
package com.alvivio.ken.volunteers.UI.activity.org;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.utils.SharedPreferencesUtil;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

public class CreatOrgApplyActivityTest extends TeamScreens {

    private static CreatOrgApplyActivity open(String account) {
        // Login is saved before the activity is built so the form works for that account.
        login(account);
        return Robolectric.buildActivity(CreatOrgApplyActivity.class).setup().get();
    }

    @Test
    public void theTwoPhotosAndTheFormMakeAnAdminApplication() throws Exception {
        CreatOrgApplyActivity activity = open("13800000001");
        // The title bar's right text opens the help screen.
        activity.findViewById(R.id.tvt_right).performClick();
        assertEquals(CreatOrgHelpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The album route (chooser item 1) needs no camera permission.
        byte[] card = takePhoto(activity, R.id.btn_photo_idcard, false);
        // The camera route (chooser item 0) needs CAMERA granted and external storage mounted
        // before the photo is taken.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        byte[] licence = takePhoto(activity, R.id.btn_photo_yyzhizhao, true);
        ImageView shown = activity.findViewById(R.id.btn_photo_yyzhizhao);
        // takePhoto makes each JPEG 10 pixels wider than the last, so this width tells the licence
        // bitmap apart from the ID-card one.
        int width = ImageIO.read(new ByteArrayInputStream(licence)).getWidth();
        // The chosen image is shown asynchronously, so the wait lasts until the view holds a
        // bitmap of exactly that width.
        await(() -> shown.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() == width);
        ((EditText) activity.findViewById(R.id.tvt_org_info)).setText("社区助老服务团队");
        ((EditText) activity.findViewById(R.id.edit_code_yyzhizhao)).setText("110105012345678");
        commit(activity, "您已成功提交服务团队管理员申请");

        assertTrue(activity.isFinishing());
        // userId 1 is the account logged in above.
        JsonObject apply = server().store.find("orgApplies", "userId", "1");
        assertEquals("社区助老服务团队", apply.get("content").getAsString());
        assertEquals("110105012345678", apply.get("orgcode").getAsString());
        // The stored addresses begin with "{base}", which served() swaps for the app's server
        // address before downloading.
        assertArrayEquals(card, served(apply.get("cardimage").getAsString()));
        assertArrayEquals(licence, served(apply.get("orgimage").getAsString()));
    }

    @Test
    public void eachCheckStopsTheFormWithItsToastInOrder() throws Exception {
        CreatOrgApplyActivity activity = open("13800000001");
        // Each commit adds one missing piece, so every toast proves the previous check passed.
        commit(activity, "请输入您服务团队说明");
        ((EditText) activity.findViewById(R.id.tvt_org_info)).setText("社区助老服务团队");
        commit(activity, "请上传身份证照片");
        takePhoto(activity, R.id.btn_photo_idcard, false);
        commit(activity, "请上传营业执照照片");
        takePhoto(activity, R.id.btn_photo_yyzhizhao, false);
        EditText code = activity.findViewById(R.id.edit_code_yyzhizhao);
        // A 19-digit code fails the length check, while the 15-digit code in the first test and
        // the 18-digit one in the next test pass it.
        code.setText("1101050123456789012");
        commit(activity, "营业执照码不正确");
        code.setText("");
        // An empty code gets its own toast, not the "incorrect" one.
        commit(activity, "请输入您营业执照码");
        code.setText("11010501234567");
        // 14 digits is rejected as well.
        commit(activity, "营业执照码不正确");
        // None of the rejected submits reached the server.
        assertEquals(0, server().store.list("orgApplies").size());
    }

    @Test
    public void theServerRefusalsKeepTheFormWithTheirToasts() throws Exception {
        // Account 2 has no volunteer record, so the first refusal comes from the server after
        // every client check has passed.
        CreatOrgApplyActivity activity = open("13800000002");
        ((EditText) activity.findViewById(R.id.tvt_org_info)).setText("社区助老服务团队");
        ((EditText) activity.findViewById(R.id.edit_code_yyzhizhao)).setText("110105012345678901");
        takePhoto(activity, R.id.btn_photo_idcard, false);
        takePhoto(activity, R.id.btn_photo_yyzhizhao, false);
        commit(activity, "请先加入志愿者");

        // The login changes while the form stays open; the next submit goes out for account 1.
        login("13800000001");
        JsonObject member = new JsonObject();
        member.addProperty("vid", 1);
        // A membership row with vid 1 makes the server refuse the account as an existing team
        // member.
        server().store.list("orgMembers").add(member);
        commit(activity, "您已经申请服务团队成员，不能再次申请");
        // The row is removed so the next submit reaches the following check.
        server().store.list("orgMembers").remove(member);
        JsonObject apply = new JsonObject();
        apply.addProperty("userId", 1);
        server().store.list("orgApplies").add(apply);
        commit(activity, "您已申请服务团队管理员，不能再次申请");
        // An empty saved token makes the server refuse the request, which the form shows as the
        // generic failure toast.
        SharedPreferencesUtil.saveUserToken(activity, "");
        commit(activity, "提交失败，请稍后再试");
        // No refusal finishes the form.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aRefusedCameraIsToldAndAGrantedOneTakesThePhoto() {
        CreatOrgApplyActivity activity = open("13800000001");
        activity.findViewById(R.id.btn_photo_idcard).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Permission is asked with request code 0, which the callbacks below answer.
        assertEquals(0, shadowOf(activity).getLastRequestedPermission().requestCode);
        String[] camera = {Manifest.permission.CAMERA};
        // Robolectric shows no system permission dialog, so the activity's callback is called
        // directly with the answer.
        activity.onRequestPermissionsResult(0, camera, new int[]{PackageManager.PERMISSION_DENIED});
        awaitToast("您拒绝了相机权限，不能拍照哦");
        // One queued start is taken off; the next read must find none, so the denial started no
        // capture.
        shadowOf(activity).getNextStartedActivity();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        activity.onRequestPermissionsResult(0, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        // Once granted, the same callback starts the capture intent.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
