/*
 * Two-button alert dialog that shows an HTML message. The confirm and cancel buttons each notify
 * the matching listener callback, when a listener is set, and both then dismiss the dialog through
 * tryDismissSelf. The inherited kakaoView must already be inflated by the super constructor,
 * because every lookup here searches it by resource name.
 */
package com.talnora.kakao.social.view;

import android.app.Activity;
import android.text.Html;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * 通用的 弹窗  两个按钮的
 */
public class EfunKakaoAlertView extends EfunKakaoAlertViewBase {

    private TextView content;
    private Button ok;
    private Button cancel;

    public EfunKakaoAlertView(Activity activity, String alertText) {
        super(activity);
        ok = kakaoView.findViewById(EfunResourceUtil.findViewIdByName(activity, "kakao_alert_ok"));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogListener != null){
                    dialogListener.onConfirmClick();
                }
                // A null listener is allowed. The dialog still closes, and nothing is reported to
                // the caller.
                tryDismissSelf();
            }
        });

        cancel = kakaoView.findViewById(EfunResourceUtil.findViewIdByName(activity, "kakao_alert_cancel"));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogListener != null){
                    // Cancel is reported through its own callback, so callers can tell it apart
                    // from confirm even though both close the dialog.
                    dialogListener.onCancelClick();
                }
                tryDismissSelf();
            }
        });

        content = kakaoView.findViewById(EfunResourceUtil.findViewIdByName(activity, "kakao_alert_content"));
        // Html.fromHtml turns markup such as bold tags into styled spans, so plain text passes
        // through unchanged.
        Spanned spanned = Html.fromHtml(alertText);
        content.setMovementMethod(new ScrollingMovementMethod());

        content.setText(spanned);
    }

    public Button getOk() {
        return ok;
    }

    public Button getCancel() {
        return cancel;
    }

    public TextView getContent() {
        return content;
    }

    @Override
    protected String getLayoutName() {
        return "efun_kakao_alert";
    }

    @Override
    protected ViewGroup.LayoutParams getLayoutParams() {
        // The size rule matches the single-button alert: on a 1280-pixel-wide screen, w = 640 and
        // h = (int)(640 / 1.68) = 380.
        int w = (int) (getWH()[0] * 0.5);
        int h = (int) (w / 1.68);
        return new LinearLayout.LayoutParams(w, h);
    }

    @Override
    protected String getSubClassName() {
        return getClass().getName();
    }
}
