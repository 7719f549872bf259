/*
 * Login screen that posts the typed account and password and, on success, stores the session,
 * registers a push alias and tag, and returns to its caller with RESULT_OK. Two integers given by
 * the caller under KeyLoginInt and KeyLoginInt2 are echoed back in the result bundle. Closing by
 * button or back key returns the first unchanged but KeyLoginInt2 as -1, so only that key differs
 * between a login and a close, and only when the caller passed a value other than -1. The other
 * buttons open registration or password recovery.
 */
package com.alvivio.ken.volunteers.UI.activity.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.base.BaseActivity;
import com.alvivio.ken.volunteers.bean.User;
import com.alvivio.ken.volunteers.constant.InterfaceUrl;
import com.alvivio.ken.volunteers.utils.ITextUtils;
import com.alvivio.ken.volunteers.utils.JsonUtils;
import com.alvivio.ken.volunteers.utils.L;
import com.alvivio.ken.volunteers.utils.SharedPreferencesUtil;
import com.alvivio.ken.volunteers.utils.StringUtil;
import com.alvivio.ken.volunteers.utils.SystemUtil;
import com.alvivio.ken.volunteers.utils.network.NetWorkUtilTwo;
import com.alvivio.ken.volunteers.widget.HWEditText;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆界面
 */
public class LoginActivity extends BaseActivity {
    /**
     * Bundle keys the caller uses for values that come back in the result; both are read with a
     * default of -1.
     */
    public static final String KeyLoginInt = "key_login_int";
    public static final String KeyLoginInt2 = "key_login_int2";
    @Bind(R.id.btn_close)
    ImageView btnClose;
    @Bind(R.id.edt_name)
    HWEditText edtPhone;
    @Bind(R.id.edt_pwd)
    HWEditText edtPwd;
    @Bind(R.id.img_show_hind)
    CheckBox imgShowHind;


    private int gotInt = -1;
    private int gotInt2 = -1;

    @Override
    protected void setMainLayout() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @Override
    protected void initBeforeData() {
        // Without a bundle both values stay -1.
        Bundle bundle = getBundles();
        if (bundle != null) {
            gotInt = bundle.getInt(KeyLoginInt, -1);
            gotInt2 = bundle.getInt(KeyLoginInt2, -1);
        }
    }

    @Override
    protected void initAfterData() {

    }

    @Override
    protected void initEvents() {
        imgShowHind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ITextUtils.setEdtTransformationMethod(edtPwd, isChecked);
            }
        });
    }

    @OnClick({R.id.btn_close, R.id.btn_regist, R.id.btn_findback_pwd, R.id.btn_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                finishMe();
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.btn_regist:
                startActivity(RegistActivity.class);
                break;
            case R.id.btn_findback_pwd:
                // Opens recovery with the name 找回密码, which FindbackPwdActivity uses for its header
                // and tip choice.
                Bundle bundle = new Bundle();
                bundle.putString("name", "找回密码");
                startActivity(FindbackPwdActivity.class, bundle);
                break;
        }
    }

    private void login() {
        // The push alias is the MD5 of the device id plus the typed phone, so it depends on both
        // the device and the account entered.
        final String regisID = StringUtil.md5(SystemUtil.getUniqueId(this) + edtPhone.getText().toString());
        L.e("----登陆时的别名---", regisID);
        HashMap<String, String> map = new HashMap<String, String>();
        // No local validation: the fields are sent as typed, and the server's reply decides the
        // outcome.
        map.put("account", edtPhone.getText().toString());
        map.put("password", edtPwd.getText().toString());

        NetWorkUtilTwo.getDataCode("登录", this, InterfaceUrl.login, map, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case NetWorkUtilTwo.CODE_SUCCESS:
                        User user = null;
                        String token = null;
                        try {
                            JSONObject json = new JSONObject(msg.obj.toString());
                            token = json.optString("token");
                            user = JsonUtils.getInstance(User.class, json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showShortToast("解析出错！");
                        }
                        // The token is saved before the user check, so it is written even when
                        // parsing failed and token is still null.
                        SharedPreferencesUtil.saveUserToken(LoginActivity.this, token);

                        // Without a parsed user the screen stays open and nothing further is
                        // stored.
                        if (user != null) {
                            // Sequence numbers 0 and 1 tell the alias and tag calls apart. The tag
                            // is tag_ plus the user id, e.g. id 42 gives tag_42.
                            JPushInterface.setAlias(LoginActivity.this, 0, regisID);
                            Set<String> set = new HashSet<>();
                            set.add("tag_" + user.getId());
                            JPushInterface.setTags(LoginActivity.this, 1, set);
                            SharedPreferencesUtil.saveLoginUser(LoginActivity.this, user);
                            SharedPreferencesUtil.saveUserPwd(LoginActivity.this, edtPwd.getText().toString());
                            Bundle bundle = getBundles();

                            // Writes back the caller's values unchanged to mark a login result;
                            // without a bundle the plain intent is returned.
                            if (bundle != null) {
                                bundle.putInt(LoginActivity.KeyLoginInt, gotInt);
                                bundle.putInt(LoginActivity.KeyLoginInt2, gotInt2);
                                getIntent().putExtra("bundle", bundle);
                            }
                            setResult(RESULT_OK, getIntent());
                            finish();
                        }
                        break;
                    // Codes 500201 and 500202 get fixed messages; other codes show the server's
                    // text when there is one.
                    case 500201:
                        showShortToast("用户不存在");
                        break;
                    case 500202:
                        showShortToast("密码错误");
                        break;
                    default:
                        if (msg.obj != null)
                            showShortToast(msg.obj.toString());
                        break;
                }
                super.handleMessage(msg);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through finishMe so a back press returns the same result as the close
        // button. super is not called, so the default back handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishMe();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishMe() {
        Bundle bundle = getBundles();
        if (bundle != null) {
            bundle.putInt(LoginActivity.KeyLoginInt, gotInt);
            // KeyLoginInt2 is forced to -1 here, unlike the login path, which marks the result as
            // a close; RESULT_OK is still used.
            bundle.putInt(LoginActivity.KeyLoginInt2, -1);
            getIntent().putExtra("bundle", bundle);
        }
        setResult(RESULT_OK, getIntent());
        finish();
    }
}
