/*
 * Shows one organisation's details and lets the user send a request to join it. The base
 * activity's hooks run in this order: setMainLayout inflates and binds views, initBeforeData reads
 * the "id" and the serialized OrgListBean from the launch bundle, and initAfterData fills the
 * views from that bean. Tapping btn_pay calls signUp, which posts the logged-in volunteer's id and
 * the bean's id. The reply arrives on a Handler that shows a toast for each result code and closes
 * the screen on success.
 */
package com.alvivio.ken.volunteers.UI.activity.org;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.base.BaseActivity;
import com.alvivio.ken.volunteers.bean.OrgListBean;
import com.alvivio.ken.volunteers.constant.InterfaceUrl;
import com.alvivio.ken.volunteers.utils.SharedPreferencesUtil;
import com.alvivio.ken.volunteers.utils.TimeUtil;
import com.alvivio.ken.volunteers.utils.imgLoad.SetImage;
import com.alvivio.ken.volunteers.utils.network.NetWorkUtilTwo;
import com.alvivio.ken.volunteers.widget.scrollview.StickyScrollView;

import java.util.Date;
import java.util.HashMap;

public class DetailOrgActivity extends BaseActivity {
    private int mId;
    @Bind(R.id.tvt_org_detail)
    TextView tvtOrgDetail;
    @Bind(R.id.scrollView)
    StickyScrollView scrollView;
    @Bind(R.id.img_cancle)
    ImageView imgCancle;
    @Bind(R.id.line_bottom)
    TextView lineBottom;
    @Bind(R.id.rel_top)
    RelativeLayout relTop;
    @Bind(R.id.btn_pay)
    TextView btnSignUp;
    private OrgListBean mBean = null;
    @Bind(R.id.tvt_org_name)
    TextView tvtOrgName;
    @Bind(R.id.tvt_org_slogan)
    TextView tvtOrgSlogan;
    @Bind(R.id.tvt_org_city)
    TextView tvtOrgCity;
    @Bind(R.id.tvt_org_area)
    TextView tvtOrgArea;
    @Bind(R.id.tvt_org_days)
    TextView tvtOrgDays;
    @Bind(R.id.tvt_org_nums)
    TextView tvtOrgNums;
    @Bind(R.id.img_org_cover)
    ImageView imgOrgCover;
    @Bind(R.id.img_loading)
    ImageView imgLoading;
    private OrgListBean bean;

    /**
     * ButterKnife.bind has to come after setContentView, because binding looks up the views of the
     * layout that was just set.
     */
    @Override
    protected void setMainLayout() {
        setContentView(R.layout.activity_org_detail);
        ButterKnife.bind(this);
    }

    /**
     * Both values come from the bundle the activity was started with. setData and signUp later
     * read bean without a null check, so the caller must put a Serializable OrgListBean under
     * "bean".
     */
    @Override
    protected void initBeforeData() {
        mId = getBundles().getInt("id");
        bean = (OrgListBean) getBundles().getSerializable("bean");
    }

    @Override
    protected void initAfterData() {
        setData();
    }

    @Override
    protected void initEvents() {

    }

    /**
     * imgLoading is hidden first. Each text field then takes its value straight from bean, and the
     * numeric values are turned into strings with + "" before being set.
     */
    private void setData() {
        imgLoading.setVisibility(View.GONE);
        tvtOrgName.setText(bean.getName());
        tvtOrgSlogan.setText(bean.getSlogan());
        tvtOrgCity.setText(bean.getCity());
        tvtOrgArea.setText(bean.getArea());
        // The apply time string is parsed by TimeUtil.String2Date and compared with the current
        // moment by TimeUtil.daysBetween. The resulting number is shown as text, for example "12".
        tvtOrgDays.setText(TimeUtil.daysBetween(TimeUtil.String2Date(bean.getApplyTime()), new Date(System.currentTimeMillis())) + "");
        tvtOrgNums.setText(bean.getNumber() + "");
        tvtOrgDetail.setText(bean.getDetails());
        // The badge is loaded only when its URL string is non-empty. Otherwise imgOrgCover keeps
        // whatever image the layout gave it.
        if (!TextUtils.isEmpty(bean.getBadge())) {
            SetImage.setimage(this, bean.getBadge(), imgOrgCover);
        }
    }

    /**
     * The request sends "vid", the logged-in user's volunteer id from SharedPreferencesUtil, and
     * "id", this organisation's id from bean. Both are sent as strings.
     */
    private void signUp() {
        HashMap<String, String> params = new HashMap<>();
        params.put("vid", "" + SharedPreferencesUtil.getLoginUser(this).getVolunteerId());
        params.put("id", bean.getId() + "");
        // The Handler is created on the thread that calls signUp, which is the UI thread when the
        // call comes from a click, so handleMessage can show toasts and finish directly. The reply
        // code arrives in msg.what. Success closes the screen. 5001, 5003, 5004 and 600001 each
        // get their own fixed toast. Any other code shows msg.obj as the message text.
        NetWorkUtilTwo.getDataCode("加入组织", this, InterfaceUrl.joinOrg, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == NetWorkUtilTwo.CODE_SUCCESS) {
                    showShortToast("加入申请已提交，等待审核");
                    finish();
                } else if (msg.what == 5001) {
                    showShortToast("您已加入服务团队，不能再申请");
                } else if (msg.what == 5003) {
                    showShortToast("您正在申请服务团队管理员，不能加入其他服务团队");
                } else if (msg.what == 5004) {
                    showShortToast("您只能加入自己创建的服务团队，不能加入其他服务团队");
                } else if (msg.what == 600001) {
                    showShortToast("您还未加入志愿者");
                } else {
                    showShortToast((String) msg.obj);
                }
                super.handleMessage(msg);
            }
        });
    }

    /**
     * Both bound views share this handler, and it tells them apart by view id.
     */
    @OnClick({R.id.img_cancle, R.id.btn_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_cancle:
                finish();
                break;
            case R.id.btn_pay:
                signUp();
                break;
        }
    }
}
