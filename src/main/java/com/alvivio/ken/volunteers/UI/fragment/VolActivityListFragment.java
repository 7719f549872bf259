/*
 * Shows a paged list of volunteer activities with pull-to-refresh and pull-up loading. A refresh
 * resets to page 1 and a load advances the page; both call getData, which asks for twenty items
 * with the city filter and the saved token and sends the reply to handler. handler parses the
 * "list" array into mList, then sends itself a message whose code is the current type. That second
 * message makes a refresh replace the adapter's rows and a load append to them. type, currentpage
 * and mList carry the state shared between the request and that second message.
 */
package com.alvivio.ken.volunteers.UI.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.alvivio.ken.volunteers.R;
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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VolActivityListFragment extends BaseFragment {


    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refresh_view)
    RefreshLayout refreshView;

    /**
     * Chooses what handler does with the next parsed page: 1 replaces the adapter's rows (refresh)
     * and 2 appends them (load more). 0 is the starting value and also appends.
     */
    private int type = 0;
    /**
     * This is the 1-based page sent as "page". A load increments it before its request, and it is
     * rolled back if that page comes back empty.
     */
    private int currentpage = 1;
    VolActivityAdapter adapter = null;
    List<VolActivityBean> mList = new ArrayList<>();

    @Override
    protected void setLayoutId() {

        layoutId = R.layout.fragment_list_activity;

    }

    @Override
    protected void initBeforeData() {
        adapter = new VolActivityAdapter(getActivity(), 0);
        listview.setAdapter(adapter);
    }


    @Override
    protected void initEvents() {

        refreshView.setOnRefreshListener(onRefreshListener);
        refreshView.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // The request fires after a one-second delay. setLoading(false) runs as soon as
                // the request is sent, not when it is answered; handler clears loading again when
                // the reply arrives.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        type = 2;
                        currentpage++;
                        getData();
                        if (refreshView != null) {
                            refreshView.setLoading(false);
                        }
                    }
                }, 1000);
            }
        });
    }


    @Override
    protected void initAfterData() {
        // When the "city" argument is true, the list is filtered by the city saved in preferences.
        // Otherwise, including when there are no arguments, city stays "" and is still sent.
        if (getArguments() != null) {
            city = getArguments().getBoolean("city", false) ? SharedPreferencesUtil.getCity(getActivity()) : "";
        }
        // The first refresh starts 100 ms later on refrehHandler. It shows the spinner, then runs
        // the same listener a pull would run. onPause cancels it if it has not fired yet.
        refrehHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshView.setRefreshing(true);
                onRefreshListener.onRefresh();
            }
        }, 100);

    }

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // A reply that arrives after the fragment has left its activity is dropped before the
            // spinners are touched.
            if (getActivity() == null) {
                return;
            }
            if (refreshView != null) {
                refreshView.setRefreshing(false);
                refreshView.setLoading(false);
            }
            switch (msg.what) {
                case 0:
                    adapter.appendToList(mList);
                    break;
                case 1:
                    adapter.updateData(mList);
                    break;
                case 2:
                    adapter.appendToList(mList);
                    break;
                // CODE_SUCCESS must differ from 0, 1 and 2, or the switch would not compile.
                // msg.obj is expected to hold the JSON text of the reply.
                case NetWorkUtilTwo.CODE_SUCCESS:
                    try {
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        JSONArray array = jsonObject.optJSONArray("list");
                        List<VolActivityBean> body_list = JsonUtils.getInstance(VolActivityBean.class, array);
                        // Example: a load asks for page 3 and gets an empty list. currentpage
                        // drops back to 2, no message is sent and the rows stay, so the next
                        // pull-up asks for page 3 again. An empty page 1 instead clears mList and
                        // still sends type, so a refresh empties the list.
                        if (body_list != null && body_list.size() > 0) {
                            mList.clear();
                            mList.addAll(body_list);
                            handler.sendEmptyMessage(type);
                        } else if (currentpage == 1) {
                            mList.clear();
                            handler.sendEmptyMessage(type);
                        } else {
                            currentpage--;
                        }
                    } catch (JSONException e) {
                        showShortToast("数据出错，请稍后再试");
                        e.printStackTrace();
                    }
                    break;
            }

            super.handleMessage(msg);
        }

    };
    String city = "";

    Handler refrehHandler = new Handler();

    // 下拉刷新
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            refreshData();
        }
    };

    @Override
    public void onPause() {
        refrehHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    /**
     * Sets type before currentpage and the request, so the reply is routed to updateData and
     * replaces the rows.
     */
    private void refreshData() {
        type = 1;
        currentpage = 1;
        getData();
    }

    private void getData() {
        String token = SharedPreferencesUtil.getUserToken(getActivity());
        Map<String, String> params = new HashMap<>();
        params.put("page", currentpage + "");
        params.put("pagenum", "20");
        params.put("city", city);
        params.put("token", token);
        NetWorkUtilTwo.getDataCode("获取志愿者活动列表列表", getActivity(), InterfaceUrl.getVolActivitys, params, handler);
    }
}
