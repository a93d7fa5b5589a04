/*
 * Terms-agreement dialog that shows two policy pages in WebViews, each with its own checkbox. Each
 * checkbox listener stores its own state and reads the other's flag. When both are checked, the
 * listener's confirm callback runs once and the dialog dismisses itself. The close icon reports a
 * cancel instead. Both WebViews share one client class, which recolours the page text after each
 * load.
 */
package com.talnora.kakao.social.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;

/**
 * 协议弹窗
 */
public class EfunKakaoProtocolView extends EfunKakaoAlertViewBase {

    private WebView useTermWebView;
    private WebView personalWebView;
    private CheckBox useTermBtn;
    private CheckBox personalBtn;
    private ImageView close;

    // 两个选项是否都同意了
    private boolean isUseTermCheck = false;
    /**
     * Each flag mirrors its checkbox and is read by the other checkbox's listener, so agreement is
     * decided by whichever box is checked second.
     */
    private boolean isPersonalCheck = false;

    public EfunKakaoProtocolView(Activity activity) {
        super(activity);
        // 使用条款
        String efun_user_protocol = EfunResourceUtil.findStringByName(activity, "efun_user_protocol");
        useTermWebView = kakaoView.findViewById(EfunResourceUtil.findViewIdByName(activity, "user_terms_webview"));
        useTermWebView.setBackgroundColor(Color.TRANSPARENT);
        // JavaScript must stay enabled for the text-colour script injected after each load to run.
        useTermWebView.getSettings().setJavaScriptEnabled(true);
        useTermWebView.setWebViewClient(new MyWebviewClient());
        useTermWebView.loadUrl(efun_user_protocol);
        // 隐私保护政策
        String efun_persion_protocol = EfunResourceUtil.findStringByName(activity, "efun_persion_protocol");
        personalWebView = kakaoView.findViewById(EfunResourceUtil.findViewIdByName(activity, "personal_info_webview"));
        personalWebView.setBackgroundColor(Color.TRANSPARENT);
        personalWebView.getSettings().setJavaScriptEnabled(true);
        personalWebView.setWebViewClient(new MyWebviewClient());
        personalWebView.loadUrl(efun_persion_protocol);
        // checkbox
        useTermBtn = kakaoView.findViewById(EfunResourceUtil.findViewIdByName(activity, "user_terms_btn"));
        useTermBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is stored before the test so that unchecking clears it. For example,
                // checking terms, unchecking it and then checking personal does not confirm.
                isUseTermCheck = isChecked;
                if (isChecked && isPersonalCheck) {
                    EfunLogUtil.logI(getSubClassName(), "两个条款都同意了");
                    if (dialogListener != null){
                        dialogListener.onConfirmClick();
                    }
                    // Dismissal right after confirm means the confirm callback cannot fire twice
                    // from the same dialog.
                    tryDismissSelf();
                }
            }
        });
        personalBtn = kakaoView.findViewById(EfunResourceUtil.findViewIdByName(activity, "personal_info_btn"));
        personalBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isPersonalCheck = isChecked;
                // Same rule mirrored: this box completes agreement only if the terms box is
                // already checked.
                if (isChecked && isUseTermCheck) {
                    EfunLogUtil.logI(getSubClassName(), "两个条款都同意了");
                    if (dialogListener != null){
                        dialogListener.onConfirmClick();
                    }
                    tryDismissSelf();
                }
            }
        });
        close = kakaoView.findViewById(EfunResourceUtil.findViewIdByName(activity, "kakao_protocal_close"));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without agreeing is reported as a cancel, whatever the checkbox state.
                EfunLogUtil.logI(getSubClassName(), "关闭条款页面");
                if (dialogListener != null){
                    dialogListener.onCancelClick();
                }
                tryDismissSelf();
            }
        });
    }

    public WebView getUseTermWebView() {
        return useTermWebView;
    }

    public WebView getPersonalWebView() {
        return personalWebView;
    }

    public CheckBox getUseTermBtn() {
        return useTermBtn;
    }

    public CheckBox getPersonalBtn() {
        return personalBtn;
    }

    public ImageView getClose() {
        return close;
    }

    @Override
    protected String getLayoutName() {
        return "efun_kakao_protocol";
    }

    @Override
    protected ViewGroup.LayoutParams getLayoutParams() {
        // The protocol dialog nearly fills the screen. For a 1920 × 1080 result from getWH, w =
        // (int)(0.95 × 1920) = 1824 and h = (int)(0.97 × 1080) = 1047.
        int w = (int) (0.95 * getWH()[0]);
        int h = (int) (0.97 * getWH()[1]);
        return new LinearLayout.LayoutParams(w, h);
    }

    @Override
    protected String getSubClassName() {
        return getClass().getName();
    }

    /**
     * Same colour injection as the web alert: the resource colour is written into the body's
     * webkitTextFillColor, using evaluateJavascript on API 19 and above and a javascript: URL
     * below that.
     */
    private class MyWebviewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            String color = EfunResourceUtil.findStringByName(mActivity, "WEBKIT_TEXT_FILLCOLOR");
            String webViewStyle = "document.getElementsByTagName('body')[0].style.webkitTextFillColor='" + color + "'";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                view.evaluateJavascript(webViewStyle, null);
            } else {
                view.loadUrl("javascript:" + webViewStyle);
            }
        }
    }
}
