/*
 * Drives the home tab: a pull-to-refresh news list whose header holds a banner pager, an
 * enterprise ticker, a platform statistics line, shortcut buttons and a short list of volunteer
 * activities. refreshData resets paging, and getData fires four server requests. Each request is
 * answered on its own Handler, which fills one part of the header or the list. The news and
 * activity handlers first copy a reply into mList or mListVol, then post message 1 to themselves
 * to render at most five entries. A one-shot location fix is turned into a city name by the
 * server, stored in shared preferences and shown in the title. That stored city also filters the
 * activity request made on each resume.
 */
package com.alvivio.ken.volunteers.UI.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.alvivio.ken.volunteers.R;
import com.alvivio.ken.volunteers.UI.activity.MyselfcoreActivity;
import com.alvivio.ken.volunteers.UI.activity.SelectCityActivity;
import com.alvivio.ken.volunteers.UI.activity.WebActivity;
import com.alvivio.ken.volunteers.UI.activity.mine.LoginActivity;
import com.alvivio.ken.volunteers.UI.activity.mine.MyDonationsActivity;
import com.alvivio.ken.volunteers.UI.activity.news.AllNewsListActivity;
import com.alvivio.ken.volunteers.UI.activity.org.OrgListActivity;
import com.alvivio.ken.volunteers.UI.activity.shop.MyshopActivity;
import com.alvivio.ken.volunteers.UI.activity.volactivity.VolActivityListActivityTwo;
import com.alvivio.ken.volunteers.UI.activity.volunteer.JoinVolunteersActivity;
import com.alvivio.ken.volunteers.UI.adapter.NewsAdapter;
import com.alvivio.ken.volunteers.UI.adapter.VolActivityAdapter;
import com.alvivio.ken.volunteers.UI.base.BaseFragment;
import com.alvivio.ken.volunteers.bean.Banner;
import com.alvivio.ken.volunteers.bean.EnterpriseBean;
import com.alvivio.ken.volunteers.bean.NewsBean;
import com.alvivio.ken.volunteers.bean.User;
import com.alvivio.ken.volunteers.bean.VolActivityBean;
import com.alvivio.ken.volunteers.constant.InterfaceUrl;
import com.alvivio.ken.volunteers.utils.JsonUtils;
import com.alvivio.ken.volunteers.utils.L;
import com.alvivio.ken.volunteers.utils.SharedPreferencesUtil;
import com.alvivio.ken.volunteers.utils.StringUtil;
import com.alvivio.ken.volunteers.utils.imgLoad.DownImageUtils;
import com.alvivio.ken.volunteers.utils.imgLoad.SetImage;
import com.alvivio.ken.volunteers.utils.network.NetWorkUtilTwo;
import com.alvivio.ken.volunteers.widget.banner.BannerView;
import com.alvivio.ken.volunteers.widget.customview.AutoVerticalViewView;
import com.alvivio.ken.volunteers.widget.refreshlistview.RefreshLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own location listener, so the fix started in getdingwei reports back to
 * onLocationChanged.
 */
