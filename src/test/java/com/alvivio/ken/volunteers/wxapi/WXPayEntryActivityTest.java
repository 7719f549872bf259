/*
 * Robolectric tests for the WeChat payment result screen and the share callback screen. fromWeChat
 * builds the intent the activity would get back from WeChat: the response serialized into extras
 * plus the message fields. open starts WXPayEntryActivity through the full setup lifecycle. Each
 * test then checks the shown texts and icon, the toasts (through AppTest's awaitToast), whether
 * the screen finishes, and which screen a button click starts next. One test instead puts a share
 * id into SharedPreferences first, and the detail button is expected to read that stored value.
 */
package com.alvivio.ken.volunteers.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivio.ken.volunteers.AppTest;
import com.alvivio.ken.volunteers.MainActivity;
import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.activity.DetailHelpPriActivity;
import com.alvivio.ken.volunteers.utils.SharedPreferencesUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WXPayEntryActivityTest extends AppTest {

    /** The intent the WeChat app starts with its answer (the SDK checks its checksum). */
    private static Intent fromWeChat(Class<?> entry, BaseResp resp) {
        // resp.toBundle writes the response fields, errCode included, into this bundle; putExtras
        // then makes them intent extras beside the message fields below.
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        // The content, the SDK version 1 and the package "com.tencent.mm" go into the extras and,
        // with the same values, into the checksum call, so they must stay in step when one is
        // changed.
        String content = "weixin://sendresp";
        return new Intent(RuntimeEnvironment.getApplication(), entry).putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, "com.tencent.mm"));
    }

    private static PayResp pay(int errCode) {
        // Only errCode is set; every other PayResp field keeps its default value.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return resp;
    }

    private static WXPayEntryActivity open(Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so the intent has been
        // handled and the views are laid out before any assert reads them.
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
    }

    @Test
    public void aDonationMadeIsShownWithItsButtons() {
        WXPayEntryActivity done = open(fromWeChat(WXPayEntryActivity.class, pay(BaseResp.ErrCode.ERR_OK)));
        // A successful payment keeps the screen open, unlike the cancelled case below, which
        // finishes it.
        assertFalse(done.isFinishing());
        assertEquals("捐赠成功", ((TextView) done.findViewById(R.id.tvt_status)).getText().toString());
        // getCreatedFromResId tells which drawable resource the status image was loaded from, so
        // the success icon is checked by id.
        assertEquals(R.drawable.icon_pay_success, shadowOf(((ImageView) done.findViewById(R.id.img_status)).getDrawable()).getCreatedFromResId());
        done.findViewById(R.id.btn_to_right).performClick();
        // getNextStartedActivity takes the oldest unread started intent off the shadow's queue, so
        // each call sees a later start.
        assertEquals(MainActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedPayIsShownAndACancelledOneCloses() {
        // A general error (ERR_COMM) must give a toast, the failure status and a retry label on
        // the right button, and the left button must lead to the main screen.
        WXPayEntryActivity failed = open(fromWeChat(WXPayEntryActivity.class, pay(BaseResp.ErrCode.ERR_COMM)));
        awaitToast("支付失败");
        assertEquals("捐赠失败", ((TextView) failed.findViewById(R.id.tvt_status)).getText().toString());
        assertEquals("重新捐助", ((TextView) failed.findViewById(R.id.btn_to_right)).getText().toString());
        failed.findViewById(R.id.btn_to_left).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());

        // A second activity in the same test: a user cancel must toast and finish at once instead
        // of showing a result.
        WXPayEntryActivity cancelled = open(fromWeChat(WXPayEntryActivity.class, pay(BaseResp.ErrCode.ERR_USER_CANCEL)));
        awaitToast("支付取消");
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void theDetailButtonOpensTheProjectOfTheSavedShareId() {
        // The share id is stored before the screen opens and before the click; the string is used
        // exactly as the detail screen is expected to find it.
        SharedPreferencesUtil.saveSharedId(RuntimeEnvironment.getApplication(), "0,13");
        // An empty intent carries no WeChat response, so this test checks only the button wiring.
        WXPayEntryActivity result = open(new Intent());
        result.findViewById(R.id.btn_to_left).performClick();
        Intent next = shadowOf(result).getNextStartedActivity();
        assertEquals(DetailHelpPriActivity.class.getName(), next.getComponent().getClassName());

        // The intent captured from the click is the one used to start the detail screen, so the
        // test follows what the button really passed.
        DetailHelpPriActivity detail = Robolectric.buildActivity(DetailHelpPriActivity.class, next).setup().get();
        TextView title = detail.findViewById(R.id.tvt_help_title);
        // The title is checked with await and a condition rather than a direct assert, because it
        // may be filled in after setup returns.
        await(() -> "帮帮白血病男孩小宇".equals(title.getText().toString()));
    }

    @Test
    public void theShareAnswerIsToldAndTheScreenCloses() {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_SENT_FAILED;
        // The share entry screen reuses the same intent builder with its own class and a
        // SendMessageToWX response.
        WXEntryActivity shared = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, resp)).setup().get();
        awaitToast("发送失败！");
        assertTrue(shared.isFinishing());
    }
}
