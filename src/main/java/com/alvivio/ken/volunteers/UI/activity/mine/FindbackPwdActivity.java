/*
 * Screen that resets a password through an SMS code; it is also reused with the title 修改密码 (change
 * password). Pressing the get-code button validates the phone number, remembers it in mPhone and
 * requests a code, and on success a 60 second countdown disables the button. Pressing submit
 * requires that mPhone was set by that step, then validates the code and new password, disables
 * submit and posts phone, password and code. On success the returned user, token and password are
 * stored and MainActivity opens; failures re-enable submit and show a message.
 */
package com.alvivio.ken.volunteers.UI.activity.mine;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvivio.ken.volunteers.MainActivity;
import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.base.BaseActivity;
import com.alvivio.ken.volunteers.UI.base.ToolHeader;
import com.alvivio.ken.volunteers.bean.User;
import com.alvivio.ken.volunteers.constant.InterfaceUrl;
import com.alvivio.ken.volunteers.utils.ITextUtils;
import com.alvivio.ken.volunteers.utils.JsonUtils;
import com.alvivio.ken.volunteers.utils.SharedPreferencesUtil;
import com.alvivio.ken.volunteers.utils.StringUtil;
import com.alvivio.ken.volunteers.utils.SystemUtil;
import com.alvivio.ken.volunteers.utils.network.NetWorkUtilTwo;
import com.alvivio.ken.volunteers.widget.HWEditText;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FindbackPwdActivity extends BaseActivity {

    @Bind(R.id.edt_name)
    HWEditText edtPhone;
    @Bind(R.id.tvt_errotip_name)
    TextView erroPhone;
    @Bind(R.id.btn_getcode)
    TextView btnYzm;
    @Bind(R.id.tvt_errotip_code)
    TextView erroYzm;
    @Bind(R.id.edt_code)
    HWEditText edtYzm;
    @Bind(R.id.edt_pwd)
    HWEditText edtPwd;
    @Bind(R.id.tvt_errotip_pwd)
    TextView erroPwd;
    @Bind(R.id.btn_commit)
    TextView btnCommit;
    @Bind(R.id.tvt_tip)
    TextView tvtTip;
    @Bind(R.id.img_show_hind)
    CheckBox imgShowHind;

    ToolHeader toolHeader = null;
    /**
     * Set only by getYzm after a valid number. commit sends this value, not the current text of
     * edtPhone, so editing the field after requesting a code does not change the number submitted.
     */
    private String mPhone = "";
    private String mYzm = "";
    private String mPwd = "";
    private String mSign = "";

    @Override
    protected void setMainLayout() {
        setContentView(R.layout.activity_findback_pwd);
        ButterKnife.bind(this);
    }

    @Override
    protected void initBeforeData() {
        // The bundle's name string feeds the header. When it equals 修改密码, the tip text is replaced
        // to say identity must be verified first.
        toolHeader = new ToolHeader(this, getBundles().getString("name"));
        if(getBundles().getString("name").equals("修改密码")){
            tvtTip.setText("修改密码前需验证身份");
        }
    }

    @Override
    protected void initAfterData() {
    }

    @Override
    protected void initEvents() {
        // Passes the checked state to ITextUtils to change how edtPwd displays its text.
        imgShowHind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ITextUtils.setEdtTransformationMethod(edtPwd, isChecked);
            }
        });
    }

    @OnClick({R.id.btn_getcode, R.id.btn_commit})
    public void onClick(View view) {
        // Both bound buttons share this handler; any other id falls through with no action.
        switch (view.getId()) {
            case R.id.btn_commit:
                commit();
                break;
            case R.id.btn_getcode:
                getYzm();
                break;
        }
    }

    private void commit() {
        StringUtil.md5(SystemUtil.getUniqueId(this) + edtPhone.getText().toString());
        // An empty mPhone means no code was requested yet. A bad number shows the phone error, a
        // valid one prompts the user to get a code first, and either way nothing is sent.
        if (TextUtils.isEmpty(mPhone)) {
            if (TextUtils.isEmpty(edtPhone.getText().toString()) || !StringUtil.isPhoneNumberValid(edtPhone.getText().toString())) {
                erroPhone.setVisibility(View.VISIBLE);
            } else {
                erroPhone.setVisibility(View.INVISIBLE);
                showShortToast("请先获取验证码");
            }
            return;
        } else {
            erroPhone.setVisibility(View.INVISIBLE);
        }
        // The server checks the typed code against the one it sent by SMS.
        mYzm = edtYzm.getText().toString();
        if (TextUtils.isEmpty(mYzm)) {
            erroYzm.setVisibility(View.VISIBLE);
            return;
        } else erroYzm.setVisibility(View.INVISIBLE);

        mPwd = edtPwd.getText().toString();
        // The password must be non-empty and pass StringUtil.isPwd. Each failed check shows only
        // its own error label and stops before the request.
        if (TextUtils.isEmpty(mPwd) || !StringUtil.isPwd(mPwd)) {
            erroPwd.setVisibility(View.VISIBLE);
            return;
        } else erroPwd.setVisibility(View.INVISIBLE);

        // Submit stays unclickable while the request is in flight, which prevents duplicate posts.
        // Every failure branch below turns it back on, and success finishes the screen.
        btnCommit.setClickable(false);

        //开始请求服务器
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("mobile", mPhone);
        map.put("newpassword", mPwd);
        map.put("captcha", mYzm);

        NetWorkUtilTwo.getDataCode("找回密码", this, InterfaceUrl.getBackPwd, map, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // On success the body is parsed as JSON. If it cannot be parsed or yields no User,
                // the screen just closes without storing a login.
                if (msg.what == NetWorkUtilTwo.CODE_SUCCESS) {
                    showShortToast("找回密码成功");
                    JSONObject json = null;
                    try {
                        json = new JSONObject(msg.obj.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if(json != null) {
                        User user = JsonUtils.getInstance(User.class, json);
                        if (user != null) {
                            // Stores the user, the token field and the new password from edtPwd,
                            // then goes to the main screen.
                            SharedPreferencesUtil.saveLoginUser(FindbackPwdActivity.this, user);
                            SharedPreferencesUtil.saveUserToken(FindbackPwdActivity.this, json.optString("token"));
                            SharedPreferencesUtil.saveUserPwd(FindbackPwdActivity.this, edtPwd.getText().toString());
                            startActivity(MainActivity.class);
                            finish();
                        } else {
                            finish();
                        }
                    }else{
                        finish();
                    }
                } else if (msg.what == 500212) {
                    btnCommit.setClickable(true);
                    showShortToast("验证码错误");
                } else if (msg.what == 500215) {
                    btnCommit.setClickable(true);
                    showShortToast("修改密码失败");
                } else if (msg.what == 500214) {
                    btnCommit.setClickable(true);
                    showShortToast("该手机号码未注册");
                } else {
                    btnCommit.setClickable(true);
                    // Submit is re-enabled before this null check, so even a reply with no message
                    // still lets the user retry.
                    if (msg.obj == null) return;
                    showShortToast(TextUtils.isEmpty(msg.obj.toString()) ? "注册失败，请稍后再试" : msg.obj.toString());
                }
            }
        });

    }

    /**
     * 获取验证码
     */
    private void getYzm() {
        String phone = edtPhone.getText().toString();
        if (TextUtils.isEmpty(phone) || !StringUtil.isPhoneNumberValid(phone)) {
            erroPhone.setVisibility(View.VISIBLE);
            return;
        } else erroPhone.setVisibility(View.INVISIBLE);
        // Stored before the request, so even if sending the code fails, a later commit gets past
        // the phone check using this number.
        mPhone = phone;

        //开始请求服务器
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("mobile", mPhone);
        map.put("type", "2");

        NetWorkUtilTwo.getDataCode("获取验证码", this, InterfaceUrl.getMobileCodeFB, map, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The countdown starts and the button is disabled only if the response parses. A
                // JSON error is thrown before both steps, which leaves the button usable.
                if (msg.what == NetWorkUtilTwo.CODE_SUCCESS) {
                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        mSign = json.optString("sign");
                        timer.start();
                        btnYzm.setClickable(false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (msg.what == 500214) {
                    showShortToast("该手机号码未注册");
                } else if (msg.what == 500211) {
                    showShortToast("该手机号码错误");
                } else {
                    if (msg.obj == null) return;
                    showShortToast(TextUtils.isEmpty(msg.obj.toString()) ? "获取验证码失败，请稍后再试" : msg.obj.toString());
                }
            }
        });

    }


    /**
     * Counts down 60 seconds in 1 second ticks. onTick shows whole seconds left by integer
     * division, e.g. 45300 ms left shows 45秒后重新获取. onFinish re-enables the button and restores its
     * label.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            btnYzm.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }

        @Override
        public void onFinish() {
            btnYzm.setClickable(true);
            btnYzm.setText("获取验证码");
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing to the button after the screen is destroyed.
        timer.cancel();
        super.onDestroy();
    }
}
