/*
 * Shows a one-time permission notice and runs a caller callback once the user has seen it, or at
 * once when no notice is needed. Every entry point first reads the boolean "efunPermissionDialog"
 * from the private "Efun.db" preferences; once it is true, the notice is skipped. The flag is
 * written when the user confirms, presses back or dismisses the popup, and saveMessage writes it
 * directly. The notice appears in one of four ways: an AlertDialog, an AlertDialog that blocks the
 * calling thread in a nested loop, a separate EfunDialogActivity that later fetches its callback
 * through getCallback, or a PopupWindow sized from getScreen.
 */
package com.talnora.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class EfunPermissionDialog {


	/**
	 * Created in showDialgOnUILoop with no looper given, so it is tied to the calling thread's
	 * looper; each call replaces it, and that dialog's button and back key post to it to end the
	 * nested loop.
	 */
	private static Handler				handler;
	/**
	 * Holds the popup most recently built by showPopWindow so its back-key and button listeners
	 * can dismiss it; each call overwrites it.
	 */
	public static PopupWindow			popupWindow;
	/**
	 * Passes the callback from showDialogActivity to whoever calls getCallback; it is cleared on
	 * every showDialogActivity call, so it holds at most one entry, at index 0.
	 */
	private static final List<EfunPermissionDialogCallback> list = new ArrayList<EfunPermissionDialogCallback>();

	/**
	 * Shows a non-cancelable AlertDialog with an optional title, unless the flag is saved or the
	 * message is null or empty; in those cases callback runs straight away, and for the empty
	 * message nothing is saved. The method returns right after showing, and callback runs later
	 * from the button or back-key listener, so it needs a thread that can show dialogs.
	 */
	public static void showDialg(final Activity activity,String alertTitle, String alertMessage, final EfunPermissionDialogCallback callback) {
		Log.i("efun", "启动授权提示dialog title:"+alertTitle+"  message:"+alertMessage);
		SharedPreferences sp = activity.getSharedPreferences("Efun.db", Activity.MODE_PRIVATE);
		boolean isSaved = sp.getBoolean("efunPermissionDialog", false);
		if (isSaved) {
			callback.submit();
		}else {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			if (alertTitle != null && !"".equals(alertTitle)) {
				builder.setTitle(alertTitle);
			}
			if (alertMessage != null && !"".equals(alertMessage)) {
				builder.setMessage(alertMessage);
			}else {
				callback.submit();
				return;
			}
			// With cancel disabled, back does not close the dialog by itself; the key listener
			// below handles it instead.
			builder.setCancelable(false);
			// The only button; the flag is persisted before calling back, so later calls skip the
			// notice.
			builder.setNegativeButton("Confirm", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Log.i("efun","confirm click");
					SharedPreferences sp = activity.getSharedPreferences("Efun.db", Activity.MODE_PRIVATE);
					SharedPreferences.Editor et = sp.edit();
					et.putBoolean("efunPermissionDialog", true);
					et.commit();
					callback.submit();
					dialog.dismiss();
				}
			});
			// Back counts as confirmation: the flag is saved and callback runs just as for the
			// button, and returning false does not consume the event.
			builder.setOnKeyListener(new DialogInterface.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					Log.i("efun", "key click" + keyCode);
			        if(keyCode==KeyEvent.KEYCODE_BACK){
						SharedPreferences sp = activity.getSharedPreferences("Efun.db", Activity.MODE_PRIVATE);
						SharedPreferences.Editor et = sp.edit();
						et.putBoolean("efunPermissionDialog", true);
						et.commit();
						callback.submit();
						dialog.dismiss();
			        }
					return false;
				}
			});

			AlertDialog des = builder.create();
			des.show();
		}
	}

	/**
	 * Blocking variant: shows the dialog and then runs a nested Looper.loop() on the calling
	 * thread, so it returns only after the user confirms or presses back. It takes no callback and
	 * does not save the flag itself; it returns at once if the flag is saved or the message is
	 * null or empty.
	 */
	public static void showDialgOnUILoop(final Activity activity,String alertTitle, String alertMessage) {
		Log.i("efun", "启动授权提示dialog title:"+alertTitle+"  message:"+alertMessage);
		SharedPreferences sp = activity.getSharedPreferences("Efun.db", Activity.MODE_PRIVATE);
		boolean isSaved = sp.getBoolean("efunPermissionDialog", false);
		if (!isSaved) {
			// throwing from the handler breaks out of the nested Looper.loop() below
			handler = new Handler() {
				public void handleMessage(Message msg) {
					throw new RuntimeException();
				}
			};
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			if (alertTitle != null && !"".equals(alertTitle)) {
				builder.setTitle(alertTitle);
			}
			if (alertMessage != null && !"".equals(alertMessage)) {
				builder.setMessage(alertMessage);
			}else {
				return;
			}
			builder.setCancelable(false);
			builder.setNegativeButton("Confirm", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Log.i("efun","confirm click");
					// Posts an empty message; handling it throws inside the loop below, which ends
					// the wait once this listener returns.
					handler.sendMessage(handler.obtainMessage());
					dialog.dismiss();
				}
			});
			builder.setOnKeyListener(new DialogInterface.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					Log.i("efun", "key click" + keyCode);
			        if(keyCode==KeyEvent.KEYCODE_BACK){
			        	handler.sendMessage(handler.obtainMessage());
			        	dialog.dismiss();
			        }
					return false;
				}
			});

			AlertDialog des = builder.create();
			des.show();

			// Runs the calling thread's message queue from here, so the UI keeps responding while
			// this call waits; the handler's RuntimeException lands in the Exception catch and
			// execution carries on after it.
			try {
				Looper.getMainLooper();
				Looper.loop();
			} catch (Exception e) {
				Log.e("efun", "Looper.loop exception:"+e.getMessage());
				e.printStackTrace();
			}catch(Error e){
				Log.e("efun", "Looper.loop error:"+e.getMessage());
				e.printStackTrace();
			}

		}
	}
	
	/**
	 * Marks the notice as seen, so every later show call goes straight to its callback or, for
	 * showDialgOnUILoop, returns; commit writes synchronously.
	 */
	public static void saveMessage(Activity activity){
		SharedPreferences sp = activity.getSharedPreferences("Efun.db", Activity.MODE_PRIVATE);
		SharedPreferences.Editor et = sp.edit();
		et.putBoolean("efunPermissionDialog", true);
		et.commit();
	}

	/**
	 * Shows the notice in EfunDialogActivity instead of a dialog; the callback is stored in list
	 * for getCallback, and title and message travel in the intent as an EfunDialogBean. Nothing
	 * here saves the flag or calls back once the activity is started.
	 */
	public static void showDialogActivity(final Activity activity,boolean isHorizontal,String alertTitle, String alertMessage, final EfunPermissionDialogCallback callback) {
		// Clearing first drops any callback left by an earlier call, even when this call ends with
		// an immediate submit.
		list.clear();
		SharedPreferences sp = activity.getSharedPreferences("Efun.db", Activity.MODE_PRIVATE);
		boolean isSaved = sp.getBoolean("efunPermissionDialog", false);
		if (isSaved) {
			callback.submit();
		}else {
			if (alertMessage == null || "".equals(alertMessage)) {
				callback.submit();
				return;
			}
			list.add(0,callback);
			EfunDialogBean bean = new EfunDialogBean(isHorizontal, alertTitle, alertMessage);
			Intent intent = new Intent(activity, EfunDialogActivity.class);
			intent.putExtra("dialogBean", bean);
			activity.startActivity(intent);
		}
	}


	/**
	 * Returns the callback stored by the latest showDialogActivity call that started the activity,
	 * or null if that call submitted directly or none was made.
	 */
	public static EfunPermissionDialogCallback getCallback() {
		if (list != null && list.size() > 0) {
			return list.get(0);
		}
		return null;
	}

	/**
	 * PopupWindow variant centred over parentView, or over the activity's decor view when that is
	 * null. Unlike the other variants, the callback runs from the dismiss listener, so every way
	 * of closing the popup saves the flag and calls back.
	 */
	public static void showPopWindow(final Activity activity,View parentView,boolean isHorizontal,String alertTitle, String alertMessage, final EfunPermissionDialogCallback callback) {
		SharedPreferences sp = activity.getSharedPreferences("Efun.db", Activity.MODE_PRIVATE);
		boolean isSaved = sp.getBoolean("efunPermissionDialog", false);
		if (isSaved) {
			callback.submit();
		}else {
			if (parentView == null) {
				parentView = activity.getWindow().getDecorView();
			}
			if (alertMessage == null || "".equals(alertMessage)) {
				callback.submit();
				return;
			}
			// Horizontal uses half the long side, otherwise 80% of the short side, so a {1080,
			// 1920} screen gives 960 or 864 pixels.
			int popWidth;
			int[] screen = getScreen(activity);
			if (isHorizontal) {
				popWidth = screen[1]/2;
			}else {
				popWidth = (int) (screen[0] * 0.8F);
			}
			LinearLayout linearLayout = new LinearLayout(activity);
			linearLayout.setLayoutParams(new LinearLayout.LayoutParams(popWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			linearLayout.setBackgroundColor(Color.DKGRAY);
			// Focus lets the layout receive the back key; its listener saves the flag and
			// dismisses, and the dismiss listener then saves it again and calls back.
			linearLayout.setFocusable(true);
			linearLayout.setFocusableInTouchMode(true);
			linearLayout.setOnKeyListener(new View.OnKeyListener() {

				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					if(keyCode==KeyEvent.KEYCODE_BACK){
						SharedPreferences sp = activity.getSharedPreferences("Efun.db", Activity.MODE_PRIVATE);
						SharedPreferences.Editor et = sp.edit();
						et.putBoolean("efunPermissionDialog", true);
						et.commit();
						if (popupWindow != null) {
							popupWindow.dismiss();
						}
					}
					return false;
				}
			});
			if (alertTitle != null && !"".equals(alertTitle)) {
				TextView tv = new TextView(activity);
				tv.setLayoutParams(new LinearLayout.LayoutParams(popWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
				tv.setPadding(10, 20, 10, 20);
				tv.setTextColor(Color.WHITE);
				tv.setTextSize(20);
				tv.setSingleLine();
				tv.setGravity(Gravity.CENTER);
				tv.setText(alertTitle);
				linearLayout.addView(tv);
			}

			if (alertMessage != null && !"".equals(alertMessage)) {
				TextView tv = new TextView(activity);
				tv.setLayoutParams(new LinearLayout.LayoutParams(popWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
				//设置论句子离dialog边框的距离
				tv.setPadding(20, 20, 20, 20);
				tv.setTextColor(Color.WHITE);
				tv.setBackgroundColor(Color.BLACK);
				tv.setText(alertMessage);
				linearLayout.addView(tv);
				LinearLayout btnLinear = new LinearLayout(activity);
				LinearLayout.LayoutParams btnLinearLayout = new LinearLayout.LayoutParams(popWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
				btnLinearLayout.bottomMargin=30;
				btnLinearLayout.topMargin = 30;
				btnLinear.setLayoutParams(btnLinearLayout);
				linearLayout.addView(btnLinear);
				LinearLayout leftLinearLayout = new LinearLayout(activity);
				leftLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(popWidth,LinearLayout.LayoutParams.WRAP_CONTENT));
				leftLinearLayout.setGravity(Gravity.CENTER);
				btnLinear.addView(leftLinearLayout);
				TextView submit = new TextView(activity);
				LinearLayout.LayoutParams submitParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				submit.setLayoutParams(submitParams);
				submit.setTextColor(Color.WHITE);
				submit.setPadding(40, 30, 40, 30);
				submit.setBackgroundColor(Color.GRAY);
				submit.setText("확인");
				leftLinearLayout.addView(submit);
				// The confirm button only dismisses; saving and calling back are left to the
				// dismiss listener.
				submit.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (popupWindow != null) {
							popupWindow.dismiss();
						}
					}
				});
			}else {
				callback.submit();
				return;
			}
			//设置popupWindow
			popupWindow = new PopupWindow(linearLayout,popWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow.setOutsideTouchable(false);
			// Focusable so the popup's content gets key input such as back.
			popupWindow.setFocusable(true);
			popupWindow.setBackgroundDrawable(null);
			popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
			//添加dismiss事件
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					SharedPreferences sp = activity.getSharedPreferences("Efun.db", Activity.MODE_PRIVATE);
					SharedPreferences.Editor et = sp.edit();
					et.putBoolean("efunPermissionDialog", true);
					et.commit();
					callback.submit();
				}
			});

		}
	}

	/**
	 * Returns {shorter side, longer side} of the default display in pixels, swapping when width
	 * exceeds height, so the result is the same in either orientation; a 1920x1080 landscape
	 * reading becomes {1080, 1920}.
	 */
	private static int[] getScreen(Activity activity){
		int[] screen = new int[2];
		WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		@SuppressWarnings("deprecation")
		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		@SuppressWarnings("deprecation")
		int screenHeight = windowManager.getDefaultDisplay().getHeight();
		if (screenWidth > screenHeight) {
			int tmp = screenWidth;
			screenWidth = screenHeight;
			screenHeight = tmp;
		}
		screen[0] = screenWidth;
		screen[1] = screenHeight;
		return screen;
	}
}
