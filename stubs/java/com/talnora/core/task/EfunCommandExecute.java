// Replacement of the Efun core library's command runner: runs a command's execute() on a background thread
// behind a progress dialog, then calls its callback on the main thread.
package com.talnora.core.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;

public class EfunCommandExecute {

    private static final EfunCommandExecute instance = new EfunCommandExecute();

    public static EfunCommandExecute getInstance() {
        return instance;
    }

    public void asynExecute(Context context, final EfunCommand command) {
        final ProgressDialog dialog;
        if (context instanceof Activity && !TextUtils.isEmpty(command.getCommandMsg())) {
            dialog = new ProgressDialog(context);
            dialog.setMessage(command.getCommandMsg());
            dialog.setCancelable(false);
            dialog.show();
        } else {
            dialog = null;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    command.execute();
                } catch (Exception e) {
                    EfunLogUtil.logE("efun", command.getClass().getSimpleName() + " failed: " + e);
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (command.getCallback() != null) {
                            command.getCallback().cmdCallBack(command);
                        }
                    }
                });
            }
        }).start();
    }
}
