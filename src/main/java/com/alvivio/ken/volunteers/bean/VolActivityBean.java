/*
 * Volunteer activity data that is Serializable, so it can be passed whole between screens. Each
 * String getter maps a null field or the literal text "null" to "". Every int getter returns the
 * stored value unchanged, and an int that was never set stays 0.
 */
package com.alvivio.ken.volunteers.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 志愿者活动。activityState 1 未开始，2 进行中，3 已结束
 */
public class VolActivityBean implements Serializable {

    private int id;
    private String title;
    private String details;
    private String address;
    private String city;
    private String area;
    private String organizationName;
    /**
     * Begin and end times are kept as text; nothing here parses or compares them.
     */
    private String begintime;
    private String endtime;
    /**
     * coverimages is a single String, and this class does not split it.
     */
    private String coverimages;
    private String phone;
    /**
     * needNum and haveNum are returned as given; this class never compares or adjusts them.
     */
    private int needNum;
    private int haveNum;
    private int reward;
    /**
     * An unset activityState stays 0, which is outside the documented values 1 to 3.
     */
    private int activityState;
    /**
     * isJoin and isEvaluate are plain ints that this class does not interpret.
     */
    private int isJoin;
    private int isEvaluate;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title == null || TextUtils.equals(title, "null") ? "" : title;
    }

    public String getDetails() {
        return details == null || TextUtils.equals(details, "null") ? "" : details;
    }

    public String getAddress() {
        return address == null || TextUtils.equals(address, "null") ? "" : address;
    }

    public String getCity() {
        return city == null || TextUtils.equals(city, "null") ? "" : city;
    }

    public String getArea() {
        return area == null || TextUtils.equals(area, "null") ? "" : area;
    }

    public String getOrganizationName() {
        return organizationName == null || TextUtils.equals(organizationName, "null") ? "" : organizationName;
    }

    public String getBegintime() {
        return begintime == null || TextUtils.equals(begintime, "null") ? "" : begintime;
    }

    public String getEndtime() {
        return endtime == null || TextUtils.equals(endtime, "null") ? "" : endtime;
    }

    public String getCoverimages() {
        return coverimages == null || TextUtils.equals(coverimages, "null") ? "" : coverimages;
    }

    public String getPhone() {
        return phone == null || TextUtils.equals(phone, "null") ? "" : phone;
    }

    public int getNeedNum() {
        return needNum;
    }

    public int getHaveNum() {
        return haveNum;
    }

    public int getReward() {
        return reward;
    }

    public int getActivityState() {
        return activityState;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public int getIsEvaluate() {
        return isEvaluate;
    }
}
