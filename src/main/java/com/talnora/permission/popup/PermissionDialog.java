/*
 * Shows a permission notice page at most once, guarded by a boolean flag in a local simple store.
 * If the flag is already set, the callback finishes at once. Otherwise the remote switch config
 * named "application" is fetched, and the popup URL is read from application.popup.url in its JSON
 * reply. With a usable URL and a live activity, the flag is saved and the page is shown either in
 * a fullscreen Dialog hosting PermissionPopupView or in EfunPermissionPopupActivity. Every other
 * outcome, including a parse error, calls onFinish right away, so the caller's flow continues
 * either way.
 */
package com.talnora.permission.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.permission.popup.callback.EfunCallbackControler;
import com.talnora.permission.popup.callback.EfunPermissionPopupCallback;
import com.talnora.permission.popup.view.PermissionPopupView;
import com.talnora.platform.login.comm.bean.SwitchParameters;
import com.talnora.platform.login.comm.callback.OnEfunSwitchCallBack;
import com.talnora.platform.login.comm.utils.EfunSwitchHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 如果需要使用自已的类来显示权限弹窗，可以取 Switch 里的 application/popup/url 读取链接进行显示
 * Switch 参数名 application
 * Switch 参数值 popup
 * Switch 链接地址 url
 *
 */
public class PermissionDialog {

    /**
     * Key of the flag in the "KR_UTIL_DB_NAME" store; it is written as true just before the popup
     * is shown.
     */
    private final static String IS_POPUP_SHOW = "is_popup_show";

    /**
     * Shorthand that puts the confirm button on the right.
     */
    public static void popupPermissionDialog(final Activity activity,
                                             final EfunPermissionPopupCallback callback) {
        popupPermissionDialog(activity, PermissionPopupView.ConfirmPosition.RIGHT, callback);
    }

    /**
     * Shorthand that shows the page in a Dialog rather than an activity.
     */
    public static void popupPermissionDialog(final Activity activity, final PermissionPopupView.ConfirmPosition position,
                                             final EfunPermissionPopupCallback callback) {
        popupPermissionDialog(activity, position, PermissionPopupView.DisplayType.DIALOG, callback);
    }

    public static void popupPermissionDialog(final Activity activity, final PermissionPopupView.ConfirmPosition position, final PermissionPopupView.DisplayType displayType,
                                             final EfunPermissionPopupCallback callback) {

        // The flag is checked first, so once the popup has been shown no further switch request is
        // made.
        boolean isShow = EfunDatabase.getSimpleBoolean(activity, "KR_UTIL_DB_NAME", IS_POPUP_SHOW);

        if (isShow) {
            EfunLogUtil.logI("EfunPermissionDialog", "已经弹出过权限确认窗，不再弹出");
            if (callback != null) {
                callback.onFinish();
            }
        } else {
            // The reply is expected to look like
            // {"code":"1000","application":{"popup":{"url":"..."}}}; each missing level takes its
            // own else branch and calls onFinish.
            EfunSwitchHelper.switchInitByTypeNames(activity, "application", new OnEfunSwitchCallBack() {
                @Override
                public void switchCallBack(SwitchParameters switchParameters) {
                    final String resp = switchParameters.getResponse();
                    Log.i("efun switch", "resp  :  " + resp);
                    try {
                        final JSONObject respJo = new JSONObject(resp);
                        final String code = respJo.optString("code");
                        EfunLogUtil.logI("efun switch", "permission dialog code  :  " + code);
                        // Any code other than "1000", including an absent one (optString gives
                        // ""), counts as no popup.
                        if ("1000".equals(code)) {
                            final JSONObject application = respJo.optJSONObject("application");
                            EfunLogUtil.logI("efun switch", "application  :  " + application);
                            if (application != null) {
                                final JSONObject popup = application.optJSONObject("popup");
                                EfunLogUtil.logI("efun switch", "popup  :  " + popup);
                                if (popup != null) {
                                    final String url = popup.optString("url");
                                    EfunLogUtil.logI("efun switch", url);
                                    // The flag is saved only after these checks pass, so an empty
                                    // URL or a finishing activity leaves the popup eligible for a
                                    // later call.
                                    if (!TextUtils.isEmpty(url) && activity != null && !activity.isFinishing()) {
                                        // Saved before display, so even if the user never taps
                                        // confirm the popup is not offered again.
                                        EfunDatabase.saveSimpleInfo(activity,
                                                "KR_UTIL_DB_NAME", IS_POPUP_SHOW, true);
                                        switch (displayType) {
                                            case DIALOG:
                                                // A translucent fullscreen theme lets
                                                // PermissionPopupView size itself from the screen
                                                // without a title bar.
                                                final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                                                final PermissionPopupView permissionPopupView = new PermissionPopupView(activity, url, position);
                                                // The confirm button only dismisses; onFinish comes
                                                // from the dismiss listener, which also runs when
                                                // the dialog is cancelled with the back key.
                                                permissionPopupView.getConfirm().setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                                dialog.setContentView(permissionPopupView);
                                                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                    @Override
                                                    public void onDismiss(DialogInterface dialog) {
                                                        if (callback != null) {
                                                            callback.onFinish();
                                                        }
                                                    }
                                                });
                                                dialog.show();
                                                break;
                                            case ACTIVITY:
                                                // An Intent cannot carry the callback object, so it
                                                // is stored in EfunCallbackControler; this branch
                                                // does not call onFinish itself.
                                                EfunCallbackControler.setEfunPermissionPopupCallback(callback);
                                                final Intent intent = new Intent(activity, EfunPermissionPopupActivity.class);
                                                // The position enum goes in as a Serializable extra,
                                                // since Java enums are Serializable.
                                                intent.putExtra("position", position);
                                                intent.putExtra("url", url);
                                                activity.startActivity(intent);
                                                break;

                                        }
                                    } else {
                                        if (callback != null) {
                                            callback.onFinish();
                                        }
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.onFinish();
                                    }
                                }
                            } else {
                                if (callback != null) {
                                    callback.onFinish();
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onFinish();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFinish();
                        }
                    }
                }
            });
        }
    }

}
