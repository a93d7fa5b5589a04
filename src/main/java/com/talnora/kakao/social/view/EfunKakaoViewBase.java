/*
 * Base dialog for these popups. The constructor applies a transparent style, hides the title,
 * makes the dialog non-cancelable, sets immersive fullscreen flags and inflates the subclass's
 * layout by name into kakaoView. show() then resizes the window to the subclass's getLayoutParams.
 * getWH gives the screen size and swaps the two values when a landscape orientation was requested
 * but the reported height exceeds the width.
 */
package com.talnora.kakao.social.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.kakao.social.utils.EfunUiScreenUtil;

/**
 * teltarix dialog基类
 */
abstract class EfunKakaoViewBase extends Dialog {

    /**
     * Package-private, so subclasses in this package read the activity and the inflated root view
     * directly.
     */
    Activity mActivity;

    View kakaoView;

    /**
     * Refreshed on every getWH call from the activity's requested orientation.
     */
    boolean isLandscape;

    EfunKakaoViewBase(Activity activity) {
        // The dialog style is resolved by resource name, so a theme with this name must exist in
        // the app.
        super(activity, EfunResourceUtil.findStyleIdByName(activity, "efun_transparentDialog"));
        mActivity = activity;
        // The no-title feature has to be requested before setContentView at the end of the
        // constructor, which is why it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setCanceledOnTouchOutside(false);
        // Back presses and outside touches do not close the dialog, so it closes only through code
        // such as tryDismissSelf.
        setCancelable(false);
        int visibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        // The layout and fullscreen flags are added only on versions after API 15, and sticky
        // immersive mode only on versions after API 18.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            visibility = visibility | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            visibility = visibility | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        if(getWindow() != null){
            getWindow().getDecorView().setSystemUiVisibility(visibility);
        }
        // A final copy lets the anonymous listener below restore the exact flags chosen here.
        final int myVisibility = visibility;

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // 系统栏重新显示时恢复全屏设置
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                    new View.OnSystemUiVisibilityChangeListener() {
                        @Override
                        public void onSystemUiVisibilityChange(int visibility) {
                            // When the system clears the fullscreen bit, for example after the
                            // user reveals the bars, the saved flags are applied again.
                            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                                getWindow().getDecorView().setSystemUiVisibility(myVisibility);
                            }
                        }
                    });
        }
        // getLayoutName is called from this constructor before subclass fields are initialised, so
        // overrides must return a constant and must not read instance state.
        int viewId = EfunResourceUtil.findLayoutIdByName(activity, getLayoutName());
        kakaoView = View.inflate(activity, viewId, null);
        setContentView(kakaoView);
    }

    public View getKakaoView() {
        return kakaoView;
    }

    protected abstract ViewGroup.LayoutParams getLayoutParams();

    protected abstract String getLayoutName();

    protected abstract String getSubClassName();

    /**
     * Exceptions thrown by dismiss are caught and logged, so callers can close the dialog from any
     * handler without guarding the call.
     */
    public void tryDismissSelf(){
        try {
            dismiss();
        } catch (Exception e) {
            EfunLogUtil.logE(getSubClassName(), "尝试关闭当前Dialog --> " + getSubClassName() + " 时出现异常");
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Window attributes are changed after super.show(), when the window exists.
        // getLayoutParams is called once for width and once for height, so getWH runs twice.
        int width = getLayoutParams().width;
        layoutParams.width = width;
        int height = getLayoutParams().height;
        layoutParams.height = height;
        // 设置背景Padding为0
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    private boolean getOrientation(Activity activity) {
        boolean isLandscape = false;
        int orientation = activity.getRequestedOrientation();
        // Only fixed and sensor landscape count. Reverse or user landscape requests leave
        // isLandscape false.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE == orientation) {
            isLandscape = true;
        }
        return isLandscape;
    }

    protected int[] getWH() {
        isLandscape = getOrientation(mActivity);
        int PxWidth = new EfunUiScreenUtil(mActivity).getPxWidth();
        int PxHeight = new EfunUiScreenUtil(mActivity).getPxHeight();
        EfunLogUtil.logI("当前屏幕方向 : " + isLandscape + "  宽： " + PxWidth + "  高： " + PxHeight);
        // If the screen utility reports portrait values under a landscape request, the values are
        // swapped. For example, 1080 × 1920 becomes 1920 × 1080.
        if (isLandscape && PxHeight > PxWidth) {
            // 横竖屏互转后 宽高亦转换
            int temp = PxWidth;
            PxWidth = PxHeight;
            PxHeight = temp;
        }
        return new int[]{PxWidth, PxHeight};
    }
}
