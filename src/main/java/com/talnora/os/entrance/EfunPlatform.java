/*
 * Exposes one singleton facade through which a game activity drives login, lifecycle forwarding,
 * purchases, sharing, invites, customer service and event tracking, mostly by handing work to
 * EfunManager, TaldeNorAdsUtils and the gift and wallet classes. Almost every public method posts
 * its work with runOnUiThread, and because Android runs such an action inline when the caller is
 * already on the UI thread, the nested posts inside run in call order. onCreate starts the ads,
 * switch, analytics and dynamic-URL setup before the manager's own onCreate. A purchase resolves
 * the SKU against resource arrays, shows a pay dialog and, on confirmation, opens BillingActivity.
 * Results come back through a wallet listener registered for each purchase.
 */
package com.talnora.os.entrance;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.talnora.ads.call.EfunAdsPlatform;
import com.talnora.core.db.EfunDatabase;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunReportListener;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.gifts.pay.callback.EfunPayDialogCallback;
import com.talnora.gifts.pay.entrance.EfunGiftsEntrence;
import com.talnora.google.EfunGoogleProxy;
import com.talnora.googlepay.bean.EfunBaseWalletBean;
import com.talnora.googlepay.callback.EfunWalletListener;
import com.talnora.googlepay.callback.EfunWalletService;
import com.talnora.kakao.social.callback.EfunKakaoBindListener;
import com.talnora.kakao.social.callback.EfunKakaoSendMessageListener;
import com.talnora.kakao.social.callback.EfunKakaoUserCenterListener;
import com.talnora.kr.adsutil.TaldeNorAdsUtils;
import com.talnora.krui.callback.EfunKakaoLoginCallback;
import com.talnora.krui.callback.EfunResumeCallback;
import com.talnora.krui.callback.EfunStartCallback;
import com.talnora.krui.inter.EfunManager;
import com.talnora.krui.util.Constant;
import com.talnora.os.google.BillingActivity;
import com.talnora.platform.login.comm.utils.EfunSwitchHelper;
import com.talnora.web.ads.core.EfunOpenWeb;
import com.talnora.web.ads.inter.EfunAdsWeb;
import com.teltarix.KGIdpProfile;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class EfunPlatform {

	/**
	 * Created lazily on the first getInstance call and then reused for the life of the process.
	 */
	private static EfunPlatform instance = null;
	private EfunPlatform(){}
	
	/**
	 * The assignment inside the conditional stores the new object, so later calls return that same
	 * instance.
	 */
	public static EfunPlatform getInstance(){
		return instance == null ? instance = new EfunPlatform() : instance;
	}
	
	public void loginWithIdpCode(final Activity ctx, final KGIdpProfile.KGIdpCode idpCode, final EfunKakaoLoginCallback callback){
		ctx.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A null idpCode means no provider was chosen, so the custom login UI is shown,
				// and the same callback receives the result either way.
				if(idpCode == null){
					EfunManager.init().loginWithCustomUI(ctx, callback);
				}else{
					EfunManager.init().loginWithIdpCode(ctx, idpCode, callback);
				}
			}
		});
	}
	
	/**
	 * Only onCreate calls this, which ties this setup to activity creation.
	 */
	private void efunAds(final Activity act){
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The order matters: S2S ads init, clearing the unified switch data, then
				// analytics onCreate, then the dynamic URL request, which reads the game code and
				// the two URL prefixes from string resources.
				EfunAdsPlatform.initEfunAdsS2S(act);
				// 清除开关信息
				EfunSwitchHelper.cleanUnifySwitch(act);
				
				//把行为分析放在这里 , 控制此方法在onCreate的时候调用!
				TaldeNorAdsUtils.getInstance().onCreate(act, null);
				// The callback only logs success, so nothing waits on the dynamic domain before
				// the method returns.
				EfunDynamicUrl.initDynamicUrl(act, EfunResourceUtil.findStringByName(act,"efunGameCode"), EfunResourceUtil.findStringByName(act,"efunDynamicPreUrl"), EfunResourceUtil.findStringByName(act,"efunDynamicSpaUrl"), new EfunCommandCallBack() {
					@Override
					public void cmdCallBack(EfunCommand command) {
						Log.i("efun", "从cdn获取动态域名成功");
					}
				});
			}
		});
	}

	/**
	 * isBeforeLogin is written to preferences as the isSystemNotice flag before the wall opens.
	 */
	public void efunAdsWall(final Activity act,final boolean isBeforeLogin,final EfunAdsWeb.CloseCallBack closeCallBack){
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				efunOpenAdsWall(act, isBeforeLogin, closeCallBack);
			}
		});
	}
	
	private void efunOpenAdsWall(final Activity act,final boolean flag, final EfunAdsWeb.CloseCallBack closeCallBack){
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// When this already runs on the UI thread, the nested post runs inline and its
				// synchronous commit finishes first, so the flag is stored before the wall reads
				// it.
				setSharedPre(act, flag);
				// The stored user id, timestamp and sign come from the simple "Efun.db" store, so
				// values from an earlier login are reused here.
				final String uid = EfunDatabase.getSimpleString(act,"Efun.db", "EFUN_LOGIN_USER_ID");
				final String time = EfunDatabase.getSimpleString(act,"Efun.db", "EFUN_LOGIN_TIMESTAMP");
				final String sign = EfunDatabase.getSimpleString(act,"Efun.db", "EFUN_LOGIN_SIGN");
				EfunAdsWeb adsWeb = new EfunOpenWeb();
				// The URL bean is set up through a static call before the instance opens the
				// notice wall, so the wall builds its URL from these three values.
				EfunOpenWeb.ininUrlBean(act,uid, time, sign);
				adsWeb.efunStartNoticeWall(act, closeCallBack,"");
			}
		});
	}
	
	private void setSharedPre(final Activity context,final boolean flag){
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SharedPreferences.Editor sharedata = context.getSharedPreferences("Efun.web.show", Activity.MODE_PRIVATE).edit();
				sharedata.putBoolean("isSystemNotice", flag);
				// commit writes synchronously, unlike apply, so the value is on disk when this
				// runnable returns.
				sharedata.commit();
			}
		});
	}
	
	public void onCreate(final Activity activity,final EfunStartCallback callback){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// efunAds posts a runnable, which on the UI thread runs at once, so ads and
				// analytics setup finishes before EfunManager's onCreate gets the callback.
				EfunPlatform.this.efunAds(activity);
				EfunManager.init().onCreate(activity, callback);
			}
		});
	}
	
	/**此方法要在applicationResume的时候调用此方法!
	 * @param activity
	 */
	public void onResume(final Activity activity,final EfunResumeCallback callback){
		// The manager resumes before the ads and tracking helper, the same manager-then-helper
		// order onPause uses.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				EfunManager.init().onResume(activity, callback);
				TaldeNorAdsUtils.getInstance().onResume(activity);
			}
		});
	}
	
	/**
	 * 此方法要在applicationPause时候调用!
	 * @param activity
	 */
	public void onPause(final Activity activity){
		// The manager is paused through kakaoPause, and the ads and tracking helper is then
		// paused.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				EfunManager.init().kakaoPause(activity);
				TaldeNorAdsUtils.getInstance().onPause(activity);
			}
		});
	}
	
	//谷歌支付 (ctx 上下文环境 , userId唯一id , serverCode服务器code , efunLevel等级 , efunRole角色名称  , remark备注 , roleId角色id ,serverName服务器名称 , skuPayId商品id, listener 回调 )
	public void efunGooglePay(final Activity ctx, final String userId, final String serverCode, final String efunLevel, final String efunRole , final String remark, final String roleId, final String serverName, final String skuPayId, final EfunReportListener listener){
		// Each call adds a new wallet listener before the dialog opens; it reports the two order
		// ids and null for the other six fields on success, and efunError on failure.
		ctx.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				//结果回调(执行游戏的及时通知)
				EfunWalletService.getInstance().addWalletListeners(new EfunWalletListener(){
					@Override
					public void efunWallet(EfunBaseWalletBean bean) {
						if (listener == null) {
							return;
						}
						// A null listener is ignored, but a null bean would throw here.
						if(bean.isPurchaseSuccess()){
							listener.efunWallet(bean.getEfunOrderId(), bean.getOrderId(), null, null, null, null, null, null);
						}else{
							listener.efunError();
						}
					};
				});
				
				//去支付 (gift sdk的充值中心gift)
				String[] item = EfunPlatform.this.getPayItem(ctx, skuPayId);
				// getPayItem returns null, or three entries in the order money, stones, picture
				// name, so the length check guards the indexes used below.
				if(item!=null && item.length==3){
					//设置图片
					int paypicResId = ctx.getResources().getIdentifier(item[2], "drawable", ctx.getPackageName());
					//充值中心
					EfunGiftsEntrence.getEntrence().efunStarPayDialog(ctx, item[0], item[1], paypicResId, -3, new EfunPayDialogCallback() {
						@Override
						public void onSuccess() {
							//传给billingActivity的参数
							Intent intent = new Intent(ctx,BillingActivity.class);
							// SINGLE_TOP keeps a second BillingActivity from stacking when one is
							// already on top.
							intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
							Bundle b = new Bundle();
							b.putString("userId", userId);//当前用户的id(一定要唯一)
							// creditId and roleId both carry roleId, and serverName is not put in
							// the bundle.
							b.putString("creditId", roleId); //角色ID(一定要唯一)
							b.putString("serverCode", serverCode);//服务器id
							b.putString("remark", remark);//备注
							b.putString("roleId", roleId);//角色id,与creditId相同
							b.putString("level", efunLevel);//等级
							b.putString("efunRole", efunRole);//角色名称
							b.putString("skuPayId", skuPayId);//商品id
							// The store is fixed to the literal "google" on this path.
							b.putString("paystore", "google");
							intent.putExtras(b);
							ctx.startActivity(intent);

						}

						@Override
						public void onCancle() {
							// Cancelling the pay dialog reports efunError, the same signal as a
							// failed purchase.
							if (listener != null) {
								listener.efunError();
							}
						}
					});


				}
			}
		});
	}
	
	//获取储值品项的金额、游戏币和图片名
	private String[] getPayItem(final Activity context,final String payId){
		// Stays null unless a SKU is found and its money and stone entries exist, and callers
		// treat null as "no item".
		String[] payResult = null;

		// Both null and the empty string are rejected before any resource lookup.
		if(payId == null || "".equals(payId)){
			Log.e("efun","原厂输入储值品项为null或空字符串");
		}else{
			//获取储值品项列表
			String[] payItems = context.getResources().getStringArray(context.getResources().getIdentifier("efun_payItemIds", "array", context.getPackageName()));
			// efun_payItemIds, efun_payMoneys, efun_payStones and efun_payPictures are parallel
			// arrays, so one index selects the same item in all four.
			List<String> itemList = Arrays.asList(payItems);
			if(!itemList.contains(payId)){
				Log.e("efun","储值项没找到:"+payId+"  储值品项列表:"+Arrays.toString(payItems));
			}else{
				// indexOf returns the first match, so with a duplicated SKU only its first
				// position is used.
				int index = itemList.indexOf(payId);
				//获取储值项目金额 money
				String[] payMoneys = context.getResources().getStringArray(context.getResources().getIdentifier("efun_payMoneys", "array", context.getPackageName()));
				//获取储值项目游戏币 stone
				String[] payStones = context.getResources().getStringArray(context.getResources().getIdentifier("efun_payStones", "array", context.getPackageName()));
				//获取储值项目图片 pay Picutre
				String[] payPictures = context.getResources().getStringArray(context.getResources().getIdentifier("efun_payPictures", "array", context.getPackageName()));

				// A name like "gem_1.png" becomes "gem_1", and "gem_1.jpeg" also becomes "gem_1",
				// so the result can be used as a drawable resource name.
				String picture = payPictures[index];
				if(picture.toLowerCase().endsWith(".png") || picture.toLowerCase().endsWith(".jpg") || picture.toLowerCase().endsWith(".bmp")){
					picture = picture.substring(0, picture.length()-4);
				}else if(picture.toLowerCase().endsWith(".jpeg")){
					// ".jpeg" is five characters long, so it is stripped on its own branch after
					// the four-character extensions.
					picture = picture.substring(0, picture.length()-5);
				}

				// An index past the end of the money or stone array is caught here, which logs its
				// 1-based position and leaves the result null.
				try {
					payResult = new String[]{payMoneys[index],  payStones[index],  picture};
				} catch (Exception e) {
					Log.i("efun","创建储值品项出错在第:"+(index+1)+"项(从1到leng+1)"+e.getMessage());
					e.printStackTrace();
				}

			}
		}
		return payResult;
	}

	/**
	 * onStop(Activity activity):关闭广告栏
	 * 必须在EfunPlatform.getInstance().onStop(this);
	 *  super.onStop();
	 *  之前调用
	 */
	public void onStop(final Activity activity){
		// The posted work only stops the ads and tracking helper.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				TaldeNorAdsUtils.getInstance().onStop(activity);
			}
		});
	}
	/**
	 * onDestroy(Activity activity)注销不用的对象
	 */
	public void onDestroy(final Activity activity){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Teardown runs helper-first, the reverse of onCreate, where the manager step
				// comes last.
				TaldeNorAdsUtils.getInstance().onDestory(activity);
				EfunManager.init().onDestroy(activity);
			}
		});
	}
	/**
	 * 此方法必须在Activty重写方法onActivityResult(int requestCode, int resultCode, Intent data)里调用!
	 */
	public void onActivityResult(final Activity activity, final int requestCode, final int resultCode, final Intent data){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Result codes go only to EfunManager, which is where its login and social flows
				// get their results.
				EfunManager.init().onActivityResult(activity, requestCode, resultCode, data);
			}
		});
	}
	
    /**
     * The user id and listener go to the manager unchanged.
     */
    public void efunUserCenter(final Activity activity,final String userId,final EfunKakaoUserCenterListener listener){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EfunManager.init().efunUserCenter(activity, userId,listener);
            }
        });
    }

	
	/**
	 * Binding results come back only through the listener.
	 */
	public void efunBindAccount(final Activity activity,final String userId,final EfunKakaoBindListener listener){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				EfunManager.init().efunBindAccount(activity, userId,listener);
			}
		});
	}
	
	/**
	 * The score travels as a String, unparsed at this layer.
	 */
	public void efunSocial(final Activity activity,final String userId,final String serverCode, final String serverName,final String roleId,final String roleName,final String score) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				EfunManager.init().efunKakaoSocial(activity, userId,serverCode, serverName,roleId,roleName,score);
			}
		});
	}

	/**
	 * 分享图片　到　对应平台
	 * @param activity
	 * @param shareType
	 * @param shareId
	 * @param image
	 */
	public void efunShare(final Activity activity, final Constant.ShareType shareType, final String shareId, final Bitmap image, final String shareUrl, final EfunKakaoSendMessageListener listener) {
		// The bitmap, share id and URL go to the manager unchanged.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				EfunManager.init().efunShare(activity, shareType, shareId, image, shareUrl,listener);
			}
		});
	}
	
	/**游戏行为分析
	 * @param activity				游戏主页面
	 * @param parentEvent			父级事件
	 * @param childEvent			子级事件
	 * @param userId				userId
	 * @param serverCode			服务器id
	 * @param roleId				游戏角色id
	 * @param roleName				游戏角色名字
	 * @param roleLevel				游戏角色等级
	 * @param b						事件参数
	 */
	public void efunTrackingEvent(final Activity activity,final String parentEvent,final String childEvent, final String userId, final String serverCode, final String roleId, final String roleName,final String roleLevel,Bundle b){
		// Replacing a null bundle with an empty one keeps the toString in the log line and the
		// analytics call below from receiving null.
		if(b == null){
			b = new Bundle();
		}
		EfunLogUtil.logI("efuntracking --> parentEvent : "+parentEvent+"  childEvent : "+childEvent+"  userId : "+userId+"  serverCode : "+serverCode+"  roleId : "+roleId+"  roleName : "+roleName+"  roleLevel : "+roleLevel+"  Bundle : " + b.toString());
		// This runs on the caller's thread, not posted, and the bundle goes only to the analytics
		// call below, not to trackEvent.
		TaldeNorAdsUtils.getInstance().trackEvent(activity, parentEvent, childEvent, userId, serverCode, roleId, roleName,roleLevel);
		//google analysis
		EfunGoogleProxy.EfunFirebaseAnalytics.logEvent(activity, parentEvent, b);
	}
	
	/**
	 * 客服中心
	 * @param efunUserId  用户id
	 * @param efunServerCode 服务器Id
	 * @param efunRoleId 角色Id
	 * @param efunRoleName   角色名称
	 * @param efunViplvl  vip等级
	 */
	public void efunCustomerService(final Activity activity,
		final String efunUserId, final String efunServerCode,
		final String efunRoleId , final String efunRoleName,
		final String efunViplvl){
		// The manager takes role id and role name before the server code, a different order from
		// this method's parameters.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				EfunManager.init().efunCustomer(activity,efunUserId,efunRoleId,efunRoleName,efunServerCode,efunViplvl);
			}
		});
	}

	/**
	 * Passes a null listener, so the invite result reaches no one.
	 */
	@Deprecated
	public void efunKakaoInvite(final Activity activity, final String userId, final String serverCode, final String serverName, final String roleId, final String roleName, final Map<String,String> params){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				EfunManager.init().efunKakaoInvite(activity, userId,serverCode,serverName,roleId,roleName,params,null);
			}
		});
	}

	/**
	 * Same as the deprecated form except the listener receives the send result.
	 */
	public void efunKakaoInvite(final Activity activity, final String userId, final String serverCode, final String serverName, final String roleId, final String roleName, final Map<String,String> params,final EfunKakaoSendMessageListener listener){
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				EfunManager.init().efunKakaoInvite(activity, userId,serverCode,serverName,roleId,roleName,params,listener);
			}
		});
	}
}
