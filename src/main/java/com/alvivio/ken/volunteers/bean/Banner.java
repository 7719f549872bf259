/*
 * Carousel item data: each String getter returns "" when the field is null or holds the literal
 * text "null", so callers can use the value without a null check.
 */
package com.alvivio.ken.volunteers.bean;

import android.text.TextUtils;

/**
 * 首页轮播图。type 0 打开 source 网址，1 显示 details 的 HTML
 */
public class Banner {

    private String image;
    private int type;
    private String title;
    private String source;
    private String details;

    public String getImage() {
        return image == null || TextUtils.equals(image, "null") ? "" : image;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title == null || TextUtils.equals(title, "null") ? "" : title;
    }

    public String getSource() {
        return source == null || TextUtils.equals(source, "null") ? "" : source;
    }

    public String getDetails() {
        return details == null || TextUtils.equals(details, "null") ? "" : details;
    }
}
