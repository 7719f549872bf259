/*
 * Hub screen with four buttons that all go through onClick. A user who isn't logged in is sent to
 * the login screen first; otherwise each button opens its own activity. The join-as-volunteer
 * button shows a toast instead when the stored login user already has a volunteer id. The layout
 * is set in setLayoutId, and the three init hooks do nothing.
 */
package com.alvivio.ken.volunteers.UI.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.activity.VideoTypeListActivity;
import com.alvivio.ken.volunteers.UI.activity.mine.LoginActivity;
import com.alvivio.ken.volunteers.UI.activity.org.CreatOrgApplyActivity;
import com.alvivio.ken.volunteers.UI.activity.org.OrgListActivity;
import com.alvivio.ken.volunteers.UI.activity.volunteer.JoinVolunteersActivity;
import com.alvivio.ken.volunteers.UI.base.BaseFragment;
import com.alvivio.ken.volunteers.utils.SharedPreferencesUtil;

public class BeVolunteerFragment extends BaseFragment {
    @Override
    protected void setLayoutId() {
        layoutId = R.layout.fragment_volunteer;

    }

    @Override
    protected void initBeforeData() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initAfterData() {

    }
    @OnClick({R.id.btn_tobe_volunteer, R.id.btn_join_zuzhi, R.id.btn_study_jineng, R.id.btn_shoping_mall})
    @Override
    public void onClick(View view) {
        // Login is checked before the button id, so every button requires it. The empty bundle
        // under "bundle" means a reader of getBundleExtra("bundle") gets an empty bundle rather
        // than null, and 100 is the request code the result will carry.
        if(!SharedPreferencesUtil.hadLogon(getActivity())){//未登录则跳转登录页
            Bundle bundle = new Bundle();
            Intent intent = new Intent(getActivity(),LoginActivity.class);
            intent.putExtra("bundle",bundle);
            startActivityForResult(intent,100);
            return;
        }

        switch (view.getId()) {
            case R.id.btn_tobe_volunteer:
                // A volunteer id above 0 counts as already joined; 0 or less opens the join
                // screen.
                if(SharedPreferencesUtil.getLoginUser(getActivity()).getVolunteerId()>0){//是志愿者
                    showShortToast("您已经是志愿者，无需再次加入");
                }else{
                    startActivity(JoinVolunteersActivity.class);
                }
                break;
            case R.id.btn_join_zuzhi:
                startActivity(OrgListActivity.class);
                break;
            case R.id.btn_study_jineng:
                startActivity(VideoTypeListActivity.class);
                break;
            case R.id.btn_shoping_mall:
                startActivity(CreatOrgApplyActivity.class);
                break;


        }
    }

}
