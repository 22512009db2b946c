// Stand-in for AdblockWebView of Adblock Plus's libadblockplus-android-webview, which is not served
// here. The app uses it only as a WebView, so it is a plain WebView with no ad blocking.
package org.adblockplus.libadblockplus.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AdblockWebView extends WebView {

    public AdblockWebView(Context context) {
        super(context);
    }

    public AdblockWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
