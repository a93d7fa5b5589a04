// Stand-in for the Efun notice wall: asks the Efun server for a notice and shows it in a WebView dialog
// with a close button.
package com.talnora.web.ads.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.EfunHttpUtil;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.web.ads.inter.EfunAdsWeb;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class EfunOpenWeb implements EfunAdsWeb {

    private static String userId;
    private static String timestamp;
    private static String sign;

    /** Keeps the login values that the next notice request sends (null before the first login). */
    public static void ininUrlBean(Activity activity, String uid, String time, String loginSign) {
        userId = uid;
        timestamp = time;
        sign = loginSign;
    }

    /**
     * POSTs {efunNoticePreferredUrl}notice.shtml with gameCode, userId, timestamp, sign and
     * isSystemNotice ("Efun.web.show"). A "1000" answer with a "url" shows it; otherwise, or when the
     * activity is finishing, webViewClosed comes at once. The third argument is not used.
     */
    @Override
    public void efunStartNoticeWall(final Activity activity, final CloseCallBack closeCallBack, String param) {
        String base = EfunResourceUtil.findStringByName(activity, "efunNoticePreferredUrl");
        final String url = TextUtils.isEmpty(base) ? "" : (base.endsWith("/") ? base : base + "/") + "notice.shtml";
        final Map<String, String> params = new HashMap<>();
        params.put("gameCode", EfunResConfiguration.getGameCode(activity));
        params.put("userId", userId);
        params.put("timestamp", timestamp);
        params.put("sign", sign);
        params.put("isSystemNotice", String.valueOf(activity.getSharedPreferences("Efun.web.show",
                Context.MODE_PRIVATE).getBoolean("isSystemNotice", false)));
        final String[] noticeUrl = new String[1];
        EfunCommand command = new EfunCommand() {
            @Override
            public void execute() throws Exception {
                response = EfunHttpUtil.post(url, params);
                EfunLogUtil.logI("efun", "notice --> " + response);
                if (!TextUtils.isEmpty(response)) {
                    JSONObject o = new JSONObject(response);
                    if ("1000".equals(o.optString("code"))) {
                        noticeUrl[0] = o.optString("url");
                    }
                }
            }
        };
        command.setCallback(new EfunCommandCallBack() {
            @Override
            public void cmdCallBack(EfunCommand cmd) {
                if (TextUtils.isEmpty(noticeUrl[0]) || activity.isFinishing()) {
                    if (closeCallBack != null) {
                        closeCallBack.webViewClosed();
                    }
                } else {
                    showNotice(activity, noticeUrl[0], closeCallBack);
                }
            }
        });
        EfunCommandExecute.getInstance().asynExecute(activity, command);
    }

    private static void showNotice(Activity activity, String url, final CloseCallBack closeCallBack) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.WHITE);
        WebView webView = new WebView(activity);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        root.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        Button close = new Button(activity);
        close.setText("닫기");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(root);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (closeCallBack != null) {
                    closeCallBack.webViewClosed();
                }
            }
        });
        dialog.show();
    }
}
