/*
 * Dialog that loads a URL in a transparent WebView with a close icon. Once each page finishes
 * loading, the private client injects JavaScript that sets the body text fill colour from a string
 * resource. Closing counts as a cancel: the listener's cancel callback runs, if a listener is set,
 * and then the dialog dismisses itself.
 */
package com.talnora.kakao.social.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * webview弹窗
 */
public class EfunKakaoAlertWebView extends EfunKakaoAlertViewBase {

    private WebView webView;
    private ImageView close;

    public EfunKakaoAlertWebView(Activity activity, String url) {
        super(activity);
        webView = kakaoView.findViewById(EfunResourceUtil.findViewIdByName(activity, "alert_webview"));
        webView.setBackgroundColor(Color.TRANSPARENT);
        // JavaScript must be enabled, otherwise the style script injected in onPageFinished would
        // not run.
        webView.getSettings().setJavaScriptEnabled(true);
        // The client is installed before loadUrl, so the first page's finish event already reaches
        // onPageFinished.
        webView.setWebViewClient(new MyWebviewClient());
        webView.loadUrl(url);
        close = kakaoView.findViewById(EfunResourceUtil.findViewIdByName(activity, "alert_webview_close"));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogListener != null){
                    dialogListener.onCancelClick();
                }
                tryDismissSelf();
            }
        });
    }

    @Override
    protected String getLayoutName() {
        return "efun_kakao_alert_webview";
    }

    @Override
    protected ViewGroup.LayoutParams getLayoutParams() {
        int w = (int) (getWH()[0] * 0.5);
        int h = (int) (w / 1.68);
        return new LinearLayout.LayoutParams(w, h);
    }

    @Override
    protected String getSubClassName() {
        return getClass().getName();
    }

    public WebView getWebView() {
        return webView;
    }

    public ImageView getClose() {
        return close;
    }

    /**
     * Runs after every page load, including pages reached by following links, so the colour is
     * reapplied each time.
     */
    private class MyWebviewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            String color = EfunResourceUtil.findStringByName(mActivity, "WEBKIT_TEXT_FILLCOLOR");
            // The colour string is placed inside single quotes as is, so the resource must hold a
            // valid CSS colour value.
            String webViewStyle = "document.getElementsByTagName('body')[0].style.webkitTextFillColor='" + color + "'";
            // evaluateJavascript exists from API 19 onward; older versions run the same script
            // through a javascript: URL instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                view.evaluateJavascript(webViewStyle, null);
            } else {
                view.loadUrl("javascript:" + webViewStyle);
            }
        }
    }
}
