/*
 * Keeps app state in private SharedPreferences files: the logged-in user's fields and token in one
 * file, and the search history, the city with a type id, a download id, and a logout-dialog flag
 * with its device text in the others. The user file is written whole by saveLoginUser, reset by
 * clearUser, patched by the single-field savers and read back by getLoginUser and hadLogon, which
 * all treat an id of 0 as nobody logged in. Every write uses commit, so it has finished before the
 * method returns.
 */
package com.alvivio.ken.volunteers.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.alvivio.ken.volunteers.UI.activity.mine.LoginActivity;
import com.alvivio.ken.volunteers.bean.User;

import java.util.ArrayList;
import java.util.List;

public class SharedPreferencesUtil {
    /*******************
     * 保存登录的用户信息
     * @param context 上下文
     * @param user 用户信息
     */
    public static void saveLoginUser(Context context, User user){
        // Each key written here is read back under the same name and type by getLoginUser;
        // changing a key or its type on only one side makes that read throw or fall back to its
        // default.
        SharedPreferences sp = context.getSharedPreferences(LOGIN_USER,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("id", user.getId());
        editor.putInt("state",user.getState());
        editor.putString("head",user.getHead());
        editor.putString("password",user.getPassword());
        editor.putString("loginTime",user.getLoginTime());
        //设置用户账户余额
        editor.putFloat("bank",user.getBank());
        editor.putString("account",user.getAccount());
        editor.putInt("credit",user.getCredit());
        editor.putString("num",user.getNum());
        editor.putInt("volunteerId",user.getVolunteerId());

        editor.putString("registerTime",user.getRegisterTime());
        editor.putInt("donationMoney",user.getDonationMoney());
        editor.putInt("isJoin",user.getIsJoin());
        editor.putString("card",user.getCard());
        editor.putString("registerOrganization",user.getRegisterOrganization());
        editor.putString("img",user.getImg());
        editor.putString("time",user.getTime());
        editor.putString("name",user.getName());
        // commit returns whether the write succeeded; that result is not checked here.
        editor.commit();
    }
    /**************************
     * 清空用户登录信息
     * @param context
     */
    public static void clearUser(Context context){
        // Overwrites every user key with 0 or an empty string rather than removing it, which reads
        // back the same as a never-saved user; the token key is left as it was.
        SharedPreferences sp = context.getSharedPreferences(LOGIN_USER,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // An id of 0 is what hadLogon and getLoginUser treat as logged out.
        editor.putInt("id", 0);
        editor.putInt("state",0);
        editor.putString("head","");
        editor.putString("password","");
        editor.putString("loginTime","");
        //设置用户账户余额
        editor.putFloat("bank",0);
        editor.putString("account","");
        editor.putString("card","");
        editor.putString("name","");
        editor.putString("registerOrganization","");
        editor.putString("img","");
        editor.putString("time","");
        editor.putInt("credit",0);
        editor.putString("num","");
        editor.putInt("volunteerId",0);
        editor.putString("registerTime","");
        editor.putInt("donationMoney",0);
        editor.putInt("isJoin",0);
        editor.commit();
    }
    /**
     * The avatar goes under head, while saveUserCardImg below uses img; the two keys are separate.
     */
    public static void saveUserImg(Context context,String img){
        SharedPreferences sp = context.getSharedPreferences(LOGIN_USER,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("head",img);
        editor.commit();
    }
    public static void saveUserCardImg(Context context,String img){
        SharedPreferences sp = context.getSharedPreferences(LOGIN_USER,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("img",img);
        editor.commit();
    }
    /**
     * The phone number is stored as the account key, so it replaces the account written by
     * saveLoginUser.
     */
    public static void saveUserPhone(Context context,String phone){
        SharedPreferences sp = context.getSharedPreferences(LOGIN_USER,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("account",phone);
        editor.commit();
    }
    /**
     * The token is not touched by saveLoginUser or clearUser and only changes through this method.
     */
    public static void saveUserToken(Context context,String token){
        SharedPreferences sp = context.getSharedPreferences(LOGIN_USER,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("token",token);
        editor.commit();
    }
    public static String getUserToken(Context context){
        SharedPreferences sp = context.getSharedPreferences(LOGIN_USER,
                Context.MODE_PRIVATE);
        // An empty string means no token has been saved.
        return sp.getString("token","");
    }
    public static void saveUserPwd(Context context,String pwd){
        SharedPreferences sp = context.getSharedPreferences(LOGIN_USER,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Shares the password key with saveLoginUser, so whichever call runs last wins.
        editor.putString("password",pwd);
        editor.commit();
    }
    public static String getUserPwd(Context context){
        SharedPreferences sp = context.getSharedPreferences(LOGIN_USER,
                Context.MODE_PRIVATE);
        return sp.getString("password","");
    }
    public static String getUserPhone(Context context){
        SharedPreferences sp = context.getSharedPreferences(LOGIN_USER,
                Context.MODE_PRIVATE);
        return sp.getString("account","");
    }
    /*******************
     * 获取登录用户信息
     * @param context
     * @return User
     */
    public static User getLoginUser(Context context){
        // Reads every field with the same zero or empty defaults that clearUser writes.
        SharedPreferences sp = context.getSharedPreferences(LOGIN_USER,
                Context.MODE_PRIVATE);
        int id = sp.getInt("id",0);
        // The stored id is logged through L, so it appears only while L's flag is on.
        L.e("person用户信息：",id+"");
        int state = sp.getInt("state",0);
        String head = sp.getString("head","");
        String password = sp.getString("password","");
        String loginTime = sp.getString("loginTime","");
        //设置用户账户余额
        float bank = sp.getFloat("bank",0);
        String account = sp.getString("account","");
        String card = sp.getString("card","");
        String name = sp.getString("name","");
        String registerOrganization = sp.getString("registerOrganization","");
        String img = sp.getString("img","");
        String time = sp.getString("time","");
        int credit = sp.getInt("credit",0);
        String num = sp.getString("num","");
        int volunteerId = sp.getInt("volunteerId",0);
        String registerTime = sp.getString("registerTime","");
        int donationMoney = sp.getInt("donationMoney",0);
        int isJoin = sp.getInt("isJoin",0);
        // With no user stored, the login screen is started from the given context and null is
        // returned, so callers must check for null before using the user.
        if(id == 0){
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            return null;
        }else{
            // The token is not copied into the returned user.
            User user = new User();
            user.setId(id);
            user.setState(state);
            user.setHead(head);
            user.setPassword(password);
            user.setLoginTime(loginTime);
            user.setBank(bank);
            user.setAccount(account);
            user.setCard(card);
            user.setName(name);
            user.setRegisterOrganization(registerOrganization);
            user.setImg(img);
            user.setTime(time);
            user.setCredit(credit);
            user.setNum(num);
            user.setVolunteerId(volunteerId);
            user.setRegisterTime(registerTime);
            user.setDonationMoney(donationMoney);
            user.setIsJoin(isJoin);
            return user;
        }
    }

    /**
     * 获取用户登陆状态
     * @param context
     * @return
     */
    public static boolean hadLogon(Context context){
        SharedPreferences sp = context.getSharedPreferences(LOGIN_USER,
                Context.MODE_PRIVATE);
        // Reads only the id and, unlike getLoginUser, starts no activity.
        return sp.getInt("id",0) != 0;
    }

    /**
     * Name of the file that holds the logged-in user and the token.
     */
    private static final String LOGIN_USER = "login_user";//偏好设置文件名--用户名
    private static final String SEARCH_HISTORY = "search_history";//偏好设置文件名--搜索
    /**
     * File for the city name and also the type id written by saveSharedId.
     */
    private static final String CITY = "key_city";//偏好设置文件名--当前城市
    private static final String SHOWLOGOUTEDDIALOG = "show_logout_dialog";//偏好设置文件名--显示账号被踢掉的dialog
    /**
     * File that holds only the download id.
     */
    private static final String DOWNLOAD_ID = "verson_down_id";//偏好设置文件名--版本down下载id
    /**
     * Key inside the search history file; its text equals the file name in SEARCH_HISTORY.
     */
    private static String Key_search_history = "search_history";//偏好设置文件名--搜索key

    /**
     * 保存搜索的记录
     * @param context 上下文
     * @param list 整个的搜索历史集合
     */
    public static void saveSearchHis(Context context,List<String>list){
        List<String> history = new ArrayList<>();
        // At most ten entries are kept, taken from the front: a list of 15 stores indices 0 to 9.
        if(list.size()>10){//首先判断需不需要截取
            for(int i=0;i<10;i++){
                history.add(list.get(i));
            }
        }else if(list.size()<=0){
            // An empty list writes nothing, so the previously stored history stays and cannot be
            // cleared this way; a null list throws on size().
            return;
        }else{
            // Lists of one to ten entries are stored unchanged.
            history = list;
        }
        SharedPreferences sp = context.getSharedPreferences(SEARCH_HISTORY,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The list is stored as one string from StringUtil.list2String and read back through
        // StringUtil.string2List in getSearchHis.
        editor.putString(Key_search_history, StringUtil.list2String(history));
        editor.commit();

    }

    /**
     * 获取历史搜索记录
     * @param context
     * @return List
     */

    public static List<String> getSearchHis(Context context){
        SharedPreferences sp = context.getSharedPreferences(SEARCH_HISTORY,
                Context.MODE_PRIVATE);
        // With nothing saved, string2List receives an empty string.
        return StringUtil.string2List(sp.getString(Key_search_history, ""));
    }

    public static void saveCity(Context context,String name){
        SharedPreferences sp = context.getSharedPreferences(CITY,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("cityname",name);
        editor.commit();
    }
    public static String getCity(Context context){
        SharedPreferences sp = context.getSharedPreferences(CITY,
                Context.MODE_PRIVATE);
        // A city is always returned: the default applies until saveCity has run.
        return sp.getString("cityname","北京市");
    }

    public static void saveSharedId(Context context,String id){
        SharedPreferences sp = context.getSharedPreferences(CITY,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Stored in the city file rather than a file of its own.
        editor.putString("type_id",id);
        editor.commit();
    }

    public static String getShareId(Context context){
        SharedPreferences sp = context.getSharedPreferences(CITY,
                Context.MODE_PRIVATE);
        return sp.getString("type_id","");
    }

    public static void saveDownId(Context context,long id){
        SharedPreferences sp = context.getSharedPreferences(DOWNLOAD_ID,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // getDownId reads this back and lets the caller choose the fallback.
        editor.putLong("down_key",id);
        editor.commit();
    }

    public static long getDownId(Context context,long defaultId){
        SharedPreferences sp = context.getSharedPreferences(DOWNLOAD_ID,
                Context.MODE_PRIVATE);
        // defaultId is returned until saveDownId has stored a value.
        return sp.getLong("down_key",defaultId);
    }

    public static void saveOutedTag(Context context, boolean isShow, String type){
        SharedPreferences sp = context.getSharedPreferences(SHOWLOGOUTEDDIALOG,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The flag and the device text are committed together in one write.
        editor.putBoolean("out_tag",isShow);
        editor.putString("out_device",type);
        editor.commit();
    }

    public static boolean getOutedTag(Context context){
        SharedPreferences sp = context.getSharedPreferences(SHOWLOGOUTEDDIALOG,
                Context.MODE_PRIVATE);
        // false until saveOutedTag has stored true.
        return sp.getBoolean("out_tag",false);
    }

    public static String getOutedDevice(Context context){
        SharedPreferences sp = context.getSharedPreferences(SHOWLOGOUTEDDIALOG,
                Context.MODE_PRIVATE);
        // An empty string until saveOutedTag has stored a device.
        return sp.getString("out_device","");
    }
}
