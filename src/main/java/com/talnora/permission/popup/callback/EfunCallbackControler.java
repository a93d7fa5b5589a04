/*
 * Keeps one popup callback in a static slot that the launcher sets and EfunPermissionPopupActivity
 * reads and clears.
 */
package com.talnora.permission.popup.callback;

/**
 * Holds the callback of the permission popup while EfunPermissionPopupActivity shows it, because
 * an intent cannot carry it. A newer popup replaces the held callback; the activity clears it
 * after calling it.
 */
public class EfunCallbackControler {

    /**
     * Static, so it outlives activity instances; with a single slot, only the latest popup's
     * callback is held.
     */
    private static EfunPermissionPopupCallback efunPermissionPopupCallback;

    public static void setEfunPermissionPopupCallback(EfunPermissionPopupCallback callback) {
        efunPermissionPopupCallback = callback;
    }

    public static EfunPermissionPopupCallback getEfunPermissionPopupCallback() {
        return efunPermissionPopupCallback;
    }
}
