/*
 * Shows a list of volunteer activities fetched with the stored user token, twenty rows per page,
 * with pull-to-refresh and load-more. Each request goes through NetWorkUtilTwo with handler as the
 * reply target. The handler parses the page into mList, then posts itself a message whose what
 * equals type, so the adapter replaces or appends rows in a second pass. type and currentpage are
 * shared by the request side and the handler, so a reply is read with whatever values they hold
 * when it arrives. An empty first page swaps the list for the no-data layout.
 */
package com.alvivio.ken.volunteers.UI.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.adapter.VolActivityAdapter;
import com.alvivio.ken.volunteers.UI.base.BaseFragment;
import com.alvivio.ken.volunteers.bean.VolActivityBean;
import com.alvivio.ken.volunteers.constant.InterfaceUrl;
import com.alvivio.ken.volunteers.utils.JsonUtils;
import com.alvivio.ken.volunteers.utils.L;
import com.alvivio.ken.volunteers.utils.SharedPreferencesUtil;
import com.alvivio.ken.volunteers.utils.network.NetWorkUtilTwo;
import com.alvivio.ken.volunteers.widget.refreshlistview.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 我参加的志愿者活动
 */
public class MyVolActivityListFragment extends BaseFragment {

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refresh_view)
    RefreshLayout refreshView;
    @Bind(R.id.lin_nodata)
    LinearLayout linNodata;
    /**
     * Chooses the adapter action in the second pass: 1 replaces the rows, while 2 and the initial
     * 0 append.
     */
    private int type = 0;
    /**
     * Page number, starting at 1, sent as "page". Load-more raises it before the request, and an
     * empty later page lowers it back.
     */
    private int currentpage = 1;
    VolActivityAdapter adapter = null;
    List<VolActivityBean> mList = new ArrayList<>();

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // A reply can arrive after the fragment is detached or its views are unbound, and then
            // nothing is touched.
            if (getActivity() == null || refreshView == null)
                return;
            if (refreshView != null) {
                refreshView.setRefreshing(false);
                refreshView.setLoading(false);
            }
            switch (msg.what) {
                // 4096: request succeeded, msg.obj holds the response JSON
                case NetWorkUtilTwo.CODE_SUCCESS:
                    try {
                        JSONArray jsonArray = new JSONArray((String) msg.obj);
                        List<VolActivityBean> list = JsonUtils.getInstance(VolActivityBean.class, jsonArray);
                        if (list != null && list.size() > 0) {
                            mList.clear();
                            mList.addAll(list);
                            // Rows reach the adapter in a second message rather than here. Case
                            // labels must be distinct, so the 0–2 values of type never land in the
                            // success branch.
                            handler.sendEmptyMessage(type);
                        } else {
                            // An empty first page still posts type so the adapter receives the
                            // cleared list. For a later page, e.g. load-more raising currentpage
                            // from 2 to 3 and getting nothing, the counter returns to 2 so the
                            // next load asks for page 3 again.
                            if (currentpage == 1) {
                                mList.clear();
                                handler.sendEmptyMessage(type);

                                linNodata.setVisibility(View.VISIBLE);
                                refreshView.setVisibility(View.GONE);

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
                // Any what value other than the four cases above shows the no-data layout in place
                // of the list.
                default:
                    linNodata.setVisibility(View.VISIBLE);
                    refreshView.setVisibility(View.GONE);


                    break;
            }
            super.handleMessage(msg);
        }
    };
    Handler refrehHandler = new Handler();

    @Override
    protected void setLayoutId() {
        layoutId = R.layout.fragment_list_activity;
    }

    @Override
    protected void initBeforeData() {
        adapter = new VolActivityAdapter(getActivity(), 1);
        listview.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        refreshView.setOnRefreshListener(onRefreshListener);
        refreshView.setOnLoadListener(new RefreshLayout.OnLoadListener() {

            @Override
            public void onLoad() {

                // Load-more waits one second, then moves to the next page with type 2 so the reply
                // is appended. The loading flag is cleared right after the request is issued and
                // again when the handler runs.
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
        // The first load is posted 100 ms later and calls the listener itself, so it takes the
        // same path as a pull-to-refresh with the spinner showing.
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
        // Drops a first load that is still waiting out its 100 ms delay. The load-more runnables
        // are posted on refreshView and are not removed here.
        refrehHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        public void onRefresh() {

            refreshData();

        }
    };

    /**
     * Pull-to-refresh restarts at page 1 with type 1, so the reply replaces every row.
     */
    private void refreshData() {
        type = 1;
        currentpage = 1;
        getData();
    }

    private void getData() {
        String token = SharedPreferencesUtil.getUserToken(getActivity());
        HashMap<String, String> map = new HashMap<>();
        // getArguments() must be non-null here. A missing "type" key is sent as 0.
        map.put("type", getArguments().getInt("type") + "");
        L.e("aaaaa", "type" + getArguments().getInt("type"));
        map.put("page", currentpage + "");
        map.put("pagenum", "20");
        map.put("token", token);
        NetWorkUtilTwo.getDataCode("获取我参与的志愿者活动列表", getActivity(), InterfaceUrl.getMyActivitys, map, handler);
    }


}
