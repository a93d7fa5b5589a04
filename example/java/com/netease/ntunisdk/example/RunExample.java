/*
 * Starts the EfunServerStandIn server, builds and resumes GameActivity, then polls the main looper
 * for up to twenty seconds, printing each new dialog that describe can name. When a dialog's
 * content is a PermissionPopupView, its confirm button is clicked and polling goes on. The first
 * other named dialog ends the loop, after which the server is stopped.
 */
package com.netease.ntunisdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.talnora.permission.popup.view.PermissionPopupView;
import com.talnora.server.EfunServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/**
 * Runs the game Activity on Robolectric (the Android host here) against the Efun server stand-in and the
 * Kakao stand-in data, and prints what the host receives and which dialog is on screen. The player confirms
 * the permission popup; the run stops at the first dialog that the login opens.
 */
@RunWith(RobolectricTestRunner.class)
public class RunExample {

    @Test
    public void run() throws Exception {
        // Started before the Activity, so it is up by the time onCreate runs init.
        EfunServerStandIn.start();
        Robolectric.buildActivity(GameActivity.class).setup();
        Dialog shown = null;
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            // Runs the tasks queued on the main looper, so posted callbacks and new dialogs appear
            // between polls.
            shadowOf(Looper.getMainLooper()).idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            // Skips a dialog that is absent, already handled, hidden or only a progress dialog, so
            // each dialog is acted on once.
            if (latest == null || latest == shown || !latest.isShowing() || describe(latest) == null) {
                continue;
            }
            shown = latest;
            System.out.println("on screen: " + describe(latest));
            View content = ((ViewGroup) latest.findViewById(android.R.id.content)).getChildAt(0);
            if (!(content instanceof PermissionPopupView)) {
                // The first named dialog that is not the popup is the stopping point.
                break;
            }
            System.out.println("player: taps the popup's confirm button");
            ((PermissionPopupView) content).getConfirm().performClick();
        }
        EfunServerStandIn.stop();
    }

    /** The dialog's kind and the page or text it shows, or null while it is only a progress dialog. */
    private static String describe(Dialog dialog) {
        // The dialog's own view is the first child of its android.R.id.content frame.
        View content = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        if (content instanceof PermissionPopupView) {
            // The popup's first child is taken as its WebView.
            return "permission popup " + ((ShadowWebView) shadowOf((WebView) ((ViewGroup) content).getChildAt(0)))
                    .getLastLoadedUrl();
        }
        WebView page = find(content, WebView.class);
        if (page != null) {
            // The first TextView found depth-first is printed as the button label.
            TextView button = find(content, TextView.class);
            return "web dialog " + shadowOf(page).getLastLoadedUrl() + (button == null ? "" : " [" + button.getText() + "]");
        }
        // Returning null makes the loop keep waiting while only a ProgressDialog shows.
        return dialog instanceof android.app.ProgressDialog ? null : dialog.getClass().getSimpleName();
    }

    /**
     * Searches depth-first, checking the view itself before its children, and returns the first
     * view of the type or null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
