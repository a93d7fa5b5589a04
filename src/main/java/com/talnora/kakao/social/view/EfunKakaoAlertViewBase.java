/*
 * Adds to the Kakao view base one listener slot for alert dialogs, set after construction through
 * setDialogListener and read by subclasses when a button is pressed; each set replaces the earlier
 * listener.
 */
package com.talnora.kakao.social.view;

import android.app.Activity;

import com.talnora.kakao.social.callback.EfunKakaoAlertDialogListener;

/**
 * Base of the alert dialogs. Holds the listener their buttons report to; it may stay null, and
 * then the buttons only close the dialog.
 */
public abstract class EfunKakaoAlertViewBase extends EfunKakaoViewBase {

    protected EfunKakaoAlertDialogListener dialogListener;

    public EfunKakaoAlertViewBase(Activity activity) {
        super(activity);
    }

    /**
     * Replaces the listener. Set it before the user can press a button.
     */
    public void setDialogListener(EfunKakaoAlertDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }
}
