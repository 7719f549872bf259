/*
 * Shows the private help list ten items a page, with pull-to-refresh and load-more. getData sends
 * the current page to the network helper, whose CODE_SUCCESS reply reaches handler; handler parses
 * its "list" array into mList and then posts itself a message whose what is the current type, and
 * that second pass replaces the adapter data for type 1 or appends for 0 and 2. Pull refresh sets
 * type 1 and page 1, while load-more sets type 2 and the next page, so both share type and
 * currentpage with the reply handling. initBeforeData must create the adapter before any reply is
 * handled.
 */
package com.alvivio.ken.volunteers.UI.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.widget.ListView;

import butterknife.Bind;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.adapter.PriHelpAdapter;
import com.alvivio.ken.volunteers.UI.base.BaseFragment;
import com.alvivio.ken.volunteers.bean.HelpPriBean;
import com.alvivio.ken.volunteers.constant.InterfaceUrl;
import com.alvivio.ken.volunteers.utils.JsonUtils;
import com.alvivio.ken.volunteers.utils.network.NetWorkUtilTwo;
import com.alvivio.ken.volunteers.widget.refreshlistview.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpPrivateFragment extends BaseFragment {

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refresh_view)
    RefreshLayout refreshView;

    /**
     * Read when a reply is handled, not when the request is sent, so it follows the most recent
     * refresh or load.
     */
    private int type = 0;  //0 直接刷新 1 下拉刷新 2上推加载
    /**
     * On an empty later page the count steps back: load asks for page 3, it comes back empty,
     * currentpage returns to 2, and the next load asks for page 3 again.
     */
    private int currentpage = 1;    //请求页面
    PriHelpAdapter adapter;
    /**
     * Holds only the latest parsed page; the adapter keeps the accumulated rows.
     */
    List<HelpPriBean> mList = new ArrayList<>();

    @Override
    protected void setLayoutId() {
        layoutId = R.layout.fragment_list_help;
    }

    @Override
    protected void initBeforeData() {
        adapter = new PriHelpAdapter(getActivity());
        listview.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        // This first request runs with type 0, so its rows are appended.
        getData();
        refreshView.setOnRefreshListener(onRefreshListener);
        refreshView.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // The 1 s delay runs before the load request; the indicator is cleared here and
                // again when the reply arrives.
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
        // Drops a pending startup refresh so it cannot reach the views after pause.
        refrehHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Replies that arrive after the fragment has left its activity are ignored.
            if (getActivity() == null) {
                return;
            }
            if (refreshView != null) {
                refreshView.setRefreshing(false);
                refreshView.setLoading(false);
            }

            switch (msg.what) {
                case 0:
                    Log.i("xxx", "handleMessage: " + mList.size());
                    adapter.appendToList(mList);
                    break;
                case 1:
                    Log.i("xxx", "handleMessage:2 " + mList.size());
                    adapter.updateData(mList);
                    break;
                case 2:
                    adapter.appendToList(mList);
                    break;
                case NetWorkUtilTwo.CODE_SUCCESS:  //服务器返回的数据
                    try {
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        List<HelpPriBean> list = JsonUtils.getInstance(HelpPriBean.class, jsonObject.optJSONArray("list"));
                        // An empty page 1 clears mList and still posts type, so a refresh empties
                        // the list; an empty later page leaves the adapter as it is.
                        if (list == null || list.size() <= 0) {
                            if (currentpage == 1) {
                                mList.clear();
                                handler.sendEmptyMessage(type);
                            } else {
                                currentpage--;
                            }
                            return;
                        }
                        mList.clear();
                        mList.addAll(list);
                        handler.sendEmptyMessage(type);
                    } catch (JSONException e) {
                        showShortToast("数据出错，请稍后再试");
                        e.printStackTrace();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };


    Handler refrehHandler = new Handler();
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            refreshData();
        }
    };

    /**
     * 刷新数据
     */
    private void refreshData() {
        type = 1;
        currentpage = 1;
        getData();
    }

    //获取网络数据
    private void getData() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("page", currentpage + "");
        map.put("pagenum", 10 + "");
        NetWorkUtilTwo.getDataCode("获取个人救助列表", getActivity(), InterfaceUrl.getPriHelpList, map, handler);
    }
}
