/*
 * Training video data that is Serializable, so it can be passed between screens. An unset source
 * stays 0, which falls under the web-page case, and the String getters return "" for null or
 * "null".
 */
package com.alvivio.ken.volunteers.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 技能培训视频。source 1 在本地播放，其余打开网页
 */
public class VideoListbean implements Serializable {

    private String name;
    private String url;
    private String detail;
    private int source;

    public String getName() {
        return name == null || TextUtils.equals(name, "null") ? "" : name;
    }

    public String getUrl() {
        return url == null || TextUtils.equals(url, "null") ? "" : url;
    }

    public String getDetail() {
        return detail == null || TextUtils.equals(detail, "null") ? "" : detail;
    }

    public int getSource() {
        return source;
    }
}
