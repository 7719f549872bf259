/*
 * Holds one organisation's details and can be serialized whole. Most String getters map both null
 * and the literal text "null" to an empty string; getJoinTime is the one exception and returns the
 * stored value as it is. The int fields read as zero when unset, and setters store their input
 * unchanged.
 */
package com.alvivio.ken.volunteers.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's shape. Adding, removing or
 * retyping fields changes it, and previously serialized instances then fail to read back.
 */
public class OrgListBean implements Serializable{

    private String name;
    private int id;
    private int state;
    private int number;
    private int orgUserId;
    private String details;
    private String phone;
    private String joinTime;
    private String establish;
    private String contact;
    private String slogan;
    private String badge;
    private String province;
    private String city;
    private String applyTime;
    private String area;

    private int typeId;
    public String getName() {
        // Example: a name that is null or "null" reads as "", while any other text comes back
        // unchanged.
        return name == null || TextUtils.equals(name, "null") ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getPhone() {
        return phone == null || TextUtils.equals(phone, "null") ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getJoinTime() {
        // Unlike the other String getters, this returns the raw field, so callers can get null or
        // the text "null" and must check for it themselves.
        return joinTime;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public String getContact() {
        // contact, province, badge, establish, area, slogan, city, applyTime and details all use
        // the same null-or-"null" mapping as name.
        return contact == null || TextUtils.equals(contact, "null") ? "" : contact ;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getProvince() {
        return province == null || TextUtils.equals(province, "null") ? "" : province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getBadge() {
        return badge == null || TextUtils.equals(badge, "null") ? "" : badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getEstablish() {
        return establish == null || TextUtils.equals(establish, "null") ? "" : establish;
    }

    public void setEstablish(String establish) {
        this.establish = establish;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getArea() {
        return area == null || TextUtils.equals(area, "null") ? "" : area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getSlogan() {
        return slogan == null || TextUtils.equals(slogan, "null") ? "" : slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getCity() {
        return city == null || TextUtils.equals(city, "null") ? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getApplyTime() {
        return applyTime == null || TextUtils.equals(applyTime, "null") ? "" : applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public int getOrgUserId() {
        return orgUserId;
    }

    public void setOrgUserId(int orgUserId) {
        this.orgUserId = orgUserId;
    }

    public String getDetails() {
        return details == null || TextUtils.equals(details, "null") ? "" : details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

}
