/*
 * Static helpers that read, write and remove typed key-value settings through VipPreference
 * instances, with each read or write building a fresh VipPreference. The store is named by the
 * package name, by the package name plus a suffix such as ".host" or ".live", or by a fixed
 * flag-specific name. Values go in through addConfigInfo and the save/edit/set methods and come
 * out through the get/is methods, which fall back to a fixed default ("", 0, false, true or -1
 * depending on the method) when nothing is stored. Session state links several methods:
 * setTempUser writes is_temp_user and temp_user_recordtime, checkTempUserToken compares that time
 * with now and may call clearUserToken, and isLogin combines the temp flag with
 * session_user_token. Methods that pass through getContext replace a null Context with
 * CommonsConfig's app, while the others dereference the Context directly and need it non-null.
 */
package com.ralvevo.jalsalia.commons.utils.preference;

import android.content.Context;
import android.text.TextUtils;

import bolts.Task;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.SDKUtils;

import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * 提供公用配置
 */

public class CommonPreferencesUtils {
	private static final int SHAREPREFERENCE_MODE = Context.MODE_PRIVATE;
	
	/**
	 * 清除配置信息
	 * @param context
	 * @param key
	 */
	public static void cleanConfigInfo(Context context, String key){
		// Uses the caller's Context directly, so the context must be non-null. The key is trimmed,
		// so " token " removes the entry "token" that addConfigInfo's String branch, which also
		// trims, would have written.
		VipPreference mSharedPreferences = new VipPreference(context, context.getPackageName());
		mSharedPreferences.removePreference(key.trim());
	}
	
	/**
	 * Delegates to getStringByKey(Context, String), which reads the store of CommonsConfig's
	 * context, so the context passed here does not choose the store.
	 */
	public static String getWapLoginId(Context context) {
		return getStringByKey(context, "session_user_wap_login_id");
	}
	/**
	 * 向配置文件中放入配置
	 */
	public static <T> void addConfigInfo(Context context, String key, T obj){
		// An empty suffix selects the store named by the package name alone, the same store most
		// getters in this class read.
		addConfigInfo(context, key, obj, "");
	}

