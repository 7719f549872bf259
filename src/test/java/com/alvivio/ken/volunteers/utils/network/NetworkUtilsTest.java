/*
 * Calls AsyncHttpUtil and FabuhttpClient against the test server. reply sends a request through
 * AsyncHttpUtil and waits until its handler records a body; a failure is turned into a JSON object
 * so the wait still ends and the error text shows. The tests log in, reuse the returned token to
 * fetch user info, then log in as another account through FabuhttpClient's post, which returns the
 * body directly.
 */
package com.alvivio.ken.volunteers.utils.network;

import static org.junit.Assert.assertEquals;

import com.alvivio.ken.volunteers.AppTest;
import com.alvivio.ken.volunteers.constant.InterfaceUrl;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.Arrays;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Test;

import cz.msebera.android.httpclient.Header;

/** The network utilities nothing calls yet, called against the server. */
public class NetworkUtilsTest extends AppTest {

    /** Sends through AsyncHttpUtil and waits for the reply body. */
    private static JSONObject reply(boolean post, String url, RequestParams params) throws Exception {
        // A one-element array lets the anonymous handler store the body from its callbacks. Null
        // there means no answer yet.
        String[] body = new String[1];
        TextHttpResponseHandler handler = new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int status, Header[] headers, String text) {
                body[0] = text;
            }

            @Override
            public void onFailure(int status, Header[] headers, String text, Throwable error) {
                // Failures become a JSON object with a failed key, so await returns and the code
                // check fails carrying the error text.
                body[0] = "{\"failed\":\"" + error + "\"}";
            }
        };
        if (post) AsyncHttpUtil.post(url, params, handler);
        else AsyncHttpUtil.get(url, params, handler);
        await(() -> body[0] != null);
        return new JSONObject(body[0]);
    }

    @Test
    public void asyncHttpUtilPostsAndGets() throws Exception {
        RequestParams login = new RequestParams();
        login.put("account", "13800000001");
        login.put("password", "abc123");
        JSONObject reply = reply(true, InterfaceUrl.login, login);
        assertEquals(4096, reply.getInt("code"));

        // The token from the login reply is sent as the token parameter of the user-info request.
        RequestParams token = new RequestParams("token", reply.getJSONObject("data").getString("token"));
        reply = reply(false, InterfaceUrl.getUserInfo, token);
        assertEquals(4096, reply.getInt("code"));
        assertEquals("张伟", reply.getJSONObject("data").getString("name"));
    }

    @Test
    public void fabuhttpClientPostsItsPairsAndAnswersTheBody() throws Exception {
        // FabuhttpClient.post returns the reply body as a string, and logging in as account 2 must
        // give back id 2.
        String body = new FabuhttpClient().post(Arrays.asList(
                new BasicNameValuePair("account", "13800000002"), new BasicNameValuePair("password", "abc123")), InterfaceUrl.login);
        JSONObject reply = new JSONObject(body);
        assertEquals(4096, reply.getInt("code"));
        assertEquals(2, reply.getJSONObject("data").getInt("id"));
    }
}
