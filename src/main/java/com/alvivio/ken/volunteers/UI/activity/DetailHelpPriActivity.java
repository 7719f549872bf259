/*
 * Shows one help record. The record arrives either as a serialized bean in the launch bundle or,
 * failing that, is fetched over the network using a type and id taken from a stored share id. Once
 * mHelpBean is set, setData fills the cover image, status icon, funding progress, amounts and
 * organisation name, and loads the details into the WebView. onClick, reached through the
 * generated binder, closes the page, dials, opens the donation page, and shows, hides or shares
 * from the share panel. setData and the network callback both rely on setMainLayout having bound
 * the views first.
 */
package com.alvivio.ken.volunteers.UI.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.alvivio.ken.volunteers.bean.HelpPriBean;
import com.alvivio.ken.volunteers.constant.InterfaceUrl;
import com.alvivio.ken.volunteers.utils.JsonUtils;
import com.alvivio.ken.volunteers.utils.SharedPreferencesUtil;
import com.alvivio.ken.volunteers.utils.StringUtil;
import com.alvivio.ken.volunteers.utils.imgLoad.SetImage;
import com.alvivio.ken.volunteers.utils.network.NetWorkUtil;
import com.alvivio.ken.volunteers.utils.network.NetWorkUtilTwo;
import com.alvivio.ken.volunteers.utils.webviewUtils.WebViewUtils;
import com.alvivio.ken.volunteers.utils.wxutils.WXShareUtils;
import com.alvivio.ken.volunteers.widget.progressbar.CustomHorizontalProgresNoNum;
import com.alvivio.ken.volunteers.widget.scrollview.StickyScrollView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述 救助信息页面
 */
