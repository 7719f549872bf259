/*
 * Shows a paged news list with pull-to-refresh and load-more. Both gestures end in getData, which
 * requests one page of 20 items using the shared currentpage. The network result comes back to
 * handler, which parses it into mList and then posts itself a second message whose what is the
 * current type. That second message makes the same handler either replace the adapter contents
 * (refresh) or append to them (load more). The first page is fetched automatically once the
 * activity has set up its views.
 */
package com.alvivio.ken.volunteers.UI.activity.news;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.adapter.NewsAdapter;
import com.alvivio.ken.volunteers.UI.base.BaseActivity;
import com.alvivio.ken.volunteers.UI.base.ToolHeader;
import com.alvivio.ken.volunteers.bean.NewsBean;
import com.alvivio.ken.volunteers.constant.InterfaceUrl;
import com.alvivio.ken.volunteers.utils.JsonUtils;
import com.alvivio.ken.volunteers.utils.network.NetWorkUtilTwo;
import com.alvivio.ken.volunteers.widget.refreshlistview.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AllNewsListActivity extends BaseActivity {

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refresh_view)
    RefreshLayout refreshView;

    ToolHeader toolHeader = null;

    /**
     * Selects how the next successful page reaches the adapter: 1 replaces the list, 2 appends,
     * and the starting value 0 also appends.
     */
    private int type =0; //刷新 加载
    /**
     * 1-based page number sent to the server; a load-more raises it before the request, and an
     * empty later page steps it back.
     */
    private int currentpage = 1;

    NewsAdapter adapter = null;
    List<NewsBean> mList = new ArrayList<>();


    @Override
    protected void setMainLayout() {
        setContentView(R.layout.activity_allnews_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initBeforeData() {
        toolHeader = new ToolHeader(this, "新闻");
        adapter = new NewsAdapter(this);
        listview.setAdapter(adapter);
    }


    @Override
    protected void initEvents() {

        refreshView.setOnRefreshListener(onRefreshListener);
        refreshView.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // The request waits one second, and the loading indicator is cleared right after
                // the request is sent, not when the answer arrives.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A pull to refresh meanwhile starts again at page 1: no later page is
                        // asked for over it.
                        if (refreshView.isRefreshing()) {
                            refreshView.setLoading(false);
                            return;
                        }
                        type = 2;
                        currentpage +=1;
                        getData();
                        if (refreshView!=null) {
                            refreshView.setLoading(false);
                        }
                    }
                }, 1000);
            }
        });

    }

    @Override
    protected void initAfterData() {
        // After 100 ms the spinner is shown and the refresh listener is called directly, so the
        // first page loads the same way a pull would.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                refreshView.setRefreshing(true);
                onRefreshListener.onRefresh();
            }
        }, 100);
    }


    SwipeRefreshLayout.OnRefreshListener onRefreshListener =   new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            refreshData();
        }
    };

    /**
     * A refresh always restarts at page 1, so any page count built up by load-more is dropped.
     */
    private void refreshData() {
        type =1;
        currentpage = 1;
        getData();
    }

    private void getData() {
        HashMap<String,String> map = new HashMap<String, String>();
        map.put("page",currentpage+"");
        map.put("pagenum","20");

        NetWorkUtilTwo.getDataCode("获取全部新闻列表",this, InterfaceUrl.getNews,map,handler);
    }


    Handler handler = new Handler() {

        public void handleMessage(Message msg) {

            // Every message hides both the refresh and loading indicators, including the type
            // messages this handler posts to itself.
            if (refreshView!=null) {
                refreshView.setRefreshing(false);
                refreshView.setLoading(false);
            }

            switch (msg.what){

                // NetWorkUtilTwo.CODE_SUCCESS is a case label beside 0, 1 and 2, so the language
                // requires it to differ from all three.
                case NetWorkUtilTwo.CODE_SUCCESS:
                    try {
                        JSONObject object = new JSONObject((String) msg.obj);
                        List<NewsBean> list = JsonUtils.getInstance(NewsBean.class,object.optJSONArray("list"));
                        // mList holds only the latest page because it is cleared before each
                        // result, so appending it adds just the new items. An empty page 1 still
                        // clears the list; an empty page 3, say, sets currentpage back to 2.
                        if (list != null && list.size() > 0) {
                            mList.clear();
                            mList.addAll(list);
                            handler.sendEmptyMessage(type);
                        } else {
                            if (currentpage == 1) {
                                mList.clear();
                                handler.sendEmptyMessage(type);
                            } else {
                                currentpage--;
                            }
                        }
                    }catch (JSONException e){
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
        };

    };


}
