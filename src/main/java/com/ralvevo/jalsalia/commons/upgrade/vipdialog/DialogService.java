/*
 * Holds the string ids that name popup dialogs and loads DialogModel entries for them, either from
 * the /operation/popup/v1 service or from JSON kept in preferences. getDialogModelFromApi sends
 * the requested ids, filters the reply and returns the models keyed by id. getDialogModelFromLocal
 * parses a map of the same type from the JSON stored under the "dialog" key. Both methods read
 * through the Context given to the constructor, and both return null when there is nothing to
 * return, so callers must check for null before use.
 */
package com.ralvevo.jalsalia.commons.upgrade.vipdialog;

import android.content.Context;
import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.api.middleware.ApiRequest;
import com.ralvevo.jalsalia.commons.api.middleware.UrlFactory;
import com.ralvevo.jalsalia.commons.api.middleware.model.ApiResponseList;
import com.ralvevo.jalsalia.commons.utils.JsonUtils;
import com.ralvevo.jalsalia.commons.utils.SDKUtils;
import com.ralvevo.jalsalia.commons.utils.preference.CommonPreferencesUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Instances only hold a Context; the ids, preference key and service path are static, so they can
 * be read without creating the service.
 */
public class DialogService {
	
	/**
	 * Distinct from every other id declared here, all of which are positive numbers.
	 */
	public static final String DIALOG_ID_NONE = "-1";

	/**
	 * Ids are unique strings but neither contiguous nor ordered: "10" is never declared and "49"
	 * sits beside "26", so a new id must be checked against the whole list rather than taken as
	 * the next number.
	 */
	public static final String DIALOG_ID_FORCED_UPGRADE = "1";//强制更新
	public static final String DIALOG_ID_CROSS = "2";
	public static final String DIALOG_ID_VIP_PASSWORD = "3";
	public static final String DIALOG_ID_ADV = "4";
	public static final String DIALOG_ID_PAY = "5";
	public static final String DIALOG_ID_REMIDER = "6";
	public static final String DIALOG_ID_CART_REMIDER = "7";
	public static final String DIALOG_ID_UPGRADE_TIPS = "8";
	public static final String DIALOG_ID_INFO_COLLECT = "9";
	public static final String DIALOG_ID_USER_RESTORE = "11";
	public static final String DIALOG_ID_TAP_REASON = "12";
	public static final String DIALOG_ID_CART_TAPREASON = "13";
	public static final String DIALOG_ID_SCORE = "14";
	public static final String DIALOG_ID_PUSH_MAIL = "15";
	public static final String DIALOG_ID_PUSH_TIPS = "16";
	public static final String DIALOG_ID_PUSH_CLOSE_GUIDE = "17";
	public static final String DIALOG_ID_HOME_INFO_COLLECT = "18";
	
	public static final String DIALOG_ID_ADD_CARD = "19";
	public static final String DIALOG_ID_SHORT_PASSWORD = "20";
	public static final String DIALOG_ID_LONG_PASSWORD = "21";
	public static final String DIALOG_ID_WARE_HOSE = "22";
	public static final String DIALOG_ID_WARE_HOSE_NORMAL1 = "23";
	public static final String DIALOG_ID_WARE_HOSE_NORMAL2 = "24";
	public static final String DIALOG_ID_WARE_HOSE_NORMAL3 = "25";
	public static final String DIALOG_ID_PAYMENT_OXO = "26";
	/**
	 * Uses "49", not "27", which belongs to DIALOG_ID_PAYMENT_SAVE just below.
	 */
	public static final String DIALOG_ID_PAYMENT_OXO_NORMAL = "49";
	
	public static final String DIALOG_ID_PAYMENT_SAVE = "27";
	
	public static final String DIALOG_ID_ADDRESS = "28";
	public static final String DIALOG_ID_GET_ADDRESS_FAIL = "29";
	public static final String DIALOG_ID_GET_PAYMENT_FAIL = "30";
	public static final String DIALOG_ID_GET_PAYLIST_FAIL = "31";
	
