/*
 * Hosts the app's five tab pages, pairing an icon tab indicator with a view pager and sending the
 * user to LoginActivity before the last tab can be kept when they are not logged in. The requested
 * page and the page before the request travel to the login screen in a bundle and come back
 * through onActivityResult, which then moves the indicator to the right tab. At start it asks the
 * server for the newest version and compares it with the installed version code. It then offers an
 * optional or a forced update, both of which download through UpdateAppUtils behind a progress
 * dialog. Back is consumed so that a second press within INTERVAL kills the process.
 */
package com.alvivio.ken.volunteers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alvivio.ken.volunteers.UI.activity.mine.LoginActivity;
import com.alvivio.ken.volunteers.UI.base.BaseActivity;
import com.alvivio.ken.volunteers.UI.base.BaseFragment;
import com.alvivio.ken.volunteers.UI.base.FragmentAdapter;
import com.alvivio.ken.volunteers.UI.fragment.BeVolunteerFragment;
import com.alvivio.ken.volunteers.UI.fragment.FirstFragment;
import com.alvivio.ken.volunteers.UI.fragment.HelpFragment;
import com.alvivio.ken.volunteers.UI.fragment.MineFragment;
import com.alvivio.ken.volunteers.UI.fragment.ServiceFragment;
import com.alvivio.ken.volunteers.bean.VersionBean;
import com.alvivio.ken.volunteers.constant.InterfaceUrl;
import com.alvivio.ken.volunteers.utils.SharedPreferencesUtil;
import com.alvivio.ken.volunteers.utils.ToastUtil;
import com.alvivio.ken.volunteers.utils.network.NetWorkUtilTwo;
import com.alvivio.ken.volunteers.utils.network.UpdateAppUtils;
import com.alvivio.ken.volunteers.widget.icontab.IconTabPageIndicator;
import com.alvivio.ken.volunteers.widget.icontab.ProhibitScrollViewPager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    @Bind(R.id.tab_bootom)
    IconTabPageIndicator tabBootom;
    @Bind(R.id.vpager_main)
    ProhibitScrollViewPager vpagerMain;


    /**
     * Index of the last tab the user was allowed to stay on; it is sent to LoginActivity as the
     * page to fall back to.
     */
    private int currentPager = 0;
    private boolean cancelFlag = false;

    @Override
    protected void setMainLayout() {
        setContentView(R.layout.activity_main);
        // ButterKnife.bind must follow setContentView, since it looks the bound views up in the
        // inflated layout.
        ButterKnife.bind(this);
        tabBootom = findViewById(R.id.tab_bootom);
    }

    @Override
    protected void initBeforeData() {
        List<BaseFragment> list = initFragment();
        FragmentAdapter adapter = new FragmentAdapter(list, getSupportFragmentManager());
        vpagerMain.setAdapter(adapter);
        // A limit of 5 covers the four other pages on either side, so all five fragments stay
        // created and keep their state while switching tabs.
        vpagerMain.setOffscreenPageLimit(5);

        tabBootom.setViewPager(vpagerMain);
        tabBootom.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only position 4, the fifth page MineFragment, is gated; for example, moving from
                // tab 2 to tab 4 while logged out sends {2, 4} to login and leaves currentPager at
                // 2.
                if (position > 3 && !SharedPreferencesUtil.hadLogon(MainActivity.this)) {
                    //否则进行登录页面
                    Bundle bundle = new Bundle();
                    bundle.putInt("key_login_int", currentPager);
                    bundle.putInt("key_login_int2", position);
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    intent.putExtra("bundle", bundle);
                    // Request code 100 is the value onActivityResult checks before it reads the
                    // bundle back.
                    startActivityForResult(intent, 100);
                } else {
                    currentPager = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initEvents() {
        getVersionInfo();
    }

    /**
     * 添加fragment,使用时向集合中继续添加fragment
     *
     * @return 集合
     */
    private List<BaseFragment> initFragment() {
        // The order of adds fixes each page's tab position from 0 to 4, so the "position > 3"
        // login check in onPageSelected depends on MineFragment staying last.
        List<BaseFragment> list = new ArrayList<BaseFragment>();
        FirstFragment fragmentBtn1 = new FirstFragment();
        fragmentBtn1.setIconId(R.drawable.tab_first_selector);
        list.add(fragmentBtn1);

        BeVolunteerFragment fragmentBtn2 = new BeVolunteerFragment();
        fragmentBtn2.setIconId(R.drawable.tab_bevolunteer_selector);
        list.add(fragmentBtn2);

        HelpFragment fragmentBtn3 = new HelpFragment();
        fragmentBtn3.setIconId(R.drawable.tab_help_selector);
        list.add(fragmentBtn3);

        ServiceFragment fragmentBtn4 = new ServiceFragment();
        fragmentBtn4.setIconId(R.drawable.tab_service_selector);
        list.add(fragmentBtn4);

        MineFragment fragmentBtn5 = new MineFragment();
        fragmentBtn5.setIconId(R.drawable.tab_mine_selector);
        list.add(fragmentBtn5);

        return list;
    }

    /**
     * Lets other code switch tabs through the indicator, which shares its page-change listener
     * with the pager.
     */
    public void setCurrentPage(int page) {
        tabBootom.setCurrentItem(page);
    }


    private long mExitTime;

    /**
     * mExitTime starts at 0, so the first press always shows the toast; a second press 1500 ms
     * later gives 1500, which is not above 2000, and the process is killed, while one 2500 ms
     * later shows the toast again and restarts the window.
     */
    private void exit() {
        if ((System.currentTimeMillis() - mExitTime) > INTERVAL) {
            showShortToast("再按一次返回退出应用");
            mExitTime = System.currentTimeMillis();
        } else {
            /***
             * 退出值的时候退出应用
             */
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    /**
     * Window in milliseconds within which a second back press exits.
     */
    private static final int INTERVAL = 2000;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every back event, down and up, is consumed by returning true, so the default back
        // handling never finishes the activity; only the first ACTION_DOWN without repeats counts,
        // so holding the key does not exit.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0
                    ) {
                exit();
            }
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login started from onPageSelected carries the bundle; other results
        // skip straight to forwarding.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            Bundle bundle = data.getBundleExtra("bundle");
            int pageBeforeLogin = bundle.getInt("key_login_int", -1);
            int wantedPage = bundle.getInt("key_login_int2", -1);
            // Missing keys read as -1, so the wanted page wins, then the page before login, and
            // then tab 0 when neither was stored.
            if (wantedPage > -1) {
                tabBootom.setCurrentItem(wantedPage);//进入要跳转的页
            } else if (pageBeforeLogin > -1) {
                tabBootom.setCurrentItem(pageBeforeLogin);//返回登录前的页
            } else {
                tabBootom.setCurrentItem(0);
            }
        }
        // Results are passed on to every non-null fragment so that requests started from inside
        // the pages reach their own handlers.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private void getVersionInfo() {
        // The only parameter sent is client=Android.
        HashMap<String, String> map = new HashMap<>();
        map.put("client", "Android");
        // The anonymous Handler uses the looper of the thread that calls getVersionInfo, and the
        // network utility reports its result to it as a Message whose what is a result code.
        NetWorkUtilTwo.getDataCode("获取最新版本", this, InterfaceUrl.getVersion, map, new Handler() {

            @Override
            public void handleMessage(Message msg) {

                if (msg.what == NetWorkUtilTwo.CODE_SUCCESS) {
                    try {
                        // The response is first parsed by JSONObject, so text that is not JSON
                        // throws JSONException and is only printed, with no dialog shown; Gson
                        // then maps the same text onto VersionBean.
                        JSONObject object = new JSONObject((String) msg.obj);
                        VersionBean versionBean = new Gson().fromJson(object.toString(), VersionBean.class);

                        int weigh = versionBean.getWeigh();
                        int versionCode = getVersionCode(MainActivity.this);

                        // weigh is the server's version code; for example, a weigh of 12 against
                        // an installed code of 11 offers an update, and 11 or lower does nothing.
                        if (weigh > versionCode) {
                            int enforce = versionBean.getEnforce();

                            // An enforce value of exactly 1 selects the dialog without a cancel
                            // button; any other value gets the optional one.
                            if (enforce == 1) {
                                ToastUtil.show(MainActivity.this, "强制更新");
                                showForcedUpdateDialog(versionBean.getDownloadurl(), versionBean.getContent());
                            } else {
                                ToastUtil.show(MainActivity.this, "更新");
                                showUpdateDialog(versionBean.getDownloadurl(), versionBean.getContent());

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                super.handleMessage(msg);
            }
        });
    }


    /**
     * Returns 0 when the package lookup throws, in which case any weigh above 0 is treated as
     * newer.
     */
    public static synchronized int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    /**
     * Not cancelable and with only the upgrade button, so the dialog can only be left by starting
     * the download.
     */
    protected void showForcedUpdateDialog(final String url, String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("新版本:");
        builder.setCancelable(false);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage(content);
        builder.setPositiveButton("升级", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                forceUpdate(url);
            }
        });
        builder.show();
    }


    // 下载状态
    private final static int DOWNLOADING = 1;
    private final static int DOWNLOADED = 2;
    private final static int DOWNLOAD_FAILED = 3;

    private int progress;

    private static final String saveFileName = "/sdcard/updateAPK/apkName.apk";
    private static final String savePath = "/sdcard/updateAPK/";

    /**
     * The progress dialog is not cancelable, so it blocks the screen until one of the listener's
     * onSuccess, onFail or onError callbacks dismisses it.
     */
    private void forceUpdate(String url) {
        final ProgressDialog progressDialog = new ProgressDialog(MainActivity.this);

        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("正在下载");
        progressDialog.setMessage("请稍候...");
        progressDialog.setCancelable(false);
        progressDialog.setProgress(0);
        progressDialog.show();

        UpdateAppUtils.forceUpdate(this, url, new UpdateAppUtils.DownloadForProgressListener() {
            @Override
            public void onFail(int code, String errorMessage) {
                Toast.makeText(MainActivity.this, errorMessage + "-错误码：" + code, Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }

            @Override
            public void onError() {
                Toast.makeText(MainActivity.this, "网络发生错误，已经停止下载", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }

            @Override
            public void setProgressMax(long max) {
                // The maximum arrives as a long and is narrowed to int for the dialog, which
                // counts progress against it.
                progressDialog.setMax(((int) max));
            }

            @Override
            public void setProgressLoading(int progress) {
                progressDialog.setProgress(progress);
            }

            @Override
            public void onSuccess() {
                progressDialog.dismiss();
            }


        });


    }

    /**
     * Same dialog as the forced one, but with a cancel button that only closes it; both upgrade
     * buttons run the same forceUpdate download.
     */
    protected void showUpdateDialog(final String url, String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("新版本:");
        builder.setCancelable(false);
        builder.setIcon(R.mipmap.ic_launcher);

        builder.setMessage(content);
        builder.setPositiveButton("升级", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                forceUpdate(url);
            }


        });
        // The empty listener still lets the button close the dialog, since AlertDialog buttons
        // dismiss it after their listener runs.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    @Override
    protected void initAfterData() {

    }

}
