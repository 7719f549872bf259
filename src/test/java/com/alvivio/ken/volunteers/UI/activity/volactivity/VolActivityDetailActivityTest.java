/*
 * Tests the volunteer activity detail screen, opened by tapping a row of the activity list. It
 * covers signing up and cancelling, evaluating an ended activity once and showing its evaluations
 * with round avatars, calling the organiser, and the separate toast for each refused sign-up. Most
 * refusals are produced by changing the test server's store after the screen has shown its button,
 * so the client still offers the action and the server answers it.
 */
package com.alvivio.ken.volunteers.UI.activity.volactivity;

import static com.alvivio.ken.volunteers.UI.activity.volactivity.VolActivityListActivityTwoTest.awaitRows;
import static com.alvivio.ken.volunteers.UI.activity.volactivity.VolActivityListActivityTwoTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivio.ken.volunteers.AppTest;
import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.activity.mine.LoginActivity;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class VolActivityDetailActivityTest extends AppTest {
    /**
     * Replaced on each open(), so later clicks and reads act on the newest detail screen.
     */
    private VolActivityDetailActivity detail;

    /** Opens the activity's detail by a tap on its row in the list of the saved city. */
    private void open(int id) {
        VolActivityListActivityTwo list = Robolectric.buildActivity(VolActivityListActivityTwo.class).setup().get();
        awaitRows(list.getWindow().getDecorView(), 20);
        // tapRow returns the intent the row tap started, which the detail is then built from.
        Intent intent = tapRow(list, list.getWindow().getDecorView(), id);
        detail = Robolectric.buildActivity(VolActivityDetailActivity.class, intent).setup().get();
    }

    private String button() {
        return ((TextView) detail.findViewById(R.id.btn_signup)).getText().toString();
    }

    private Dialog click(int id) {
        // Idling first lets the detail finish its loading before the tap.
        idleFor(1000);
        detail.findViewById(id).performClick();
        // This is the newest dialog, which is the one the tap opened only when the tap opens a
        // dialog.
        return ShadowDialog.getLatestDialog();
    }

    private void confirm() {
        // adg_que is the confirm button of the sign-up dialog.
        click(R.id.btn_signup).findViewById(R.id.adg_que).performClick();
    }

    private boolean signedUp(int activity) {
        // The closing brace after the id keeps activity 5 from matching ids such as 50, as long as
        // activityId is a row's last field.
        return server().store.list("activitySignups").toString().contains("\"activityId\":" + activity + "}");
    }

    private RecyclerView evaluations() {
        RecyclerView list = detail.findViewById(R.id.pingjia);
        // The adapter is set only after the evaluations have loaded.
        await(() -> list.getAdapter() != null);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // A holder of view type 0 is created and bound directly, so no layout pass is needed to
        // read a row.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, position);
        return row.itemView;
    }

    @Test
    public void aVolunteerSignsUpAndCancels() {
        login("13800000001");
        open(5);
        // The account has not signed up yet.
        assertEquals("立即报名", button());
        confirm();
        awaitToast("恭喜您已成功报名活动");
        assertTrue(detail.isFinishing());
        assertTrue(signedUp(5));

        open(5);
        assertEquals("取消报名", button());
        // The second open shows the recruitment count.
        assertEquals("16", ((TextView) detail.findViewById(R.id.tvt_activity_num_zhao)).getText().toString());
        confirm();
        awaitToast("恭喜您已成功取消报名活动");
        assertFalse(signedUp(5));
    }

    @Test
    public void anEndedActivityIsEvaluatedOnceAndShowsItsEvaluations() {
        // Clearing evaluation 2's picture before the detail loads gives the placeholder case
        // below.
        server().store.byId("activityEvaluations", 2).addProperty("img", "");
        login("13800000001");
        open(10);
        assertEquals("已评价", button());
        RecyclerView list = evaluations();
        // Activity 10 has three evaluations.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("感谢您的参与！", ((TextView) row(list, 2).findViewById(R.id.evaluate_reply)).getText().toString());
        View row = row(list, 0);
        assertEquals("很有意义，下次还来", ((TextView) row.findViewById(R.id.evaluate_content)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.evaluate_lin).getVisibility());
        // A holder of its own keeps the same ImageView across both bindings, so the reuse case can
        // be watched.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 0);
        ImageView avatar = holder.itemView.findViewById(R.id.evaluate_img);
        // the 32-pixel avatar of the server, cut round, in place of the 48-pixel placeholder
        await(() -> avatar.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 32);
        // the row used again for an evaluation without a picture shows the placeholder
        list.getAdapter().bindViewHolder(holder, 1);
        await(() -> avatar.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 48);

        open(14);
        // Activity 14 has ended and has no evaluation from this user yet, so its list is hidden.
        assertEquals("立即评价", button());
        assertEquals(View.GONE, detail.findViewById(R.id.pingjia_lin).getVisibility());
        click(R.id.btn_signup).findViewById(R.id.evaluate_submit).performClick();
        // Submitting with no text is refused.
        awaitToast("评论失败");
        // Each click opens a new dialog.
        Dialog dialog = click(R.id.btn_signup);
        ((EditText) dialog.findViewById(R.id.evaluate_edit)).setText("服务很周到");
        dialog.findViewById(R.id.evaluate_submit).performClick();
        awaitToast("评论成功");

        open(14);
        assertEquals("已评价", button());
        // The evaluation just sent is now the only one.
        assertEquals(1, evaluations().getAdapter().getItemCount());
    }

    @Test
    public void theOrganiserIsCalledAndEachRefusedSignUpIsToldApart() {
        // No one is logged in for the call and the first sign-up.
        open(5);
        click(R.id.btn_call);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // One idle lets the dial intent be started.
        idleFor(1);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals("tel:010-63000004", dial.getDataString());
        click(R.id.btn_signup);
        // Without a login, sign-up opens the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        login("13800000002");
        open(5);
        click(R.id.btn_signup);
        awaitToast("请先加入志愿者");

        login("13800000001");
        open(5);
        // The sign-up row is added after the detail has loaded, so the client still offers sign-up
        // and the server refuses the duplicate.
        server().store.list("activitySignups").add(JsonParser.parseString("{\"userId\":1,\"activityId\":5}"));
        confirm();
        awaitToast("您已报名该活动，无需再次报名");

        open(9);
        server().store.byId("activities", 9).addProperty("begin", -1);
        // Begin and end are set to -1 after loading, so only the server sees the activity as
        // ended.
        server().store.byId("activities", 9).addProperty("end", -1);
        confirm();
        awaitToast("志愿者活动已结束");

        open(11);
        // Clearing the volunteer id after loading makes the server reject the sign-up.
        server().store.userByAccount("13800000001").addProperty("volunteerId", 0);
        confirm();
        awaitToast("请先加入志愿者");
        assertFalse(signedUp(11));

        open(11);
        // Removing the activity leaves the server with nothing to sign up for, which gives the
        // generic failure toast.
        server().store.list("activities").remove(server().store.byId("activities", 11));
        confirm();
        awaitToast("报名失败，请稍后再试");
        // A refused sign-up keeps the screen open.
        assertFalse(detail.isFinishing());
    }
}
