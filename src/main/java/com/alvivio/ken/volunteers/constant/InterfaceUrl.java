/*
 * Every field is computed once, when the class is initialized, by reading the base address from
 * App.getInstance(), so the App instance must already exist the first time any address is read.
 * Each request name is appended to the base with no separator added, so the base itself must end
 * with whatever separator the paths need. Because the values are static finals, a change to the
 * setting takes effect only on the next process start.
 */
package com.alvivio.ken.volunteers.constant;

import com.alvivio.ken.volunteers.App;
import com.alvivio.ken.volunteers.R;

/**
 * The server's addresses, all built from one base address: the setting server_address
 * (res/values/config.xml). Each request address is the base plus the request's name.
 */
public class InterfaceUrl {
    /** The base address; a user whose card photo is this address has none. */
    public static final String iptwo = App.getInstance().getString(R.string.server_address);

    /**
     * Each constant below is the base followed directly by the request name, character for
     * character.
     */
    public static final String addMyOrgerInfo = iptwo + "addMyOrgerInfo";
    public static final String addPersonHelp = iptwo + "addPersonHelp";
    public static final String applyOrgManager = iptwo + "applyOrgManager";
    public static final String applyVolActivity = iptwo + "applyVolActivity";
    public static final String edtCardPic = iptwo + "edtCardPic";
    public static final String getAllSkillVideo = iptwo + "getAllSkillVideo";
    public static final String getAllSkills = iptwo + "getAllSkills";
    public static final String getBackPwd = iptwo + "getBackPwd";
    public static final String getEnterpriseList = iptwo + "getEnterpriseList";
    public static final String getEvaluate = iptwo + "getEvaluate";
    public static final String getEvaluateContext = iptwo + "getEvaluateContext";
    public static final String getHelpDetailPri = iptwo + "getHelpDetailPri";
    public static final String getHelpDetailPub = iptwo + "getHelpDetailPub";
    public static final String getHuoCitys = iptwo + "getHuoCitys";
    public static final String getMobileCode = iptwo + "getMobileCode";
    public static final String getMobileCodeFB = iptwo + "getMobileCodeFB";
    public static final String getMyActivitys = iptwo + "getMyActivitys";
    public static final String getMyDonations = iptwo + "getMyDonations";
    public static final String getMyHelps = iptwo + "getMyHelps";
    public static final String getMyOrgData = iptwo + "getMyOrgData";
    public static final String getNews = iptwo + "getNews";
    public static final String getOrgCitys = iptwo + "getOrgCitys";
    public static final String getOrgList = iptwo + "getOrgList";
    public static final String getPriHelpList = iptwo + "getPriHelpList";
    public static final String getPubHelpList = iptwo + "getPubHelpList";
    public static final String getQuitOrg = iptwo + "getQuitOrg";
    public static final String getRegist = iptwo + "getRegist";
    public static final String getUserInfo = iptwo + "getUserInfo";
    public static final String getVersion = iptwo + "getVersion";
    public static final String getVolActivitys = iptwo + "getVolActivitys";
    public static final String getVolunteerData = iptwo + "getVolunteerData";
    public static final String getVolunteerOrgData = iptwo + "getVolunteerOrgData";
    public static final String joinOrg = iptwo + "joinOrg";
    public static final String joinVolunteers = iptwo + "joinVolunteers";
    public static final String login = iptwo + "login";
    public static final String signActivity = iptwo + "signActivity";

    /**
     * The web page addresses share the html/ prefix under the same base.
     */
    public static final String htmlDonation = iptwo + "html/donation";
    public static final String htmlDonationAgreement = iptwo + "html/donationAgreement";
    /**
     * Ends with ?id=, so callers append the id directly; for example, id 7 gives
     * ...helpPriDetail?id=7.
     */
    public static final String htmlHelpPriDetail = iptwo + "html/helpPriDetail?id=";
    public static final String htmlPersonInfo = iptwo + "html/personInfo";
    /**
     * MyshopActivity appends ?userId= and the id to this address.
     */
    public static final String htmlShop = iptwo + "html/shop";
}
