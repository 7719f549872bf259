/*
 * Shows a fixed protocol page in a web view under a header with a fixed title, and closes when the
 * left image is tapped. The page address is built from the shared server base plus a path with id
 * 1, and the page is loaded through WebViewUtils.
 */
package com.alvivio.ken.volunteers.UI.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.base.BaseActivity;
import com.alvivio.ken.volunteers.constant.InterfaceUrl;
import com.alvivio.ken.volunteers.utils.webviewUtils.WebViewUtils;

public class MyselfcoreActivity extends BaseActivity {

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
    @Bind(R.id.myselfcore_view)
    WebView myselfcoreView;

    /**
     * Built when the object is created, so it uses whatever InterfaceUrl.iptwo holds at that
     * moment.
     */
    private String url = InterfaceUrl.iptwo + "index/index/protocol?id=1";

    @Override
    protected void setMainLayout() {
        setContentView(R.layout.activity_myselfcore);
        ButterKnife.bind(this);
    }

    @Override
    protected void initBeforeData() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAfterData() {
        tvtTitle.setText("平安保险");
        WebViewUtils.setWebViewInitUrl(myselfcoreView,url);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }




    /**
     * Also reached through the binder's debounced listener on the left image.
     */
    @OnClick(R.id.img_left)
    public void onViewClicked() {
        finish();
    }
}
