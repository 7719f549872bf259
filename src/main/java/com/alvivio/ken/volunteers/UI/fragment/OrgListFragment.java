/*
 * Lists organizations twenty per page, optionally for the city stored in preferences, with
 * pull-to-refresh and load-more. Requests go through NetWorkUtilTwo to handler. The handler reads
 * the "list" array of the reply object into mList, then posts itself type so a second pass
 * replaces or appends the adapter's rows. type, currentpage and city are fields shared by the
 * request builder and the handler. city is fixed from the arguments once, before the first load is
 * posted.
 */
package com.alvivio.ken.volunteers.UI.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.adapter.OrgAdapter;
import com.alvivio.ken.volunteers.UI.base.BaseFragment;
import com.alvivio.ken.volunteers.bean.OrgListBean;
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

public class OrgListFragment extends BaseFragment {

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refresh_view)
    RefreshLayout refreshView;
    /**
     * 1 replaces the rows, while 2 and the initial 0 append them.
     */
    private int type = 0;
    private int currentpage = 1;
    OrgAdapter adapter = null;
    List<OrgListBean> mList = new ArrayList<>();
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Replies are dropped once the fragment is detached. refreshView can already be null
            // after unbind, hence its separate check.
            if (getActivity() == null)
                return;
            if (refreshView != null) {
                refreshView.setRefreshing(false);
                refreshView.setLoading(false);
            }
            switch (msg.what) {
                // 4096: request succeeded, msg.obj holds the response JSON
                case NetWorkUtilTwo.CODE_SUCCESS:
                    try {
                        JSONObject jsonobj = new JSONObject((String) msg.obj);
                        // optJSONArray returns null instead of throwing when the reply has no
                        // "list" array.
                        JSONArray jsonArray = jsonobj.optJSONArray("list");
                        List<OrgListBean> list = JsonUtils.getInstance(OrgListBean.class, jsonArray);
                        if (list != null && list.size() > 0) {
                            mList.clear();
                            mList.addAll(list);
                            handler.sendEmptyMessage(type);
                        } else {
                            // An empty first page clears the adapter through type 1. An empty
                            // later page, say page 4, sets currentpage back to 3 so the next
                            // load-more requests 4 again.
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
                    adapter.updateData(mList);
                    break;
                case 2:
                    adapter.appendToList(mList);
                    break;
                // A failed load-more steps the counter back, so the next load asks for that page
                // again.
                default:
                    if (type == 2)
                        currentpage--;
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Stays empty when no city filter applies. It is set in initAfterData before the first
     * request.
     */
    String city = "";
    Handler refrehHandler = new Handler();

    @Override
    protected void setLayoutId() {
        layoutId = R.layout.fragment_list_org;
    }

    @Override
    protected void initBeforeData() {
        adapter = new OrgAdapter(getActivity());
        listview.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        refreshView.setOnRefreshListener(onRefreshListener);
        refreshView.setOnLoadListener(new RefreshLayout.OnLoadListener() {

            @Override
            public void onLoad() {

                // After one second, moves to the next page with type 2 so the reply is appended.
                // The loading flag is cleared as soon as the request is issued.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        type = 2;
                        currentpage++;
                        getOrg();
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
        // Without arguments, city keeps its empty default. With "city" true the stored city is
        // sent, otherwise an empty string.
        if (getArguments() != null) {
            boolean isInCity = getArguments().getBoolean("city", false);
            if (isInCity) {
                city = SharedPreferencesUtil.getCity(getActivity());
            } else {
                city = "";
            }
        }

        // The first load runs 100 ms later through the refresh listener, with the spinner showing.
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
        // Cancels a first load that has not yet fired. Pending load-more runnables live on
        // refreshView and stay queued.
        refrehHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        public void onRefresh() {

            refreshData();

        }
    };

    /**
     * Restarts at page 1 with type 1, so the reply replaces the whole list.
     */
    private void refreshData() {
        type = 1;
        currentpage = 1;
        getOrg();
    }

    private void getOrg() {
        // No token is sent here; city, page and pagenum are the only parameters.
        HashMap<String, String> map = new HashMap<>();
        map.put("city", city);
        map.put("page", currentpage + "");
        map.put("pagenum", "20");
        NetWorkUtilTwo.getDataCode("获取组织列表", getActivity(), InterfaceUrl.getOrgList, map, handler);
    }

}
