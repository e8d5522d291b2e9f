/*
 * Stand-in for the X5 WebView SDK (com.tencent.smtt): an HTTP answer to a request of the page,
 * as the platform's android.webkit.WebResourceResponse reports it.
 */
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceResponse {
    int getStatusCode();

    String getReasonPhrase();
}
