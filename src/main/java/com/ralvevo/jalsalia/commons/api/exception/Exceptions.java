/*
 * Holds the string constants shared by the exception classes: server status codes, the user-facing
 * messages paired with them, and a few standalone messages. Every no-argument exception
 * constructor passes one of these as its message, usually the _MSG text but in some cases the bare
 * code. All values are public static final Strings, so they are compile-time constants inlined
 * into the classes that use them, and changing one needs those classes recompiled.
 */
package com.ralvevo.jalsalia.commons.api.exception;

/**
 * All exceptions using code table
 */
public class Exceptions {
    public static final String DATA_ERROR_MSG = "接口返回必要数据为空";
    public static final String NETWORK_NOTCONNECTION_MSG = "网络未连接";
    public static final String H5_LOAD_FAIL_MSG = "H5页面加载失败";
    /**
     * SERVICE_ERROR differs from SERVER_ERROR below in both name and value, a space versus an
     * underscore, so the two are not interchangeable.
     */
    public static final String SERVICE_ERROR = "SERVICE ERROR";

    //接口返回状态码定义
    public static final String NO_STOCK = "NO_STOCK";//库存不足
    public static final String NO_SIZE = "NO_SIZE";//商品无此尺码
    public static final String NO_GOODS = "NO_GOODS";//商品不存在
    public static final String NO_DATA = "NO_DATA";//查询条件下没有数据
    public static final String OUT_OF_BOUND = "OUT_OF_BOUND";//参数超出范围
    public static final String SERVER_ERROR = "SERVER_ERROR";//系统故障
    public static final String BLACK_LIST_NOT_ALLOW_COD = "BLACK_LIST_NOT_ALLOW_COD";//黑名单用户，不允许货到付款
    public static final String CART_NO_GOODS = "CART_NO_GOODS";//您的购物车还没有商品
    public static final String TIMESTAMP_OUT_OF_RANGE = "TIMESTAMP_OUT_OF_RANGE";//参数Timestamp不在正常浮动范围内
    public static final String TIMESTAMP_TIMEOUT = "TIMESTAMP_TIMEOUT";//时间戳超时
    public static final String JSON_FORMAT_FAIL = "JSON_FORMAT_FAIL";//json格式错误
    public static final String REQUIRE_PARAMETER_MISS = "REQUIRE_PARAMETER_MISS";//必要参数未传递或不正常
    public static final String NOT_FOR_SALE = "NOT_FOR_SALE";//该商品不可购买
    public static final String FAVOURABLE_ERROR = "FAVOURABLE_ERROR";//优惠不可用

    public static final String LOGIN_FAILED = "LOGIN_FAILED";//用户密码验证错误
    /**
     * PAY_PASSWORD_ERROR, ERROR_LOGIN_ID and BRAND_NOT_SELLING have no explanatory note;
     * NotSellingException uses BRAND_NOT_SELLING itself as its message.
     */
    public static final String PAY_PASSWORD_ERROR = "PAY_PASSWORD_ERROR";
    public static final String ERROR_LOGIN_ID = "ERROR_LOGIN_ID";
    public static final String BRAND_NOT_SELLING = "BRAND_NOT_SELLING";
    public static final String OVER_LIMIT = "OVER_LIMIT";//超出限制
    /**
     * This value and the next use spaces rather than the underscores of their names, unlike the
     * neighbouring codes, so text compared against them must match exactly.
     */
    public static final String USER_NOT_EXISTS = "USER NOT EXISTS";//用户不存在
    public static final String ERROR_PASSWORD = "PASSWORD NOT MATCH";//密码验证失败
    public static final String USER_NOT_FOUND = "USER_NOT_FOUND";//找不到用户
    public static final String USER_EXISTS = "USER_EXISTS";//用户已存在
    public static final String DISABLE_CASH_ON_DELIVERY = "DISABLE_CASH_ON_DELIVERY";//不能货到付款

    /**
     * Generic status messages not tied to one code; StatusParameterErrorException and
     * UserTokenErrorException take their messages from this group.
     */
    public static final String STATUS_PARAMETER_ERROR_MSG = "参数错误";//参数错误
    public static final String USERTOKEN_INVALID = "用户身份失效";
    public static final String STATUS_DATE_NOEXITS_MSG = "数据不存在";
    public static final String STATUS_SUCCESS_MSG = "请求数据成功";
    public static final String STATUS_SERVICE_ERROR_MSG = "服务器内部错误";

    //api异常定义
    public static final String ERROR_PASSWORD_MSG = "密码错误";
    public static final String NO_STOCK_MSG = "库存不足";
    public static final String NO_GOODS_MSG = "商品不存在";
    public static final String NO_SIZE_MSG = "尺码不存在";
    public static final String ERROR_LOGIN_ID_MSG = "登录名错误";
    public static final String SERVER_ERROR_MSG = "系统故障";
    public static final String CART_NO_GOODS_MSG = "你的购物车还没有商品";
    /**
     * Named with a MESSAGE_ prefix rather than the _MSG suffix the other messages use, so a search
     * by suffix misses it.
     */
    public static final String MESSAGE_BLACK_LIST_NOT_ALLOW_COD = "你的账户已是黑名单，提交订单!";
    public static final String REQUIRE_PARAMETER_MISS_MSG = "必要参数未传递或不正常";
    public static final String NOT_FOR_SALE_MSG = "该商品不可购买";
    public static final String FAVOURABLE_ERROR_MSG = "该代金劵无法使用";
    public static final String OUT_OF_BOUND_MSG = "参数超出取值范围";
    public static final String LOGIN_FAILED_MSG = "用户名或密码错误";
    public static final String NO_DATA_MSG = "找不到相关数据";
    public static final String USER_NOT_EXISTS_MSG = "用户不存在";
    public static final String USER_EXISTS_MSG = "用户已存在";

    /**
     * Has no separate code constant; BadRouteException passes this text directly as its message.
     */
    public static final String BAD_ROUTE = "停机维护";

}
