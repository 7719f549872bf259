/*
 * Sends a form-encoded POST on the calling thread and returns the response body as one string.
 * post logs each parameter, encodes the list as UTF-8 form data, and executes the request with the
 * client that HttpUtils supplies. It then passes the response to showResponseResult, which reads
 * the entity line by line. Transport failures reach the caller as IOException, while an unreadable
 * body yields an empty string.
 */
package com.alvivio.ken.volunteers.utils.network;

import com.alvivio.ken.volunteers.utils.L;
import com.alvivio.ken.volunteers.utils.SSL.HttpUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;

public class FabuhttpClient {
    /**
     * @param nvps   发布信息key和value
     * @param url    接口
     * @throws ClientProtocolException
     * @throws IOException
     */
    public String post(List<NameValuePair> nvps, String url) throws ClientProtocolException, IOException {
        // A failure while logging one entry is caught, so the loop moves on and the request is
        // still sent.
        for (int i = 0; i < nvps.size(); i++) {
            try {
                L.e("POST参数：" + nvps.get(i).getName(), nvps.get(i).getValue());
            } catch (Exception e) {
                L.e("参数出错","null?");
                e.printStackTrace();
            }
        }
        // Stays empty if the form cannot be encoded, so the caller gets "" in that case.
        String responsestr = "";
        /**创建HttpClient*/
        HttpClient client = HttpUtils.getCustomClient();
        //创建httpPost
        HttpPost httpPost = new HttpPost(url);
        try {
            // Names and values are percent-encoded as UTF-8 form fields, so a space becomes "+"
            // and non-ASCII characters become their UTF-8 bytes in %XX form.
            httpPost.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
            /**execute()执行HttpPost并返回的HttpResponse*/
            //执行HttpPost返回的HttpResponse
            HttpResponse response = client.execute(httpPost);
            //得到的请求结果
            responsestr = showResponseResult(response);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            L.e("POST返回：", responsestr);
        }
        return responsestr;
    }

    /**
     * 解析HttpResponse并返回字符串
     *
     * @param response
     * @return String
     */
    private static String showResponseResult(HttpResponse response) {
        // A null response yields "" rather than an exception.
        if (null == response) {
            return "";
        }
        String resultStr = "";
        //HttpResponse返回的HttpEntity，里面装的是http响应内容
        HttpEntity httpEntity = response.getEntity();
        StringBuffer sb = new StringBuffer();
        InputStream inputStream = null;
        try {
            //Entity装的是http响应内容的输入流,通过Stream读取并转为String类型
            inputStream = httpEntity.getContent();
            // InputStreamReader here decodes with the platform default charset, not with any
            // charset the response declares.
            BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
            String line = "";
            // readLine strips line endings and nothing puts them back, so a body "a\nb" comes back
            // as "ab".
            while ((line = in.readLine()) != null) {
                sb.append(line);
            }
            resultStr = sb.toString();
        } catch (Exception e) {
            // A body cut off midway is no answer: the caller gets "" as for no response.
            e.printStackTrace();
            resultStr = "";
        } finally {
            // Closing the stream releases the connection, on every path.
            try {
                if (inputStream != null)
                    inputStream.close();
            } catch (IOException e) {
            }
        }
        return resultStr;
    }


}
