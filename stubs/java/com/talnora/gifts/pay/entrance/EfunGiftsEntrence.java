// Replacement of the Efun gifts library's pay entrance: the confirm dialog shown before a purchase.
package com.talnora.gifts.pay.entrance;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnora.gifts.pay.callback.EfunPayDialogCallback;

/**
 * Shows the pay confirm dialog. Confirm gives onSuccess, cancel (button or back key) onCancle; the dialog
 * closes either way.
 */
public class EfunGiftsEntrence {

    private static final EfunGiftsEntrence entrence = new EfunGiftsEntrence();

    public static EfunGiftsEntrence getEntrence() {
        return entrence;
    }

    /**
     * Must run on the main thread. A picture id of 0 shows no picture; the fifth argument is not used.
     */
    public void efunStarPayDialog(Activity activity, String money, String stones, int pictureResId, int unused,
                                  final EfunPayDialogCallback callback) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);

        if (pictureResId != 0) {
            ImageView picture = new ImageView(activity);
            picture.setImageResource(pictureResId);
            root.addView(picture);
        }
        TextView stonesView = new TextView(activity);
        stonesView.setText(stones);
        root.addView(stonesView);
        TextView moneyView = new TextView(activity);
        moneyView.setText(money);
        root.addView(moneyView);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(activity);
        cancel.setText("취소");
        Button confirm = new Button(activity);
        confirm.setText("확인");
        buttons.addView(cancel);
        buttons.addView(confirm);
        root.addView(buttons);

        dialog.setContentView(root);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (callback != null) {
                    callback.onCancle();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
        dialog.show();
    }
}
