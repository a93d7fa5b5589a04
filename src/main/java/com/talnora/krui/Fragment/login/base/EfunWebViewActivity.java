/*
 * Builds its layout in code: a WebView filling a FrameLayout with a close image above it. It then
 * reads the URL extra named by getUrlKey, appends the serverCode and roleId extras through
 * appendParameters and loads the result. Subclasses change only the extra key. With no extras or
 * an empty URL the page stays blank, and onDestroy releases the WebView.
 */
package com.talnora.krui.Fragment.login.base;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;

/**
 * Full-screen web page on the URL in the extra "otherURL", with the extras "serverCode" and
 * "roleId" added to it as query parameters, and a close button in the top right corner.
 */
public class EfunWebViewActivity extends Activity {

    private static final String tag = EfunWebViewActivity.class.getName();

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; Android rejects window feature requests once content has
        // been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        FrameLayout root = new FrameLayout(this);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page instead of handing them to a browser.
        webView.setWebViewClient(new WebViewClient());
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Added after the WebView, so the FrameLayout draws it on top and it gets the touches in
        // its corner.
        ImageView close = new ImageView(this);
        close.setImageResource(EfunResourceUtil.findDrawableIdByName(this, "efun_webview_close"));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A 40 dp square, e.g. 120 px at density 3.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        root.addView(close, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
        setContentView(root);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getUrlKey can be overridden, so a subclass such as EfunBindPhoneNumberActivity reads
            // its own extra here.
            String url = extras.getString(getUrlKey());
            if (!TextUtils.isEmpty(url)) {
                url = appendParameters(url, extras.getString("serverCode"),
                        extras.getString("roleId"));
                EfunLogUtil.logI(tag, "load url --> " + url);
                webView.loadUrl(url);
            }
        }
    }

    /**
     * The extra that holds the page URL.
     */
    protected String getUrlKey() {
        return "otherURL";
    }

    /**
     * Adds serverCode and roleId as encoded query parameters. A null value, or a parameter the URL
     * already has, is left out, so "http://h/p?a=1" with "S 1" and "R1" gives
     * "http://h/p?a=1&serverCode=S%201&roleId=R1".
     */
    private String appendParameters(String url, String serverCode, String roleId) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        // A serverCode already in the URL, even an empty one, wins over the extra, so the
        // parameter never appears twice.
        if (serverCode != null && uri.getQueryParameter("serverCode") == null) {
            builder.appendQueryParameter("serverCode", serverCode);
        }
        if (roleId != null && uri.getQueryParameter("roleId") == null) {
            builder.appendQueryParameter("roleId", roleId);
        }
        return builder.build().toString();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Frees the WebView's native resources before the activity goes, and dropping the
            // field keeps the destroyed view from being used again.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
