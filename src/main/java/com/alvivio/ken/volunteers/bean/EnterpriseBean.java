/*
 * Enterprise name holder; getName turns a null or the text "null" into "".
 */
package com.alvivio.ken.volunteers.bean;

import android.text.TextUtils;

/**
 * 首页滚动的企业
 */
public class EnterpriseBean {

    private String name;

    public String getName() {
        return name == null || TextUtils.equals(name, "null") ? "" : name;
    }
}
