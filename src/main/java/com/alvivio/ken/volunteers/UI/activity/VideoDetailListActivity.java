/*
 * Shows a paged grid of videos for one type, where the type comes from the launching bundle's "id"
 * and the header title from its "name". Pull-to-refresh reloads page 1 and the load-more gesture
 * asks for the next page. Both go through getData, which posts the request and routes the reply to
 * handler. The handler parses the reply into mList, then re-sends itself a message whose what
 * equals type, so a second pass either replaces the adapter's rows (type 1) or appends to them
 * (type 0 or 2). The listeners and the handler share type and currentpage, so each request path
 * must set both before calling getData.
 */
package com.alvivio.ken.volunteers.UI.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.adapter.VideoDetailAdapter;
import com.alvivio.ken.volunteers.UI.base.BaseActivity;
import com.alvivio.ken.volunteers.UI.base.ToolHeader;
import com.alvivio.ken.volunteers.bean.VideoListbean;
import com.alvivio.ken.volunteers.constant.InterfaceUrl;
import com.alvivio.ken.volunteers.utils.JsonUtils;
import com.alvivio.ken.volunteers.utils.network.NetWorkUtil;
import com.alvivio.ken.volunteers.utils.network.NetWorkUtilTwo;
import com.alvivio.ken.volunteers.widget.customview.CustomGridView;
import com.alvivio.ken.volunteers.widget.refreshlistview.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoDetailListActivity extends BaseActivity {
    @Bind(R.id.listview)
    CustomGridView listview;
    @Bind(R.id.refresh_view)
    RefreshLayout refreshView;
    /**
     * Mode for the next adapter change, reused as a message code: 1 replaces the rows, 0 and 2
     * append to them.
     */
    private int type = 0;
    /**
     * One-based page number sent as iDisplayStart. The handler moves it back when a later page
     * comes back empty.
     */
    private int currentpage = 1;
    ToolHeader toolHeader = null;
    VideoDetailAdapter adapter = null;
    /**
     * Holds only the most recently fetched page, not the whole list. It is cleared before each
     * page is copied in.
     */
    List<VideoListbean> mList = new ArrayList<>();

    @Override
    protected void setMainLayout() {
        setContentView(R.layout.activity_video_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initBeforeData() {
        toolHeader = new ToolHeader(this, getBundles().getString("name"));
        adapter = new VideoDetailAdapter(this);
        listview.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        refreshView.setOnRefreshListener(onRefreshListener);
        refreshView.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Load-more waits one second, then requests the next page in append mode. The
                // loading spinner is dropped right after the request is posted, not when the reply
                // arrives.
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
        // Runs the first load 100 ms after setup by showing the spinner and calling the same
        // listener a user pull would.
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
        HashMap<String, String> params = new HashMap<>();
        // Page size is fixed at 20 rows per request.
        params.put("iDisplayStart", currentpage + "");
        params.put("iDisplayLength", "20");
        params.put("typeId", getBundles().getInt("id") + "");
        NetWorkUtil.getDataCode("获取技能所有视频", this, InterfaceUrl.getAllSkillVideo,
                params, handler);
    }


    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any message, including the re-sent type codes, stops both spinners. The null check
            // covers messages that arrive while the view field is null.
            if (refreshView != null) {
                refreshView.setRefreshing(false);
                refreshView.setLoading(false);
            }
            switch (msg.what) {
                case NetWorkUtilTwo.CODE_SUCCESS:
                    try {
                        JSONObject object = new JSONObject((String) msg.obj);
                        // The reply must be a JSON object whose "list" array maps onto
                        // VideoListbean items. A body that does not parse lands in the catch and
                        // shows a toast.
                        List<VideoListbean> list = JsonUtils.getInstance(VideoListbean.class, object.optJSONArray("list"));
                        if (list != null && list.size() > 0) {
                            mList.clear();
                            mList.addAll(list);
                            // Posts back to this same handler with what set to type, so the
                            // adapter change happens on a later pass through the switch below.
                            handler.sendEmptyMessage(type);
                        } else {
                            // An empty first page still clears the grid. An empty later page only
                            // rolls currentpage back: for example, an empty page 3 resets it to 2,
                            // so the next load asks for page 3 again.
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
                // Cases 0 and 2 append the latest page to the rows already shown.
                case 0:
                    adapter.appendToList(mList);
                    break;
                case 2:
                    adapter.appendToList(mList);
                    break;
                // Case 1 comes from refreshData and replaces all rows with page 1.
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
