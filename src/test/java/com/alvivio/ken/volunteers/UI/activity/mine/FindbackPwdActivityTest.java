/*
 * Drives FindbackPwdActivity. open() starts it with a screen name under "name" in the "bundle"
 * extra, and that name sets the title and the tip, so one screen serves both finding and changing
 * a password. The reset test runs while logged in as user 1. It asks for a code for user 2's
 * phone, reads the code the test server stored, and submits a wrong code and then the right one.
 * It then checks that both the app and the server now hold user 2 with the new password.
 */
package com.alvivio.ken.volunteers.UI.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.alvivio.ken.volunteers.AppTest;
import com.alvivio.ken.volunteers.MainActivity;
import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class FindbackPwdActivityTest extends AppTest {

    private FindbackPwdActivity open(String name) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindbackPwdActivity.class).putExtra("bundle", bundle);
        return Robolectric.buildActivity(FindbackPwdActivity.class, intent).setup().get();
    }

    @Test
    public void resetThePasswordWithTheCodeSavesTheUserAndOpensTheMainWindow() {
        // User 1 is logged in at the start. After the reset, the stored login becomes user 2, the
        // owner of the phone typed below.
        login("13800000001");
        FindbackPwdActivity activity = open("找回密码");
        ((EditText) activity.findViewById(R.id.edt_name)).setText("13800000002");
        activity.findViewById(R.id.btn_getcode).performClick();
        TextView button = activity.findViewById(R.id.btn_getcode);
        // The countdown text on the button shows that the code request was accepted.
        await(() -> button.getText().toString().endsWith("秒后重新获取"));

        // a wrong code is refused by the server, and the user may try again
        String code = server().store.codes.get("13800000002");
        ((EditText) activity.findViewById(R.id.edt_code)).setText("000000".equals(code) ? "111111" : "000000");
        ((EditText) activity.findViewById(R.id.edt_pwd)).setText("newpass1");
        // The wrong code typed above is picked so it always differs from the real one: 111111 when
        // the real code is 000000, otherwise 000000.
        click(activity, R.id.btn_commit);
        awaitToast("验证码错误");
        // A refused commit leaves the button clickable, so the user can submit again.
        assertTrue(activity.findViewById(R.id.btn_commit).isClickable());

        ((EditText) activity.findViewById(R.id.edt_code)).setText(code);
        click(activity, R.id.btn_commit);

        awaitToast("找回密码成功");
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, SharedPreferencesUtil.getLoginUser(activity).getId());
        // The saved token resolves to user 2 on the server, so the reset also logged the app in.
        assertEquals(2, server().store.userByToken(SharedPreferencesUtil.getUserToken(activity)).get("id").getAsInt());
        assertEquals("newpass1", SharedPreferencesUtil.getUserPwd(activity));
        assertEquals("newpass1", server().store.userByAccount("13800000002").get("password").getAsString());
    }

    @Test
    public void anUnregisteredPhoneGetsNoCode() {
        FindbackPwdActivity activity = open("找回密码");
        ((EditText) activity.findViewById(R.id.edt_name)).setText("13900000008");
        activity.findViewById(R.id.btn_getcode).performClick();
        awaitToast("该手机号码未注册");
        // The server stored no code for the unregistered phone.
        assertEquals(null, server().store.codes.get("13900000008"));
    }

    @Test
    public void changingThePasswordSaysTheIdentityIsCheckedFirst() {
        FindbackPwdActivity activity = open("修改密码");
        assertEquals("修改密码", ((TextView) activity.findViewById(R.id.tvt_title)).getText().toString());
        // In change mode the tip says that identity is checked before the change.
        assertEquals("修改密码前需验证身份", ((TextView) activity.findViewById(R.id.tvt_tip)).getText().toString());
    }
}
