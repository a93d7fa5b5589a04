/*
 * User-centre dialog showing a round avatar, the current player's id and buttons for unregister,
 * logout and switch role. The constructor loads the avatar, fills the id text and looks up the
 * buttons. It attaches no click handlers, so callers wire the buttons through the getters after
 * construction.
 */
package com.talnora.kakao.social.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.kakao.social.callback.EfunKakaoUnregisterListener;
import com.talnora.kakao.social.widget.CircleImageView;
import com.teltarix.KGLocalPlayer;
import com.teltarix.ui.ImageDownloader;

/**
 * 用户中心
 */
public class EfunKakaoUsercenterView extends EfunKakaoViewBase {

    private static final String tag = EfunKakaoUsercenterView.class.getName();

    private CircleImageView icon;
    private TextView uidText;
    private ImageView close;

    private Button unregister;
    private Button logout;
    private Button switchRole;

    private EfunKakaoUnregisterListener listener;

    /**
     * The listener is only stored by this setter.
     */
    public void setListener(EfunKakaoUnregisterListener listener) {
        this.listener = listener;
    }

    public EfunKakaoUsercenterView(Activity activity, String efunUid, String iconUrl) {
        super(activity);
        EfunLogUtil.logI(tag, "efunUid --> " + efunUid + "   iconUrl --> " + iconUrl);
        icon = kakaoView.findViewById(EfunResourceUtil.findViewIdByName(activity, "usercenter_icon"));
        // An empty or null URL skips the download, so the icon keeps whatever the layout defines.
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageDownloader.displayImage(iconUrl, icon, null);
        }
        close = kakaoView.findViewById(EfunResourceUtil.findViewIdByName(activity, "usercenter_close"));
        unregister = kakaoView.findViewById(EfunResourceUtil.findViewIdByName(activity, "kakao_unregister"));
        logout = kakaoView.findViewById(EfunResourceUtil.findViewIdByName(activity, "kakao_logout"));
        switchRole = kakaoView.findViewById(EfunResourceUtil.findViewIdByName(activity, "kakao_switch_role"));
        uidText = kakaoView.findViewById(EfunResourceUtil.findViewIdByName(activity, "usercenter_userid"));
        // The displayed id comes from the current local player, not from the efunUid argument.
        String playerId = KGLocalPlayer.getCurrentPlayer().getPlayerId();
        // The string resource is used as a format pattern, and its placeholder receives the player
        // id.
        String text = String.format(EfunResourceUtil.findStringByName(activity, "kakao_usercenter_id"), playerId);
        uidText.setText(text);
    }

    public ImageView getClose() {
        return close;
    }

    public CircleImageView getIcon() {
        return icon;
    }

    public Button getUnregister() {
        return unregister;
    }

    public Button getLogout() {
        return logout;
    }

    public TextView getUidText() {
        return uidText;
    }

    public Button getSwitchRole() {
        return switchRole;
    }

    @Override
    protected String getLayoutName() {
        return "efun_kakao_usercenter";
    }

    @Override
    protected ViewGroup.LayoutParams getLayoutParams() {
        // Half of each dimension. For example, a 1920 × 1080 result from getWH gives a 960 × 540
        // dialog.
        int w = (int) (getWH()[0] * 0.5);
        int h = (int) (getWH()[1] * 0.5);
        return new LinearLayout.LayoutParams(w, h);
    }

    @Override
    protected String getSubClassName() {
        return getClass().getName();
    }
}
