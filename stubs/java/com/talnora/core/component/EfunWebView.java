// Replacement of the Efun core library's web view: a WebView with JavaScript on.
package com.talnora.core.component;

import android.content.Context;
import android.webkit.WebView;

/**
 * The SDK's pages need JavaScript.
 */
public class EfunWebView extends WebView {

    public EfunWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }
}
