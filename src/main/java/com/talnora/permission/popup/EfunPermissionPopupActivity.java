/*
 * Shows a popup page without a title bar and hands the result back through the callback that
 * EfunCallbackControler holds. onCreate takes the callback and builds the view from the intent
 * extras. Every way out goes through finish, which calls notifyFinish. notifyFinish clears the
 * shared slot only if it still holds this activity's callback, so the callback of a popup that
 * started later survives.
 */
package com.talnora.permission.popup;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.permission.popup.callback.EfunCallbackControler;
import com.talnora.permission.popup.callback.EfunPermissionPopupCallback;
import com.talnora.permission.popup.view.PermissionPopupView;

/**
 * Shows the permission popup page as an activity: a PermissionPopupView on the extra "url" with
 * its confirm button at the extra "position". The callback held by EfunCallbackControler gets
 * onFinish exactly once, when the activity finishes by the confirm button or back.
 */
public class EfunPermissionPopupActivity extends Activity {

    private static final String tag = EfunPermissionPopupActivity.class.getName();

    private EfunPermissionPopupCallback callback;
    /**
     * Guards notifyFinish, so repeated finish calls reach the callback only once.
     */
    private boolean isNotified = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Read without clearing, so an activity recreated after a configuration change still
        // finds the callback.
        callback = EfunCallbackControler.getEfunPermissionPopupCallback();

        String url = getIntent().getStringExtra("url");
        // Casts the serializable extra; an intent without "position" gives null here, and that
        // null is passed to the view unchanged.
        PermissionPopupView.ConfirmPosition position = (PermissionPopupView.ConfirmPosition)
                getIntent().getSerializableExtra("position");
        EfunLogUtil.logI(tag, "url --> " + url + "  position --> " + position);
        PermissionPopupView popupView = new PermissionPopupView(this, url, position);
        popupView.getConfirm().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(popupView);
    }

    @Override
    public void finish() {
        super.finish();
        notifyFinish();
    }

    private void notifyFinish() {
        if (isNotified) {
            return;
        }
        isNotified = true;
        // Compares by identity: if another popup has set its own callback since this one started,
        // that callback is left in place.
        if (EfunCallbackControler.getEfunPermissionPopupCallback() == callback) {
            EfunCallbackControler.setEfunPermissionPopupCallback(null);
        }
        if (callback != null) {
            callback.onFinish();
        }
    }
}
