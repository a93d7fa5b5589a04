/*
 * Builds the permission popup's content in code: a dark gray vertical layout with a web view
 * loading the given URL on top and a row holding one confirm button below. All sizes come from the
 * screen's pixel height and orientation, and the web view and button heights add up to the full
 * height (92% + 8% in portrait, 88% + 12% in landscape). The button's horizontal place follows
 * ConfirmPosition. The whole view is built in the constructor, and getConfirm hands the button to
 * callers such as PermissionDialog, which attach their own click handling.
 */
package com.talnora.permission.popup.view;

import android.app.Activity;
import android.graphics.Color;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talnora.core.component.EfunWebChromeClient;
import com.talnora.core.component.EfunWebView;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunScreenUtil;

public class PermissionPopupView extends LinearLayout {

	private Activity activity;
	private String url;
	private ConfirmPosition confirmPosition;
	private Button confirm;

	public PermissionPopupView(Activity context, String url,
			ConfirmPosition position) {
		super(context);
		this.activity=context;
		this.url=url;
		this.confirmPosition=position;
		init();
	}

	private void init() {
		setBackgroundColor(Color.rgb(58, 58, 58));
		setOrientation(VERTICAL);

		int pxHeight = EfunScreenUtil.getInStance(activity).getPxHeight();
		EfunScreenUtil.getInStance(activity).getPxWidth();
		// The side margin is one twentieth of the height, for example 54 px on a 1080 px-high
		// screen; it is used only by LIFT and RIGHT.
		int margin=pxHeight/20;

		int webHeigth;
		// For example, 1080 px in landscape gives (int)(1080*0.88) = 950 px, and 1920 px in
		// portrait gives 1766 px.
		if(EfunScreenUtil.getInStance(activity).isPortrait(activity)){
			webHeigth=(int) (pxHeight * 0.92);
		} else{
			webHeigth=(int) (pxHeight * 0.88);
		}
		LayoutParams webParams = new LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, webHeigth);

		EfunWebView efunWebView = new EfunWebView(
				activity);
		efunWebView.setWebChromeClient(new EfunWebChromeClient(
				activity));
		efunWebView.setWebViewClient(new WebViewClient());
		efunWebView.loadUrl(url);

		addView(efunWebView, webParams);

		RelativeLayout btnLayout = new RelativeLayout(activity);

		confirm = new Button(activity);
		confirm.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(activity, "efun_permission_dialog_confirm"));

		int confirmBtnHeight;
		if(EfunScreenUtil.getInStance(activity).isPortrait(activity)){
			confirmBtnHeight=(int) (pxHeight*0.08);
		} else {
			confirmBtnHeight=(int) (pxHeight*0.12);
		}

        // MATCH_PARENT height makes the button row fill whatever height the web view leaves.
        LayoutParams btnparams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		addView(btnLayout,btnparams);

		// The width keeps a fixed 3.04 aspect ratio; for example, a 1080 px landscape height gives
		// a 129 px tall, 392 px wide button.
		int confirmBtnWidth=(int) (confirmBtnHeight * 3.04);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				confirmBtnWidth, confirmBtnHeight);

		switch (confirmPosition) {
			// LIFT adds no horizontal rule, so the button sits at the row's left edge plus the
			// margin.
			case LIFT:
				params.leftMargin = margin;
				break;
			case CENTER:
				params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				break;
			case RIGHT:
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				params.rightMargin = margin;
				break;
		}

		// Vertical centring is added for every position, after the switch.
		params.addRule(RelativeLayout.CENTER_VERTICAL);

		btnLayout.addView(confirm, params);
	}

	@SuppressWarnings("unused")
	public enum DisplayType {
		DIALOG,
		ACTIVITY;
	}

	@SuppressWarnings("unused")
	public enum ConfirmPosition {
		LIFT,
		CENTER,
		RIGHT;
	}

	public Button getConfirm() {
		return confirm;
	}

	/**
	 * This replaces only the field; the button already added to the layout in init stays on
	 * screen.
	 */
	public void setConfirm(Button confirm) {
		this.confirm = confirm;
	}
}
