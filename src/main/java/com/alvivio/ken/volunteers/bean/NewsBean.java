/*
 * News item that is Serializable, so it can be passed whole between screens; its getters return ""
 * for a null field or for the literal text "null".
 */
package com.alvivio.ken.volunteers.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 新闻
 */
public class NewsBean implements Serializable {

    private String title;
    private String image;
    private String source;
    /**
     * time is kept as the text it was given; nothing here parses it.
     */
    private String time;
    private String details;

    public String getTitle() {
        return title == null || TextUtils.equals(title, "null") ? "" : title;
    }

    public String getImage() {
        return image == null || TextUtils.equals(image, "null") ? "" : image;
    }

    public String getSource() {
        return source == null || TextUtils.equals(source, "null") ? "" : source;
    }

    public String getTime() {
        return time == null || TextUtils.equals(time, "null") ? "" : time;
    }

    public String getDetails() {
        return details == null || TextUtils.equals(details, "null") ? "" : details;
    }
}
