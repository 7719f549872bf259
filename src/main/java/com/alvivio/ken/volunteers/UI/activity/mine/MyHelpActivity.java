/*
 * Shows the logged-in user's help requests as a paged list with pull-to-refresh and load-more. It
 * follows the same type/currentpage protocol as the donations screen: a refresh is type 1, page 1;
 * a load-more is type 2, next page. Each reply is parsed into mList and re-sent to the handler as
 * a replace or append message. The list reloads from page 1 every time the activity resumes, so
 * returning from AddPersonHelpActivity shows fresh data. Requests carry the stored user token. A
 * non-empty reply also restores the list's visibility and puts a 我要求助 action in the header.
 */
package com.alvivio.ken.volunteers.UI.activity.mine;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.activity.help.AddPersonHelpActivity;
import com.alvivio.ken.volunteers.UI.adapter.PriHelpAdapter;
import com.alvivio.ken.volunteers.UI.base.BaseActivity;
import com.alvivio.ken.volunteers.UI.base.ToolHeader;
import com.alvivio.ken.volunteers.bean.HelpPriBean;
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

/**
 * 我的求助
 */

public class MyHelpActivity extends BaseActivity {

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refresh_view)
    RefreshLayout refreshView;
    @Bind(R.id.lin_nodata)
    RelativeLayout linNodata;

    ToolHeader toolHeader = null;
    /**
     * 1 means replace and 2 means append when the handler re-sends itself the parsed page; 0 also
     * appends.
     */
    private int type = 0;
    /**
     * One-based page number; it goes back to 1 on every refresh, including the one run on each
     * resume.
     */
    private int currentpage = 1;
    PriHelpAdapter adapter = null;
    /**
     * Holds only the latest page; the adapter keeps the accumulated rows.
     */
    List<HelpPriBean> mList = new ArrayList<>();

    @Override
    protected void setMainLayout() {
        setContentView(R.layout.activity_myhelp_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initBeforeData() {
        toolHeader = new ToolHeader(MyHelpActivity.this, "我的求助");
        adapter = new PriHelpAdapter(MyHelpActivity.this);
        listview.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        refreshView.setOnRefreshListener(onRefreshListener);
        refreshView.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // These fields must be set before getData because the handler reads them
                        // when the reply arrives.
                        type = 2;
                        currentpage = currentpage + 1;
                        getData();
                        if (refreshView != null) {
                            // The loading indicator stops right after the request is sent, and the
                            // handler stops it again on reply.
                            refreshView.setLoading(false);
                        }
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs on every resume, not only the first. The list restarts from page 1 and any appended
        // pages are replaced. The refresh is posted 100 ms later with the spinner shown.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                refreshView.setRefreshing(true);
                onRefreshListener.onRefresh();
            }
        }, 100);
        super.onResume();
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
            // Both spinners are cleared for every message, including the handler's own type
            // messages.
            if (refreshView != null) {
                refreshView.setRefreshing(false);
                refreshView.setLoading(false);
            }
            switch (msg.what) {
                // request finished, response body in msg.obj
                case NetWorkUtilTwo.CODE_SUCCESS:
                    try {
                        // msg.obj must be the response body as a String.
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        JSONArray jsonArray = jsonObject.optJSONArray("list");
                        List<HelpPriBean> lists = JsonUtils.getInstance(HelpPriBean.class, jsonArray);
                        if (lists != null && lists.size() > 0) {
                            // A non-empty page makes the list visible again after an earlier empty
                            // reply hid it.
                            linNodata.setVisibility(View.GONE);
                            refreshView.setVisibility(View.VISIBLE);
                            mList.clear();
                            mList.addAll(lists);
                            handler.sendEmptyMessage(type);
                            // The header action is set only after a non-empty reply and again on
                            // each later one. It opens the same screen as the btn_help button.
                            toolHeader.setRightTvt("我要求助", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(AddPersonHelpActivity.class);
                                }
                            });
                        } else {
                            // An empty first page replaces the adapter's data with an empty list
                            // and shows the no-data layout. The header action is left unset if it
                            // never received data.
                            if (currentpage == 1) {
                                mList.clear();
                                handler.sendEmptyMessage(type);
                                linNodata.setVisibility(View.VISIBLE);
                                refreshView.setVisibility(View.GONE);
                            } else {
                                // An empty later page undoes the increment, so the next load-more
                                // retries the same page. For example, if page 4 is empty,
                                // currentpage goes back to 3.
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
                // Any other result code, such as a failed request, hides the list behind the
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
        SharedPreferencesUtil.getLoginUser(MyHelpActivity.this);
        String token = SharedPreferencesUtil.getUserToken(MyHelpActivity.this);
        Map<String, String> map = new HashMap<>();
        // This endpoint takes the page number as "page" and the page size as "pagenum" (20), and
        // identifies the user by token rather than by id.
        map.put("page", currentpage + "");
        map.put("pagenum", "20");
        map.put("token", token);
        NetWorkUtilTwo.getDataCode("获取我的救助", MyHelpActivity.this, InterfaceUrl.getMyHelps, map, handler);
    }

    /**
     * Bound through the generated binder, which ignores the clicked view.
     */
    @OnClick(R.id.btn_help)
    public void onClick() {
        startActivity(AddPersonHelpActivity.class);
    }

    /**
     * Empty because the data load runs in onResume instead.
     */
    @Override
    protected void initAfterData() {

    }
}
