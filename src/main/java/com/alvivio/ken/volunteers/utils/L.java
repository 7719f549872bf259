/*
 * Thin wrappers over Log and Toast that print only while the static flag is on; the flag starts
 * true and is changed process-wide through setIsDebug.
 */
package com.alvivio.ken.volunteers.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class L {
    private L() {
    }
    private static boolean isDebug=true;//是否需要打印日志
    public static void i(String TAG,String msg){
        // Concatenating with an empty string turns a null message into the text null.
        if(isDebug)Log.i(TAG,""+msg);
    }
    public static void m(Context context, String msg){
        if (isDebug) {
            Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
        }
    }
    public static void e(String TAG,String msg){
        if(isDebug)Log.e(TAG,msg);
    }
    public static void e(Object tag,String msg){
        // The tag is the runtime class name of the given object.
        if(isDebug)Log.e(tag.getClass().getName(),msg);
    }
    public static void w(String TAG,String msg){
        if(isDebug)Log.w(TAG,msg);
    }
    public static boolean isDebug() {
        return isDebug;
    }
    public static void setIsDebug(boolean isDebug) {
        L.isDebug = isDebug;
    }
}
