/*
 * Lists skill-training categories page by page, sending the stored user token with each request.
 * Pull-to-refresh reloads page 1 and the load-more gesture asks for the next page. Both set type
 * and currentpage, then call getData, whose reply comes back to handler. The handler parses the
 * reply into mList and re-sends itself a message whose what equals type, so a later pass replaces
 * rows after a refresh and appends them after a load. Because the listeners and the handler share
 * type and currentpage, any new request path must set both before calling getData.
 */
package com.alvivio.ken.volunteers.UI.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.adapter.VideoTypeAdapter;
import com.alvivio.ken.volunteers.UI.base.BaseActivity;
import com.alvivio.ken.volunteers.UI.base.ToolHeader;
import com.alvivio.ken.volunteers.bean.VedioTypeListBean;
import com.alvivio.ken.volunteers.bean.VedioTypeListInfo;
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

public class VideoTypeListActivity extends BaseActivity {
    @Bind(R.id.lin_nodata)
    LinearLayout lin_nodata;
    private List<VedioTypeListBean> list;
    /**
     * Latest parsed page. It is null or empty when the reply array has no items.
     */
    private List<VedioTypeListInfo.DataBean> dataList;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refresh_view)
    RefreshLayout refreshView;
    /**
     * 1 means replace the rows, 0 or 2 means append to them. The value is also the message code
     * re-sent to handler.
     */
    private int type = 0;
    /**
     * One-based page number sent as "page". It is decremented again when a page after the first
     * comes back empty.
     */
    private int currentpage = 1;
    ToolHeader toolHeader = null;
    VideoTypeAdapter adapter = null;
    /**
     * Only the latest page, cleared and refilled on each non-empty reply, so appending it adds
     * just that page.
     */
    List<VedioTypeListInfo.DataBean> mList = new ArrayList<>();

    @Override
    protected void setMainLayout() {
        setContentView(R.layout.activity_normal_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initBeforeData() {
        toolHeader = new ToolHeader(this, "技能培训");
        adapter = new VideoTypeAdapter(this);
        listview.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        refreshView.setOnRefreshListener(onRefreshListener);
        refreshView.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // After a one-second delay, requests the next page in append mode and drops the
                // loading spinner at once, without waiting for the reply.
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
        // Starts the first load 100 ms after setup by showing the spinner and calling the same
        // listener a pull would.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshView.setRefreshing(true);
                onRefreshListener.onRefresh();
            }
        }, 100);
    }

    private void refreshData() {
        type = 1;
        currentpage = 1;
        getData();
    }

    private void getData() {
        // The stored token goes out with every page request.
        String token = SharedPreferencesUtil.getUserToken(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("page", currentpage + "");
        // Page size is fixed at 20.
        params.put("pagenum", "20");
        params.put("token", token);
        NetWorkUtilTwo.getDataCode("获取视频列表", this, InterfaceUrl.getAllSkills,
                params, handler);
    }


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Stops both spinners for any message, including the re-sent type codes.
            if (refreshView != null) {
                refreshView.setRefreshing(false);
                refreshView.setLoading(false);
            }
            switch (msg.what) {
                case NetWorkUtilTwo.CODE_SUCCESS:
                    try {
                        // Here the reply body is a bare JSON array of DataBean items. A body that
                        // is not an array lands in the catch and shows a toast.
                        JSONArray array = new JSONArray((String) msg.obj);
                        dataList = JsonUtils.getInstance(VedioTypeListInfo.DataBean.class, array);
                        if (dataList != null && dataList.size() > 0) {
                            mList.clear();
                            mList.addAll(dataList);
                            // The adapter is changed on a second pass, when this message with what
                            // equal to type comes back through the switch.
                            handler.sendEmptyMessage(type);
                        } else {
                            // An empty page 1 clears mList, so the adapter is emptied. An empty
                            // page after the first only rolls currentpage back, for example from 4
                            // to 3, and leaves the rows as they are.
                            if (currentpage == 1) {
                                mList.clear();
                                handler.sendEmptyMessage(type);
                            } else {
                                currentpage--;
                            }
                        }
                    } catch (JSONException e) {
                        showShortToast("数据出错，请稍后再试");
                        e.printStackTrace();
                    }
                    break;
                // Cases 0 and 2 append mList to the shown rows. Case 1 replaces all rows with it.
                case 0:
                    adapter.appendToList(mList);
                    break;
                case 2:
                    adapter.appendToList(mList);
                    break;
                case 1:
                    adapter.updateData(mList);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            refreshData();
        }
    };
}
