/*
 * Holds one lazily created instance that passes Activity lifecycle calls, service callbacks and
 * tracking events on to third-party ad SDK helpers, each gated by a KrAdsHelper check on the
 * context. onCreate runs a manifest check, starts Appsflyer and Facebook, reports next_day_login
 * when KrAdsHelper says so, sets up Adpopcorn and reports a push-notification open. onResume and
 * onPause forward to PopcornUtil under the same isIgaw gate, while several hooks have empty
 * bodies. Both trackEvent overloads upload through EfunAdsTrackUtil first; only the Bundle
 * overload also reaches FirebaseUtil.
 */
package com.talnora.kr.adsutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talnora.check.AndroidManifestCheckHelper;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.kr.adsutil.thirdads.AppsflyerUtil;
import com.talnora.kr.adsutil.thirdads.CashslideUtil;
import com.talnora.kr.adsutil.thirdads.EfunAdsTrackUtil;
import com.talnora.kr.adsutil.thirdads.FacebookUtil;
import com.talnora.kr.adsutil.thirdads.FirebaseUtil;
import com.talnora.kr.adsutil.thirdads.PopcornUtil;
import com.talnora.kr.adsutil.thirdads.TnkUtil;
import com.talnora.kr.adsutil.thirdads.utils.KrAdsHelper;

/**
 *  韩国广告工具
 * 
 */
public class TaldeNorAdsUtils {
	/**
	 * Created on the first getInstance call and reused afterwards, so every caller shares the same
	 * object.
	 */
	private static TaldeNorAdsUtils krAdsUtils = null;
	private TaldeNorAdsUtils(){};
	
	public static TaldeNorAdsUtils getInstance(){
		if(krAdsUtils == null){
			krAdsUtils = new TaldeNorAdsUtils();
		}
		return krAdsUtils;
	}
	
	/**
	 * S2S第三方初始化
	 * @param context 上下文
	 */
	public void s2sResultRunOnlyOne(Context context) {
		//cashSlide 是否打开SDK
		if(KrAdsHelper.isCashlide(context)){
			// The Cashslide and Tnk checks are independent, so both SDKs can be started in one
			// call.
			CashslideUtil.startAds(context);
		}
		if(KrAdsHelper.isTnk(context)){
			TnkUtil.startAds(context);
		}
	}
	
	public void onlyOnceForADS(Context context, Intent intent, int startId) {
		
	}
	
	
	public void s2sOnStopServic(Context context, Intent intent) {
		
	}

	
	
	public void s2sOnDestroy(Context context) {
		
	}
	
	

	public void s2sRunEvery(Context context,Intent intent,int startId) {
		
	}
	
	/**
	 * Activity onCreate
	 */
	public void onCreate(Context context,Bundle savedInstanceState) {
		//1.2.8 添加facebook事件上报;trackEvent添加bundle，将firebase上报移入;添加全量upgradeRole上报
		EfunLogUtil.logI("1.2.8 添加facebook事件上报;trackEvent添加bundle，将firebase上报移入;添加全量upgradeRole上报");
		EfunLogUtil.logI("taldenor ads onCreate");
		// The manifest check runs before any SDK is started.
		new AndroidManifestCheckHelper().checkAndroidManifest(context);
		if(KrAdsHelper.isAppsflyer(context)){
			AppsflyerUtil.startAds(context);
		}
		if(KrAdsHelper.isFacebook(context)){
			FacebookUtil.startAds(context);
		}else{
			EfunLogUtil.logE("没有启动facebook广告，请确认ADS_FACEBOOK设置!!");
		}
		
		//判断是否次日登录
		if(KrAdsHelper.isNextDayLogin(context)){
			// The next-day event goes straight to each enabled SDK instead of through trackEvent,
			// so EfunAdsTrackUtil and FirebaseUtil do not receive it.
			if(KrAdsHelper.isAppsflyer(context)){
				EfunLogUtil.logI("taldeNorAds", "appsFlyer次日上报");
				AppsflyerUtil.trackingWithEvent(context, "next_day_login",
						"next_day_login", "",
						"", "",
						"", "");
			}
			if(KrAdsHelper.isFacebook(context)){
				EfunLogUtil.logI("taldeNorAds", "facebook次日上报");
				FacebookUtil.trackingWithEvent(context, "next_day_login",
						"next_day_login", "",
						"", "",
						"", "");
			}
		}
		if(KrAdsHelper.isIgaw(context)){
			PopcornUtil.onCreateAdpopcorn(context);
		}
		// The cast requires the context passed to onCreate to be an Activity; any other Context
		// throws ClassCastException here.
		Activity activity = (Activity) context;
		Intent intent = activity.getIntent();
		if(intent != null) {
			// A missing extra reads as false, so only launches whose intent sets this flag are
			// reported.
			boolean isPushOpen = intent.getBooleanExtra("PUSH_NOTIFICATION_START", false);
			if(isPushOpen) {
				// Uses the Bundle overload with a null bundle, so this event also goes to
				// FirebaseUtil.
				trackEvent(activity,"af_opened_from_push_notification",
						"af_opened_from_push_notification","",
						"", "", 
						"", "",null);
			}
		}
	}
	
	
	public void onResume(Context context) {
		EfunLogUtil.logI("taldenor ads onResume");
		if(KrAdsHelper.isIgaw(context)){
			PopcornUtil.onResumeAdpopcorn(context);
		}
	}
	
	public void onPause(Context context) {
		EfunLogUtil.logI("taldenor ads onPause");
		if(KrAdsHelper.isIgaw(context)){
			PopcornUtil.onPauseAdpopcorn();
		}
	}

	
	public void onStop(Context context) {
		
	}
	

	public void onDestory(Context context) {
		
	}
	
	/**
	 * Uploads to EfunAdsTrackUtil unconditionally, then to Appsflyer and Facebook when enabled;
	 * Firebase is not called from this overload.
	 */
	public void trackEvent(Activity activity,String parentEvet,String event,String userId,String gameServerCode,
			String roleId,String roleName, String mLevel){
		EfunAdsTrackUtil.getInstance().efunUploadAds(activity, parentEvet, event, userId, gameServerCode, roleId, roleName, mLevel);
		if(KrAdsHelper.isAppsflyer(activity)){
			AppsflyerUtil.trackingWithEvent(activity, parentEvet, event, userId, gameServerCode, roleId, roleName, mLevel);
		}
		if(KrAdsHelper.isFacebook(activity)){
			FacebookUtil.trackingWithEvent(activity, parentEvet, event, userId, gameServerCode, roleId, roleName, mLevel);
		}
	}
	
	/**
	 * Same fan-out as the overload above, plus FirebaseUtil, which is called without any
	 * KrAdsHelper check and receives the bundle as given, null included.
	 */
	public void trackEvent(Activity activity,String parentEvet,String event,String userId,String gameServerCode,String roleId,String roleName, String mLevel,Bundle bundle){
		EfunAdsTrackUtil.getInstance().efunUploadAds(activity, parentEvet, event, userId, gameServerCode, roleId, roleName, mLevel);
		if(KrAdsHelper.isAppsflyer(activity)){
			AppsflyerUtil.trackingWithEvent(activity, parentEvet, event, userId, gameServerCode, roleId, roleName, mLevel);
		}
		if(KrAdsHelper.isFacebook(activity)){
			FacebookUtil.trackingWithEvent(activity, parentEvet, event, userId, gameServerCode, roleId, roleName, mLevel);
		}
		FirebaseUtil.trackingWithEvent(activity, parentEvet, event, userId, gameServerCode, roleId, roleName, mLevel, bundle);
	}
}
