/*
 * Stand-in for the X5 WebView SDK (com.tencent.smtt): a request of the page, as the platform's
 * android.webkit.WebResourceRequest reports it.
 */
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();
}