    /**
     * 异步向配置文件中放入一个T类对象的key-value键值对。
     *
     * @param context Context
     * @param key     String
     * @param obj     T
     */
    public static <T> void addConfigInfoAsync(final Context context, final String key, final T obj) {
        // callInBackground runs the write on a Bolts background executor and this method returns
        // at once, so a read made right after may still see the old value. Any exception is
        // captured in the returned Task, which is not kept.
        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                addConfigInfo(context, key, obj, "");
                return null;
            }
        });
    }

	/**
	 * 向配置文件中放入配置，keySufix为配置文件名后缀
	 */
	public static <T> void addConfigInfo(Context context, String key, T obj, String keySufix){
		// A null value or a null context returns without writing, so passing null cannot clear a
		// key; remove or cleanConfigInfo do that.
		if(obj == null || context == null)
			return;
		// keySufix is appended to the package name: package "com.a" with suffix ".host" gives the
		// "com.a.host" store that addHostInfo and getHostByKey use.
		VipPreference mSharedPreferences = new VipPreference(context, context.getPackageName() + keySufix);
		// Only String, Long, Boolean and Integer are handled, and any other type such as Double or
		// Float is silently not stored. Only the String branch trims the key and value, so key " a
		// " stores a String under "a" but a Long under " a ".
		if(obj instanceof String)
			mSharedPreferences.setPrefString(key.trim(), ((String)obj).trim());
		if(obj instanceof Long)
			mSharedPreferences.setPrefLong(key, (Long) obj);
		if(obj instanceof Boolean)
			mSharedPreferences.setPrefBoolean(key, (Boolean) obj);
		if(obj instanceof Integer)
			mSharedPreferences.setPrefInt(key, (Integer) obj);
	}

	/**
	 * Writes the whole map in one setPrefStringMap call on the package-name store and reports true
	 * only when that call returns 1. A null or empty map returns false without opening the store.
	 */
	public static boolean addConfigInfoMap(Context context, HashMap<String, Object> map) {
		if (map != null && !map.isEmpty()) {
			VipPreference mSharedPreferences = new VipPreference(context, context.getPackageName());
			if (mSharedPreferences.setPrefStringMap(map) == 1) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 获取配置文件
	 */
	public static <T> T getValueByKey(Context context, String key, Class<T> t){
		return getValueByKey(context, key, t, "");
	}

	/**
	 * 获取配置文件
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getValueByKey(Context context, String key, Class<T> t, String keySufix){
		// Stays null when SDKUtils.notNull rejects the key, when the context is null, or when t is
		// none of the four handled classes.
		T result = null;
		if(SDKUtils.notNull(key) && context != null){
			VipPreference mSharedPreferences = new VipPreference(context, context.getPackageName() + keySufix);
			// Each branch reads with a fixed default ("", 0L, false, 0), so a missing key cannot
			// be told apart from a stored default. t is compared with equals, so primitive classes
			// like long.class match no branch and yield null.
			if(t.equals(String.class))
				result = (T) mSharedPreferences.getPrefString(key, "");
			else if(t.equals(Long.class))
				result = (T) Long.valueOf(mSharedPreferences.getPrefLong(key, 0L));
			else if(t.equals(Boolean.class))
				result = (T) Boolean.valueOf(mSharedPreferences.getPrefBoolean(key, false));
			else if(t.equals(Integer.class))
				result = (T) Integer.valueOf(mSharedPreferences.getPrefInt(key, 0));
		}
		return result;
	}
	/**
	 * 获取int值
	 */
	public static int getIntegerValue(Context context, String key){
		// A rejected key gives 0, the same value a missing key reads as.
		if(SDKUtils.notNull(key)){
			VipPreference mSharedPreferences = new VipPreference(context, context.getPackageName());
			return mSharedPreferences.getPrefInt(key, 0);
		}
		return 0;
	}


	/**
	 * 获取int值
	 */
	public static int getIntegerValue(Context context, String key, int def){
		if(SDKUtils.notNull(key)){
			// A null context falls back to CommonsConfig's app for both the Context and the store
			// name, so this overload accepts null where the two-argument one does not.
			VipPreference mSharedPreferences = new VipPreference(context != null ? context : CommonsConfig.getInstance().getApp(),
					context != null ? context.getPackageName() : CommonsConfig.getInstance().getApp().getPackageName());
			return mSharedPreferences.getPrefInt(key, def);
		}
		// Returns 0 rather than def when the key is rejected, so def applies only to keys that
		// pass SDKUtils.notNull but are absent.
		return 0;
	}


	public static String getUserType(){
		// Reads through CommonsConfig's getContext(), while addUserType writes through getApp().
		// Both name the store by package name, and a missing type reads as "".
		VipPreference mSharedPreferences = new VipPreference(CommonsConfig.getInstance().getContext(), CommonsConfig.getInstance().getContext().getPackageName());
		return mSharedPreferences.getPrefString("USER_TYPE", "");
	}	
	/**
	 * 获取值
	 * 
	 * @param key
	 * @return
	 */
	public static String getStringByKey(String key){
		VipPreference mSharedPreferences = new VipPreference(CommonsConfig.getInstance().getContext(), CommonsConfig.getInstance().getContext().getPackageName());
		return mSharedPreferences.getPrefString(key, "");
	}
	
	/**
	 * 获取值
	 */
	public static String getStringByKey(Context actCtx, String key){
		// actCtx is not used: the store always comes from CommonsConfig's getContext(). Every
		// wrapper that delegates here (getWapLoginId, the OXO getters, getWapToken) therefore
		// reads the same store whatever context it passes.
		VipPreference mSharedPreferences = new VipPreference(CommonsConfig.getInstance().getContext(), CommonsConfig.getInstance().getContext().getPackageName());
		return mSharedPreferences.getPrefString(key, "");
	}

	public static String getOXOProvinceId(Context context) {
		return getStringByKey(context, "jalsalia_oxo_province_id");
	}

	public static String getOXODistrictId(Context context) {
		return getStringByKey(context, "jalsalia_oxo_district_id");
	}

	public static String getOXOCityId(Context context) {
		return getStringByKey(context, "jalsalia_oxo_city_id");
	}

	/**
	 * 用户是否登陆
	 */
	public static boolean isLogin(Context context) {
		// getApplicationContext is called on the argument first, so context must be non-null here.
		VipPreference mSharedPreferences = new VipPreference(context.getApplicationContext(), context.getApplicationContext().getPackageName());
		// A temp user is reported as not logged in even when a token is stored. The token test
		// passes the stored string ("" when missing) to SDKUtils.notNull, and hasUserToken runs
		// the same test without the temp-user check.
		return SDKUtils.notNull(mSharedPreferences) && !isTempUser(context) && SDKUtils.notNull(mSharedPreferences.getPrefString("session_user_token", ""));
	}
	
	public static boolean isTempUser(Context context) {
		// getContext swaps a null context for CommonsConfig's app, so this method and the other
		// getContext callers accept null.
		context = getContext(context);
		VipPreference mSharedPreferences = new VipPreference(context, context.getPackageName());
		// Written by setTempUser; reads false when it was never written.
		return mSharedPreferences.getPrefBoolean("is_temp_user", false);
	}

	/**
	 * 取User token
	 * 
	 * @param context
	 * @return
	 */
	public static String getUserToken(Context context){
		context = getContext(context);
		VipPreference mSharedPreferences = new VipPreference(context, context.getPackageName());
		// Returns "" both when no token was stored and after clearUserToken, which overwrites the
		// token with "".
		return  mSharedPreferences.getPrefString("session_user_token", "");
	}

	public static String getUserSecret(Context context){
		context = getContext(context);
		VipPreference mSharedPreferences = new VipPreference(context, context.getPackageName());
		return mSharedPreferences.getPrefString("session_user_scret", "");
	}

	public static String getProvinceId(Context context){
		context = getContext(context);
		VipPreference mSharedPreferences = new VipPreference(context, context.getPackageName());
		return  mSharedPreferences.getPrefString("jalsalia_province_id", "");
	}

	public static boolean remove(Context context, String key){
		context = getContext(context);
		VipPreference mSharedPreferences = new VipPreference(context, context.getPackageName());
		mSharedPreferences.removePreference(key);
		// Always returns true, whether or not the key existed. Unlike cleanConfigInfo, the key is
		// not trimmed.
		return true;
	}	
	/**
	 * 读取某个缓存Long值
	 * 
	 * @param key
	 * @return
	 */
	public static Long getPreferenValue(Context context, String key){
		// Stays null, not 0, when the key is rejected; for an accepted key a missing entry reads
		// as 0.
		Long result = null;
		if(SDKUtils.notNull(key)){
			context=getContext(context);
			VipPreference mSharedPreferences = new VipPreference(context, context.getPackageName());
			result =  mSharedPreferences.getPrefLong(key, 0);
		}
		return result;
	}

	/**
	 * 获取值
	 * 
	 * @param key
	 * @return
	 */
	public static boolean getBooleanByKey(Context actCtx, String key){
		
		// Delegates with false as the default.
		return getBooleanByKey(actCtx, key, false);
		
	}
	/**
	 * 获取值
	 * 
	 * @param key
	 * @return
	 */
	public static boolean getBooleanByKey(Context actCtx, String key,boolean defaultVaule){
		// Returns false, not defaultVaule, when the key is rejected. The context must be non-null
		// because getApplicationContext is called on it.
		boolean result = false;
		if(SDKUtils.notNull(key)){
			VipPreference mSharedPreferences = new VipPreference(actCtx.getApplicationContext(), actCtx.getApplicationContext().getPackageName());
			result =  mSharedPreferences.getPrefBoolean(key, defaultVaule);
		}
		return result;
	}


	public static void addHostInfo(String host, String addressPort) {
		// Nothing is written when SDKUtils.isNull rejects addressPort. Both host and value are
		// trimmed, so host must be non-null.
		if (!SDKUtils.isNull(addressPort)) {
			// The ".host" suffix keeps these entries in a store apart from the package-name
			// settings; getHostByKey reads the same store.
			VipPreference mSharedPreferences = new VipPreference(CommonsConfig.getInstance().getApp(), CommonsConfig.getInstance().getApp().getPackageName() + ".host");
			mSharedPreferences.setPrefString(host.trim(), addressPort.trim());
		}
	}

	public static String getHostByKey(String key){
		VipPreference mSharedPreferences = new VipPreference(CommonsConfig.getInstance().getApp(), CommonsConfig.getInstance().getApp().getPackageName() + ".host");
		// The key is not trimmed here, so callers pass the trimmed host used at write time; an
		// absent host reads as "".
		return mSharedPreferences.getPrefString(key, "");
	}

	/**
	 * 清除用户登录信息
	 */
	public static void clearUserToken(Context context) {
		//access_token相关清理工作
		Context prefContext = getContext(context);
		VipPreference mSharedPreferences = new VipPreference(prefContext, prefContext.getPackageName());
		if (SDKUtils.notNull(mSharedPreferences)) {
			// The token is overwritten with "" rather than removed, so getUserToken returns the
			// same "" as for a missing key. is_temp_user and temp_user_recordtime are left
			// unchanged.
			mSharedPreferences.setPrefString("session_user_token", "");// 清除保存的token
			// CommonsConfig's token secret is reset together with the stored token.
			CommonsConfig.getInstance().setTokenSecret(null);
		}
	}
	
	public static void checkTempUserToken(Context context){
		// Only temp users expire here; a regular user's token is never touched by this method.
		if (isTempUser(context)) {
			// Adds CommonsConfig's server time offset, so the value is on the same base as the
			// time setTempUser stored.
			long current = System.currentTimeMillis() + CommonsConfig
					.getInstance().getServer_time();
			// Read from the package-name store through getPreferenValue. A missing entry reads as
			// 0, so current - 0 exceeds the limit and the token is cleared.
			long preTime = getPreferenValue(context,
					"temp_user_recordtime");
			MyLog.info(CommonPreferencesUtils.class, "checkTempUserToken currentTime = " + current);
			MyLog.info(CommonPreferencesUtils.class, "checkTempUserToken preTime = " + preTime);
			//大于八小时
			if ((current - preTime) >= (1000 * 60 * 60 * 8)) {
				MyLog.info(CommonPreferencesUtils.class, "checkTempUserToken clearUserToken");
				CommonPreferencesUtils.clearUserToken(context);
			}
		}
	}
	
	/**
	 * 设置是否临时用户
	 * 
	 * @param context
	 * @param isTempUser
	 */
	public static void setTempUser(Context context, boolean isTempUser) {
		// Both writes go through addConfigInfo with an empty suffix, into the package-name store
		// that isTempUser and getPreferenValue read.
		CommonPreferencesUtils.addConfigInfo(context, "is_temp_user",
				isTempUser);
		// 保存临时用户登录时间
		if (isTempUser) {
			// The sum is a long, so addConfigInfo takes its Long branch; the server offset matches
			// the one checkTempUserToken adds.
			CommonPreferencesUtils.addConfigInfo(context,
					"temp_user_recordtime", System.currentTimeMillis()
							+ CommonsConfig.getInstance().getServer_time());
		} else {
			// 0l autoboxes to Long, so this also takes the Long branch and overwrites any earlier
			// recorded time.
			CommonPreferencesUtils.addConfigInfo(context,
					"temp_user_recordtime", 0l);
		}
	}	
	
	/**
	 * 是否登陆
	 */
	public static boolean hasUserToken(Context context) {
		boolean result = false;
		// Unlike isLogin, a temp user with a stored token counts as true here. The context must be
		// non-null.
		VipPreference mSharedPreferences = new VipPreference(context.getApplicationContext(), context.getApplicationContext().getPackageName());
		if (SDKUtils.notNull(mSharedPreferences.getPrefString("session_user_token", ""))) {
			result = true;
		}
		return result;
	}	
	
	/**
	 * 取user name
	 * 
	 * @return
	 */
	public static String getUserName(){
		// Returned when neither key read below yields a non-empty value.
		String result = "com_jalsalia_android";

		String userType = CommonPreferencesUtils.getStringByKey(CommonsConfig.getInstance().getApp(),"isAlipayLogin");
		String sessionUN = CommonPreferencesUtils.getStringByKey(CommonsConfig.getInstance().getApp(),"session_user_name");
		// The first key read takes priority: any non-empty value there returns the fixed label
		// even when a session user name is stored.
		if(!SDKUtils.isNull(userType)) {
			result = "alipayVIP";
		}else if (!SDKUtils.isNull(sessionUN)){
			result = sessionUN;
		}

		return result;	
	}	
	
	
	/**
	 * 清空本地cookie记录
	 */
	public static void cleanLocalCookie(){
		// Removes the four cookie entries from the package-name store of CommonsConfig's app;
		// other session keys such as session_user_token stay.
		VipPreference mSharedPreferences = new VipPreference(CommonsConfig.getInstance().getApp(), CommonsConfig.getInstance().getApp().getPackageName());
		mSharedPreferences.removePreference("cookie_value");
		mSharedPreferences.removePreference("cookie_expireIn");
		mSharedPreferences.removePreference("cookie_time");
		mSharedPreferences.removePreference("cookie_usertoken");	
		
	}


	/**
	 * 读取某个缓存Long值
	 * 
	 * @param context
	 * @param key
	 * @return
	 */
	public static long getLongValue(Context context, String key) {
		// Returns 0 both for a rejected key and for a missing one, whereas getPreferenValue
		// returns null for a rejected key. The context must be non-null.
		long result = 0;
		if(SDKUtils.notNull(key)){
			VipPreference mSharedPreferences = new VipPreference(context.getApplicationContext(), context.getApplicationContext().getPackageName());
			result = mSharedPreferences.getPrefLong(key, 0l);
		}
		return result;
	}

	// 记录是否已显示评价广告
	private static final String FIRST_SHOW_REPUTATION_AD = "FIRST_SHOW_REPUTATION_AD";

	public static void editShowReputationAD(boolean isAlreadyShow) {
		// This flag lives in its own store, named by the constant rather than the package name, so
		// the package-name helpers such as cleanConfigInfo do not reach it.
		VipPreference mSharedPreferences = new VipPreference(CommonsConfig.getInstance().getApp(), FIRST_SHOW_REPUTATION_AD);
		mSharedPreferences.setPrefBoolean(FIRST_SHOW_REPUTATION_AD, isAlreadyShow);
	}

	public static boolean isShowReputationAD() {
		VipPreference mSharedPreferences = new VipPreference(CommonsConfig.getInstance().getApp(), FIRST_SHOW_REPUTATION_AD);

		// Reads false until editShowReputationAD has written a value.
		return mSharedPreferences.getPrefBoolean(FIRST_SHOW_REPUTATION_AD, false);
	}

	private static final String EDIT_REPUTATION_AD_URL = "EDIT_REPUTATION_AD_URL";

	public static void editEditReputationADURL(String url) {
		// As with the reputation flags, both the store and the key are named by the constant.
		VipPreference mSharedPreferences = new VipPreference(CommonsConfig.getInstance().getApp(), EDIT_REPUTATION_AD_URL);
		mSharedPreferences.setPrefString(EDIT_REPUTATION_AD_URL, url);
	}

	public static String getEditReputationADURL() {
		VipPreference mSharedPreferences = new VipPreference(CommonsConfig.getInstance().getApp(), EDIT_REPUTATION_AD_URL);

		// Returns "" when no URL has been saved.
		return  mSharedPreferences.getPrefString(EDIT_REPUTATION_AD_URL, "");

	}

	// 记录用户是否显示第一次显示评价提权引导页
	private static final String FIRST_SHOW_REPUTATION_GUIDE = "FIRST_SHOW_REPUTATION_GUIDE";

	public static void editShowReputationGuide(boolean isAlreadyShow) {
		// Uses the same constant-named store-and-key pattern as the ad flag.
		VipPreference mSharedPreferences = new VipPreference(CommonsConfig.getInstance().getApp(), FIRST_SHOW_REPUTATION_GUIDE);
		mSharedPreferences.setPrefBoolean(FIRST_SHOW_REPUTATION_GUIDE, isAlreadyShow);
	}

	public static boolean isShowReputationGuide() {
		VipPreference mSharedPreferences = new VipPreference(CommonsConfig.getInstance().getApp(), FIRST_SHOW_REPUTATION_GUIDE);

		// Reads false until editShowReputationGuide has written a value.
		return mSharedPreferences.getPrefBoolean(FIRST_SHOW_REPUTATION_GUIDE, false);
	}

	public static void saveActivityAdInfo(Context context, String data) {
		// Written to the package-name store under "activity.ad.json", which getActivityAdInfo
		// reads back. Unlike that getter, this writer has no null fallback and needs a non-null
		// context.
		VipPreference preference = new VipPreference(context.getApplicationContext(), context.getApplicationContext().getPackageName());
		preference.setPrefString("activity.ad.json", data);
	}

	/**
	 * 记录用户类型
	 */
	public static void addUserType(String userType){
		// A null or empty type is ignored and the previous value is kept; otherwise the trimmed
		// value is what getUserType reads back.
		if(!SDKUtils.isNull(userType)){
			VipPreference mSharedPreferences = new VipPreference(CommonsConfig.getInstance().getApp(), CommonsConfig.getInstance().getApp().getPackageName());
			mSharedPreferences.setPrefString("USER_TYPE", userType.trim());
		}
	}
	
	/**
	 * 当前用户所所选的城市
	 * 
	 * @return
	 */
	public static String getGpsAreaId(Context context) {
		// Falls back from city id to district id to province id, taking the first non-empty one.
		// With city "" and district "12" it returns "12"; with all three empty it returns the
		// province's "". All three reads go through getStringByKey, so the passed context does not
		// choose the store.
		String cityId = getOXOCityId(context);
		if (TextUtils.isEmpty(cityId)) {
			cityId = getOXODistrictId(context);
		}
		if (TextUtils.isEmpty(cityId)) {
			cityId = getOXOProvinceId(context);
		}
		return cityId;
	}
	
	
	public static void clearConfigInfo(Context context, String key){
		// Does the same as cleanConfigInfo but through the application context, so both context
		// and key must be non-null.
		VipPreference mSharedPreferences = new VipPreference(context.getApplicationContext(), context.getApplicationContext().getPackageName());
		mSharedPreferences.removePreference(key.trim());
	}
	
	private static final String FIRST_RETURN_REFUND = "FIRST_RETURN_REFUND";
	public static void editFirstReturnRefund(boolean isFirst) {
		// Writes to the "first_return_refund" store under "FIRST_RETURN_REFUND".
		// FIRST_RETURN_REFUND_TITLE holds the same string, so getFirstReturnRefund reads this
		// entry.
		VipPreference mSharedPreferences = new VipPreference(CommonsConfig.getInstance().getApp(), "first_return_refund");
		mSharedPreferences.setPrefBoolean(FIRST_RETURN_REFUND, isFirst);
	}
	/**
	 * 新个人中心,新订单列表弹窗是否弹出
	 */
	private static final String FIRST_MYCENTER_NEWCONTENT_TIPS = "FIRST_MYCENTER_NEWCONTENT_TIPS";
	public static void editShowMyCenterNewContentTip(boolean isFirst) {
		// The store name differs from the key constant; isShowMyCenterNewContentTip uses the same
		// pair, so any change must be made in both methods.
		VipPreference mSharedPreferences = new VipPreference(CommonsConfig.getInstance().getApp(), "mycenter_new_content_tips_show");
		mSharedPreferences.setPrefBoolean(FIRST_MYCENTER_NEWCONTENT_TIPS, isFirst);
	}
	
	public static boolean isShowMyCenterNewContentTip() {
		VipPreference mSharedPreferences = new VipPreference(CommonsConfig.getInstance().getApp(), "mycenter_new_content_tips_show");
		// Reads false until editShowMyCenterNewContentTip has written a value.
		return mSharedPreferences.getPrefBoolean(FIRST_MYCENTER_NEWCONTENT_TIPS, false);
	}

	public static void addLiveInfo(String host, String addressPort) {
		if (!SDKUtils.isNull(addressPort)) {
			// Follows the addHostInfo pattern but writes to the ".live" store, which getLiveByKey
			// reads with an untrimmed key.
			VipPreference mSharedPreferences = new VipPreference(CommonsConfig.getInstance().getApp(), CommonsConfig.getInstance().getApp().getPackageName() + ".live");
			mSharedPreferences.setPrefString(host.trim(), addressPort.trim());
		}
	}
	
	public static boolean isNeedUserSetPassword(Context context){
		VipPreference mSharedPreferences = new VipPreference(context,
				context.getPackageName());
		// For temp users the method returns false without reading the stored flag.
		if(!isTempUser(context)){
			return mSharedPreferences.getPrefBoolean("is_user_need_setpassword", false);
		}else{
			return false;
		}
	}
	
	public static int getIntByKey(String key){
		VipPreference mSharedPreferences = new VipPreference(CommonsConfig.getInstance().getApp(), CommonsConfig.getInstance().getApp().getPackageName());
		// Defaults to -1 instead of 0, so a caller can tell a missing key from a stored 0 as long
		// as -1 itself is never stored.
		return mSharedPreferences.getPrefInt(key, -1);
	}


	/**
	 * 获取退货入口的标志
	 */
	private static final String FIRST_RETURN_REFUND_TITLE = "FIRST_RETURN_REFUND";

	public static boolean getFirstReturnRefund() {
		VipPreference mSharedPreferences = new VipPreference(CommonsConfig.getInstance().getApp(), "first_return_refund");
		// Defaults to true, so it reads as first time until editFirstReturnRefund stores a value.
		return mSharedPreferences.getPrefBoolean(FIRST_RETURN_REFUND_TITLE, true);
	}

	/**
	 * 获取是否是第一次运行引导页标志
	 * true是第一次运行
	 * false不是
	 */
	private static final String MSG_FIRSTRUN_GUIDE = "MSG_FIRSTRUN_GUIDE";

	public static boolean getMsgFirstGuide() {
		VipPreference mSharedPreferences = new VipPreference(CommonsConfig.getInstance().getApp(), CommonsConfig.getInstance().getApp().getPackageName());
		// Returns true while nothing has been stored, until saveMsgFirstGuide writes a value.
		return mSharedPreferences.getPrefBoolean(MSG_FIRSTRUN_GUIDE, true);
	}

	/**
	 * 保存临时引导页状态
	 */
	public static void saveMsgFirstGuide(boolean state) {
		VipPreference mSharedPreferences = new VipPreference(CommonsConfig.getInstance().getApp(), CommonsConfig.getInstance().getApp().getPackageName());
		mSharedPreferences.setPrefBoolean(MSG_FIRSTRUN_GUIDE, state);
	}

	public static void clearConfigInfo(String key){
		VipPreference mSharedPreferences = new VipPreference(CommonsConfig.getInstance().getApp(), CommonsConfig.getInstance().getApp().getPackageName());
		mSharedPreferences.removePreference(key.trim());
	}

	public static Context getContext(Context context){
		// A null context is replaced by CommonsConfig's app, whose package name then names the
		// store; a non-null context is returned unchanged.
		if(SDKUtils.isNull(context)){
			return CommonsConfig.getInstance().getApp();
		}else{
			return context;
		}
	}

	public static String getLiveByKey(String key){
		VipPreference mSharedPreferences = new VipPreference(CommonsConfig.getInstance().getApp(), CommonsConfig.getInstance().getApp().getPackageName() + ".live");
		// Returns "" when the key is absent from the ".live" store.
		return mSharedPreferences.getPrefString(key, "");
	}

	/**
	 * 视频房间首次是否展示全屏滑动提示
	 */
	private static final String FIRST_FULL_SCREEN_ROOM_DATA = "FIRST_FULL_SCREEN_ROOM_DATA";

	public static boolean getFirstFullScreen() {
		VipPreference mSharedPreferences = new VipPreference(CommonsConfig.getInstance().getApp(), "first_full_screen_room_data");
		// Returns true until editFirstFullScreen writes a value.
		return mSharedPreferences.getPrefBoolean(FIRST_FULL_SCREEN_ROOM_DATA, true);
	}

	/**
	 * 视频房间首次是否展示全屏滑动提示
	 *
	 * @param isFirst 否
	 */
	public static void editFirstFullScreen(boolean isFirst) {
		VipPreference mSharedPreferences = new VipPreference(CommonsConfig.getInstance().getApp(), "first_full_screen_room_data");
		mSharedPreferences.setPrefBoolean(FIRST_FULL_SCREEN_ROOM_DATA, isFirst);
	}

	public static boolean getFirstHostAVRoom(String roomId) {
		// Each room id is its own key in the "first_host_av_room_data" store, so the flag is kept
		// per room and an unseen room reads true.
		VipPreference mSharedPreferences = new VipPreference(CommonsConfig.getInstance().getApp(), "first_host_av_room_data");
		return mSharedPreferences.getPrefBoolean(roomId, true);
	}

	public static void editFirstHostAVRoom(String roomId, boolean isFirst) {
		VipPreference mSharedPreferences = new VipPreference(CommonsConfig.getInstance().getApp(), "first_host_av_room_data");
		mSharedPreferences.setPrefBoolean(roomId, isFirst);
	}

	private static final String FIRST_AV_ROOM_DATA = "first_av_room_data";

	public static boolean getFirstAVRoom() {
		VipPreference mSharedPreferences = new VipPreference(CommonsConfig.getInstance().getApp(), "first_av_room_data");
		// This getter and editFirstAVRoom use the same literal key "FIRST_AV_ROOM_DATA" in the
		// "first_av_room_data" store.
		return mSharedPreferences.getPrefBoolean("FIRST_AV_ROOM_DATA", true);
	}

	public static void editFirstAVRoom(boolean isFirst) {
		VipPreference mSharedPreferences = new VipPreference(CommonsConfig.getInstance().getApp(), "first_av_room_data");
		mSharedPreferences.setPrefBoolean("FIRST_AV_ROOM_DATA", isFirst);
	}

	/**
	 * 保存用户客服会话时间，为0时不保存
	 *
	 * @param time
	 */
	public static void setServiceTime(Context context, long time) {
		// A time of 0 returns early, so this method cannot reset a stored time to 0.
		if (0 == time) {
			return;
		}
		// time autoboxes to Long and lands in the package-name store through addConfigInfo's Long
		// branch.
		addConfigInfo(context, "USER_SERVICE_TIME", time);
	}
	/**
	 * 获取用户客服会话时间
	 *
	 * @param context
	 * @return
	 */
	public static long getServiceTime(Context context) {
		long time = 0L;
		try {
			// Any Throwable, including the one from unboxing the null that getValueByKey returns
			// for a null context, leaves time at 0.
			time = getValueByKey(context, "USER_SERVICE_TIME", Long.class);
		} catch (Throwable ex) {
		}
		return time;
	}

	public static void saveProvinceId(Context context, String value) {
		// The province, city, region, street, area, payer and debug methods below all use
		// getContext's null fallback and the package-name store. Their getters return "" or false
		// when nothing is stored.
		context=getContext(context);
		VipPreference mSharedPreferences = new VipPreference(context, context
				.getPackageName());
		mSharedPreferences.setPrefString("jalsalia_province_id", value);
	}

	public static void saveProvinceName(Context context, String value) {
		context=getContext(context);
		VipPreference mSharedPreferences = new VipPreference(context, context
				.getPackageName());
		mSharedPreferences.setPrefString("jalsalia_province_name", value);
	}

	public static String getProvinceName(Context context) {
		context=getContext(context);
		VipPreference mSharedPreferences = new VipPreference(context, context
				.getPackageName());
		return mSharedPreferences.getPrefString("jalsalia_province_name", "");
	}

	public static void saveCityId(Context context, String value) {
		context=getContext(context);
		VipPreference mSharedPreferences = new VipPreference(context, context
				.getPackageName());
		mSharedPreferences.setPrefString("jalsalia_city_id", value);
	}

	public static String getCityId(Context context) {
		context=getContext(context);
		VipPreference mSharedPreferences = new VipPreference(context, context
				.getPackageName());
		return mSharedPreferences.getPrefString("jalsalia_city_id", "");
	}

	public static void saveCityName(Context context, String value) {
		context=getContext(context);
		VipPreference mSharedPreferences = new VipPreference(context, context
				.getPackageName());
		mSharedPreferences.setPrefString("jalsalia_city_name", value);
	}

	public static String getCityName(Context context) {
		context=getContext(context);
		VipPreference mSharedPreferences = new VipPreference(context, context
				.getPackageName());
		return mSharedPreferences.getPrefString("jalsalia_city_name", "");
	}

	public static void saveRegionId(Context context, String value) {
		context=getContext(context);
		VipPreference mSharedPreferences = new VipPreference(context, context
				.getPackageName());
		mSharedPreferences.setPrefString("jalsalia_region_id", value);
	}

	public static String getRegionId(Context context) {
		context=getContext(context);
		VipPreference mSharedPreferences = new VipPreference(context, context
				.getPackageName());
		return mSharedPreferences.getPrefString("jalsalia_region_id", "");
	}

	public static void saveRegionName(Context context, String value) {
		context=getContext(context);
		VipPreference mSharedPreferences = new VipPreference(context, context
				.getPackageName());
		mSharedPreferences.setPrefString("jalsalia_region_name", value);
	}

	public static String getRegionName(Context context) {
		context=getContext(context);
		VipPreference mSharedPreferences = new VipPreference(context, context
				.getPackageName());
		return mSharedPreferences.getPrefString("jalsalia_region_name", "");
	}

	public static void saveStreetId(Context context, String value) {
		context=getContext(context);
		VipPreference mSharedPreferences = new VipPreference(context, context
				.getPackageName());
		mSharedPreferences.setPrefString("jalsalia_street_id", value);
	}

	public static String getStreetId(Context context) {
		context=getContext(context);
		VipPreference mSharedPreferences = new VipPreference(context, context
				.getPackageName());
		return mSharedPreferences.getPrefString("jalsalia_street_id", "");
	}

	public static void saveStreetName(Context context, String value) {
		context=getContext(context);
		VipPreference mSharedPreferences = new VipPreference(context, context
				.getPackageName());
		mSharedPreferences.setPrefString("jalsalia_street_name", value);
	}

	public static String getStreetName(Context context) {
		context=getContext(context);
		VipPreference mSharedPreferences = new VipPreference(context, context
				.getPackageName());
		return mSharedPreferences.getPrefString("jalsalia_street_name", "");
	}

	public static void saveFdcAreaId(Context context, String value) {
		context=getContext(context);
		VipPreference mSharedPreferences = new VipPreference(context, context
				.getPackageName());
		mSharedPreferences.setPrefString("jalsalia_fdc_area_id", value);
	}

	public static String getFdcAreaId(Context context) {
		context=getContext(context);
		VipPreference mSharedPreferences = new VipPreference(context, context
				.getPackageName());
		return mSharedPreferences.getPrefString("jalsalia_fdc_area_id", "");
	}

	public static void saveConfirmPayer(Context context, boolean value) {
		context=getContext(context);
		VipPreference mSharedPreferences = new VipPreference(context, context
				.getPackageName());
		mSharedPreferences.setPrefBoolean("confirm_payer", value);
	}

	public static boolean getConfirmPayer(Context context) {
		context=getContext(context);
		VipPreference mSharedPreferences = new VipPreference(context, context
				.getPackageName());
		return mSharedPreferences.getPrefBoolean("confirm_payer", false);
	}

	public static String getPayerName(Context context) {
		context=getContext(context);
		VipPreference mSharedPreferences = new VipPreference(context, context
				.getPackageName());
		return mSharedPreferences.getPrefString("payer_name", "");
	}

	public static void savePayerName(Context context, String value) {
		context=getContext(context);
		VipPreference mSharedPreferences = new VipPreference(context, context
				.getPackageName());
		mSharedPreferences.setPrefString("payer_name", value);
	}

	public static String getOXOBrandCityId(Context context) {
		// Alias of getOXOCityId that reads the same key.
		return getOXOCityId(context);
	}

	public static String getActivityAdInfo(Context context) {
		context=getContext(context);
		VipPreference mSharedPreferences = new VipPreference(context, context.getPackageName());
		// Reads what saveActivityAdInfo stored, or "" if nothing was saved.
		String result = mSharedPreferences.getPrefString("activity.ad.json","");
		return result;
	}

	public static String getWapToken(Context context) {
		context=getContext(context);
		// The getContext result does not change the store, because getStringByKey always reads
		// from CommonsConfig's context.
		return getStringByKey(context,
				"session_user_token_wap");
	}
    //点击发现浮窗
	private static final String FLOAT_DISCOVER_IS_CLICK = "float_discover_is_clicked";
	public static void saveFloatDiscoverClicked(Context context, boolean clicked) {
		context=getContext(context);
		VipPreference mSharedPreferences = new VipPreference(context, context.getPackageName());
		mSharedPreferences.setPrefBoolean(FLOAT_DISCOVER_IS_CLICK, clicked);
	}
	public static void saveIsDebugModel(Context context,boolean isDebug){
		context=getContext(context);
		VipPreference mSharedPreferences = new VipPreference(context, context.getPackageName());
		mSharedPreferences.setPrefBoolean("is_debug_model", isDebug);
	}

	public static boolean getIsDebugModel(Context context){
		context=getContext(context);
		VipPreference mSharedPreferences = new VipPreference(context, context.getPackageName());
		return mSharedPreferences.getPrefBoolean("is_debug_model",false);
	}

	public static void saveIsClcikDebugModel(Context context,boolean isClick){
		context=getContext(context);
		VipPreference mSharedPreferences = new VipPreference(context, context.getPackageName());
		mSharedPreferences.setPrefBoolean("is_click_debug_model", isClick);
	}

	public static boolean getIsClickDebugModel(Context context){
		context=getContext(context);
		VipPreference mSharedPreferences = new VipPreference(context, context.getPackageName());
		return mSharedPreferences.getPrefBoolean("is_click_debug_model",false);
	}

	public static void saveIsShowCouponTips(Context context) {    //优惠券红包列表高亮说明提示框显示后就无需再显示
		context=getContext(context);
		VipPreference mSharedPreferences = new VipPreference(context, context.getPackageName());
		// Always writes true. getIsShowCouponTips defaults to false, so it reads true only after
		// this call.
		mSharedPreferences.setPrefBoolean("COUPON_LIST_TIPS", true);
	}

	public static boolean getIsShowCouponTips(Context context) {
		context=getContext(context);
		VipPreference mSharedPreferences = new VipPreference(context, context.getPackageName());
		return mSharedPreferences.getPrefBoolean("COUPON_LIST_TIPS",false);
	}

	public static String getLastISPPhoneNum(Context context){
		context=getContext(context);
		VipPreference mSharedPreferences = new VipPreference(context, context.getPackageName());
		return mSharedPreferences.getPrefString("ISP_PHONE_NUM", "");
	}

	public static void setLastISPPhoneNum(Context context, String phoneNum) {
		context=getContext(context);
		VipPreference mSharedPreferences = new VipPreference(context, context.getPackageName());
		mSharedPreferences.setPrefString("ISP_PHONE_NUM", phoneNum);
	}
	private static final String MY_ONSALE_REMIND_LONG_CLICK_TIP = "MY_ONSALE_REMIND_LONG_CLICK_TIP";

	public static void saveMyOnSaleLongClickTips(Context context) {
		context=getContext(context);
		VipPreference mSharedPreferences = new VipPreference(context, context.getPackageName());
		// Writes false, the opposite of the getter's default of true, so getMyOnSaleLongClickTips
		// returns true until this method has run once.
		mSharedPreferences.setPrefBoolean(MY_ONSALE_REMIND_LONG_CLICK_TIP, false);
	}

	public static boolean getMyOnSaleLongClickTips(Context context) {
		context=getContext(context);
		VipPreference mSharedPreferences = new VipPreference(context, context.getPackageName());
		return mSharedPreferences.getPrefBoolean(MY_ONSALE_REMIND_LONG_CLICK_TIP, true);
	}

}
