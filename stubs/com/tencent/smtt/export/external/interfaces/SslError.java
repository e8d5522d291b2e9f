/*
 * Stand-in for the X5 WebView SDK (com.tencent.smtt), which is not served by any registry: its
 * WebView hands on to the platform's android.webkit classes. This is the SSL error it reports.
 */
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
