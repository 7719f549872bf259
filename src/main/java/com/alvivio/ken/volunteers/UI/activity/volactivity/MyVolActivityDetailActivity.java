/*
 * Shows one volunteer activity passed in through the launch bundle, labels it as upcoming, running
 * or ended by comparing its dates with today, and lets the user call its contact phone. setData
 * needs the views bound in setMainLayout and mBean loaded in initBeforeData, so BaseActivity must
 * call those hooks before initAfterData.
 */
package com.alvivio.ken.volunteers.UI.activity.volactivity;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.base.BaseActivity;
import com.alvivio.ken.volunteers.UI.base.ToolHeader;
import com.alvivio.ken.volunteers.bean.VolActivityBean;
import com.alvivio.ken.volunteers.utils.StringUtil;
import com.alvivio.ken.volunteers.utils.TimeUtil;

import java.util.Date;

public class MyVolActivityDetailActivity extends BaseActivity {

    ToolHeader toolHeader = null ;

    @Bind(R.id.tvt_activity_name)
    TextView tvtActivityName ;
    @Bind(R.id.tvt_activity_info)
    TextView tvtActivityInfo ;
    @Bind(R.id.tvt_activity_num)
    TextView tvtActivityNum ;
    @Bind(R.id.tvt_activity_date)
    TextView tvtActivityDate ;
    @Bind(R.id.tvt_activity_location)
    TextView tvtActivityLocation ;
    @Bind(R.id.tvt_activity_reward)
    TextView tvtActivityReward ;
    @Bind(R.id.tvt_activity_organizer)
    TextView tvtActivityOrganizer ;

    @Bind(R.id.btn_signup)
    TextView btnStatus ;

    VolActivityBean mBean = null ;

    @Override
    protected void setMainLayout() {
        setContentView(R.layout.activity_myactivity_detail);
        // Binding must follow setContentView, because the generated binder looks each view up in
        // the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initBeforeData() {
        toolHeader = new ToolHeader(this ,"招募详情");
        // setData reads this without a null check, so the bundle must carry it under "bean".
        mBean = (VolActivityBean) getBundles().getSerializable("bean");
    }


    @Override
    protected void initAfterData() {
        setData();
    }

    private void setData(){
        tvtActivityName.setText(mBean.getTitle());
        tvtActivityInfo.setText(mBean.getDetails());
        tvtActivityNum.setText(mBean.getNeedNum()+"");
        tvtActivityDate.setText(mBean.getBegintime()+" - "+mBean.getEndtime());
        tvtActivityLocation.setText(mBean.getAddress());
        tvtActivityReward.setText(mBean.getReward() + "小时");
        tvtActivityOrganizer.setText(mBean.getOrganizationName());

        // Formatting now as yyyy.MM.dd and parsing it back drops the time of day, so today is
        // compared with the activity dates at whole-day precision.
        String sysTime = TimeUtil.getFormatTime("yyyy.MM.dd" ,TimeUtil.getSystemTime());
        Date date = TimeUtil.String2Date(sysTime ,"yyyy.MM.dd");

        // Only the first ten characters are kept and dashes become dots, so a value shaped like
        // "yyyy-MM-dd HH:mm" turns into "yyyy.MM.dd"; a begin time shorter than ten characters
        // throws here.
        String begin = mBean.getBegintime().substring(0 ,10).replace("-" ,".");
        Date begindate = TimeUtil.String2Date(begin ,"yyyy.MM.dd");

        // Only the sign of daysBetween matters: negative against the begin date gives the upcoming
        // text, otherwise positive against the end date gives the ended text in orange, and
        // anything else, zero included, gives the in-progress text.
        if(TimeUtil.daysBetween(begindate ,date) < 0 ){
            btnStatus.setText("活动即将开始，请及时参与！");
            btnStatus.setTextColor(getResources().getColor(R.color.green));
        }else{
            String end = mBean.getEndtime().substring(0 ,10).replace("-" ,".");
            Date enddate = TimeUtil.String2Date(end ,"yyyy.MM.dd");
            if(TimeUtil.daysBetween(enddate ,date) > 0){
                btnStatus.setText("活动已结束");
                btnStatus.setTextColor(getResources().getColor(R.color.orange));
            }else{
                btnStatus.setText("活动进行中!");
                btnStatus.setTextColor(getResources().getColor(R.color.green));
            }

        }
    }

    @OnClick({R.id.btn_call})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_call:
                // The number comes from the same bean loaded in initBeforeData that fills the
                // other views.
                StringUtil.callDialog(MyVolActivityDetailActivity.this ,mBean.getPhone());
                break;
            default:
                break;
        }
    }
}
