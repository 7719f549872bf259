/*
 * Builds a WeChat web-page share request from a URL, title and description and sends it through
 * the app-wide API object; the call returns at once.
 */
package com.alvivio.ken.volunteers.utils.wxutils;

import android.app.Activity;

import com.alvivio.ken.volunteers.App;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * 微信分享；结果回到 wxapi.WXEntryActivity
 */
public class WXShareUtils {

    /**
     * Shares a web page.
     * @param scene SendMessageToWX.Req.WXSceneSession (0) 好友, WXSceneTimeline (1) 朋友圈
     */
    public static void shareUrl(Activity activity, int scene, String url, String title, String description) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes the transaction string differ between shares, so a reply can be
        // matched to its request.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        App.getInstance().WXapi.sendReq(req);
    }
}
