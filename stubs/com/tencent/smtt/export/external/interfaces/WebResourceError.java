/*
 * Stand-in for the X5 WebView SDK (com.tencent.smtt): a load error, as the platform's
 * android.webkit.WebResourceError reports it.
 */
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {
    int getErrorCode();

    CharSequence getDescription();
}