public class DetailHelpPriActivity extends BaseActivity {
    @Bind(R.id.web_news_content)
    WebView webNewsContent;
    @Bind(R.id.scrollView)
    StickyScrollView scrollView;
    @Bind(R.id.img_cancle)
    ImageView imgCancle;
    @Bind(R.id.tvt_title_top)
    TextView tvtTitleTop;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.line_bottom)
    TextView lineBottom;
    @Bind(R.id.rel_top)
    RelativeLayout relTop;
    @Bind(R.id.img_help_cover)
    ImageView imgHelpCover;
    /**
     * Shows the in-progress or done drawable that setData picks from the funding ratio.
     */
    @Bind(R.id.tvt_help_status)
    ImageView imgHelpStatus;
    @Bind(R.id.tvt_help_title)
    TextView tvtHelpTitle;
    @Bind(R.id.horizontalProgress01)
    CustomHorizontalProgresNoNum horizontalProgress01;
    @Bind(R.id.tvt_progress_num)
    TextView tvtProgressNum;
    @Bind(R.id.tvt_needed_money)
    TextView tvtNeededMoney;
    @Bind(R.id.tvt_haved_money)
    TextView tvtHavedMoney;
    @Bind(R.id.tvt_payed_num)
    TextView tvtPayedNum;
    @Bind(R.id.tvt_org_name)
    TextView tvtOrgName;
    @Bind(R.id.btn_pay)
    TextView btnPay;
    /**
     * Share panel: made visible by btn_share and hidden again by its cancel button or after a
     * share.
     */
    @Bind(R.id.rel_share)
    RelativeLayout relShare;
    /**
     * Null until it is filled from the bundle in initBeforeData or from the network reply in
     * getData.
     */
    private HelpPriBean mHelpBean = null;

    @Override
    protected void setMainLayout() {
        setContentView(R.layout.activity_help_detail);
        // Must follow setContentView, because binding looks the views up in the layout that was
        // just inflated.
        ButterKnife.bind(this);
    }

    @Override
    protected void initBeforeData() {
        // Yields null when the bundle has no "bean" entry, which sends initAfterData down the
        // share-id path.
        mHelpBean = (HelpPriBean) getBundles().getSerializable("bean");
    }

    @Override
    protected void initAfterData() {

        if (mHelpBean != null) {
            setData();
        } else {
            // 从sp中获取分享id
            String shareId = SharedPreferencesUtil.getShareId(this);
            if (!TextUtils.isEmpty(shareId)) {
                // The stored share id is split into a list read as type, then id; it needs at
                // least two parts, since fewer makes list.get(1) throw IndexOutOfBoundsException.
                List<String> list = StringUtil.splitUrls(shareId);
                getData(list.get(0), list.get(1));
            } else {
                // With neither a bean nor a share id there is nothing to show, so the page closes
                // after the toast.
                showShortToast("暂无数据");
                finish();
            }
        }
    }

    /**
     * 获取网络数据
     *
     * @param type
     * @param id
     */
    private void getData(String type, String id) {
        // A type of "0" selects the getHelpDetailPri endpoint and any other value selects
        // getHelpDetailPub; type must be non-null or equals throws.
        String url = type.equals("0") ? InterfaceUrl.getHelpDetailPri : InterfaceUrl.getHelpDetailPub;

        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        // The Handler is created on the thread calling getData and uses that thread's looper.
        // handleMessage therefore runs there, which lets it update views and finish the activity
        // directly.
        NetWorkUtil.getDataCode("获取救助详情", this, url, map, new Handler() {
            @Override
            public void handleMessage(Message msg) {

                if (msg.what == NetWorkUtilTwo.CODE_SUCCESS) {
                    JSONObject data = null;
                    try {
                        // msg.obj is expected to hold the reply as a JSON string. If parsing
                        // fails, data stays null but is still passed to JsonUtils.getInstance, and
                        // only a non-null bean is shown.
                        data = new JSONObject((String) msg.obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // 刷新数据
                    mHelpBean = JsonUtils.getInstance(HelpPriBean.class, data);
                    if (mHelpBean != null) {
                        setData();
                    } else {
                        showShortToast("暂无数据");
                        finish();
                    }
                } else {
                    showShortToast("暂无数据");
                    finish();
                }

                super.handleMessage(msg);
            }
        });

    }

    private void setData() {

        SetImage.setimage(this, mHelpBean.getTopImg(), imgHelpCover);
        // 设置进度条数据
        double needed = mHelpBean.getNeedMoney() * 1.0F;
        double ratio = mHelpBean.getHaveMoney() / needed;
        // Any ratio below 1 counts as still in progress; reaching or passing the amount needed
        // marks the record done and greys out and disables the pay button.
        if (ratio < 1) {
            // 进行中
            imgHelpStatus.setImageResource(R.drawable.icon_help_status_doing);

        } else {
            // 已经完成

            imgHelpStatus.setImageResource(R.drawable.icon_help_status_done);
            // 置灰并且不能再次点击
            btnPay.setBackgroundColor(getResources().getColor(R.color.bg_btn_unclick));
            btnPay.setClickable(false);
        }

        tvtHelpTitle.setText(mHelpBean.getTitle());
        tvtTitleTop.setText(mHelpBean.getTitle());

        // The cast truncates, so 1999 of 2000 gives a ratio of 0.9995 and a percent of 99, not
        // 100.
        int percent = (int) (ratio * 100);

        // Over-funding is capped for display: 6000 of 5000 gives a ratio of 1.2 and a percent of
        // 120, and both the bar and the label show 100.
        horizontalProgress01.setProgress(percent >= 100 ? 100 : percent);
        tvtProgressNum.setText((percent >= 100 ? 100 : percent) + "%");
        // Appending "" turns the number into text, so setText takes the CharSequence overload
        // rather than reading an int as a string resource id.
        tvtNeededMoney.setText(mHelpBean.getNeedMoney() + "");
        tvtHavedMoney.setText(mHelpBean.getHaveMoney() + "");
        tvtPayedNum.setText(mHelpBean.getNumber() + "");
        tvtOrgName.setText(mHelpBean.getOrgName() + "");

        WebViewUtils.setWebViewInitData(webNewsContent, mHelpBean.getDetails());

    }


    @Override
    protected void initEvents() {

    }

    /**
     * The binder attaches a listener to each id listed here and routes them all to this method;
     * the view id decides the action.
     */
    @OnClick({R.id.img_cancle, R.id.btn_call, R.id.btn_pay, R.id.btn_share, R.id.btn_share_wxq
            , R.id.btn_share_wx, R.id.img_right, R.id.rel_share, R.id.btn_share_cancle})
    public void onClick(View view) {
        // The call and share cases read mHelpBean: until a bean has loaded they do nothing.
        switch (view.getId()) {
            case R.id.img_cancle:// 取消
                finish();
                break;

            case R.id.btn_call:// 电话咨询
                if (mHelpBean == null) break;
                StringUtil.callDialog(this, mHelpBean.getPhone());
                break;

            case R.id.btn_pay:// 点击支付

                // Opens the fixed donation page whatever record is shown; the done branch in
                // setData disables this button.
                WebActivity.startWebActivity(this, "", InterfaceUrl.htmlDonation);
                break;

            case R.id.img_right:// 分享
            // Does nothing here, but a view with a click listener is clickable, so taps on the
            // visible share panel's background are consumed by it and do not reach the page
            // underneath.
            case R.id.rel_share:// 全屏屏蔽

                break;

            case R.id.btn_share_cancle:// 取消
                relShare.setVisibility(View.GONE);
                break;

            case R.id.btn_share:// 分享
                if (mHelpBean == null) break;
                // Shows the share panel. The chosen target shares the link built from
                // htmlHelpPriDetail plus the record id, together with the title and description.
                relShare.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_share_wx:// 好友
                // Shares the record's detail-page link, title and description through WXShareUtils
                // with a target value of 0; the friends and moments cases differ only in this
                // value and in the toast.
                WXShareUtils.shareUrl(this, 0,
                        InterfaceUrl.htmlHelpPriDetail + mHelpBean.getId(),
                        mHelpBean.getTitle(), mHelpBean.getDescribe());
                showShortToast("分享至微信好友");
                // The panel closes after each share.
                relShare.setVisibility(View.GONE);
                break;

            case R.id.btn_share_wxq:// 朋友圈
                WXShareUtils.shareUrl(this, 1,
                        InterfaceUrl.htmlHelpPriDetail + mHelpBean.getId(),
                        mHelpBean.getTitle(), mHelpBean.getDescribe());
                showShortToast("分享至微信朋友圈");
                relShare.setVisibility(View.GONE);
                break;


        }
    }

}
