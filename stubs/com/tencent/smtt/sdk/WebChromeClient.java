/*
 * Stand-in for the X5 WebView SDK (com.tencent.smtt): the page's progress and title, handed on
 * from the platform's android.webkit.WebChromeClient by WebView.
 */
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