public class FirstFragment extends BaseFragment implements AMapLocationListener{
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refresh_view)
    RefreshLayout refreshView;
    @Bind(R.id.img_left)
    TextView imgLeft;

    private ImageLoader imageLoader;
    /**
     * Set to 1 by refreshData; the news handler sends it back to itself as the message code, so a
     * value of 1 means render the loaded page.
     */
    private int type = 0;//判断刷新还是加载更多
    /**
     * Page number sent with the news request; reset to 1 on refresh and stepped back when a later
     * page comes back empty.
     */
    private int currentpage = 1;//当前页
    View headView = null;
    TextView tvt_data3;
    //banner
    BannerView bannerView;

    TextView btnMoreActivity;
    TextView btnMoreNews;

    LinearLayout btn_act;//活动
    LinearLayout btn_be_vol;//我要加入
    LinearLayout btn_creat_tuan;//我要创建团队
    LinearLayout btn_mycore;//我的公益价值
    LinearLayout btn_mydon;//我的捐款明细
    LinearLayout btn_vedio;//我的互动视频

    //首页资讯
    NewsAdapter adapter = null;
    /**
     * Holds the whole last news page, requested at 20 per page; only its first five entries are
     * shown.
     */
    List<NewsBean> mList = new ArrayList<>();
    //轮番滚动
    AutoVerticalViewView gunEnterprise;
    //首页志愿者活动
    ListView listViewVol;
    VolActivityAdapter adapterVol = null;
    /**
     * Last reply from the activity request; refilled on each reply and cut to five when shown.
     */
    List<VolActivityBean> mListVol = new ArrayList<>();

    @Override
    protected void setLayoutId() {
        // Besides choosing the layout, this starts the first round of requests through
        // refreshData.
        layoutId = R.layout.fragment_first;
        refreshData();
    }

    @Override
    protected void initBeforeData() {
        // Checks GPS and the location permission first, which may start a location fix, ask for
        // the permission or open the settings screen.
        quanxian();
        imageLoader = ImageLoader.getInstance();
        // Configures the shared image loader singleton before the header is built.
        imageLoader.init(DownImageUtils.configImage(getActivity()));
        headView = View.inflate(getActivity(), R.layout.view_first_header, null);
        // The header scrolls with the news list, and every header view below is looked up inside
        // it rather than in the fragment root.
        listview.addHeaderView(headView);
        gunEnterprise = (AutoVerticalViewView) headView.findViewById(R.id.gun_enterprise);
        tvt_data3 = (TextView) headView.findViewById(R.id.tvt_data3);
        //banner
        bannerView = (BannerView) headView.findViewById(R.id.banner_top);
        listViewVol = (ListView) headView.findViewById(R.id.listview_vol);
        btnMoreActivity = (TextView) headView.findViewById(R.id.btn_more_activity);
        btnMoreNews = (TextView) headView.findViewById(R.id.btn_more_news);

        btn_act = (LinearLayout) headView.findViewById(R.id.btn_act);
        btn_be_vol = (LinearLayout) headView.findViewById(R.id.btn_be_vol);
        btn_creat_tuan = (LinearLayout) headView.findViewById(R.id.btn_creat_tuan);
        btn_mycore = (LinearLayout) headView.findViewById(R.id.btn_mycore);
        btn_mydon = (LinearLayout) headView.findViewById(R.id.btn_mydon);
        btn_vedio = (LinearLayout) headView.findViewById(R.id.btn_vedio);

        // These two buttons only navigate and need no login; each gets its own stateless listener.
        btnMoreActivity.setOnClickListener(new onClickListeners());
        btnMoreNews.setOnClickListener(new onClickListeners());

        btn_act.setOnClickListener(new onClickListeners());
        // These five buttons go through the login check in onMineClickListeners before navigating.
        btn_be_vol.setOnClickListener(new onMineClickListeners());
        btn_creat_tuan.setOnClickListener(new onMineClickListeners());
        btn_mycore.setOnClickListener(new onMineClickListeners());
        btn_mydon.setOnClickListener(new onMineClickListeners());
        btn_vedio.setOnClickListener(new onMineClickListeners());

        ///********首页资讯***************start****/
        adapter = new NewsAdapter(getActivity());
        listview.setAdapter(adapter);
        /***********首页资讯**********end*****/

        /***********志愿者活动列表**********start*****/
        adapterVol = new VolActivityAdapter(getActivity(),0);
        listViewVol.setAdapter(adapterVol);
        /***********志愿者活动列表**********end*****/
        getData();
    }

    @Override
    protected void initEvents() {
        refreshView.setOnRefreshListener(onRefreshListener);
        // While a finger drags the banner, pull-to-refresh is turned off so a horizontal swipe is
        // not read as a pull, and it is turned back on at release or cancel. Returning false lets
        // the pager still handle the event.
        bannerView.setViewPagerTouchListner(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        refreshView.setEnabled(false);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        refreshView.setEnabled(true);
                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected void initAfterData() {
        // After 100 ms this shows the spinner and runs the same refresh a pull would, so the first
        // screen shows the loading state. onPause removes it if it has not run yet.
        refrehHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshView.setRefreshing(true);
                onRefreshListener.onRefresh();
            }
        }, 100);
    }

    /**
     * Handles the news reply and its own render message. Every message, success or not, first
     * stops both the refresh and the load-more indicators.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // A reply that arrives after the fragment is detached is dropped.
            if (getActivity()==null)return;
            if (refreshView !=null) {
                refreshView.setRefreshing(false);
                refreshView.setLoading(false);
            }
            switch (msg.what) {
                case 1:
                    List<NewsBean> listS = new ArrayList<>();
                    // Shows at most five: with 8 items, indices 0 to 4 are copied; with 3 items,
                    // the list itself is passed.
                    if (mList.size()>5){
                        for (int i =0;i<5;i++){
                            listS.add(mList.get(i));
                        }
                    }else {
                        listS =mList;
                    }
                    adapter.updateData(listS);
                    break;
                // The reply body is a JSON string whose list array holds the news items.
                case NetWorkUtilTwo.CODE_SUCCESS://网络
                    try {
                        JSONObject json = new JSONObject((String) msg.obj);
                        List<NewsBean> list = JsonUtils.getInstance(NewsBean.class, json.optJSONArray("list"));
                        if (list != null && list.size() > 0) {
                            mList.clear();
                            mList.addAll(list);
                            // Posts type to this handler; after refreshData that is 1, which
                            // renders the list.
                            this.sendEmptyMessage(type);
                        } else {
                            // An empty first page clears the list. An empty later page steps the
                            // page number back, so the next load asks for the same page again.
                            if (currentpage == 1) {
                                mList.clear();
                                this.sendEmptyMessage(type);
                            } else {
                                currentpage--;
                            }
                        }
                    } catch (JSONException e) {
                        showShortToast("数据出错，请稍后再试");
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    Handler handlerVol= new Handler() {
        public void handleMessage(Message msg) {
            // As for the news: a reply after the fragment is detached touches nothing.
            if (getActivity()==null)return;
            // The flow matches the news handler, except that every reply, empty or not, ends in a
            // render.
            switch (msg.what) {
                case 1:
                    List<VolActivityBean> list = new ArrayList<>();
                    if (mListVol.size()>5){
                        for (int i =0;i<5;i++){
                            list.add(mListVol.get(i));
                        }
                    }else {
                        list =mListVol;
                    }
                    adapterVol.updateData(list);
                    // The activity list sits inside the news list header, so its height is set by
                    // hand at 110 dp per row; for example, 4 rows give 440 dp, converted to
                    // pixels.
                    ViewGroup.LayoutParams layoutParams =listViewVol.getLayoutParams();
                    layoutParams.height = StringUtil.dip2px(getActivity(),list.size()*110);
                    listViewVol.setLayoutParams(layoutParams);
                    break;
                case NetWorkUtilTwo.CODE_SUCCESS://网络
                    try {
                        JSONObject json = new JSONObject((String) msg.obj);
                        List<VolActivityBean> list1 = JsonUtils.getInstance(VolActivityBean.class, json.optJSONArray("list"));
                        if (list1 != null && list1.size() > 0) {
                            mListVol.clear();
                            mListVol.addAll(list1);
                            handlerVol.sendEmptyMessage(1);
                        } else {
                            // An empty reply clears the list and still renders, which shrinks the
                            // list height to zero.
                            mListVol.clear();
                            handlerVol.sendEmptyMessage(1);
                        }
                    } catch (JSONException e) {
                        showShortToast("数据出错，请稍后再试");
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Used only for the delayed first refresh, so onPause can cancel it without touching the reply
     * handlers.
     */
    Handler refrehHandler = new Handler();
    /**
     * Both a pull gesture and the delayed start in initAfterData go through this listener.
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener =
            new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshData();
                }
            };
    @Override
    public void onResume() {
        /*修改地方标题显示*/
        if (TextUtils.isEmpty(SharedPreferencesUtil.getCity(getActivity()))){
            SharedPreferencesUtil.saveCity(getActivity(),"定位中");
            imgLeft.setText("定位中");
        }else {
            imgLeft.setText(SharedPreferencesUtil.getCity(getActivity()));
        }
        // Activities are fetched again on each resume, so a city chosen in the picker takes effect
        // on return.
        getVolData();
        super.onResume();
    }

    @Override
    public void onPause() {
        // Drops a pending delayed refresh if the fragment pauses within the first 100 ms.
        refrehHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }
   /**
    * Requests page 1 of activities, four per page, filtered by the stored city. The search word,
    * type and state are sent as empty strings, and the stored login token is sent along.
    */
   private void getVolData(){
       String token =   SharedPreferencesUtil.getUserToken(getActivity());
       /*获取志愿者活动列表
       参数：page 页码，pagenum 页量，city 市，searchword 查询字段（活动主题），type 分类 ，state 状态*/
       HashMap<String, String> map = new HashMap<>();
       map.put("page", "1");
       map.put("pagenum", "4");
       map.put("city", SharedPreferencesUtil.getCity(getActivity()));
       map.put("searchword", "");
       map.put("type", "");
       map.put("state", "");
       map.put("token", token);
       NetWorkUtilTwo.getDataCode("获取志愿者活动列表列表", getActivity(), InterfaceUrl.getVolActivitys, map, handlerVol);
   }

    @Override
    @OnClick({R.id.btn_left})
    public void onClick(View v) {
        // Only the city button reaches this method; the view binder wires it.
        if (v.getId() ==R.id.btn_left){
            startActivity(SelectCityActivity.class);
        }
    }

    /**
     * Builds one full-size image page per banner and hands the pages to the pager. A null or empty
     * list leaves the current banner untouched.
     */
    private void setHeadView(List<Banner> list) {
        if (list != null && list.size() > 0) {
            List<View> viewList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                ImageView imageView = new ImageView(getActivity());
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                SetImage.setimage(getActivity(), list.get(i).getImage(), imageView);
                L.e("-----banner-" + i + ":", list.get(i).getImage() + "?");
                setBannerClick(imageView, list.get(i));
                viewList.add(imageView);
            }
            // Auto-scrolling starts only with two or more pages, so a single banner stays still.
            if (viewList.size() > 1) {
                bannerView.startLoop(true);
            }
            bannerView.setViewList(viewList);
        }
    }

    private void setBannerClick(View v, final Banner banner) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 opens the banner's source as a web page, and type 1 shows its details
                // content. Any other type makes the click do nothing.
                switch (banner.getType()) {
                    case 0:
                        WebActivity.startWebActivity(getActivity(), banner.getTitle(), banner.getSource());
                        break;
                    case 1:
                        WebActivity.startDataWebActivity(getActivity(), banner.getTitle(), banner.getDetails());
                        break;
                }
            }
        });
    }


    /**
     * Resets to a fresh first page before every section is fetched again.
     */
    private void refreshData() {
        type = 1;
        currentpage = 1;
        getData();
    }


    /**
     * Navigation buttons that need no login; the more-activities link and the activity shortcut
     * both open the same list.
     */
    class onClickListeners implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_more_activity://更多志愿活动
                case R.id.btn_act://更多志愿活动
                    startActivity(VolActivityListActivityTwo.class);
                    break;
                case R.id.btn_more_news://更多资讯列表
                    startActivity(AllNewsListActivity.class);
                    break;
            }
        }
    }
    class onMineClickListeners implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // When the user is not logged in, any of these buttons opens the login screen with
            // request code 100 and an empty bundle.
            if (!SharedPreferencesUtil.hadLogon(getActivity())) {
                //请先登录
                Bundle bundle = new Bundle();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, 100);
            } else {
                User user = SharedPreferencesUtil.getLoginUser(getActivity());
                switch (v.getId()) {
                    case R.id.btn_be_vol://我要加入
                        L.e("getVolunteerId","     "+user.getVolunteerId());
                        // A volunteer id above zero means the user has already joined, so only a
                        // toast is shown.
                        if (user.getVolunteerId()>0)showShortToast("您已经是志愿者，无需再次加入");
                        else startActivity(JoinVolunteersActivity.class);
                        break;
                    case R.id.btn_creat_tuan:
                        startActivity(OrgListActivity.class);
                        break;
                    case R.id.btn_mycore://我的公益价值
                        startActivity(MyselfcoreActivity.class);
                        break;
                    case R.id.btn_mydon://我的捐款明细
                        startActivity(MyDonationsActivity.class);
                        break;
                    case R.id.btn_vedio://我的互动视频
                        startActivity(MyshopActivity.class);

                        break;

                }
            }
        }
    }
    /**
     * Fires four separate requests: enterprises, statistics with banners, news page currentpage at
     * 20 per page, and activities. Their replies can arrive in any order, each on its own handler.
     */
    private void getData(){
        getEnterprises();
        getVolunteerData();
        /*获取资讯列表
        参数：page 页码，pagenum 页量*/
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "" + currentpage);
        map.put("pagenum", "20");
        NetWorkUtilTwo.getDataCode("获取首页列表", getActivity(), InterfaceUrl.getNews, map, handler);
        getVolData();
    }

    private void getEnterprises() {
        // No parameters are sent. The reply is a top-level JSON array, not an object with a list.
        NetWorkUtilTwo.getDataCode("获取首页企业列表", getActivity(), InterfaceUrl.getEnterpriseList, null, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == NetWorkUtilTwo.CODE_SUCCESS) {
                    List<EnterpriseBean> list = new ArrayList<>();
                    try {
                        // If parsing fails, the empty list stays and the ticker is given no
                        // entries.
                        list = JsonUtils.getInstance(EnterpriseBean.class, new JSONArray((String) msg.obj));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    gunEnterprise.setViews(list);
                }
                super.handleMessage(msg);
            }
        });
    }

    private void getVolunteerData() {
        // One reply carries both the three platform totals and the banner list.
        NetWorkUtilTwo.getDataCode("获取首页平台三大数据", getActivity(), InterfaceUrl.getVolunteerData, null, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == NetWorkUtilTwo.CODE_SUCCESS) {
                    try {
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        // optString yields an empty string for a missing key, so the sentence is
                        // still built.
                        String userNum = jsonObject.optString("userNum") + "";
                        String resMoeny = jsonObject.optString("resMoney");
                        // Unlike the other two values, useM already ends with the yuan sign.
                        String useM = jsonObject.optString("useMoney") + "元";
                        SpannableString spannableString = new SpannableString("公益人士已参加 " + userNum + "人                 公益捐款在募集 "
                                + resMoeny + "元                 公益捐款在使用 " + useM);
                        // Each bold span starts where its label ends. The first label is 8
                        // characters long, so a userNum of 12 is bolded over [8, 10).
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), "公益人士已参加 ".length(),
                                "公益人士已参加 ".length() + userNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), "公益人士已参加 ".length() + userNum.length() + "人                 公益捐款在募集 "
                                .length(), "公益人士已参加 ".length() + userNum.length() + "人                 公益捐款在募集 "
                                .length() + resMoeny.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The end is cut by one so the yuan sign appended to useM stays plain and
                        // only the figure is bold.
                        spannableString.setSpan(new StyleSpan(Typeface.BOLD), "公益人士已参加 ".length() + userNum.length() + "人                 公益捐款在募集 "
                                .length() + resMoeny.length() + "元                 公益捐款在使用 "
                                .length(), "公益人士已参加 ".length() + userNum.length() + "人                 公益捐款在募集 "
                                .length() + resMoeny.length() + "元                 公益捐款在使用 "
                                .length() + useM.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvt_data3.setText(spannableString);
                        //banner
                        JSONArray jsonArray = jsonObject.optJSONArray("bannerList");
                        List<Banner> list = JsonUtils.getInstance(Banner.class, jsonArray);
                        // Banners are rebuilt only for a non-empty list, so a reply without
                        // banners keeps the old ones.
                        if (list != null && list.size() > 0) {
                            setHeadView(list);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                super.handleMessage(msg);
            }
        });
    }


    //**********************************************************************************
    //地图定位
    public AMapLocationClientOption mLocationOption = null;

    public AMapLocationClient mlocationClient;

    /**
     * Creates a new location client on each call and asks for one high-accuracy fix with an
     * address, reported to onLocationChanged. Within this class it is called only when the
     * permission is granted or not needed at runtime.
     */
    public void getdingwei() {

        mlocationClient = new AMapLocationClient(getActivity());

        mLocationOption = new AMapLocationClientOption();

        mLocationOption.setNeedAddress(true);
        mlocationClient.setLocationListener(FirstFragment.this);

        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式

        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取一次定位结果：
        mLocationOption.setOnceLocation(true);

        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // An error code of 0 marks a successful fix; any other code is only logged.
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表

                aMapLocation.getLatitude();//获取纬度

                aMapLocation.getLongitude();//获取经度

                aMapLocation.getAccuracy();//获取精度信息

                String cityName = aMapLocation.getProvince();//定位成功后得到的省份

                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                String date = df.format(new Date(aMapLocation.getTime()));

                // Latitude and longitude are sent to the server as strings, and the server returns
                // the city name.
                getCity(aMapLocation.getLatitude() + "", aMapLocation.getLongitude() + "");

                Log.e("AmapError", "城市:" + aMapLocation.getLatitude() + ", " + aMapLocation.getLongitude() + "," + aMapLocation.getProvince());

            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。

                Log.e("AmapError", "location Error, ErrCode:"

                        + aMapLocation.getErrorCode() + ", errInfo:"

                        + aMapLocation.getErrorInfo());

            }

        }
    }

    /**
     * Asks the server to map the coordinates to a city. On success the city is saved, shown in the
     * title and set as a push tag.
     */
    public void getCity( String latitude, String longitude) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("lat", latitude);
        map.put("lng", longitude);
        NetWorkUtilTwo.getDataCode1("获取首页的城市", getActivity(), InterfaceUrl.getHuoCitys, map, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case NetWorkUtilTwo.CODE_SUCCESS://网络

                        // The reply body is the plain city name, not JSON.
                        String cityName= (String) msg.obj;
                        Set<String> tags = new HashSet<String>();
                        // The push tag is the city name with a prefix, so city X gives tag_X and
                        // notifications can target users by city.
                        tags.add("tag_"+cityName);
                        JPushInterface.setTags(getActivity(),1,tags);

                        // Saving the city here means the next resume's activity request uses it.
                        SharedPreferencesUtil.saveCity(getActivity(),cityName);
                        imgLeft.setText(SharedPreferencesUtil.getCity(getActivity()));

                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }

        });
    }

    /**
     * 定位权限类
     */
    private static final int LOCATION_CODE = 1;
    private LocationManager locationManager;


    /**
     * 定位权限类
     */
    public void quanxian() {
        //获取地理位置管理器
        locationManager = (LocationManager) getActivity().getSystemService(getActivity().LOCATION_SERVICE);

        //判断是否为GPS位置提供器
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // The runtime permission is checked only from Android 6.0 on. On older versions it was
            // granted at install, so the fix starts directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Without the grant, a request is made, and the answer arrives in
                // onRequestPermissionsResult under LOCATION_CODE.
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    // 没有权限，向系统请求权限
                    Log.e("BRG", "没有权限");
                    requestPermissions(new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,}, LOCATION_CODE);

                } else {
                    //有权限，调用系统接口获取定位
                    getdingwei();
                }
            } else {
                //低于6.0的版本，直接调用
                getdingwei();
            }

        } else {
            //提示用户打开GPS开关
            Intent intent = new Intent();
            // With GPS off, the system location settings open under request code 13, and no fix is
            // started on this path.
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, 13);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only LOCATION_CODE is handled. A grant starts the fix, while a denial or an empty result
        // from a cancelled request shows a long toast.
        switch (requestCode) {
            case LOCATION_CODE:
                //处理回调，拒绝还是同意；
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getdingwei();
                } else {
                    Toast.makeText(getActivity(), "定位权限被禁止，相关地图功能无法使用！", Toast.LENGTH_LONG)
                            .show();
                }
                break;
            default:
                break;
        }
    }
}
