// Replacement of the Efun gifts library's pay dialog callback: the player's answer to the confirm dialog.
package com.talnora.gifts.pay.callback;

/**
 * onSuccess when the player confirms the purchase, onCancle when the player cancels it.
 */
public interface EfunPayDialogCallback {
    void onSuccess();

    void onCancle();
}
