/*
 * Single-button alert dialog. The constructor finds the confirm button and the text view in the
 * inflated layout, renders the HTML message into the text view and makes it scrollable. Tapping
 * the button calls the listener's confirm callback, if a listener is set, and then dismisses the
 * dialog.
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

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;

/**
 * 只有一个按钮的弹窗
 */
public class EfunKakaoAlertOneBtnView extends EfunKakaoAlertViewBase {

    private static final String tag = EfunKakaoAlertOneBtnView.class.getName();

    private TextView content;
    private Button ok;

    public EfunKakaoAlertOneBtnView(Activity activity, String alertText) {
        super(activity);
        EfunLogUtil.logI(tag, "显示内容 --> " + alertText);
        // The id is looked up by resource name at runtime, so renaming the view in the layout
        // means changing this string too.
        ok = kakaoView.findViewById(EfunResourceUtil.findViewIdByName(activity, "kakao_alert_onebtn_ok"));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogListener != null){
                    dialogListener.onConfirmClick();
                }
                // Dismissal comes after the callback, so the callback runs while the dialog is
                // still showing.
                tryDismissSelf();
            }
        });
        content = kakaoView.findViewById(EfunResourceUtil.findViewIdByName(activity, "kakao_alert_ontbtn_content"));
        Spanned spanned = Html.fromHtml(alertText);
        // Long messages can scroll inside the fixed-height box that getLayoutParams sizes.
        content.setMovementMethod(new ScrollingMovementMethod());

        content.setText(spanned);
    }

    @Override
    protected String getLayoutName() {
        return "efun_kakao_alert_one_btn";
    }

    @Override
    protected ViewGroup.LayoutParams getLayoutParams() {
        // The box is half the screen width at a 1.68 aspect ratio. For example, a 1920-pixel-wide
        // screen gives w = 960 and h = (int)(960 / 1.68) = 571.
        int w = (int) (getWH()[0] * 0.5);
        int h = (int) (w / 1.68);
        return new LinearLayout.LayoutParams(w, h);
    }

    @Override
    protected String getSubClassName() {
        return getClass().getName();
    }

    public Button getOk() {
        return ok;
    }

    public TextView getContent() {
        return content;
    }

}
