/*
 * Review data whose getters map both a null field and the literal text "null" to "", so a missing
 * reply and a reply sent as "null" read the same.
 */
package com.alvivio.ken.volunteers.bean;

import android.text.TextUtils;

/**
 * 活动评价
 */
public class EvaluateBean {

    private String img;
    private String time;
    private String content;
    private String reply;

    public String getImg() {
        return img == null || TextUtils.equals(img, "null") ? "" : img;
    }

    public String getTime() {
        return time == null || TextUtils.equals(time, "null") ? "" : time;
    }

    public String getContent() {
        return content == null || TextUtils.equals(content, "null") ? "" : content;
    }

    public String getReply() {
        return reply == null || TextUtils.equals(reply, "null") ? "" : reply;
    }
}