	public static final String DIALOG_ID_CHECK_ADDRESS_NORMAL_1 = "32";
	public static final String DIALOG_ID_CHECK_ADDRESS_NORMAL_2 = "33";
	
	
	public static final String DIALOG_ID_ADD_ADDRESS_LIMIT = "34";
	
	/**
	 * The CHECK suffix runs 0 to 5 over the consecutive values "35" to "40", so suffix n maps to
	 * 35 + n.
	 */
	public static final String DIALOG_ID_ADD_ORDER_CHECK_0 = "35";
	public static final String DIALOG_ID_ADD_ORDER_CHECK_1 = "36";
	public static final String DIALOG_ID_ADD_ORDER_CHECK_2 = "37";
	public static final String DIALOG_ID_ADD_ORDER_CHECK_3 = "38";
	public static final String DIALOG_ID_ADD_ORDER_CHECK_4 = "39";
	public static final String DIALOG_ID_ADD_ORDER_CHECK_5 = "40";
	
	public static final String DIALOG_ID_ADD_ORDER_FAIL_1 = "41";
	public static final String DIALOG_ID_ADD_ORDER_FAIL_2  = "42";
	public static final String DIALOG_ID_ADD_ORDER_FAIL_3  = "43";
	/**
	 * The FAIL series breaks here: suffixes 1 to 3 are "41" to "43", but suffix 4 is "50".
	 */
	public static final String DIALOG_ID_ADD_ORDER_FAIL_4  = "50";
	
	public static final String DIALOG_ID_USERCENTER_BIND_PHONE = "44";
	public static final String DIALOG_ID_USERCENTER_BIND_PHONE_4_BIND_EMAIL = "45";
	
	public static final String DIALOG_ID_USERCENTER_ADD_ADDRESS = "59";
	public static final String DIALOG_ID_USERCENTER_EDIT_DEL_ADDRESS = "60";
	public static final String DIALOG_ID_USERCENTER_EDIT_DEL_ADDRESS_FAIL = "62";
	public static final String DIALOG_ID_USERCENTER_LIST_DEL_ADDRESS = "63";
	public static final String DIALOG_ID_USERCENTER_LIST_DEL_ADDRESS_FAIL = "65";
	
	public static final String DIALOG_ID_USERCENTER_ORDER_DETAIL_MODIFY_ADDRESS = "102";
	public static final String DIALOG_ID_USERCENTER_ORDER_DETAIL_CUSTOM = "103";
	public static final String DIALOG_ID_USERCENTER_RETURN_MODIFY_ADDRESS_1 = "105";
	public static final String DIALOG_ID_USERCENTER_RETURN_MODIFY_ADDRESS_2 = "106";
	public static final String DIALOG_ID_USERCENTER_MODIFY_ADDRESS = "107";//修改地址
	
	public static final String DIALOG_ID_USERCENTER_ADD_ADDRESS_LIMIT = "66";
	
	
	public static final String DIALOG_ID_USERCENTER_MODIFY_ADDRESS_1 = "54";
	public static final String DIALOG_ID_USERCENTER_MODIFY_ADDRESS_2 = "55";
	public static final String DIALOG_ID_USERCENTER_MODIFY_ADDRESS_3 = "56";
	public static final String DIALOG_ID_USERCENTER_MODIFY_ADDRESS_4 = "57";
	public static final String DIALOG_ID_USERCENTER_MODIFY_ADDRESS_5 = "58";
	
	
	public static final String DIALOG_ID_USERCENTER_DEL_ORDER = "77";
	
	public static final String DIALOG_ID_USERCENTER_COMMENT = "75";
	public static final String DIALOG_ID_USERCENTER_RECEIVE = "76";
	public static final String DIALOG_ID_USERCENTER_DELIVERY = "78";
	
	public static final String DIALOG_ID_USERCENTER_BIND_CARD = "70";
	public static final String DIALOG_ID_USERCENTER_MERGE_ORDER = "71";//订单合并
	public static final String DIALOG_ID_USERCENTER_MERGE_ORDER_SUCCESS = "72";//订单合并成功
	
