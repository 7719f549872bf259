/*
 * Displays one news item passed in the launch bundle. initBeforeData reads the serialized NewsBean
 * and initAfterData hands it to setData, which fills the title, source, time and top image and
 * loads the details into the WebView. The only interaction is the close button.
 */
package com.alvivio.ken.volunteers.UI.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.base.BaseActivity;
import com.alvivio.ken.volunteers.bean.NewsBean;
import com.alvivio.ken.volunteers.utils.imgLoad.SetImage;
import com.alvivio.ken.volunteers.utils.webviewUtils.WebViewUtils;
import com.alvivio.ken.volunteers.widget.scrollview.StickyScrollView;

/**
 * @描述 新闻详情页面
 */
public class DetailNewsActivity extends BaseActivity {
    @Bind(R.id.web_news_content)
    WebView webNewsContent;
    @Bind(R.id.scrollView)
    StickyScrollView scrollView;
    @Bind(R.id.img_cancle)
    ImageView imgCancle;
    @Bind(R.id.tvt_title_top)
    TextView tvtTitleTop;
    @Bind(R.id.line_bottom)
    TextView lineBottom;
    @Bind(R.id.rel_top)
    RelativeLayout relTop;
    @Bind(R.id.tvt_title)
    TextView tvtTitle;
    @Bind(R.id.tvt_news_from)
    TextView tvtNewsFrom;
    @Bind(R.id.tvt_news_date)
    TextView tvtNewsDate;
    @Bind(R.id.img_top)
    ImageView imgTop;
    private NewsBean mNewsbean = null;

    @Override
    protected void setMainLayout() {
        setContentView(R.layout.activity_news_detail);
        // Comes after setContentView, since binding searches the newly inflated layout.
        ButterKnife.bind(this);


    }


    @Override
    protected void initBeforeData() {
        // A bundle without a "bean" entry leaves mNewsbean null.
        mNewsbean = (NewsBean) getBundles().getSerializable("bean");
    }

    @Override
    protected void initAfterData() {
        // There is no null check here, so the page needs a NewsBean in the bundle; without one,
        // the first getter call in setData throws NullPointerException.
        setData();
    }

    private void setData() {

        WebViewUtils.setWebViewInitData(webNewsContent, mNewsbean.getDetails());

        tvtTitle.setText(mNewsbean.getTitle());
        tvtNewsFrom.setText(mNewsbean.getSource());
        tvtNewsDate.setText(mNewsbean.getTime());
        SetImage.setimage(this, mNewsbean.getImage(), imgTop);
    }

    @Override
    protected void initEvents() {

    }

    /**
     * Only the close image is wired, and the binder attaches just this one listener.
     */
    @OnClick({R.id.img_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_cancle:
                finish();
                break;
        }
    }
}
