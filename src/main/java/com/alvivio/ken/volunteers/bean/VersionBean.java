/*
 * Latest-version data: unset ints stay 0, so a missing enforce reads as not forced and a missing
 * weigh as 0; the String getters return "" for null or "null".
 */
package com.alvivio.ken.volunteers.bean;

import android.text.TextUtils;

/**
 * 最新版本。weigh 与 versionCode 比较，enforce 1 为强制更新
 */
public class VersionBean {

    private int weigh;
    private int enforce;
    private String downloadurl;
    private String content;

    public int getWeigh() {
        return weigh;
    }

    public int getEnforce() {
        return enforce;
    }

    public String getDownloadurl() {
        return downloadurl == null || TextUtils.equals(downloadurl, "null") ? "" : downloadurl;
    }

    public String getContent() {
        return content == null || TextUtils.equals(content, "null") ? "" : content;
    }
}
