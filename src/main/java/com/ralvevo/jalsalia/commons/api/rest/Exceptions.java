/*
 * Holds server error codes as string constants whose value equals their own name, most paired with
 * a _MSG display text. The pairing is loose: some codes have no message, some messages have no
 * code, and many messages are empty strings. Nothing here maps one to the other, so callers must
 * match a code to its text by name.
 */
package com.ralvevo.jalsalia.commons.api.rest;

public class Exceptions {
	public static final String SERVER_ERROR = "SERVER_ERROR";
	public static final String SERVER_ERROR_MSG = "";
	
	public static final String REQUIRE_PARAMETER_MISS = "REQUIRE_PARAMETER_MISS";
	public static final String REQUIRE_PARAMETER_MISS_MSG = "必要参数未传递或不正常";
	
	public static final String OUT_OF_BOUND = "OUT_OF_BOUND";
	public static final String OUT_OF_BOUND_MSG = "参数超出取值范围";
	
	public static final String TIMESTAMP_OUT_OF_RANGE = "TIMESTAMP_OUT_OF_RANGE";
	public static final String TIMESTAMP_OUT_OF_RANGE_MSG = "时间参数超出取值范围";
	
	public static final String TIMESTAMP_TIMEOUT = "TIMESTAMP_TIMEOUT";
	public static final String TIMESTAMP_TIMEOUT_MSG = "";
	
	public static final String USER_EXISTS = "USER_EXISTS";
	public static final String USER_EXISTS_MSG = "";
	
	/**
	 * Has no message constant, unlike USER_NOT_EXISTS just below.
	 */
	public static final String USER_NOT_FOUND = "USER_NOT_FOUND";
	
	public static final String USER_NOT_EXISTS = "USER_NOT_EXISTS";
	public static final String USER_NOT_EXISTS_MSG = "";
	
	public static final String ERROR_LOGIN_ID = "ERROR_LOGIN_ID";
	public static final String ERROR_LOGIN_ID_MSG = "";
	
	public static final String ERROR_PASSWORD = "ERROR_PASSWORD";
	public static final String ERROR_PASSWORD_MSG = "";
	
	public static final String NO_GOODS = "NO_GOODS";
	public static final String NO_GOODS_MSG = "";
	
	public static final String NO_SIZE = "NO_SIZE";
	public static final String NO_SIZE_MSG = "";
	
	public static final String NO_STOCK = "NO_STOCK";
	public static final String NO_STOCK_MSG = "";
	
	public static final String NOT_FOR_SALE = "NOT_FOR_SALE";
	public static final String NOT_FOR_SALE_MSG = "该商品不可购买";
	
	public static final String FAVOURABLE_ERROR = "FAVOURABLE_ERROR";
	public static final String FAVOURABLE_ERROR_MSG = "该代金劵无法使用";
	
	public static final String CART_NO_GOODS = "CART_NO_GOODS";
	public static final String CART_NO_GOODS_MSG = "您的购物车还没有商品";
	
	public static final String NO_DATA = "NO_DATA";
	public static final String NO_DATA_MSG = "找不到相关数据";
	
	/**
	 * Has no _MSG constant.
	 */
	public static final String PAY_PASSWORD_ERROR = "PAY_PASSWORD_ERROR";
	
	/**
	 * The STATUS_*_MSG texts have no code constants of their own.
	 */
	public static final String STATUS_PARAMETER_ERROR_MSG = "";
	
	public static final String STATUS_SERVICE_ERROR_MSG = "";
	
	public static final String STATUS_DATE_NOEXITS_MSG = "";
	
	public static final String LOGIN_FAILED = "LOGIN_FAILED";
	public static final String LOGIN_FAILED_MSG = "用户名或密码错误";
	
	/**
	 * Its message is MESSAGE_BLACK_LIST_NOT_ALLOW_COD, named with a prefix instead of the _MSG
	 * suffix.
	 */
	public static final String BLACK_LIST_NOT_ALLOW_COD = "BLACK_LIST_NOT_ALLOW_COD";
	
	// 不支持货到付款
	public static final String DISABLE_CASH_ON_DELIVERY = "DISABLE_CASH_ON_DELIVERY";
	
	/**
	 * Like NOT_JSON_MSG and NULL_MSG, this is a message without a code.
	 */
	public static final String STATUS_SUCCESS_MSG = "请求数据成功";
	
	public static final String NOT_JSON_MSG = "不是合法的JSON格式";
	
	public static final String NULL_MSG = "";
	
	public static final String  MESSAGE_BLACK_LIST_NOT_ALLOW_COD = "您的账户已是黑名单，提交订单!";
}
