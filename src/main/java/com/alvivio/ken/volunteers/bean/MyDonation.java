/*
 * Holds one donation record with getters and setters. Each String getter turns both a null field
 * and the literal text "null" into an empty string, so callers can show or compare the value
 * without a null check. The int fields read as zero when they were never set.
 */
package com.alvivio.ken.volunteers.bean;

import android.text.TextUtils;

public class MyDonation {

    private String title;
    private String describe;
    private String topImg;
    private String coverImg;
    private int userId;
    private int organizationId;
    /**
     * Money amounts are held as int, so no fractional part is kept; needMoney and haveMoney use
     * the same type.
     */
    private int donationMoney;
    private String details;
    private int needMoney;
    private int haveMoney;
    private int pid;
    private String donationTime;
    private int number;
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getDonationTime() {

        // Example: a donationTime stored as the text "null", or never set, reads back as "". Any
        // other text comes back unchanged.
        return donationTime == null || TextUtils.equals(donationTime, "null") ? "" : donationTime;
    }

    /**
     * Setters store whatever they are given, so the null and "null" mapping happens only when a
     * value is read.
     */
    public void setDonationTime(String donationTime) {
        this.donationTime = donationTime;
    }

    public int getPid() {

        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getTitle() {
        // title, describe, topImg, coverImg and details follow the same rule as donationTime: null
        // or "null" reads as "".
        return title == null || TextUtils.equals(title, "null") ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe == null || TextUtils.equals(describe, "null") ? "" : describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getTopImg() {
        return topImg == null || TextUtils.equals(topImg, "null") ? "" : topImg;
    }

    public void setTopImg(String topImg) {
        this.topImg = topImg;
    }

    public String getCoverImg() {
        return coverImg == null || TextUtils.equals(coverImg, "null") ? "" : coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    public int getDonationMoney() {
        return donationMoney;
    }

    public void setDonationMoney(int donationMoney) {
        this.donationMoney = donationMoney;
    }

    public String getDetails() {
        return details == null || TextUtils.equals(details, "null") ? "" : details;
    }

    public void setDetails(String details) {
        this.details = details;
    }


    public int getNeedMoney() {
        return needMoney;
    }

    public void setNeedMoney(int needMoney) {
        this.needMoney = needMoney;
    }

    public int getHaveMoney() {
        return haveMoney;
    }

    public void setHaveMoney(int haveMoney) {
        this.haveMoney = haveMoney;
    }
}
