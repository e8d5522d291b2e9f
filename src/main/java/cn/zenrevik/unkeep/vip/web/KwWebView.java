package cn.zenrevik.unkeep.vip.web;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The app's web view, placed in layouts.
 */
public class KwWebView extends WebView {
    public KwWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
