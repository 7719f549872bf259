/*
 * Shows a titled web page in a WebView, loading either a URL or a raw HTML string passed in
 * through a bundle. The two static starters each pack the title and one kind of content under
 * private keys into a "bundle" extra. initBeforeData reads these back, sets the header title and
 * chooses which content to load.
 */
package com.alvivio.ken.volunteers.UI.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.base.BaseActivity;
import com.alvivio.ken.volunteers.UI.base.ToolHeader;
import com.alvivio.ken.volunteers.utils.webviewUtils.WebViewUtils;

public class WebActivity extends BaseActivity {
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.pb_progress)
    ProgressBar pbProgress;
    ToolHeader toolHeader = null;

    /**
     * Bundle keys shared by the static starters and initBeforeData. Changing the value on one side
     * alone breaks the lookup.
     */
    private static String KeyHtmlUrl = "key_html_url";
    private static String KeyHtmlData = "key_html_data";
    private static String KeyTitle = "key_title";

    /**
     * Opens this screen on a URL. In this mode the progress bar is passed to the loader.
     */
    public static void startWebActivity(Activity mActivity, String title, String url) {
        Bundle mBundle = new Bundle();
        mBundle.putString(KeyTitle, title);
        mBundle.putString(KeyHtmlUrl, url);
        Intent mIntent = new Intent(mActivity, WebActivity.class);
        mIntent.putExtra("bundle", mBundle);
        mActivity.startActivity(mIntent);
    }

    /**
     * Opens this screen on an HTML string instead of a URL. No progress bar is passed to the
     * loader in this mode.
     */
    public static void startDataWebActivity(Activity mActivity, String title, String data) {
        Bundle mBundle = new Bundle();
        mBundle.putString(KeyTitle, title);
        mBundle.putString(KeyHtmlData, data);
        Intent mIntent = new Intent(mActivity, WebActivity.class);
        mIntent.putExtra("bundle", mBundle);
        mActivity.startActivity(mIntent);
    }

    @Override
    protected void setMainLayout() {
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
    }

    @Override
    protected void initBeforeData() {
        String url = getBundles().getString(KeyHtmlUrl);
        String htmlData = getBundles().getString(KeyHtmlData);
        toolHeader = new ToolHeader(this, getBundles().getString(KeyTitle));
        // A non-empty URL wins. Only when the URL is null or empty is the HTML string loaded
        // instead.
        if (!TextUtils.isEmpty(url)) {
            WebViewUtils.setWebViewInitUrl(webview, url, pbProgress);
        } else {
            WebViewUtils.setWebViewInitData(webview, htmlData);
        }
    }

    @Override
    protected void initAfterData() {

    }

    @Override
    protected void initEvents() {

    }

}
