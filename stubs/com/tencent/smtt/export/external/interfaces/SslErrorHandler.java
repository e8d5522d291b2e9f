/*
 * Stand-in for the X5 WebView SDK (com.tencent.smtt): the answer to an SSL error, handed on to
 * the platform's android.webkit.SslErrorHandler.
 */
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void proceed();

    void cancel();
}
