/*
 * Shows the registration agreement in a web view, opened from the registration screen.
 * setMainLayout binds the fields, initBeforeData sets the header title and loads the page with a
 * progress bar, and the left header image closes the screen.
 */
package com.alvivio.ken.volunteers.UI.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.base.BaseActivity;
import com.alvivio.ken.volunteers.UI.base.ToolHeader;
import com.alvivio.ken.volunteers.constant.InterfaceUrl;
import com.alvivio.ken.volunteers.utils.webviewUtils.WebViewUtils;

public class RegistWbeActivity extends BaseActivity {

    @Bind(R.id.img_left)
    ImageView imgLeft;
    @Bind(R.id.tvt_left)
    TextView tvtLeft;
    @Bind(R.id.tvt_title)
    TextView tvtTitle;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.tvt_right)
    TextView tvtRight;
    @Bind(R.id.pb_progress)
    ProgressBar pbProgress;
    @Bind(R.id.webview)
    WebView webview;
    ToolHeader toolHeader = null;

    /**
     * The address is built once, when the activity is created, from InterfaceUrl.iptwo plus a
     * fixed path and query.
     */
    private String url = InterfaceUrl.iptwo + "index/index/protocol?id=4";

    @Override
    protected void setMainLayout() {
        setContentView(R.layout.activity_regist_wbe);
        ButterKnife.bind(this);
    }

    @Override
    protected void initBeforeData() {
        toolHeader = new ToolHeader(this, "注册协议");

        // The web view, the address and the progress bar are passed together, so the page loads as
        // soon as the header is set up.
        WebViewUtils.setWebViewInitUrlVideo(webview, url, pbProgress);

    }

    @Override
    protected void initAfterData() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * img_left is the only id handled; finish returns to the registration screen that opened this
     * page, and other ids do nothing.
     */
    @OnClick(R.id.img_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            default:
                break;
        }
    }
}
