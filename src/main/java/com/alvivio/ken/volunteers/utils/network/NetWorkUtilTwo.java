package com.alvivio.ken.volunteers.utils.network;

import android.content.Context;
import android.os.Handler;

import com.alvivio.ken.volunteers.utils.L;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a form to the server and hands its reply to the handler on the handler's thread: what 4096
 * with the reply's data as a String (a JSON object or array, or the bare text), or else the
 * server's code with its message. A request that gets no reply comes back as CODE_NO_REPLY.
 */
public class NetWorkUtilTwo {
    public static final int CODE_SUCCESS = 4096;
    /** Never 0, 1 or 2: the list screens post those to the same handlers. */
    public static final int CODE_NO_REPLY = -1;
    private static final OkHttpClient client = new OkHttpClient();

    public static void getDataCode(final String label, Context context, String url, Map<String, String> params, final Handler handler) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        L.i(label, url + " " + params);
        client.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                L.e(label, "no reply: " + e);
                handler.obtainMessage(CODE_NO_REPLY, "网络连接失败，请稍后再试").sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                L.i(label, body);
                try {
                    JSONObject reply = new JSONObject(body);
                    int code = reply.getInt("code");
                    Object data = code == CODE_SUCCESS ? reply.opt("data") : reply.optString("msg");
                    handler.obtainMessage(code, data == null || data == JSONObject.NULL ? "" : data.toString()).sendToTarget();
                } catch (JSONException e) {
                    handler.obtainMessage(CODE_NO_REPLY, "网络连接失败，请稍后再试").sendToTarget();
                }
            }
        });
    }

    /** The same request, for replies whose data is bare text (a city name). */
    public static void getDataCode1(String label, Context context, String url, Map<String, String> params, Handler handler) {
        getDataCode(label, context, url, params, handler);
    }
}
