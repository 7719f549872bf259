/*
 * Plays one video in a WebView. The launching bundle carries a serializable VideoListbean under
 * "bean": its name becomes the header title, and its URL is loaded through the video variant of
 * the WebView loader, with progress shown on the bar.
 */
package com.alvivio.ken.volunteers.UI.activity;

import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.base.BaseActivity;
import com.alvivio.ken.volunteers.UI.base.ToolHeader;
import com.alvivio.ken.volunteers.bean.VideoListbean;
import com.alvivio.ken.volunteers.utils.webviewUtils.WebViewUtils;

public class WebVideoActivity extends BaseActivity {

    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.pb_progress)
    ProgressBar pbProgress;
    ToolHeader toolHeader = null;
    VideoListbean mBean = null;

    @Override
    protected void setMainLayout() {
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
    }

    @Override
    protected void initBeforeData() {
        // Callers must put a VideoListbean under "bean", because its name and URL are read
        // straight away on the next lines.
        mBean = (VideoListbean) getBundles().getSerializable("bean");
        toolHeader = new ToolHeader(this, mBean.getName());
        WebViewUtils.setWebViewInitUrlVideo(webview, mBean.getUrl(), pbProgress);
    }

    @Override
    protected void initAfterData() {

    }

    @Override
    protected void initEvents() {

    }

}
