/*
 * Shows the outcome of a WeChat payment and offers next steps. onCreate binds the result views and
 * hands the launching intent to the shared API object in App. onNewIntent does the same when the
 * activity is launched again, and the SDK then calls onResp. For a pay response, onResp stores the
 * code in payStatus and fills the views with a success or failure message, or closes the screen on
 * cancel. onClick later reads payStatus to decide where each button leads.
 */
package com.alvivio.ken.volunteers.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvivio.ken.volunteers.App;
import com.alvivio.ken.volunteers.MainActivity;
import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.activity.DetailHelpPriActivity;
import com.alvivio.ken.volunteers.utils.L;
import com.alvivio.ken.volunteers.utils.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付回调页面必须手动建立一个包名为
 * yourpackagename.wxapi,类名为WXPayEntryActivity
 * 的类
 * 收到支付后会跳转到这个Activity上，根据情况作出不同的显示
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    @Bind(R.id.img_status)
    ImageView imgStatus;
    @Bind(R.id.tvt_status)
    TextView tvtStatus;
    @Bind(R.id.tvt_status_info)
    TextView tvtStatusInfo;
    @Bind(R.id.btn_to_left)
    TextView btnToLeft;
    @Bind(R.id.btn_to_right)
    TextView btnToRight;

    /**
     * onResp sets this from the pay response's error code, and onClick reads it to pick each
     * button's target.
     */
    int payStatus = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wxpay_result);
        // The views are bound before the intent is handled because onResp writes to them.
        ButterKnife.bind(this);
        App.getInstance().WXapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return the new one, then handles it
        // the same way onCreate does.
        setIntent(intent);
        App.getInstance().WXapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        L.e(TAG, "onPayFinish, errCode = " + resp.errCode);

        // Only pay responses are handled; other response types leave payStatus and the views
        // unchanged.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            payStatus = resp.errCode;
            switch (payStatus) {
                case BaseResp.ErrCode.ERR_OK:
                    imgStatus.setImageResource(R.drawable.icon_pay_success);
                    tvtStatus.setText("捐赠成功");
                    tvtStatusInfo.setText("您已捐赠" + "X" + "元，感谢您的爱心善举。");
                    btnToLeft.setText("查看项目详情");
                    btnToRight.setText("返回首页");
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    ToastUtil.show(this, "支付失败");
                    imgStatus.setImageResource(R.drawable.icon_pay_failure);
                    tvtStatus.setText("捐赠失败");
                    tvtStatusInfo.setText("捐赠遇到问题，请尝试重新捐赠");
                    btnToLeft.setText("关闭");
                    btnToRight.setText("重新捐助");
                    break;
                // A cancel closes the screen without filling in the views.
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtil.show(this, "支付取消");
                    finish();
                    break;
                // Any code other than success, general error or cancel shows the same failure
                // screen as the general error.
                default:
                    ToastUtil.show(this, "支付失败");
                    imgStatus.setImageResource(R.drawable.icon_pay_failure);
                    tvtStatus.setText("捐赠失败");
                    tvtStatusInfo.setText("捐赠遇到问题，请尝试重新捐赠");
                    btnToLeft.setText("关闭");
                    btnToRight.setText("重新捐助");
                    break;
            }
        }

    }

    @OnClick({R.id.btn_to_left, R.id.btn_to_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_to_left:
                // After a success, the left button opens the project detail screen with an empty
                // bundle; otherwise it returns to the main screen.
                if (payStatus == BaseResp.ErrCode.ERR_OK) {
                    startActivity(new Intent(this, DetailHelpPriActivity.class).putExtra("bundle", new Bundle()));
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                }
                break;
            case R.id.btn_to_right:
                // The right button opens the main screen only after a success; in any other case
                // it just closes this screen.
                if (payStatus == BaseResp.ErrCode.ERR_OK) {
                    startActivity(new Intent(this, MainActivity.class));
                }
                break;
        }
        // Every click ends this activity, whichever button was pressed.
        finish();
    }
}
