/*
 * Sets up the process-wide Application: it keeps a static handle to itself, starts JPush push
 * messaging as soon as a base context exists, and then creates and registers the WeChat API client
 * that the rest of the app reads from WXapi.
 */
package com.alvivio.ken.volunteers;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class App extends Application {

    private static App instance;  //application的全局变量

    public static App getInstance() {
        return instance;
    }

    public IWXAPI WXapi = null;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Stored here rather than in onCreate so getInstance() already returns this object once
        // the base context is attached, before onCreate runs.
        instance = this;

        JPushInterface.setDebugMode(true);  // 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);           // 初始化 JPush

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // WXapi stays null until this line runs; the same app id string is used to create the
        // client and to register it.
        WXapi = WXAPIFactory.createWXAPI(this, getString(R.string.wechat_app_id));
        WXapi.registerApp(getString(R.string.wechat_app_id));
    }
}
