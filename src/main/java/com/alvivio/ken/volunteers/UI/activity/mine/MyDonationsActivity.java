/*
 * Shows the logged-in user's donations as a paged list with pull-to-refresh and load-more. A
 * refresh sets type 1 and page 1; a load-more, after a 1 s delay, sets type 2 and advances the
 * page. getData then requests that page of 20 items and hands the reply to the handler. The
 * handler parses the "list" array into mList, then sends itself a message whose what is the
 * current type: 1 replaces the adapter's contents and 2 appends to them. type and currentpage are
 * shared fields, read when the reply arrives rather than when the request was sent.
 */
package com.alvivio.ken.volunteers.UI.activity.mine;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.adapter.MyDonationAdapter;
import com.alvivio.ken.volunteers.UI.base.BaseActivity;
import com.alvivio.ken.volunteers.UI.base.ToolHeader;
import com.alvivio.ken.volunteers.bean.MyDonation;
import com.alvivio.ken.volunteers.bean.User;
import com.alvivio.ken.volunteers.constant.InterfaceUrl;
import com.alvivio.ken.volunteers.utils.JsonUtils;
import com.alvivio.ken.volunteers.utils.SharedPreferencesUtil;
import com.alvivio.ken.volunteers.utils.network.NetWorkUtil;
import com.alvivio.ken.volunteers.utils.network.NetWorkUtilTwo;
import com.alvivio.ken.volunteers.widget.refreshlistview.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的捐助
 */

public class MyDonationsActivity extends BaseActivity {

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refresh_view)
    RefreshLayout refreshView;
    @Bind(R.id.lin_nodata)
    LinearLayout linNodata;

    ToolHeader toolHeader = null;
    /**
     * 1 means replace and 2 means append when the handler re-sends itself the parsed page. 0, the
     * starting value, also appends.
     */
    private int type = 0;
    /**
     * One-based page number, reset to 1 on every refresh.
     */
    private int currentpage = 1;
    MyDonationAdapter adapter = null;
    /**
     * Holds only the most recent page; the adapter accumulates the full list across appends.
     */
    List<MyDonation> mList = new ArrayList<>();


    @Override
    protected void setMainLayout() {
        setContentView(R.layout.activity_mydonations_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initBeforeData() {
        toolHeader = new ToolHeader(MyDonationsActivity.this, "我的捐助");
        adapter = new MyDonationAdapter(this);
        listview.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        refreshView.setOnRefreshListener(onRefreshListener);
        refreshView.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // After a 1 s delay, the next page is requested in append mode, and the loading
                // indicator is stopped.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Both fields are set before getData so the handler sees the append mode
                        // and the new page when the reply comes back.
                        type = 2;
                        currentpage = currentpage + 1;
                        getData();
                        if (refreshView != null) {
                            // The loading indicator stops as soon as the request is sent; the
                            // handler stops it again when any message arrives.
                            refreshView.setLoading(false);
                        }
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void initAfterData() {
        // First load: 100 ms after setup, the refresh spinner is shown and the same path as a
        // manual pull-to-refresh is run.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                refreshView.setRefreshing(true);
                onRefreshListener.onRefresh();
            }
        }, 100);
    }

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            refreshData();
        }
    };

    private void refreshData() {
        type = 1;
        currentpage = 1;
        getData();
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Spinners are cleared for every message, including the type messages the handler
            // sends to itself.
            if (refreshView != null) {
                refreshView.setRefreshing(false);
                refreshView.setLoading(false);
            }
            // CODE_SUCCESS is a compile-time constant different from 0, 1 and 2, since all four
            // labels coexist in this switch.
            switch (msg.what) {
                // request finished, response body in msg.obj
                case NetWorkUtilTwo.CODE_SUCCESS:
                    try {
                        // msg.obj must be the response body as a String.
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        JSONArray jsonArray = jsonObject.optJSONArray("list");
                        List<MyDonation> lists = JsonUtils.getInstance(MyDonation.class, jsonArray);
                        // The null check covers a reply with no "list" array, for which
                        // optJSONArray yields null.
                        if (lists != null && lists.size() > 0) {
                            mList.clear();
                            mList.addAll(lists);
                            // The adapter is updated in a second pass through the handler, with
                            // the replace-or-append choice carried in the message's what.
                            handler.sendEmptyMessage(type);
                        } else {
                            // An empty first page clears the list: with type 1 it calls updateData
                            // with an empty list, then shows the no-data layout.
                            if (currentpage == 1) {
                                mList.clear();
                                handler.sendEmptyMessage(type);
                                linNodata.setVisibility(View.VISIBLE);
                                refreshView.setVisibility(View.GONE);
                            } else {
                                // An empty later page undoes the increment so the next load-more
                                // asks for the same page again. For example, if page 3 comes back
                                // empty, currentpage returns to 2 and the next load requests 3
                                // again.
                                currentpage --;
                            }
                        }
                    } catch (JSONException e) {
                        showShortToast("数据出错，请稍后再试");
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    adapter.updateData(mList);
                    break;
                case 0:
                    adapter.appendToList(mList);
                    break;
                case 2:
                    adapter.appendToList(mList);
                    break;
                // Any other result code, such as a failed request, replaces the list with the
                // no-data layout.
                default:
                    linNodata.setVisibility(View.VISIBLE);
                    refreshView.setVisibility(View.GONE);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void getData() {
        User loginUser = SharedPreferencesUtil.getLoginUser(MyDonationsActivity.this);
        Map<String, String> map = new HashMap<>();
        // The page number itself is sent as iDisplayStart, with a fixed page size of 20.
        map.put("iDisplayStart", currentpage + "");
        map.put("iDisplayLength", "20");
        // This requires a stored login user; a null result here would throw on getId().
        map.put("userId", loginUser.getId() + "");
        NetWorkUtil.getDataCode("获取我的捐助", MyDonationsActivity.this, InterfaceUrl.getMyDonations, map, handler);
    }

}
