/*
 * Shows one volunteer activity received through the bundle and lets a logged-in volunteer sign up,
 * cancel, rate it, or open a call dialog for its phone number. initBeforeData reads the
 * VolActivityBean into mBean, and setData fills the text views and picks the sign-up button's
 * label and look from the activity state and the join and evaluate flags. Taps go through onClick,
 * which checks login and volunteer id before opening either a confirm dialog or the rating sheet.
 * Those send token-bearing requests through NetWorkUtilTwo and close the screen on success. For a
 * rated activity, getEvaluate loads the first page of ratings into the RecyclerView through the
 * shared handler field.
 */
package com.alvivio.ken.volunteers.UI.activity.volactivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.activity.mine.LoginActivity;
import com.alvivio.ken.volunteers.UI.adapter.EvaluateAdapter;
import com.alvivio.ken.volunteers.UI.base.BaseActivity;
import com.alvivio.ken.volunteers.UI.base.ToolHeader;
import com.alvivio.ken.volunteers.bean.EvaluateBean;
import com.alvivio.ken.volunteers.bean.User;
import com.alvivio.ken.volunteers.bean.VolActivityBean;
import com.alvivio.ken.volunteers.constant.InterfaceUrl;
import com.alvivio.ken.volunteers.utils.JsonUtils;
import com.alvivio.ken.volunteers.utils.L;
import com.alvivio.ken.volunteers.utils.SharedPreferencesUtil;
import com.alvivio.ken.volunteers.utils.StringUtil;
import com.alvivio.ken.volunteers.utils.imgLoad.SetImage;
import com.alvivio.ken.volunteers.utils.network.NetWorkUtilTwo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class VolActivityDetailActivity extends BaseActivity {
    @Bind(R.id.img_top)
    ImageView imgTop;
    @Bind(R.id.tvt_activity_name)
    TextView tvtActivityName;
    @Bind(R.id.tvt_activity_info)
    TextView tvtActivityInfo;
    @Bind(R.id.tvt_activity_num_zhao)
    TextView tvtActivityNumZhao;
    @Bind(R.id.tvt_activity_num)
    TextView tvtActivityNum;
    @Bind(R.id.tvt_activity_date)
    TextView tvtActivityDate;
    @Bind(R.id.tvt_activity_location)
    TextView tvtActivityLocation;
    @Bind(R.id.tvt_activity_reward)
    TextView tvtActivityReward;
    @Bind(R.id.tvt_activity_organizer)
    TextView tvtActivityOrganizer;
    @Bind(R.id.btn_signup)
    TextView btnSignup;
    @Bind(R.id.pingjia)
    RecyclerView pingjia;
    /**
     * Replaced by a new adapter on every successful ratings load rather than refreshed.
     */
    private EvaluateAdapter adapter;
    @Bind(R.id.pingjia_lin)
    LinearLayout pingjia_lin;
    @Bind(R.id.img_left)
    ImageView imgLeft;
    @Bind(R.id.tvt_left)
    TextView tvtLeft;
    @Bind(R.id.tvt_title)
    TextView tvtTitle;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.tvt_right)
    TextView tvtRight;
    /**
     * Never advanced in this class, so getEvaluate asks for page 1 with a page size of 20 each
     * time.
     */
    private int currentpage = 1;
    /**
     * Stays 0 here. The parameter of the same name in getAlertDialog shadows this field inside
     * that method.
     */
    private int type = 0;
    @Bind(R.id.btn_call)
    TextView btnCall;

    @Override
    protected void setMainLayout() {
        setContentView(R.layout.activity_activity_detail);
        // setContentView must run first because bind looks the views up in the content view.
        ButterKnife.bind(this);
    }

    ToolHeader toolHeader = null;
    VolActivityBean mBean = null;

    @Override
    protected void initBeforeData() {
        toolHeader = new ToolHeader(this, "招募详情");
        // The bundle must hold a Serializable VolActivityBean under "bean"; setData and every
        // request dereference mBean without a null check.
        mBean = (VolActivityBean) getBundles().getSerializable("bean");
    }

    @Override
    protected void initAfterData() {
        // setData reads mBean, so it needs initBeforeData to have run.
        setData();
        //初始化评价的 recycleview
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        pingjia.setLayoutManager(manager);
        pingjia.setFocusable(false);
    }

    private void setData() {
        tvtActivityName.setText(mBean.getTitle());
        tvtActivityInfo.setText(mBean.getDetails());
        // Appending "" turns the number into a String; setText with a bare int would look it up as
        // a resource id.
        tvtActivityNum.setText(mBean.getNeedNum() + "");
        tvtActivityDate.setText(mBean.getBegintime() + " - " + mBean.getEndtime());
        tvtActivityLocation.setText(mBean.getAddress());
        tvtActivityReward.setText(mBean.getReward() + "小时");
        tvtActivityOrganizer.setText(mBean.getOrganizationName());
        tvtActivityNumZhao.setText(mBean.getHaveNum() + "");
        // State 1 shows sign-up or cancel depending on isJoin, state 2 greys the button out, and
        // state 3 either offers a rating or, if one exists, greys the button and loads the
        // ratings. Any other state, or an isJoin other than 0 or 1, leaves the button as the
        // layout defines it.
        if (mBean.getActivityState() == 1) {//显示立即报名
            pingjia_lin.setVisibility(View.GONE);
            if (mBean.getIsJoin() == 0) {
                btnSignup.setText("立即报名");
            } else if (mBean.getIsJoin() == 1) {
                btnSignup.setText("取消报名");
            }
        } else if (mBean.getActivityState() == 2) {
            pingjia_lin.setVisibility(View.GONE);
            btnSignup.setText("进行中");
            btnSignup.setClickable(false);
            btnSignup.setBackgroundResource(R.drawable.shape_bg_unclickable);
        } else if (mBean.getActivityState() == 3) {
            if (mBean.getIsEvaluate() == 0) {
                btnSignup.setText("立即评价");
                pingjia_lin.setVisibility(View.GONE);
            } else {
                pingjia_lin.setVisibility(View.VISIBLE);
                // The load is asynchronous; the list fills when the shared handler gets a reply.
                getEvaluate();
                btnSignup.setText("已评价");
                btnSignup.setClickable(false);
                btnSignup.setBackgroundResource(R.drawable.shape_bg_unclickable);
            }
        }
        // 加载标题图片
        if (!TextUtils.isEmpty(mBean.getCoverimages())) {
            SetImage.setimage(this, mBean.getCoverimages(), imgTop);
        }
    }

    @Override
    protected void initEvents() {
    }

    private AlertDialog confirmDialog;
    private User user;

    /**
     * Both buttons reach this method through the debounced listeners. The switch on view id
     * separates them.
     */
    @OnClick({R.id.btn_call, R.id.btn_signup})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_call:
                //电话号码
                StringUtil.callDialog(this, mBean.getPhone());
                break;
            case R.id.btn_signup:
                // A guest goes to LoginActivity with request code 100 and an empty bundle extra
                // instead of getting a dialog.
                if (!SharedPreferencesUtil.hadLogon(this)) {
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("bundle", bundle);
                    startActivityForResult(intent, 100);
                } else {
                    // user is kept in a field because the confirm button later reads user.getId().
                    // A volunteer id of zero or less stops things here with a toast, and no
                    // request is sent.
                    user = SharedPreferencesUtil.getLoginUser(this);
                    if (user.getVolunteerId() <= 0) {
                        showShortToast("请先加入志愿者");
                    } else {
                        // Only states 1 and 3 act. A tap in state 2, or on an activity that is
                        // already rated, does nothing.
                        if (mBean.getActivityState() == 1) {
                            if (mBean.getIsJoin() == 0) {//报名
                                getAlertDialog(1);
                            } else if (mBean.getIsJoin() == 1) {//取消报名
                                getAlertDialog(2);
                            }
                        } else if (mBean.getActivityState() == 3) {
                            if (mBean.getIsEvaluate() == 0) { //评价按钮
                                getPopupWindow();
                            } else {
                                mBean.getIsEvaluate();
                            }

                        }

                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the confirm dialog from alertdialog_item: type 1 asks to sign up and any other value
     * asks to cancel. confirmDialog keeps the shown dialog so the request handlers can dismiss it
     * on success, and the adg_qu button dismisses it directly.
     */
    public void getAlertDialog(final int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.alertdialog_item, null);
        final TextView text = (TextView) view.findViewById(R.id.adg_text);
        TextView qu = (TextView) view.findViewById(R.id.adg_qu);
        TextView que = (TextView) view.findViewById(R.id.adg_que);
        builder.setView(view).create();
        confirmDialog = builder.show();
        if (type == 1) {
            text.setText("请点击报名");
        } else {
            text.setText("确定要取消报名");
        }
        qu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
        // The confirm button leaves the dialog open while the request runs; it closes only on
        // success.
        que.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    applyActivity(user.getId());
                } else {
                    signActivity();
                }
            }
        });

    }

    /**
     * 报名活动
     *
     * @param id
     */
    private void applyActivity(int id) {
        // Posts the activity id and stored token to applyVolActivity. This Handler is made during
        // a UI click, so it handles replies on the main thread. msg.what carries the code the
        // network utility reports. Success dismisses the dialog and finishes the screen. 600001,
        // 600003, 5001 and any other code only show a toast and leave the dialog up.
        HashMap<String, String> map = new HashMap<>();
        String token = SharedPreferencesUtil.getUserToken(this);
        map.put("acvitityid", mBean.getId() + "");
        map.put("token", token);
        NetWorkUtilTwo.getDataCode("申请参加活动", this, InterfaceUrl.applyVolActivity, map, new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what == NetWorkUtilTwo.CODE_SUCCESS) {
                    showShortToast("恭喜您已成功报名活动");
                    confirmDialog.dismiss();
                    finish();
                } else if (msg.what == 600001) {
                    showShortToast("请先加入志愿者");
                } else if (msg.what == 600003) {
                    showShortToast("志愿者活动已结束");
                } else if (msg.what == 5001) {
                    showShortToast("您已报名该活动，无需再次报名");
                } else {
                    showShortToast("报名失败，请稍后再试");
                }

                super.handleMessage(msg);
            }
        });
    }

    /**
     * 取消报名
     */
    private void signActivity() {
        // Same request shape as sign-up, sent to signActivity. Every non-success code gets one
        // generic toast and keeps the dialog open.
        HashMap<String, String> map = new HashMap<>();
        String token = SharedPreferencesUtil.getUserToken(this);
        map.put("acvitityid", mBean.getId() + "");
        map.put("token", token);
        NetWorkUtilTwo.getDataCode("取消参加活动", this, InterfaceUrl.signActivity, map, new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what == NetWorkUtilTwo.CODE_SUCCESS) {
                    showShortToast("恭喜您已成功取消报名活动");
                    confirmDialog.dismiss();
                    finish();
                } else {
                    showShortToast("报名失败，请稍后再试");
                }
                super.handleMessage(msg);
            }
        });
    }


    //获取评价展示列表
    public void getEvaluate() {
        // Asks for page currentpage of this activity's ratings. The reply goes to the shared
        // handler field, not to a per-call handler.
        String token = SharedPreferencesUtil.getUserToken(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("aid", mBean.getId() + ""); //活动ID
        map.put("page", currentpage + "");
        map.put("pagenum", "20");
        map.put("token", token);
        Log.i("zzzz","id "+mBean.getId());
        NetWorkUtilTwo.getDataCode("获取评价列表", this, InterfaceUrl.getEvaluate, map, handler);
    }

    /**
     * The one list handed to each new adapter. It is cleared and refilled only when a reply has
     * entries, so an empty reply keeps the earlier rows.
     */
    List<EvaluateBean> mList = new ArrayList<>();

    /**
     * On success msg.obj is parsed as a JSON array of EvaluateBean and a fresh adapter is set,
     * even when the parsed list is empty. A parse error only shows a toast and leaves the list as
     * it was. Other codes are ignored.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == NetWorkUtilTwo.CODE_SUCCESS) {
                try {
                    JSONArray array = new JSONArray((String) msg.obj);
                    List<EvaluateBean> list = JsonUtils.getInstance(EvaluateBean.class, array);
                    if (list != null && list.size() > 0) {
                        mList.clear();
                        mList.addAll(list);
                        handler.sendEmptyMessage(type);
                    }
                    adapter = new EvaluateAdapter(VolActivityDetailActivity.this, mList);
                    pingjia.setAdapter(adapter);
                } catch (JSONException e) {
                    showShortToast("数据出错，请稍后再试");
                    e.printStackTrace();
                }

            }
            super.handleMessage(msg);
        }
    };
    /**
     * Holds the rating sheet so that submitEvaluate's handler can dismiss it.
     */
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after the base onCreate and binds the views to the fields a second time.
        ButterKnife.bind(this);
    }

    /**
     * Each call inflates a fresh evaluate_item_ping view, so text typed into an earlier sheet is
     * not carried over. The dialog uses the CustomDialog style and sits at the bottom of the
     * window.
     */
    public void getPopupWindow() {
        dialog = new AlertDialog
                .Builder(VolActivityDetailActivity.this, R.style.CustomDialog).create();
        View view = LayoutInflater.from(VolActivityDetailActivity.this).inflate(R.layout.evaluate_item_ping, null);
        dialog.setView(view);
        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        TextView submit = (TextView) view.findViewById(R.id.evaluate_submit);
        final EditText evaluate_edit = (EditText) view.findViewById(R.id.evaluate_edit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whatever is in the box, including an empty string, goes to submitEvaluate with
                // no check.
                String content = evaluate_edit.getText().toString();
                L.e("aaaaa", "aaaaa:" + content);
                submitEvaluate(content);//提交评论
            }
        });
    }

    //提交评论
    private void submitEvaluate(String content) {
        // Posts the activity id, the rating text and the token. Success shows a toast, dismisses
        // the sheet and finishes the screen. Failure also dismisses it, so a retry needs a new
        // sheet and the text must be typed again.
        String token = SharedPreferencesUtil.getUserToken(VolActivityDetailActivity.this);
        HashMap<String, String> map = new HashMap<>();
        map.put("aid", mBean.getId() + "");
        map.put("content", content);
        map.put("token", token);
        NetWorkUtilTwo.getDataCode("获取提交评论", this, InterfaceUrl.getEvaluateContext, map, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == NetWorkUtilTwo.CODE_SUCCESS) {
                    showShortToast("评论成功");
                    dialog.dismiss();
                    finish();
                } else {
                    showShortToast("评论失败");
                    dialog.dismiss();
                }
                super.handleMessage(msg);

            }
        });
    }
}
