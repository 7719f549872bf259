/*
 * Builds a home page with a header holding shortcut buttons and volunteer and organization counts,
 * above a list of volunteer activities for the stored city. After a refresh the list shows at most
 * five rows. A pull-to-refresh, and the first load 100 ms after setup, request page 1 of the
 * activity list together with the counts, and each reply comes back on its own handler. The list
 * handler parses the reply's "list" array into mList and posts itself type, so a second pass hands
 * the rows to the adapter. onResume requests the list again with whatever type and currentpage
 * hold at that moment.
 */
package com.alvivio.ken.volunteers.UI.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.activity.mine.LoginActivity;
import com.alvivio.ken.volunteers.UI.activity.volactivity.VolActivityListActivityTwo;
import com.alvivio.ken.volunteers.UI.adapter.VolActivityAdapter;
import com.alvivio.ken.volunteers.UI.base.BaseFragment;
import com.alvivio.ken.volunteers.bean.VolActivityBean;
import com.alvivio.ken.volunteers.constant.InterfaceUrl;
import com.alvivio.ken.volunteers.utils.JsonUtils;
import com.alvivio.ken.volunteers.utils.SharedPreferencesUtil;
import com.alvivio.ken.volunteers.utils.network.NetWorkUtilTwo;
import com.alvivio.ken.volunteers.widget.refreshlistview.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceFragment extends BaseFragment {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refresh_view)
    RefreshLayout refreshView;

    /**
     * Inflated in initBeforeData and added as a list header before the adapter is set.
     */
    View headView = null;

    VolActivityAdapter adapter = null;
    List<VolActivityBean> mList = new ArrayList<>();
    LinearLayout btnMoreActivity, btn_tobe_volunteer, btn_org_list;
    TextView tvt_num_vol, tvt_num_org;


    /**
     * Only refreshData sets this, to 1. Until then it holds 0, and a reply is appended rather than
     * replacing rows.
     */
    private int type = 0;
    private int currentpage = 1;

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (getActivity() == null)
                return;
            if (refreshView != null) {
                refreshView.setRefreshing(false);
                refreshView.setLoading(false);
            }
            // A what value not listed below only stops the spinners.
            switch (msg.what) {
                // 4096: request succeeded, msg.obj holds the response JSON
                case NetWorkUtilTwo.CODE_SUCCESS:
                    try {
                        JSONObject jsonobj = new JSONObject((String) msg.obj);
                        JSONArray jsonArray = jsonobj.optJSONArray("list");
                        List<VolActivityBean> list = JsonUtils.getInstance(VolActivityBean.class, jsonArray);
                        // An empty first page still posts type so the adapter is emptied. An empty
                        // later page lowers currentpage by one.
                        if (list != null && list.size() > 0) {
                            mList.clear();
                            mList.addAll(list);
                            handler.sendEmptyMessage(type);
                        } else {
                            if (currentpage == 1) {
                                mList.clear();
                                handler.sendEmptyMessage(type);

                            } else
                                currentpage--;
                        }
                    } catch (JSONException e) {
                        showShortToast("数据出错，请稍后再试");
                        e.printStackTrace();
                    }
                    break;
                case 0:
                    adapter.appendToList(mList);
                    break;
                case 1:
                    // the header list shows at most the first five activities
                    List<VolActivityBean> list = new ArrayList<>();
                    // With six or more rows only indices 0–4 are copied. With five or fewer, list
                    // is mList itself, not a copy.
                    if (mList.size() > 5) {
                        for (int i = 0; i < 5; i++) {
                            list.add(mList.get(i));
                        }
                    } else {
                        list = mList;
                    }
                    // E.g. with twenty rows fetched, the adapter receives rows 0–4 while mList
                    // keeps all twenty.
                    adapter.updateData(list);

                    break;
                case 2:
                    adapter.appendToList(mList);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    Handler refrehHandler = new Handler();

    @Override
    protected void setLayoutId() {
        layoutId = R.layout.fragment_service;
    }

    @Override
    protected void initBeforeData() {
        // These views are looked up in headView rather than through the binder because they live
        // in a separately inflated layout.
        headView = View.inflate(getActivity(), R.layout.view_service_header, null);
        btnMoreActivity = (LinearLayout) headView.findViewById(R.id.btn_more_activity);
        btn_tobe_volunteer = (LinearLayout) headView.findViewById(R.id.btn_tobe_volunteer);
        btn_org_list = (LinearLayout) headView.findViewById(R.id.btn_org_list);
        tvt_num_vol = (TextView) headView.findViewById(R.id.tvt_num_vol);
        tvt_num_org = (TextView) headView.findViewById(R.id.tvt_num_org);

        // On Android versions before 4.4, adding a header after setAdapter throws, so the header
        // must come first.
        listview.addHeaderView(headView);
        adapter = new VolActivityAdapter(getActivity(), 0);
        listview.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        refreshView.setOnRefreshListener(onRefreshListener);
        btnMoreActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(VolActivityListActivityTwo.class);
            }
        });
        btn_tobe_volunteer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        btn_org_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    /**
     * Opens the login screen with an empty bundle under the extra "bundle". The result comes back
     * tagged with request code 100.
     */
    private void loginActivity() {
        Bundle bundle = new Bundle();
        Intent i = new Intent(getActivity(), LoginActivity.class);
        i.putExtra("bundle", bundle);
        startActivityForResult(i, 100);
    }


    @Override
    protected void initAfterData() {
        // The first load runs 100 ms later through the refresh listener, with the spinner showing,
        // so it also fetches the counts.
        refrehHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshView.setRefreshing(true);
                onRefreshListener.onRefresh();
            }
        }, 100);


    }

    @Override
    public void onPause() {
        // Cancels a first load that is still waiting on its 100 ms delay.
        refrehHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        public void onRefresh() {

            refreshData();

        }
    };

    /**
     * Resets to page 1 with type 1, so the reply is cut to five rows, and reloads the header
     * counts.
     */
    private void refreshData() {
        type = 1;
        currentpage = 1;
        getData();
        getNums();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the list with the current type and page. After a refresh that is
        // page 1 with type 1, so the five-row list is replaced again.
        getData();
    }


    private void getData() {
        String token = SharedPreferencesUtil.getUserToken(getActivity());
        HashMap<String, String> map = new HashMap<>();
        map.put("page", currentpage + "");
        map.put("pagenum", "20");
        // The stored city selects the list. searchword, type and state are sent as empty strings.
        map.put("city", SharedPreferencesUtil.getCity(getActivity()));
        map.put("searchword", "");
        map.put("type", "");
        map.put("state", "");
        map.put("token", token);
        NetWorkUtilTwo.getDataCode("获取志愿者活动列表列表", getActivity(), InterfaceUrl.getVolActivitys, map, handler);
    }

    private void getNums() {
        // The counts come back on a handler of their own, with no parameters sent. That handler
        // leaves the spinners and mList alone.
        NetWorkUtilTwo.getDataCode("获取志愿者数量", getActivity(), InterfaceUrl.getVolunteerOrgData, null, new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what == NetWorkUtilTwo.CODE_SUCCESS) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject((String) msg.obj);
                        // getInt throws JSONException when a key is missing or not a number, and
                        // the exception is caught. If organizationNumber fails, neither label
                        // changes; if only volunteerNumber fails, the organization label is
                        // already updated.
                        tvt_num_org.setText("志愿者服务团队" + jsonObject.getInt("organizationNumber") + "个");
                        tvt_num_vol.setText("志愿者" + jsonObject.getInt("volunteerNumber") + "人");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                super.handleMessage(msg);
            }
        });
    }
}
