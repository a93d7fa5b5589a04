/*
 * Share or invite dialog holding a title image, a close icon, an optional help icon and a
 * RecyclerView. The ViewType picks the title drawable. When help is shown, a unified-control
 * request for "invite" may supply an explanation URL, and tapping help opens that URL in a web
 * alert. The list is only looked up here and is exposed through getList.
 */
package com.talnora.kakao.social.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.kakao.social.callback.EfunKakaoUniControlListener;
import com.talnora.kakao.social.control.EfunKakaoSocialControler;
import com.talnora.kakao.social.task.bean.EfunUniControlBean;

import epd.android.support.v7.widget.RecyclerView;

/**
 * 分享和邀请弹窗
 */
public class EfunKakaoShareView extends EfunKakaoViewBase {

    private ImageView help;
    private ImageView title;
    private ImageView close;
    private RecyclerView list;

    public enum ViewType {
        SHARE, INVITE
    }

    public EfunKakaoShareView(final Activity activity, ViewType viewType, boolean isShowHelp) {
        super(activity);
        help = kakaoView.findViewById(EfunResourceUtil.findViewIdByName(activity, "kakao_share_help"));

        if (isShowHelp) {
            // A one-element array lets the callback store a value in a local that must be
            // effectively final for the anonymous classes.
            final String[] explainUrl = new String[1];
            EfunKakaoSocialControler.getUnifiedControl(activity, "invite", new EfunKakaoUniControlListener() {
                @Override
                public void onLoadFinish(EfunUniControlBean controlBean) {
                    // The URL is kept only when the bean is non-null and its code equals "1000";
                    // otherwise it stays null.
                    if (controlBean != null && "1000".equals(controlBean.getCode())) {
                        explainUrl[0] = controlBean.getExplainUrl();
                    }
                }
            });
            help.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Until the control callback has stored a non-empty URL, taps on help do
                    // nothing.
                    if (!TextUtils.isEmpty(explainUrl[0])) {
                        EfunKakaoAlertWebView alertWebView = new EfunKakaoAlertWebView(activity, explainUrl[0]);
                        alertWebView.show();
                    }
                }
            });
        } else {
            // INVISIBLE, unlike GONE, keeps the icon's space in the layout so the other views do
            // not shift.
            help.setVisibility(View.INVISIBLE);
            help.setClickable(false);
        }
        close = kakaoView.findViewById(EfunResourceUtil.findViewIdByName(activity, "kakao_share_close"));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryDismissSelf();
            }
        });

        String titleResName = "";
        title = kakaoView.findViewById(EfunResourceUtil.findViewIdByName(activity, "kakao_share_list_bg"));
        // A null viewType would throw a NullPointerException at this switch.
        switch (viewType) {
            case SHARE:
                titleResName = "kakao_button_share_title";
                break;
            case INVITE:
                titleResName = "kakao_button_invite_normal";
                break;
        }
        title.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(activity, titleResName));

        list = kakaoView.findViewById(EfunResourceUtil.findViewIdByName(activity, "kakao_share_list"));
    }

    public ImageView getHelp() {
        return help;
    }

    public ImageView getClose() {
        return close;
    }

    public RecyclerView getList() {
        return list;
    }

    @Override
    protected String getLayoutName() {
        return "efun_kakao_share";
    }

    @Override
    protected ViewGroup.LayoutParams getLayoutParams() {
        // The size rule matches the protocol dialog: 95% of the width and 97% of the height from
        // getWH.
        int w = (int) (0.95 * getWH()[0]);
        int h = (int) (0.97 * getWH()[1]);
        return new LinearLayout.LayoutParams(w, h);
    }

    @Override
    protected String getSubClassName() {
        return getClass().getName();
    }
}
