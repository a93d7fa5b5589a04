/*
 * Shows a one-button notice as a full-screen activity with a transparent backdrop and a centered
 * dark panel, built in code from an EfunDialogBean passed in the launching intent. onCreate checks
 * that the bean and a callback held by EfunPermissionDialog both exist, then init builds the
 * title, message and button. Tapping the button or pressing back commits a true
 * "efunPermissionDialog" flag to the "Efun.db" preferences and closes the activity. The overridden
 * finish reports the close through the callback's submit at most once.
 */
package com.talnora.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EfunDialogActivity extends Activity {

	/**
	 * Set in onCreate from the "dialogBean" extra; init reads it, so init only runs after it has
	 * been checked as non-null.
	 */
	EfunDialogBean bean;
	LinearLayout ll;
	/**
	 * Cleared after its first use in finish, so repeated finish calls notify it only once.
	 */
	EfunPermissionDialogCallback callback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		bean = (EfunDialogBean) this.getIntent().getSerializableExtra(
				"dialogBean");
		// This early exit happens before callback is assigned, so finish notifies nobody.
		if (bean == null) {
			finish();
			return;
		}
		
		callback = EfunPermissionDialog.getCallback();
		if (callback == null) {
			finish();
			return;
		}

		ll = new LinearLayout(this);
		ll.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		ll.setBackgroundColor(Color.TRANSPARENT);
		ll.setGravity(Gravity.CENTER);
		this.setContentView(ll);

		init();

	}

	public void init() {
		// Element 0 is the short side and element 1 the long side.
		int[] screen = getScreen(this);
		int popWidth = 0;
		// A horizontal panel takes half the long side, otherwise 80% of the short side; on a
		// 1080x1920 display that gives 960 or 864 pixels.
		if (bean.isHorizontal()) {
			int width = screen[1];
			popWidth = width / 2;
		} else {
			int width = screen[0];
			popWidth = (int) (width * 0.8f);
		}

		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(popWidth,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setBackgroundColor(Color.DKGRAY);

		if (bean.getTitle() != null && !"".equals(bean.getTitle())) {
			TextView tv = new TextView(this);
			tv.setLayoutParams(new LinearLayout.LayoutParams(popWidth,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			tv.setPadding(10, 20, 10, 20);
			tv.setTextColor(Color.WHITE);
			tv.setTextSize(20);
			tv.setSingleLine();
			tv.setGravity(Gravity.CENTER);
			tv.setText(bean.getTitle());
			linearLayout.addView(tv);
		}

		// With no message the activity finishes at once and fires the callback without writing the
		// flag, while the rest of the layout is still built.
		if (bean.getMessage() != null && !"".equals(bean.getMessage())) {
			TextView tv = new TextView(this);
			tv.setLayoutParams(new LinearLayout.LayoutParams(popWidth,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			tv.setPadding(20, 20, 20, 20);
			tv.setTextColor(Color.WHITE);
			tv.setBackgroundColor(Color.BLACK);
			tv.setText(bean.getMessage());
			linearLayout.addView(tv);
		} else {
			this.finish();
		}

		LinearLayout btnLinear = new LinearLayout(this);
		LinearLayout.LayoutParams btnLinearLayout = new LinearLayout.LayoutParams(
				popWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		btnLinearLayout.bottomMargin = 30;
		btnLinearLayout.topMargin = 30;
		btnLinear.setLayoutParams(btnLinearLayout);
		linearLayout.addView(btnLinear);

		LinearLayout leftLinearLayout = new LinearLayout(this);
		leftLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
				popWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		leftLinearLayout.setGravity(Gravity.CENTER);
		btnLinear.addView(leftLinearLayout);

		TextView submit = new TextView(this);
		LinearLayout.LayoutParams submitParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		submit.setLayoutParams(submitParams);
		submit.setTextColor(Color.WHITE);
		submit.setPadding(40, 30, 40, 30);
		submit.setBackgroundColor(Color.GRAY);
		submit.setText("확인");

		leftLinearLayout.addView(submit);

		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is committed synchronously before finish, so it is already stored when
				// the callback's submit runs.
				SharedPreferences sp = getSharedPreferences("Efun.db", MODE_PRIVATE);
				SharedPreferences.Editor et = sp.edit();
				et.putBoolean("efunPermissionDialog", true);
				et.commit();
				finish();

			}
		});

		ll.addView(linearLayout);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.i("efun", "back press");
			SharedPreferences sp = getSharedPreferences("Efun.db", MODE_PRIVATE);
			SharedPreferences.Editor et = sp.edit();
			et.putBoolean("efunPermissionDialog", true);
			et.commit();
			finish();
		}
		// The event still goes to the superclass; any further finish it causes will not repeat
		// submit because the callback was cleared.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void finish() {
		// submit runs after super.finish, so the callback sees an activity that is already
		// finishing.
		super.finish();
		Log.i("efun", "finish");
		if(callback != null){
			callback.submit();
			callback = null;
		}
	}

	/**
	 * Orders the sides by size rather than by current orientation, so the result stays the same
	 * when the device rotates.
	 */
	private static int[] getScreen(Activity act) {
		WindowManager windowMgr = (WindowManager) act
				.getSystemService(Context.WINDOW_SERVICE);
		int screenWidth = windowMgr.getDefaultDisplay().getWidth();
		int screenHeight = windowMgr.getDefaultDisplay().getHeight();
		int[] size;
		if (screenWidth > screenHeight) {
			size = new int[] { screenHeight, screenWidth };
		} else {
			size = new int[] { screenWidth, screenHeight };
		}
		return size;
	}

}
