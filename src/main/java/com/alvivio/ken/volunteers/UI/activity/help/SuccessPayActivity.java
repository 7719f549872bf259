/*
 * Payment-success screen whose only actions take the user to MainActivity and close this screen,
 * from either the back key or btn_back. The layout and its three views are bound in setMainLayout,
 * and the three init hooks do nothing.
 */
package com.alvivio.ken.volunteers.UI.activity.help;

import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvivio.ken.volunteers.MainActivity;
import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.base.BaseActivity;

public class SuccessPayActivity extends BaseActivity {


    @Bind(R.id.img_xun)
    ImageView imgXun;
    @Bind(R.id.tvt_title)
    TextView tvtTitle;
    @Bind(R.id.tvt_slogan)
    TextView tvtSlogan;

    @Override
    protected void initBeforeData() {

    }

    @Override
    protected void initAfterData() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void setMainLayout() {
        setContentView(R.layout.activity_success_pay);
        ButterKnife.bind(this);
    }

    /**
     * 按返回键时跳转到主界面并关闭本页
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here; every other key goes to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //跳转到主界面
                startActivity(MainActivity.class);
                // Finishing after starting MainActivity removes this screen, so it is not left
                // beneath MainActivity.
                finish();
                return false;

            default:
                return super.onKeyDown(keyCode, event);
        }

    }
    //跳转到主界面
    @OnClick(R.id.btn_back)
    public void onClick() {
        // Same path as the back key: open MainActivity, then close this screen.
        startActivity(MainActivity.class);
        finish();
    }
}
