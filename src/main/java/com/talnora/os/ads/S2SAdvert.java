/*
 * Answers S2SListener callbacks by delegating each to the shared TaldeNorAdsUtils instance;
 * s2sRunEvery also configures and starts push notifications through a chained EfunPushManager
 * setup.
 */
package com.talnora.os.ads;

import android.content.Context;
import android.content.Intent;

import com.talnora.ads.callback.S2SListener;
import com.talnora.core.beans.UrlBean;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.kr.adsutil.TaldeNorAdsUtils;
import com.talnora.pushnotification.task.EfunPushManager;

/**
 * <p>
 * 功能：广告统计回调处理
 * </p>
 * 
 */
public class S2SAdvert implements S2SListener {
	
	private static final String tag="efunS2S";
		
	@Override
	public void s2sRunEvery(Context context,Intent intent, int startId) {
		// TaldeNorAdsUtils.s2sRunEvery has an empty body, so the push setup below is the work this
		// callback does.
		TaldeNorAdsUtils.getInstance().s2sRunEvery(context,intent,startId);
        // A non-null dynamic UrlBean supplies the preferred and spare URLs; when it is null both
        // fall back to the EfunResConfiguration values.
        UrlBean urlBean = EfunDynamicUrl.getUrlBean(context);
        // Each setter returns the manager so calls can chain; startPush comes last so it runs
        // after game code, URLs, push config domain, platform and icon name are set.
        EfunPushManager.getInstance().setGameCode(context, EfunResConfiguration.getGameCode(context))
                .setPreUrl(context, urlBean == null ? EfunResConfiguration.getGamePreferredUrl(context) : urlBean.getEfunGamePreferredUrl())
                .setSpareUrl(context, urlBean == null ? EfunResConfiguration.getGameSpareUrl(context) : urlBean.getEfunGameSpareUrl())
                    .setPushConfig(context, EfunResourceUtil.findStringByName(context, "efunPushConfigDomain"), "")
                    .setAppPlatform(context, EfunResConfiguration.getAppPlatform(context))
                .setNotifitionIcon(context,"efun_notification_icon")
                .startPush(context);

	}

	/**
	 * These callbacks only forward to the shared TaldeNorAdsUtils instance.
	 */
	@Override
	public void s2sonDestroy(Context context) {
		TaldeNorAdsUtils.getInstance().s2sOnDestroy(context);
	}

	@Override
	public void s2sonStopServic(Context context, Intent intent) {
		TaldeNorAdsUtils.getInstance().s2sOnStopServic(context,intent);
	}

	@Override
	public void s2sResultRunOnlyOne(Context context) {
		TaldeNorAdsUtils.getInstance().s2sResultRunOnlyOne(context);
	}

	@Override
	public void onlyOnceForADS(Context context, Intent intent, int startId) {
		TaldeNorAdsUtils.getInstance().onlyOnceForADS(context,intent,startId);
	}
}
