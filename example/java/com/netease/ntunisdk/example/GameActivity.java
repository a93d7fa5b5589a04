/*
 * Builds the SDK object around this Activity and registers four result listeners that only print
 * to standard output. It then starts init, whose callback starts login on code 0. Every lifecycle
 * call the Activity gets is passed on to the SDK object, which is created in onCreate and shared
 * by all later callbacks.
 */
package com.netease.ntunisdk.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.netease.ntunisdk.Sdkefun_common_kr;
import com.netease.ntunisdk.base.OnFinishInitListener;

/**
 * The host's part in a game: creates the plug-in with the game's Activity, listens to what it reports,
 * forwards the Activity's lifecycle, and starts init, then login.
 */
public class GameActivity extends Activity {

    /**
     * Set in onCreate, so every later lifecycle method relies on onCreate having run first.
     */
    Sdkefun_common_kr sdk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdk = new Sdkefun_common_kr(this);
        // The lambda reads UIN from the SDK when login reports, not when the listener is set.
        sdk.setLoginListener(code -> System.out.println("host: loginDone " + code + " UIN=" + sdk.getPropStr("UIN")));
        sdk.setLogoutListener(code -> System.out.println("host: logoutDone " + code));
        sdk.setOrderListener(order -> System.out.println("host: checkOrderDone " + order.getOrderStatus()));
        sdk.setShareListener(success -> System.out.println("host: shareFinished " + success));
        sdk.init(new OnFinishInitListener() {
            @Override
            public void finishInit(int code) {
                System.out.println("host: finishInit " + code);
                // Any nonzero init code stops here, and login is never started.
                if (code == 0) {
                    sdk.login();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk.sdkOnResume();
    }

    @Override
    protected void onPause() {
        sdk.sdkOnPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        sdk.sdkOnStop();
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdk.sdkOnActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        sdk.exit();
        super.onDestroy();
    }
}
