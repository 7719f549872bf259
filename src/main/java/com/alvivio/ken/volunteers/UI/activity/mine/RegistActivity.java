/*
 * Registration screen: the user enters a phone number, requests an SMS code, then submits the code
 * and a password. getYzm checks the number, stores it in mPhone and sends it to the code endpoint;
 * on success a 60-second countdown keeps the code button disabled. commit needs mPhone to be set
 * by an earlier code request, then checks the code, the password and the agreement checkbox in
 * that order; each failed check shows its own error and stops. Both requests report back through a
 * Handler whose message what field carries the result code.
 */
package com.alvivio.ken.volunteers.UI.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.base.BaseActivity;
import com.alvivio.ken.volunteers.UI.base.ToolHeader;
import com.alvivio.ken.volunteers.constant.InterfaceUrl;
import com.alvivio.ken.volunteers.utils.ITextUtils;
import com.alvivio.ken.volunteers.utils.StringUtil;
import com.alvivio.ken.volunteers.utils.SystemUtil;
import com.alvivio.ken.volunteers.utils.network.NetWorkUtilTwo;
import com.alvivio.ken.volunteers.widget.HWEditText;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistActivity extends BaseActivity {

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
    @Bind(R.id.img_show_hind)
    CheckBox imgShowHind;
    @Bind(R.id.btn_commit)
    TextView btnCommit;
    @Bind(R.id.regist_lin)
    LinearLayout registLin;
    @Bind(R.id.check_box)
    CheckBox checkBox;
    @Bind(R.id.check_xieyi)
    TextView checkXieyi;

    @Override
    protected void setMainLayout() {
        setContentView(R.layout.activity_regist);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initBeforeData() {
        toolHeader = new ToolHeader(this, "注册");
        toolHeader.setRightTvt("登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        registLin.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initAfterData() {

    }

    @Override
    protected void initEvents() {
        imgShowHind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //显示或隐藏密码
                ITextUtils.setEdtTransformationMethod(edtPwd, isChecked);
            }
        });
    }

    ToolHeader toolHeader = null;
    /**
     * mPhone stays empty until getYzm accepts a number, and commit uses that emptiness to tell
     * whether a code was requested; commit sends this stored number, not the text now in the
     * field.
     */
    private String mPhone = "";
    private String mYzm = "";
    private String mPwd = "";
    /**
     * Holds the sign value from the latest successful code response; optString leaves it empty
     * when the key is absent.
     */
    private String mSign = "";

    /**
     * Reached through the listeners installed at bind time; the switch on the view id picks
     * submit, code request or the agreement page.
     */
    @OnClick({R.id.btn_commit, R.id.btn_getcode, R.id.check_xieyi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                commit();
                break;
            case R.id.btn_getcode:
                getYzm();
                break;
            case R.id.check_xieyi:
                startActivity(new Intent(RegistActivity.this, RegistWbeActivity.class));
                break;
        }
    }

    /**
     * 注册
     */
    private void commit() {
        StringUtil.md5(SystemUtil.getUniqueId(this) + edtPhone.getText().toString());

        // Example: with mPhone empty and a valid number typed, the phone error stays hidden and a
        // toast asks for a code first; with an empty or invalid number the phone error is shown.
        // Either way nothing is sent.
        if (TextUtils.isEmpty(mPhone)) {
            if (!TextUtils.isEmpty(edtPhone.getText().toString()) && StringUtil.isPhoneNumberValid(edtPhone.getText().toString())) {
                erroPhone.setVisibility(View.INVISIBLE);
                showShortToast("请先获取验证码");
            } else {
                erroPhone.setVisibility(View.VISIBLE);
            }
            return;
        }
        erroPhone.setVisibility(View.INVISIBLE);
        // The server checks the typed code against the one it sent by SMS.
        mYzm = edtYzm.getText().toString();
        if (TextUtils.isEmpty(mYzm)) {
            erroYzm.setVisibility(View.VISIBLE);
            return;
        }
        erroYzm.setVisibility(View.INVISIBLE);
        mPwd = edtPwd.getText().toString();
        // The password must be non-empty and must also pass StringUtil.isPwd.
        if (TextUtils.isEmpty(mPwd)||!StringUtil.isPwd(mPwd)) {
            erroPwd.setVisibility(View.VISIBLE);
            return;
        }
        erroPwd.setVisibility(View.INVISIBLE);
        if (!checkBox.isChecked()) {
            showShortToast("请先勾选注册协议");
            return;
        }
        // Disabling the button stops a second registration while this one is running; only the
        // failure branch enables it again, because success leaves the screen.
        btnCommit.setClickable(false);
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mPhone);
        map.put("password", mPwd);
        map.put("captcha", mYzm);
        NetWorkUtilTwo.getDataCode("注册", this, InterfaceUrl.getRegist, map, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // On success the login screen is opened and this one is finished, so pressing back
                // does not return to the filled form.
                if (msg.what == NetWorkUtilTwo.CODE_SUCCESS) {
                    //成功
                    showShortToast("注册成功");
                    startActivity(LoginActivity.class);

                    finish();
                } else {//失败
                    btnCommit.setClickable(true);
                    // With a null obj the button is already enabled again but no message is shown;
                    // an empty message falls back to the generic failure text.
                    if (msg.obj == null) return;
                    showShortToast(!TextUtils.isEmpty(msg.obj.toString()) ? msg.obj.toString() : "注册失败，请稍后再试");
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getYzm() {
        String phone = edtPhone.getText().toString();
        // Same phone check as in commit: an empty or invalid number shows the phone error and
        // sends no request.
        if (TextUtils.isEmpty(phone) || !StringUtil.isPhoneNumberValid(phone)) {
            erroPhone.setVisibility(View.VISIBLE);
            return;
        }
        erroPhone.setVisibility(View.INVISIBLE);
        // mPhone is set before the request returns, so commit's first check passes even if this
        // request then fails.
        mPhone = phone;

        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mPhone);
        map.put("type","1");
        NetWorkUtilTwo.getDataCode("获取验证码", this, InterfaceUrl.getMobileCode, map, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == NetWorkUtilTwo.CODE_SUCCESS) {
                    //成功
                    try {
                        // The success payload is parsed as a JSON object; if parsing fails, the
                        // countdown never starts and the code button stays clickable.
                        JSONObject object = new JSONObject(msg.obj.toString());
                        mSign = object.optString("sign");
                        // Disabling the button right after starting the timer keeps it unclickable
                        // until onFinish enables it again.
                        timer.start();
                        btnYzm.setClickable(false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (msg.what == 500210) {  //该手机号已注册，可以通过密码登录
                    StringUtil.setAlertDialog(RegistActivity.this, "该手机号已注册，可以通过密码登录", "立即登录", new StringUtil.comFirmClick() {
                        @Override
                        public void onClick() {
                            finish();
                        }
                    });
                } else {//失败
                    // A null obj ends handling silently; an empty message falls back to the
                    // generic failure text.
                    if (msg.obj == null) return;
                    showShortToast(!TextUtils.isEmpty(msg.obj.toString()) ? msg.obj.toString() : "获取验证码失败，请稍后再试");
                }
            }
        });

    }


    /**
     * Counts down 60000 ms and calls onTick about once per 1000 ms, so the code button shows a
     * countdown for one minute.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            // Integer division drops the remainder: 45500 ms left shows 45.
            btnYzm.setText(l / 1000 + "秒后重新获取");
        }

        @Override
        public void onFinish() {
            // Enabling the button and restoring its label lets the user request another code.
            btnYzm.setClickable(true);
            btnYzm.setText("获取验证码");
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks, which would otherwise keep updating btnYzm after the
        // screen is destroyed.
        timer.cancel();
        super.onDestroy();
    }
}
