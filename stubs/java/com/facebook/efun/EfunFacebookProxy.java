// Stand-in for the Efun Facebook proxy: records each share and answers success unless a test set the answer.
package com.facebook.efun;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.talnora.core.tools.EfunLogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo and link shares to Facebook. The recorded calls read "photo WIDTHxHEIGHT", "link URL",
 * "onActivityResult REQUEST RESULT" and "onDestroy".
 */
public class EfunFacebookProxy {

    private static final String TAG = "efunFacebook";

    private static final List<String> calls = new ArrayList<String>();
    private static String nextAnswer;

    /**
     * Answers of a share.
     */
    public interface EfunFbShareCallBack {
        void onSuccess();

        void onError(String message);

        void onCancel();
    }

    public EfunFacebookProxy(Activity activity) {
    }

    public void shareLocalPhoto(Activity activity, EfunFbShareCallBack callBack, Bitmap bitmap) {
        record("photo " + bitmap.getWidth() + "x" + bitmap.getHeight());
        answer(callBack);
    }

    public void fbShare(Activity activity, EfunFbShareCallBack callBack, String name, String caption, String url,
                        String pictureUrl) {
        record("link " + url);
        answer(callBack);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        record("onActivityResult " + requestCode + " " + resultCode);
    }

    public void onDestroy(Activity activity) {
        record("onDestroy");
    }

    /**
     * For tests: the answer of the next share only, "cancel" or "error" (anything else is success).
     */
    public static synchronized void setNextAnswer(String answer) {
        nextAnswer = answer;
    }

    /**
     * For tests: the recorded calls, oldest first.
     */
    public static synchronized List<String> getCalls() {
        return new ArrayList<String>(calls);
    }

    public static synchronized void reset() {
        calls.clear();
        nextAnswer = null;
    }

    private static synchronized void record(String call) {
        EfunLogUtil.logI(TAG, call);
        calls.add(call);
    }

    private static void answer(final EfunFbShareCallBack callBack) {
        final String answer;
        synchronized (EfunFacebookProxy.class) {
            answer = nextAnswer;
            nextAnswer = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if ("cancel".equals(answer)) {
                    callBack.onCancel();
                } else if ("error".equals(answer)) {
                    callBack.onError("share failed (set by the test)");
                } else {
                    callBack.onSuccess();
                }
            }
        });
    }
}
