/*
 * Holds a user's account and profile fields, with a public String constant for each field that
 * spells its name. There are eighteen constants and eighteen fields, matched one for one. Code
 * that reads or writes these values by key can use the constants in place of literals. String
 * getters turn null and the literal text "null" into an empty string. getBank narrows the stored
 * double to float.
 */
package com.alvivio.ken.volunteers.bean;

import android.text.TextUtils;

public class User {

    /**
     * Each constant's value equals its field's name exactly. Renaming a field without its
     * constant, or the reverse, breaks any lookup made by key.
     */
    public static final String ISJOIN = "isJoin";
    public static final String VOLUNTEERID = "volunteerId";
    public static final String PASSWORD = "password";
    public static final String NAME = "name";
    public static final String CARD = "card";
    public static final String NUM = "num";
    public static final String HEAD = "head";
    public static final String ID = "id";
    public static final String ACCOUNT = "account";
    public static final String BANK = "bank";
    public static final String TIME ="time";
    public static final String LOGINTIME = "loginTime";
    public static final String REGISTERORGANIZATION = "registerOrganization";
    public static final String REGISTERTIME = "registerTime";
    public static final String IMG = "img";
    public static final String CREDIT = "credit";
    public static final String DONATIONMONEY = "donationMoney";
    public static final String STATE = "state";


    private int id;
    private int state;
    private String head;
    private String password;
    private String loginTime;
    /**
     * bank is kept as a double, but getBank returns a float, so the value is rounded to float
     * precision when read.
     */
    private double bank;
    private String account;
    private int credit;
    private String num;
    private int volunteerId;
    private String card;
    /**
     * isJoin is an int and is stored and returned as is; unset reads 0.
     */
    private int isJoin;
    private int donationMoney;
    private String registerTime;
    private String registerOrganization;
    private String img;

    private String time;
    private String name;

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

    public String getHead() {
        return head == null || TextUtils.equals(head, "null") ? "" : head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getPassword() {
        // Example: a password that was never set, or was set to the text "null", reads as "". Any
        // other text is returned unchanged.
        return password == null || TextUtils.equals(password, "null") ? "" : password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getLoginTime() {
        return loginTime == null || TextUtils.equals(loginTime, "null") ? "" : loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    /**
     * The cast loses precision on large or fine values. Example: after setBank(12345678.9),
     * getBank returns 12345679.0, because a float cannot hold the fraction at that size.
     */
    public float getBank() {
        return (float) bank;
    }

    public void setBank(double bank) {
        this.bank = bank;
    }

    public String getAccount() {
        return account == null || TextUtils.equals(account, "null") ? "" : account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public String getNum() {
        return num == null || TextUtils.equals(num, "null") ? "" : num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public int getVolunteerId() {
        return volunteerId;
    }

    public void setVolunteerId(int volunteerId) {
        this.volunteerId = volunteerId;
    }

    public String getRegisterTime() {
        // registerTime, registerOrganization, card, img, time and name all follow the same
        // null-or-"null" mapping as password.
        return registerTime == null ||  TextUtils.equals(registerTime, "null")  ? "" : registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public int getDonationMoney() {
        return donationMoney;
    }

    public void setDonationMoney(int donationMoney) {
        this.donationMoney = donationMoney;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    public String getCard() {
        return card == null || TextUtils.equals(card, "null") ? "" : card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getRegisterOrganization() {
        return registerOrganization == null || TextUtils.equals(registerOrganization, "null") ? "" : registerOrganization;
    }

    public void setRegisterOrganization(String registerOrganization) {
        this.registerOrganization = registerOrganization;
    }

    public String getImg() {
        return img == null || TextUtils.equals(img, "null") ? "" : img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTime() {
        return time == null || TextUtils.equals(time, "null")  ? "" : time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getName() {
        return name == null || TextUtils.equals(name, "null")  ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
