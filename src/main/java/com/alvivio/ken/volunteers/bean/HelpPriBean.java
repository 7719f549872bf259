/*
 * Aid project data that is Serializable, so the whole object can be placed in an Intent extra or a
 * Bundle. Each String getter returns "" for a null field or for the literal text "null". The int
 * getters return the stored values unchanged.
 */
package com.alvivio.ken.volunteers.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 救助项目（公益与个人）。pstate 0 为个人救助
 */
public class HelpPriBean implements Serializable {

    /**
     * Primitive ints stay 0 when never set, and a pstate of 0 counts as the personal case.
     */
    private int id;
    private int pstate;
    private String title;
    private String describe;
    private String details;
    private String topImg;
    private String coverImg;
    private String phone;
    private String orgName;
    private int needMoney;
    private int haveMoney;
    private int number;

    public int getId() {
        return id;
    }

    public int getPstate() {
        return pstate;
    }

    public String getTitle() {
        return title == null || TextUtils.equals(title, "null") ? "" : title;
    }

    public String getDescribe() {
        return describe == null || TextUtils.equals(describe, "null") ? "" : describe;
    }

    public String getDetails() {
        return details == null || TextUtils.equals(details, "null") ? "" : details;
    }

    public String getTopImg() {
        return topImg == null || TextUtils.equals(topImg, "null") ? "" : topImg;
    }

    public String getCoverImg() {
        return coverImg == null || TextUtils.equals(coverImg, "null") ? "" : coverImg;
    }

    public String getPhone() {
        return phone == null || TextUtils.equals(phone, "null") ? "" : phone;
    }

    public String getOrgName() {
        return orgName == null || TextUtils.equals(orgName, "null") ? "" : orgName;
    }

    public int getNeedMoney() {
        return needMoney;
    }

    public int getHaveMoney() {
        return haveMoney;
    }

    public int getNumber() {
        return number;
    }
}