	public static final String DIALOG_ID_USERCENTER_CANCEL_ORDER_1 = "68";//取消订单
	public static final String DIALOG_ID_USERCENTER_CANCEL_ORDER_2 = "69";//取消订单
	public static final String DIALOG_ID_USERCENTER_MODIFY_ADDRESS_TIPS = "79";
	public static final String DIALOG_ID_USERCENTER_CANCEL_EXCHANGE = "80";//取消换货
	public static final String DIALOG_ID_USERCENTER_EXCHANGE_DETAIL_MODIFY_ADDRESS = "81";//换货详细修改地址
	public static final String DIALOG_ID_USERCENTER_EXCHANGE_LIST_MODIFY_ADDRESS = "82";
	public static final String DIALOG_ID_USERCENTER_ORDER_OVER1 = "85";
	public static final String DIALOG_ID_USERCENTER_ORDER_OVER2 = "86";
	public static final String DIALOG_ID_USERCENTER_ORDER_DETAIL_NULL = "100";
	public static final String DIALOG_ID_USERCENTER_ORDER_DETAIL_PRESELL_TIPS = "101";
	public static final String DIALOG_ID_USERCENTER_FIX_BD = "87";
	public static final String DIALOG_ID_USERCENTER_UPDATE_PW = "88";//更新密码 
	public static final String DIALOG_ID_USERCENTER_SET_PASSWORD = "94";//设置密码 
	public static final String DIALOG_ID_USERCENTER_LONG_PASSWORD = "91";
	public static final String DIALOG_ID_USERCENTER_RESET_BUY_1 = "108";
	public static final String DIALOG_ID_USERCENTER_RESET_BUY_2 = "109";
	public static final String DIALOG_ID_USERCENTER_RESET_BUY_3 = "110";
	/**
	 * RESET_BUY skips "111" to "113" and "115": suffix 4 is "114" and suffixes 5 to 7 continue at
	 * "116".
	 */
	public static final String DIALOG_ID_USERCENTER_RESET_BUY_4 = "114";
	
	public static final String DIALOG_ID_USERCENTER_RESET_BUY_5 = "116";
	public static final String DIALOG_ID_USERCENTER_RESET_BUY_6 = "117";
	public static final String DIALOG_ID_USERCENTER_RESET_BUY_7 = "118";
	public static final String DIALOG_ID_USERCENTER_CONFIRM_EXIT_NROMAL_USER = "95";
	public static final String DIALOG_ID_USERCENTER_VIP_COIN = "96";
	
	public static final String DIALOG_ID_USERCENTER_UPDATE_BD = "93";
	public static final String DIALOG_ID_USERCENTER_RETURN_TIPS = "104";
	public static final String DIALOG_ID_USERCENTER_LOGIN_CODE_E = "130";
	public static final String DIALOG_ID_USERCENTER_REGISTER_FAIL_1 = "132";
	public static final String DIALOG_ID_USERCENTER_REGISTER_FAIL_2 = "133";
	public static final String DIALOG_ID_USERCENTER_LOGIN_T_1 = "136";
	public static final String DIALOG_ID_USERCENTER_LOGIN_T_2 = "137";
	public static final String DIALOG_ID_USERCENTER_LOGIN_T_3 = "141";
	/**
	 * LOGIN_T values are sparse (136, 137, 141, 145), so the value cannot be worked out from the
	 * suffix.
	 */
	public static final String DIALOG_ID_USERCENTER_LOGIN_T_4 = "145";
	
	public static final String DIALOG_ID_USERCENTER_LOGIN_PASSWORD = "125";
	public static final String DIALOG_ID_USERCENTER_LOGIN_GET_CODE = "128";
	public static final String DIALOG_ID_USERCENTER_SETTING_PASSWORD_LEAVE = "127";
	
	//退换货弹层
	public static final String DIALOG_ID_USERCENTER_RETURN_W = "121";
	public static final String DIALOG_ID_USERCENTER_RETURN_C = "120";
	
	public static final String DIALOG_ID_FDS_PHONE_HADBINDED = "152";
	
	public static final String DIALOG_ID_NUM_PSW_INFO = "160";
	public static final String DIALOG_ID_USERCENTER_ADV = "163";
	//重置密码
	public static final String DIALOG_ID_USERCENTER_FIND_PASSWORD_1 = "122";
	public static final String DIALOG_ID_USERCENTER_FIND_PASSWORD_2 = "123";
	public static final String DIALOG_ID_USERCENTER_FIND_PASSWORD_3 = "124";
	
