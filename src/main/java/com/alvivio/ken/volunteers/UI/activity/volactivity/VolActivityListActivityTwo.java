/*
 * Shows a paged, filterable list of volunteer activities and reloads it from the server whenever a
 * filter changes. Every load goes through getActivities, which sends the page number and the
 * current city, category, subtype and state filters, with handler as the reply target. handler
 * parses the reply into mList and then posts itself the value of type: 1 replaces the adapter's
 * rows, 2 appends them. refreshData resets to page 1 in replace mode, while the load-more listener
 * raises currentpage and switches to append mode. onClick, getTypesList and getTypesListItem
 * change the filter fields, header labels and panel visibility, and call refreshData once a filter
 * is settled.
 */
package com.alvivio.ken.volunteers.UI.activity.volactivity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.adapter.Ttpes_list_Item_Adapter;
import com.alvivio.ken.volunteers.UI.adapter.Types_List_Adapter;
import com.alvivio.ken.volunteers.UI.adapter.VolActivityAdapter;
import com.alvivio.ken.volunteers.UI.base.BaseActivity;
import com.alvivio.ken.volunteers.UI.base.ToolHeader;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener, so one onClick serves all nine views registered in
 * initEvents and tells them apart by view id.
 */
public class VolActivityListActivityTwo extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refresh_view)
    RefreshLayout refreshView;
    /**
     * Not bound; initEvents creates it. handler uses it without a null check.
     */
    VolActivityAdapter adapter;
    @Bind(R.id.btn_orgs_news)
    TextView btn_orgs_news;
    @Bind(R.id.btn_orgs_types)
    LinearLayout btn_orgs_types;
    @Bind(R.id.btn_orgs_types_text)
    TextView btn_orgs_types_text;
    @Bind(R.id.types_img)
    ImageView types_img;

    @Bind(R.id.btn_orgs_status)
    LinearLayout btn_orgs_status;
    @Bind(R.id.btn_orgs_status_text)
    TextView btn_orgs_status_text;
    @Bind(R.id.status_img)
    ImageView status_img;

    @Bind(R.id.btn_orgs_city)
    TextView btn_orgs_city;
    @Bind(R.id.types_status)
    LinearLayout types_status;
    @Bind(R.id.status_list)
    LinearLayout status_list;
    @Bind(R.id.types_list)
    LinearLayout types_list;
    @Bind(R.id.status_quan)
    TextView status_quan;
    @Bind(R.id.status_wei)
    TextView status_wei;
    @Bind(R.id.status_jin)
    TextView status_jin;
    @Bind(R.id.status_jie)
    TextView status_jie;

    @Bind(R.id.types_list_list)
    ListView types_list_list;
    @Bind(R.id.types_list_item)
    ListView types_list_item;

    /**
     * Load mode that handler reads when it re-sends a parsed page. 1 replaces the rows; 0 and 2
     * append. 2 also marks a load-more, and a failed load-more rolls currentpage back.
     */
    private int type = 0;
    /**
     * 1-based page number, sent as page. refreshData sets it to 1, each load-more adds 1, and an
     * empty or failed load-more takes that 1 back.
     */
    private int currentpage = 1;

    /**
     * Sent as state. The state choices in onClick set it to 0 through 3; it is empty until a state
     * is picked, and the city and nationwide buttons empty it again.
     */
    private String status_code = "";//活动状态编号
    /**
     * Sent as searchword. Holds a main category name taken from list, or is empty.
     */
    private String types_code = "";//活动种类
    /**
     * Sent as type. Holds a subtype name taken from item_list, or is empty.
     */
    private String types_code_list="";//活动子类
    /**
     * Starts as the stored city. The nationwide button clears it, and so do three of the four
     * state choices.
     */
    String city = "";//城市

    /**
     * Holds one page of parsed rows. Each non-empty reply clears it and refills it before it is
     * handed to the adapter, so it only ever carries the latest page.
     */
    List<VolActivityBean> mList = new ArrayList<>();
    /**
     * Created with no Looper argument while the activity is built, so it runs on the main thread.
     * Parsing and adapter updates in handleMessage therefore happen on the UI thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Every message stops both the refresh and load spinners, whatever its outcome.
            if (refreshView != null) {
                refreshView.setRefreshing(false);
                refreshView.setLoading(false);
            }
            switch (msg.what) {
                case 1:
                    adapter.updateData(mList);
                    break;
                case 0:
                    adapter.appendToList(mList);
                    break;
                case 2:
                    adapter.appendToList(mList);
                    break;
                // The raw reply from getActivities arrives here as what 4096, with the body string
                // in obj. The parsed page is then sent again to this same handler under the current
                // type, so cases 0, 1 and 2 run on a later message.
                case NetWorkUtilTwo.CODE_SUCCESS://网络请求返回的原始数据
                    try {
                        JSONObject result = new JSONObject((String) msg.obj);
                        List<VolActivityBean> listLocal = JsonUtils.getInstance(VolActivityBean.class, result.optJSONArray("list"));
                        // Example: page 3 returns 20 rows under type 2, so mList becomes those 20
                        // rows and message 2 appends them. If page 3 returns an empty list
                        // instead, currentpage drops back to 2 and no message is sent, so the
                        // adapter keeps its rows.
                        if (listLocal != null && listLocal.size() > 0) {
                            mList.clear();
                            mList.addAll(listLocal);
                            handler.sendEmptyMessage(type);
                        } else {
                            // An empty first page still sends type, so updateData receives the
                            // empty mList and the old rows leave the screen.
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

    ToolHeader toolHeader = null;
    /**
     * Carries only the delayed first load. onPause removes its pending callbacks, so a pause
     * within the 100 ms drops that load; onResume's refreshData still runs.
     */
    Handler refrehHandler = new Handler();
    /**
     * Used both by pull-to-refresh and by initAfterData's first load.
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            refreshData();
        }
    };

    /**
     * bind has to follow setContentView, because the views it looks up exist only once the layout
     * is inflated.
     */
    @Override
    protected void setMainLayout() {
        setContentView(R.layout.activity_volactivity_all_two);
        ButterKnife.bind(this);
    }

    /**
     * Hides the filter overlay and seeds city from stored preferences, so the first request is
     * limited to that city.
     */
    @Override
    protected void initBeforeData() {
        toolHeader = new ToolHeader(this, "活动招募");

        types_status.setVisibility(View.GONE);

        city = SharedPreferencesUtil.getCity(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads the first page again on every return to the screen, with the current filters.
        refreshData();
    }

    /**
     * Registers the click handlers, builds the category list and the adapters, and wires up
     * pull-to-refresh and load-more. It reads the bound views, so bind must already have run.
     */
    @Override
    protected void initEvents() {

        btn_orgs_news.setOnClickListener(this);
        btn_orgs_types.setOnClickListener(this);
        btn_orgs_status.setOnClickListener(this);
        btn_orgs_city.setOnClickListener(this);
        types_status.setOnClickListener(this);
        status_quan.setOnClickListener(this);
        status_wei.setOnClickListener(this);
        status_jin.setOnClickListener(this);
        status_jie.setOnClickListener(this);

        // Main categories in display order. The same object backs the category list view, so an
        // index from that view maps straight into getTypesList. The first and last entries have no
        // subtypes.
        list = new ArrayList<>();
        list.add("全部类型");
        list.add("法律援助");
        list.add("应急援助");
        list.add("扶贫助困");
        list.add("敬老残疾");
        list.add("社区服务");
        list.add("医疗救助");
        list.add("文化艺术");
        list.add("教育培训");
        list.add("科普环保");
        list.add("其他");

        adapter = new VolActivityAdapter(this, 0);
        listview.setAdapter(adapter);
        Types_List_Adapter types_list_adapter = new Types_List_Adapter(this,list);
        types_list_list.setAdapter(types_list_adapter);

        refreshView.setOnRefreshListener(onRefreshListener);

        // Load-more waits 1000 ms, then switches to append mode and asks for the next page.
        // Example: after a refresh currentpage is 1, so the first load-more requests page 2.
        refreshView.setOnLoadListener(new RefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        type = 2;
                        currentpage += 1;
                        getActivities();
                        // This runs as soon as the request is sent, not when the reply arrives;
                        // handler stops the spinner again when the reply comes in.
                        if (refreshView != null) {
                            refreshView.setLoading(false);
                        }
                    }
                }, 1000);
            }
        });


    }

    /**
     * After 100 ms on refrehHandler, shows the refresh spinner and follows the same path as a
     * user's pull.
     */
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

    /**
     * Drops any first load still pending on refrehHandler before the activity pauses.
     */
    @Override
    public void onPause() {
        refrehHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    /**
     * Starts again at page 1 in replace mode. Pull to refresh, the first automatic load, each
     * filter and each return to the screen use this.
     */
    private void refreshData() {
        type = 1;
        currentpage = 1;
        getActivities();
    }

    /**
     * Builds the request from the shared filter fields and hands it to NetWorkUtilTwo. It returns
     * at once, and the result arrives later in handleMessage, which reads type and currentpage as
     * they stand at that moment.
     */
    private void getActivities() {
        L.e("aaaa","     "+types_code+"    "+types_code_list+"     "+ status_code);
        String token = SharedPreferencesUtil.getUserToken(this);
        HashMap<String, String> hashMap = new HashMap<String, String>();

        hashMap.put("page", currentpage + "");
        // Page size is fixed at 20. A short page is still appended; only an empty list rolls the
        // page back.
        hashMap.put("pagenum", "20");
        // Unset filters go out as empty strings.
        hashMap.put("city", city);
        hashMap.put("searchword", types_code);
        hashMap.put("type", types_code_list);
        hashMap.put("state", status_code);
        hashMap.put("token", token);
        NetWorkUtilTwo.getDataCode("获取志愿者活动列表列表", this, InterfaceUrl.getVolActivitys, hashMap, handler);
    }

    /**
     * Dispatches on view id. Filter buttons change the filter fields and the highlighting; header
     * buttons only open a panel.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The city and nationwide buttons both clear every category and state filter, close
            // the overlay and refresh. They differ only in the city they send and which button is
            // highlighted.
            case R.id.btn_orgs_city://所在城市
                btn_orgs_city.setTextColor(Color.parseColor("#EE6B39"));
                btn_orgs_types_text.setTextColor(Color.parseColor("#000000"));
                types_img.setImageDrawable(getResources().getDrawable(R.drawable.select_false));
                status_img.setImageDrawable(getResources().getDrawable(R.drawable.select_false));
                btn_orgs_status_text.setTextColor(Color.parseColor("#000000"));
                btn_orgs_news.setTextColor(Color.parseColor("#000000"));
                types_status.setVisibility(View.GONE);

                city = SharedPreferencesUtil.getCity(this);
                types_code = "";
                types_code_list="";
                status_code = "";
                refreshData();
                break;
            case R.id.btn_orgs_news://全国
                btn_orgs_city.setTextColor(Color.parseColor("#000000"));
                btn_orgs_types_text.setTextColor(Color.parseColor("#000000"));
                types_img.setImageDrawable(getResources().getDrawable(R.drawable.select_false));
                status_img.setImageDrawable(getResources().getDrawable(R.drawable.select_false));
                btn_orgs_status_text.setTextColor(Color.parseColor("#000000"));
                btn_orgs_news.setTextColor(Color.parseColor("#EE6B39"));
                types_status.setVisibility(View.GONE);

                city = "";
                types_code = "";
                types_code_list="";
                status_code = "";
                refreshData();
                break;

            // The state and category headers only highlight themselves and open their panel in the
            // overlay. No request is made until a choice is picked.
            case R.id.btn_orgs_status://活动状态
                btn_orgs_city.setTextColor(Color.parseColor("#000000"));
                btn_orgs_types_text.setTextColor(Color.parseColor("#000000"));
                types_img.setImageDrawable(getResources().getDrawable(R.drawable.select_false));
                status_img.setImageDrawable(getResources().getDrawable(R.drawable.select_true));
                btn_orgs_status_text.setTextColor(Color.parseColor("#EE6B39"));
                btn_orgs_news.setTextColor(Color.parseColor("#000000"));
                status_list.setVisibility(View.VISIBLE);
                types_status.setVisibility(View.VISIBLE);
                types_list.setVisibility(View.GONE);

                break;
            case R.id.btn_orgs_types://所有种类
                btn_orgs_city.setTextColor(Color.parseColor("#000000"));
                btn_orgs_types_text.setTextColor(Color.parseColor("#EE6B39"));
                types_img.setImageDrawable(getResources().getDrawable(R.drawable.select_true));
                status_img.setImageDrawable(getResources().getDrawable(R.drawable.select_false));
                btn_orgs_status_text.setTextColor(Color.parseColor("#000000"));
                btn_orgs_news.setTextColor(Color.parseColor("#000000"));
                types_list.setVisibility(View.VISIBLE);
                types_status.setVisibility(View.VISIBLE);
                status_list.setVisibility(View.GONE);

                break;
            // Each state choice sets status_code, refreshes, colours its own row grey and the
            // others white, and closes the overlay. This choice keeps city as it was.
            case R.id.status_jie://已结束
                btn_orgs_status_text.setText("已结束");

                status_code = "3";
                refreshData();
                status_quan.setBackgroundColor(Color.parseColor("#ffffff"));
                status_wei.setBackgroundColor(Color.parseColor("#ffffff"));
                status_jin.setBackgroundColor(Color.parseColor("#ffffff"));
                status_jie.setBackgroundColor(Color.parseColor("#D9D9D9"));
                types_status.setVisibility(View.GONE);

                break;
            // This choice and the not-started choice clear city before refreshing.
            case R.id.status_jin://正在进行
                btn_orgs_status_text.setText("进行中");
                status_code = "2";
                city = "";
                refreshData();
                status_quan.setBackgroundColor(Color.parseColor("#ffffff"));
                status_wei.setBackgroundColor(Color.parseColor("#ffffff"));
                status_jin.setBackgroundColor(Color.parseColor("#D9D9D9"));
                status_jie.setBackgroundColor(Color.parseColor("#ffffff"));
                types_status.setVisibility(View.GONE);

                break;
            // Also resets category and subtype and restores the category header label, so the
            // request carries no filter except state 0.
            case R.id.status_quan://全部
                btn_orgs_status_text.setText("全部");
                btn_orgs_types_text.setText("全部类型");
                status_code = "0";
                types_code_list = "";
                types_code = "";
                city = "";
                refreshData();
                status_quan.setBackgroundColor(Color.parseColor("#D9D9D9"));
                status_wei.setBackgroundColor(Color.parseColor("#ffffff"));
                status_jin.setBackgroundColor(Color.parseColor("#ffffff"));
                status_jie.setBackgroundColor(Color.parseColor("#ffffff"));
                types_status.setVisibility(View.GONE);

                break;
            case R.id.status_wei://未开始
                btn_orgs_status_text.setText("未开始");
                status_code = "1";
                city = "";
                refreshData();
                status_quan.setBackgroundColor(Color.parseColor("#ffffff"));
                status_wei.setBackgroundColor(Color.parseColor("#D9D9D9"));
                status_jin.setBackgroundColor(Color.parseColor("#ffffff"));
                status_jie.setBackgroundColor(Color.parseColor("#ffffff"));
                types_status.setVisibility(View.GONE);

                break;
            // A tap on the overlay itself closes it without changing any filter.
            case R.id.types_status:
                types_status.setVisibility(View.GONE);
                break;
        }
    }

    //获取所有类型
    List<String> list;
    /**
     * Both are replaced on each getTypesList call. getTypesListItem reads item_list, so
     * getTypesList must have run first, or item_list is null and the call throws
     * NullPointerException.
     */
    private Ttpes_list_Item_Adapter item_adapter;
    private List<String> item_list;
    /**
     * Takes an index into list; an index outside it throws IndexOutOfBoundsException. The first
     * and last entries clear both category codes and refresh at once. Every other entry keeps its
     * name in types_code, fills item_list with its subtypes and waits for getTypesListItem before
     * loading.
     */
    public void getTypesList(int i) {
        types_code = list.get(i);
        types_code_list = "";
        item_list = new ArrayList<>();
        item_adapter = new Ttpes_list_Item_Adapter(this, item_list);
        // The subtype list shows this list from now on, so no row of an earlier one is left.
        types_list_item.setAdapter(item_adapter);

        if (list.get(i).equals("全部类型")) {
            btn_orgs_types_text.setText(list.get(i));
            types_code = "";
            types_code_list = "";
            refreshData();

            types_status.setVisibility(View.GONE);
        } else if (list.get(i).equals("法律援助")) {
            if (item_list != null) {
                item_list.clear();
            }
            // Example: picking index 1 leaves types_code set to that entry's name and shows its
            // five subtypes. Nothing is requested yet, and the header label is unchanged.
            item_list.add("法律咨询");
            item_list.add("公证证明");
            item_list.add("辩护代理");
            item_list.add("诉讼代理");
            item_list.add("其它代理");
            types_list_item.setAdapter(item_adapter);
        } else if (list.get(i).equals("应急援助")) {
            if (item_list != null) {
                item_list.clear();
            }
            item_list.add("通讯保障");
            item_list.add("应急救护");
            item_list.add("灾害评估");
            item_list.add("修复重建");
            types_list_item.setAdapter(item_adapter);
        } else if (list.get(i).equals("扶贫助困")) {
            if (item_list != null) {
                item_list.clear();
            }
            item_list.add("边区支教");
            item_list.add("结对帮扶");
            item_list.add("就业培训");
            item_list.add("义务劳动");
            types_list_item.setAdapter(item_adapter);
            item_adapter.notifyDataSetChanged();
        } else if (list.get(i).equals("敬老残疾")) {
            if (item_list != null) {
                item_list.clear();
            }
            item_list.add("专业助老");
            item_list.add("生活护理");
            item_list.add("临终关怀");
            item_list.add("专业助残");
            item_list.add("技能培训");
            types_list_item.setAdapter(item_adapter);
            item_adapter.notifyDataSetChanged();
        } else if (list.get(i).equals("社区服务")) {
            if (item_list != null) {
                item_list.clear();
            }
            item_list.add("社区矫正");
            item_list.add("宣传教育");
            item_list.add("就业指导");
            item_list.add("家政服务");
            types_list_item.setAdapter(item_adapter);
            item_adapter.notifyDataSetChanged();
        } else if (list.get(i).equals("医疗救助")) {
            if (item_list != null) {
                item_list.clear();
            }
            item_list.add("医疗咨询");
            item_list.add("义务巡诊");
            item_list.add("营养保健");
            item_list.add("心理干预");
            item_list.add("慈善救助");
            types_list_item.setAdapter(item_adapter);
            item_adapter.notifyDataSetChanged();
        } else if (list.get(i).equals("文化艺术")) {
            if (item_list != null) {
                item_list.clear();
            }
            item_list.add("艺术宣讲");
            item_list.add("活动策划");
            item_list.add("导游讲解");
            item_list.add("对外交流");
            item_list.add("文艺表演");
            types_list_item.setAdapter(item_adapter);
            item_adapter.notifyDataSetChanged();
        } else if (list.get(i).equals("教育培训")) {
            if (item_list != null) {
                item_list.clear();
            }
            item_list.add("特殊教育");
            item_list.add("网络培训");
            item_list.add("知识宣讲");
            item_list.add("咨询辅导");
            types_list_item.setAdapter(item_adapter);
            item_adapter.notifyDataSetChanged();
        } else if (list.get(i).equals("科普环保")) {
            if (item_list != null) {
                item_list.clear();
            }
            item_list.add("科普宣传");
            item_list.add("环保宣教");
            item_list.add("环境美化");
            item_list.add("环境监督");
            item_list.add("动物救助");
            types_list_item.setAdapter(item_adapter);
            item_adapter.notifyDataSetChanged();
        } else if (list.get(i).equals("其他")) {
            // Like the first entry, this one has no subtypes: it sets the label, sends empty codes
            // and closes the overlay.
            btn_orgs_types_text.setText(list.get(i));
            types_code = "";
            types_code_list = "";
            refreshData();

            types_status.setVisibility(View.GONE);
        }

    }
    //选中item
    public void getTypesListItem(int i) {
        // Keeps the types_code set by getTypesList and adds the subtype name, so the request
        // filters by both. Example: index 0 after picking list entry 1 sends that category as
        // searchword and its first subtype as type.
        types_code_list = item_list.get(i);
        btn_orgs_types_text.setText(item_list.get(i));
        L.e("aaaa","types_code_list:"+types_code_list+"    "+types_code);
        refreshData();
        types_status.setVisibility(View.GONE);
    }

}
