/*
 * Shows the logged-in volunteer's own service team and lets them leave it. Once data loading
 * starts, getDetail posts the volunteer id and token, parses the response's "list" array into
 * OrgListBean objects, and setData fills the text views and badge from the first entry. That entry
 * is kept in mBean, and quitOut sends its id, so leaving only works after a non-empty load. A
 * failed load toasts and closes the screen, and clicks are dispatched by view id in onClick.
 */
package com.alvivio.ken.volunteers.UI.activity.mine;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.activity.org.OrgListActivity;
import com.alvivio.ken.volunteers.UI.base.BaseActivity;
import com.alvivio.ken.volunteers.bean.OrgListBean;
import com.alvivio.ken.volunteers.constant.InterfaceUrl;
import com.alvivio.ken.volunteers.utils.JsonUtils;
import com.alvivio.ken.volunteers.utils.SharedPreferencesUtil;
import com.alvivio.ken.volunteers.utils.TimeUtil;
import com.alvivio.ken.volunteers.utils.imgLoad.SetImage;
import com.alvivio.ken.volunteers.utils.network.NetWorkUtilTwo;
import com.alvivio.ken.volunteers.widget.scrollview.StickyScrollView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrgDetailActivity extends BaseActivity {
    @Bind(R.id.tvt_org_detail)
    TextView   tvtOrgDetail;
    @Bind(R.id.scrollView)
    StickyScrollView scrollView;
    @Bind(R.id.img_cancle)
    ImageView  imgCancle;
    @Bind(R.id.line_bottom)
    TextView   lineBottom;
    @Bind(R.id.rel_top)
    RelativeLayout relTop;
    @Bind(R.id.btn_pay)
    TextView   btnQuit;
    @Bind(R.id.tvt_org_name)
    TextView   tvtOrgName;
    @Bind(R.id.tvt_org_slogan)
    TextView   tvtOrgSlogan;
    @Bind(R.id.tvt_org_city)
    TextView   tvtOrgCity;
    @Bind(R.id.tvt_org_area)
    TextView   tvtOrgArea;
    @Bind(R.id.tvt_org_days)
    TextView   tvtOrgDays;
    @Bind(R.id.tvt_org_nums)
    TextView   tvtOrgNums;
    @Bind(R.id.lin_nodata)
    LinearLayout linNodata;
    @Bind(R.id.img_org_cover)
    ImageView  imgOrgCover;
    @Bind(R.id.img_loading)
    ImageView  imgLoading;
    @Bind(R.id.btn_join_zuzhi)
    LinearLayout btnJoinZuzhi;


    // 承载数据
    private List<OrgListBean> list;
    /**
     * Set only by setData, to the first list element. It stays null until a non-empty response
     * arrives.
     */
    private OrgListBean mBean;

    @Override
    protected void setMainLayout() {
        setContentView(R.layout.activity_myorg_detail);
        // Must come after setContentView, because the bound views are looked up in the content
        // just set. The relabelling below needs btnQuit to be bound already.
        ButterKnife.bind(this);
        // The button with id btn_pay is given the quit label here. Its click leads to quitOut.
        btnQuit.setText("退出服务团队");
    }

    @Override
    protected void initBeforeData() {

    }

    @Override
    protected void initAfterData() {
        // The request starts here. imgLoading stays visible until a success response arrives.
        getDetail();
    }


    @Override
    protected void initEvents() {

    }

    // 设置数据
    private void setData() {
        // Only the first entry is shown. On a null or empty list nothing changes: linNodata and
        // btnJoinZuzhi keep their layout visibility and mBean stays null.
        if (list != null && list.size() > 0) {
            linNodata.setVisibility(View.GONE);
            btnJoinZuzhi.setVisibility(View.GONE);
            mBean = list.get(0);
            tvtOrgName.setText(mBean.getName()); // 服务团队名字
            tvtOrgSlogan.setText(mBean.getSlogan()); //服务团队口号
            tvtOrgCity.setText(mBean.getCity()); // 服务团队城市
            tvtOrgArea.setText(mBean.getArea()); // 服务团队区域
            // The number of days runs from the parsed apply time to now, so an apply time ten days
            // ago shows "10". Appending "" makes a String, so setText shows the number as text
            // rather than reading an int as a string resource id.
            tvtOrgDays.setText(TimeUtil.daysBetween(TimeUtil.String2Date(mBean.getApplyTime()), new Date(System.currentTimeMillis())) + "");
            tvtOrgNums.setText(mBean.getNumber() + ""); // 服务人数
            tvtOrgDetail.setText(mBean.getDetails()); // 团队详情

            // The badge is loaded only when its URL is non-empty. Otherwise imgOrgCover keeps its
            // layout image.
            if (!TextUtils.isEmpty(mBean.getBadge())) {
                SetImage.setimage(this, mBean.getBadge(), imgOrgCover);
            }
        }
    }

    //获取组织详情
    private void getDetail() {
        // The request asks for page 1 with up to 20 entries for this volunteer id, authenticated
        // by the stored token.
        HashMap<String, String> map = new HashMap<>();
        String userToken = SharedPreferencesUtil.getUserToken(this);
        map.put("vid", SharedPreferencesUtil.getLoginUser(this).getVolunteerId() + "");
        map.put("page", "1");
        map.put("pagenum", "20");
        map.put("token", userToken);
        NetWorkUtilTwo.getDataCode("获取我的组织详情", this, InterfaceUrl.getMyOrgData
                , map, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // new Handler() attaches to the Looper of the thread that calls getDetail,
                        // so handleMessage runs on that thread when it touches the views.
                        if (msg.what == NetWorkUtilTwo.CODE_SUCCESS) {
                            imgLoading.setVisibility(View.GONE);
                            try {
                                // msg.obj is cast to a String holding the response body. A JSON
                                // error is only logged, which leaves the loader hidden and the
                                // views unfilled.
                                JSONObject jsonObject = new JSONObject((String) msg.obj);
                                JSONArray array = jsonObject.optJSONArray("list");
                                list = JsonUtils.getInstance(OrgListBean.class, array);
                                setData();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        } else {
                            // Any result code other than success shows a toast and closes the
                            // screen.
                            showShortToast("获取详情失败哦");
                            finish();
                        }
                        super.handleMessage(msg);
                    }
                }
        );
    }

    // 退出组织
    private void quitOut() {
        // 尚未加载到组织数据时无法退出
        if (mBean == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        String userToken = SharedPreferencesUtil.getUserToken(this);
        map.put("volunteer_id", SharedPreferencesUtil.getLoginUser(this).getVolunteerId() + "");
        // The team id comes from mBean, which the guard above ensures is loaded.
        map.put("organization_id", mBean.getId() + "");
        map.put("token", userToken);
        NetWorkUtilTwo.getDataCode("退出组织", this, InterfaceUrl.getQuitOrg
                , map, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // On success the screen closes. On failure it stays open, so the user can
                        // tap again.
                        if (msg.what == NetWorkUtilTwo.CODE_SUCCESS) {
                            showShortToast("您已成功退出服务团队");
                            finish();
                        } else {
                            showShortToast("操作失败，请稍后再试");
                        }
                        super.handleMessage(msg);
                    }
                }
        );
    }


    @OnClick({R.id.img_cancle, R.id.btn_pay, R.id.lin_nodata, R.id.btn_join_zuzhi, R.id.img_left})
    public void onClick(View v) {
        // Cases are matched on view ids, the same ones the binder attached listeners to.
        // img_cancle and img_left both close the screen.
        switch (v.getId()) {
            case R.id.img_cancle:  // 取消
                finish();
                break;

            case R.id.btn_pay:
                quitOut();  // 退出组织
                break;

            case R.id.lin_nodata:
                break;

            case R.id.img_left:
                finish();
                break;

            case R.id.btn_join_zuzhi:
                // Opens OrgListActivity, where the user can choose a team to join.
                startActivity(OrgListActivity.class);  // 加入组织界面
                break;
        }
    }
}
