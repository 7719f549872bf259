package com.alvivio.ken.volunteers.utils.webviewUtils;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * WebView set-up: pages open inside the view, with JavaScript, and the ProgressBar (if any) shows
 * the loading progress until the page is done.
 */
public class WebViewUtils {

    public static void setWebViewInitUrl(WebView webView, String url) {
        setWebViewInitUrl(webView, url, null);
    }

    public static void setWebViewInitUrl(WebView webView, String url, ProgressBar progressBar) {
        init(webView, progressBar);
        webView.loadUrl(url);
    }

    /** For pages that play video: media may start without a tap. */
    public static void setWebViewInitUrlVideo(WebView webView, String url, ProgressBar progressBar) {
        init(webView, progressBar);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.loadUrl(url);
    }

    /** Shows an HTML text. */
    public static void setWebViewInitData(WebView webView, String html) {
        init(webView, null);
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    private static void init(WebView webView, final ProgressBar progressBar) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }
        });
    }
}
