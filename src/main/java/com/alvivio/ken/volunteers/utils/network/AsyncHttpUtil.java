/*
 * Routes GET and POST requests through one shared asynchronous HTTP client that is configured once
 * with a 10-second timeout. Every caller therefore gets the same settings, and results arrive
 * through the handler each caller passes in.
 */
package com.alvivio.ken.volunteers.utils.network;

import com.alvivio.ken.volunteers.utils.L;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class AsyncHttpUtil {
    /**
     * Created when the class loads and shared by all callers, so settings changed through
     * getClient apply to every later request.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

    static {

        // The value is in milliseconds and applies to requests made through every method below.
        client.setTimeout(10000);                      //设置连接超时
    }

    public static void get(String url, AsyncHttpResponseHandler responseHandler) {
        // Only this overload logs the URL before sending.
        L.e("get接口的url:", url);
        client.get(url, responseHandler);
    }

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.get(url, params, responseHandler);
    }

    /**
     * The handler type picks the overload, so a JsonHttpResponseHandler gets the body parsed as
     * JSON and a BinaryHttpResponseHandler gets raw bytes.
     */
    public static void get(String url, JsonHttpResponseHandler responseHandler) {
        client.get(url, responseHandler);
    }

    public static void get(String url, RequestParams params, JsonHttpResponseHandler responseHandler) {
        client.get(url, params, responseHandler);
    }

    public static void get(String url, BinaryHttpResponseHandler responseHandler) {
        client.get(url, responseHandler);
    }

    public static AsyncHttpClient getClient() {
        return client;
    }

    public static void post(String url, RequestParams params, JsonHttpResponseHandler jsonHandler) {
        client.post(url, params, jsonHandler);
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.post(url, params, responseHandler);
    }


}
