/*
 * Receives WeChat SDK callbacks for this app. onCreate shows a layout and passes the launching
 * intent to the shared API object held by App, which calls back onReq or onResp on this activity.
 * onResp turns the result code into a toast and a log line, then closes the screen.
 */
package com.alvivio.ken.volunteers.wxapi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.alvivio.ken.volunteers.App;
import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.utils.L;
import com.alvivio.ken.volunteers.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared);
        App.getInstance().WXapi.handleIntent(getIntent(), this);
    }


    @Override
    public void onReq(BaseReq baseReq) {
        //微信发来的请求会回调到这里，此处不处理。
    }

    @Override
    public void onResp(BaseResp resp) {
        // Each known error code gets its own message, and any other code falls to the default
        // branch, so an unlisted code still shows a toast.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                ToastUtil.show(this, "成功！");
                L.e("微信分享", "正确返回");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtil.show(this, "用户取消！");
                L.e("微信分享", "用户取消");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtil.show(this, "认证被否决！");
                L.e("微信分享", "认证被否决");
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                ToastUtil.show(this, "发送失败！");
                L.e("微信分享", "发送失败");
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                ToastUtil.show(this, "不支持错误！");
                L.e("微信分享", "不支持错误");
                break;
            case BaseResp.ErrCode.ERR_COMM:
                ToastUtil.show(this, "一般错误！");
                L.e("微信分享", "一般错误");
                break;
            default:
                ToastUtil.show(this, "其他不可名状的情况！");
                L.e("微信分享", "其他不可名状的情况");
                break;
        }
        // Runs after every branch of the switch, so the activity closes once the result has been
        // shown, whatever the code was.
        finish();
    }

}
