/*
 * Settings screen whose two buttons share one onClick. The password button opens
 * FindbackPwdActivity with a bundle, and the logout button clears the stored user, returns
 * RESULT_OK to the caller and finishes.
 */
package com.alvivio.ken.volunteers.UI.activity.mine;

import android.os.Bundle;
import android.view.View;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.base.BaseActivity;
import com.alvivio.ken.volunteers.UI.base.ToolHeader;
import com.alvivio.ken.volunteers.utils.SharedPreferencesUtil;

/**
 * 设置：修改密码、退出登录
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    ToolHeader toolHeader = null;

    @Override
    protected void setMainLayout() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void initBeforeData() {
        toolHeader = new ToolHeader(this, "设置");
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.btn_change_pwd).setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);
    }

    @Override
    protected void initAfterData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_change_pwd://修改密码
                // The target screen receives the text 修改密码 under the key name.
                Bundle bundle = new Bundle();
                bundle.putString("name", "修改密码");
                startActivity(FindbackPwdActivity.class, bundle);
                break;
            case R.id.btn_logout://退出登录
                // MineFragment shows the home tab on RESULT_OK.
                SharedPreferencesUtil.clearUser(this);
                // setResult has to run before finish, because the result is delivered when the
                // activity finishes.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
