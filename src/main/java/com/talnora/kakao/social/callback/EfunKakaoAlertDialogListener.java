package com.talnora.kakao.social.callback;

/**
 * Reports which button of an alert dialog the user pressed.
 */
public interface EfunKakaoAlertDialogListener {

    // confirm button clicked
    public void onConfirmClick();

    // cancel button clicked
    public void onCancelClick();
}
