/*
 * Searches volunteer activities by keyword and shows them in a pull-to-refresh list with paging.
 * Each trigger sets the mode in type and the page number, then getActivities sends a request whose
 * reply comes back to handler. The triggers are the keyboard's search action, a pull-down refresh
 * and a pull-up load. The handler parses one page into mList and sends itself a message whose code
 * is type, so a second pass replaces or extends the adapter's data. Empty or failed later pages
 * roll the page counter back.
 */
package com.alvivio.ken.volunteers.UI.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvivio.ken.pickcitymodule.style.citylist.widget.CleanableEditView;
import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.adapter.VolActivityAdapter;
import com.alvivio.ken.volunteers.UI.base.BaseActivity;
import com.alvivio.ken.volunteers.bean.VolActivityBean;
import com.alvivio.ken.volunteers.constant.InterfaceUrl;
import com.alvivio.ken.volunteers.utils.JsonUtils;
import com.alvivio.ken.volunteers.utils.SharedPreferencesUtil;
import com.alvivio.ken.volunteers.utils.ToastUtil;
import com.alvivio.ken.volunteers.utils.network.NetWorkUtilTwo;
import com.alvivio.ken.volunteers.widget.refreshlistview.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchvolActivity extends BaseActivity {
    @Bind(R.id.edt_string)
    CleanableEditView edtString;
    @Bind(R.id.refresh_view)
    RefreshLayout refreshView;
    @Bind(R.id.listview)
    ListView listview;
    VolActivityAdapter adapter;

    /**
     * type is also the message code that the handler resends. 0 and 2 append, and 1 replaces the
     * list.
     */
    private int type = 0;
    /**
     * Page asked for by the next getActivities call; search and refresh both reset it to 1.
     */
    private int currentpage = 1;
    private String status_code = "";
    private String types_code = "";
    private String types_code_list = "";


    @Override
    protected void setMainLayout() {
        setContentView(R.layout.activity_searchvol);
        ButterKnife.bind(this);
    }

    @Override
    protected void initBeforeData() {

    }

    @Override
    protected void initEvents() {
        // Requests start only from the listeners set below, so the adapter exists before any reply
        // reaches handler.
        adapter = new VolActivityAdapter(this, 0);
        listview.setAdapter(adapter);
        edtString.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A search starts again at page 1 in replace mode with the typed keyword.
                    types_code = v.getText().toString();
                    type = 1;
                    currentpage = 1;
                    getActivities();
                    //隐藏键盘
                    ( (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });
        refreshView.setOnRefreshListener(onRefreshListener);
        //加载分页
        refreshView.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // The load waits one second before the page is advanced. The loading indicator is
                // cleared right after the request is sent, not when it returns. Example: after
                // page 1 the counter moves to 2, and that page is requested in append mode.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        type = 2;
                        currentpage++;
                        getActivities();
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

    }

    /**
     * Holds only the page parsed most recently; it is cleared before each fill and passed to the
     * adapter by the type-coded messages.
     */
    List<VolActivityBean> mList = new ArrayList<>();

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs for every message, including the ones handler sends itself, so both indicators
            // stop whatever the reply.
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
                case NetWorkUtilTwo.CODE_SUCCESS:
                    try {
                        JSONObject json = new JSONObject((String) msg.obj);
                        List<VolActivityBean> list = JsonUtils.getInstance(VolActivityBean.class, json
                                .optJSONArray("list"));
                        // A non-empty page replaces the buffer and is applied in the current mode:
                        // replace on search or refresh, append on load more.
                        if (list != null && list.size() > 0) {
                            mList.clear();
                            mList.addAll(list);
                            handler.sendEmptyMessage(type);
                        } else {
                            // An empty first page is still passed on, so a new search with no
                            // results clears the list. An empty later page adds nothing and the
                            // counter drops back. Example: pages 1 and 2 are shown and page 3
                            // comes back empty, so currentpage returns to 2.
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
    Handler refrehHandler = new Handler();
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

    String city = "";

    /**
     * Refresh reuses the last searched keyword. With none yet, it shows a prompt and stops both
     * indicators itself, because no reply will arrive to stop them.
     */
    private void refreshData() {
        type = 1;
        currentpage = 1;
        if (types_code == null || types_code.equals("")) {
            ToastUtil.show(this, "请输入内容再刷新");
            refreshView.setRefreshing(false);
            refreshView.setLoading(false);
        } else {
            getActivities();
        }
    }


    /**
     * Sends one page request with a fixed page size of 20 and the current keyword as searchword.
     * The token is read from preferences on every call, and the reply reaches handler as a
     * message.
     */
    private void getActivities() {
        String token = SharedPreferencesUtil.getUserToken(this);
        Map<String, String> params = new HashMap<>();
        params.put("page", currentpage + "");
        params.put("pagenum", "20");
        params.put("city", city);
        params.put("searchword", types_code);
        params.put("type", types_code_list);
        params.put("state", status_code);
        params.put("token", token);
        NetWorkUtilTwo.getDataCode("获取志愿者活动列表列表", this, InterfaceUrl.getVolActivitys, params, handler);
    }


    @OnClick(R.id.btn_cancle)
    public void onClick() {
        finish();
    }
}