	public static final String DIALOG_ID_USERCENTER_FIX_USERINFO = "162";
	public static final String DIALOG_ID_USERCENTER_BIND_COUNT_SELECT = "167";
	// DIALOG_ID_USER_AGREEMENT_ADJUST用来标识协议调整弹层
	public static final String DIALOG_ID_USER_AGREEMENT_ADJUST = "175";
	
	
	public static final String DIALOG_ID_FDC = "171";
	public static final String DIALOG_ID_FDC_NO_OPERATE = "172";
	public static final String DIALOG_ID_ADDRESS_MODIFY = "173";
	public static final String DIALOG_ID_SEARCH_COUPON = "174";
	
	public static final String DIALOG_ID_THIRD_BIND_ACCOUNT_EXCEPTION = "180";
	public static final String DIALOG_ID_THIRD_BIND_ACCOUNT_REBIND = "181";
	
	//优惠券页面筛选品牌弹窗
	public static final String DIALOG_ID_USERCENTER_COUPON_BRAND_SELECT = "169";

	public static final String DIALOG_ID_USERCENTER_COUNT_SELECT = "166";
	/**
	 * Together with path it locates the stored JSON map that getDialogModelFromLocal reads.
	 */
	public static final String key = "dialog";
	public static final String path = ".operate.dialog";
	
    /**
     * Used by both loaders, for the network request and for the preference read.
     */
    private Context context;
    
	/**
	 * Service path set on the UrlFactory for each remote lookup.
	 */
	public static String operation_popup_v1 = "/operation/popup/v1";
	
	public DialogService(Context context) {
		this.context = context;
	}
	

	/*
	 * 按id获取服务器弹窗信息
	 */
	public HashMap<String, DialogModel> getDialogModelFromApi(String idString) throws Exception {
		// Stays null unless the reply has at least one entry, so null means the request gave no
		// data.
		HashMap<String, DialogModel> result = null;
		
		UrlFactory urlFactory = new UrlFactory();
		urlFactory.setService(operation_popup_v1);
		
		// idString is sent as the ids parameter exactly as given; the method does not split, check
		// or deduplicate it.
		urlFactory.setParam("ids", idString);
		// The anonymous TypeToken subclass keeps the generic argument, so Gson can build
		// ApiResponseList of DialogModel instead of raw maps.
		Type type = new TypeToken<ApiResponseList<DialogModel>>(){}.getType();
		// Nothing is caught here, so any exception from the request reaches the caller through the
		// throws clause.
		ApiResponseList<DialogModel> responseList = (ApiResponseList<DialogModel>) ApiRequest.getHttpResponseType(context, urlFactory, type);
		
		// An empty data list is treated like a missing reply and leaves result null.
		if (responseList != null && responseList.data != null && responseList.data.size() > 0) {
			result = new HashMap<String, DialogModel>();
			for(DialogModel m : responseList.data) {
				// Entries with a null or empty id or priority are dropped: for data with ids "1"
				// and "3", where "3" has priority "", the map holds only "1". A repeated id keeps
				// the last entry, because put replaces the earlier value.
				if (!TextUtils.isEmpty(m.id) && !TextUtils.isEmpty(m.priority))
					result.put(m.id, m);
			}
		}
		// If every entry was filtered out, this is an empty map, not null.
		return result;
	}

	/*
	 * 获取本地保存的弹窗信息
	 */
	public HashMap<String, DialogModel> getDialogModelFromLocal() throws Exception {
		String jsonString = CommonPreferencesUtils.getValueByKey(context, key, String.class, path);
		// With no stored string the method returns null without parsing anything.
		if (SDKUtils.notNull(jsonString)) {
			Type type =  new TypeToken<HashMap<String, DialogModel>>(){}.getType();
			HashMap<String, DialogModel> data =  (HashMap<String, DialogModel>) JsonUtils.parseJson2Obj(jsonString, type);
			return data;
		}
		return null;
	}	
}
