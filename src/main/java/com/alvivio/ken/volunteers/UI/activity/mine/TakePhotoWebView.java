/*
 * Web page screen: setMainLayout binds the WebView and progress bar, and show builds the header
 * and loads a URL into them through WebViewUtils. Subclasses reuse the same layout and override
 * initBeforeData to call show with their own title and address.
 */
package com.alvivio.ken.volunteers.UI.activity.mine;

import android.webkit.WebView;
import android.widget.ProgressBar;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.base.BaseActivity;
import com.alvivio.ken.volunteers.UI.base.ToolHeader;
import com.alvivio.ken.volunteers.utils.webviewUtils.WebViewUtils;

/**
 * 个人信息网页：加载 bundle 里的 "url"
 */
public class TakePhotoWebView extends BaseActivity {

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
        // If the url key is missing, the URL passed on is null.
        show("个人信息", getBundles().getString("url"));
    }

    /** The page under the title. */
    protected void show(String title, String url) {
        toolHeader = new ToolHeader(this, title);
        // webview and pbProgress must already be bound by setMainLayout; otherwise nulls are
        // passed here.
        WebViewUtils.setWebViewInitUrl(webview, url, pbProgress);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAfterData() {

    }
}
