package com.alvivio.ken.volunteers.UI.activity.shop;

import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.base.BaseActivity;
import com.alvivio.ken.volunteers.UI.base.ToolHeader;
import com.alvivio.ken.volunteers.bean.User;
import com.alvivio.ken.volunteers.constant.InterfaceUrl;
import com.alvivio.ken.volunteers.utils.SharedPreferencesUtil;
import com.alvivio.ken.volunteers.utils.webviewUtils.WebViewUtils;

/**
 * 公益商城网页：用户 id 来自 extra "id"，没有时取登录的用户
 */
public class MyshopActivity extends BaseActivity {

    WebView webview;
    ProgressBar pbProgress;
    ToolHeader toolHeader = null;

    @Override
    protected void setMainLayout() {
        setContentView(R.layout.activity_webview);
        webview = (WebView) findViewById(R.id.webview);
        pbProgress = (ProgressBar) findViewById(R.id.pb_progress);
    }

    @Override
    protected void initBeforeData() {
        toolHeader = new ToolHeader(this, "公益商城");
        String id = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(id)) {
            // Nobody logged in: getLoginUser has opened the login screen.
            User user = SharedPreferencesUtil.getLoginUser(this);
            if (user == null) {
                finish();
                return;
            }
            id = user.getId() + "";
        }
        WebViewUtils.setWebViewInitUrl(webview, InterfaceUrl.htmlShop + "?userId=" + id, pbProgress);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAfterData() {

    }
}
