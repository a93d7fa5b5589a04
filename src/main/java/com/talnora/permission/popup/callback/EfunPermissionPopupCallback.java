package com.talnora.permission.popup.callback;

/**
 * Told once when the permission popup is done: confirmed, closed, or skipped.
 */
public interface EfunPermissionPopupCallback {

    // the popup is finished and the caller may go on
    public void onFinish();
}
