package com.alvivio.ken.volunteers.utils.network;

import android.content.Context;
import android.os.Handler;

import java.util.Map;

/**
 * The older request helper (its callers page with iDisplayStart/iDisplayLength and send userId);
 * the request and its reply are those of NetWorkUtilTwo.
 */
public class NetWorkUtil {
    public static void getDataCode(String label, Context context, String url, Map<String, String> params, Handler handler) {
        NetWorkUtilTwo.getDataCode(label, context, url, params, handler);
    }
}
