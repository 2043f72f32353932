/*
 * Holds the user-center configuration strings: web page addresses opened from account, order,
 * wallet and help screens, relative request paths, and string keys for the password recovery flow.
 * Nothing here computes anything; other code only reads the fields or overwrites them. Fields
 * declared without final are public and mutable, so any caller can replace them at runtime. The
 * final ones are fixed at compile time and may be inlined into the code that reads them.
 */
package com.ralvevo.jalsalia.commons.config;

public class ConstantsUsercenter {
    public static String MY_BANK_URL = "https://wallet.shop.example/h5/bankCard";
    /**
     * A bare digit string with no scheme, unlike the address fields around it.
     */
    public static String CALL_KF_NUM = "4000000000";
    public static String REGIST_SERVICE_URL = "https://activity.shop.example/act/m/service_provision_20161116?wapid=vivac_503";
    public static String ABOUT_JALSALIA_URL = "http://activity.shop.example/act/m/staic-page-about?wapid=vivac_314";
    public static String ABOUT_VIP_URL = "https://activity.shop.example/act/m/staic-page-about";
    public static String SET_PRIVACY_POLICY = "http://activity.shop.example/act/m/user_protection_policy_20160809?wapid=vivac_385";
    public static final String EXCHANGE_GOODS_HELP_URL = "https://activity.shop.example/act/m/huanhuodetail?wapid=vivac_186"; // 换货流程页面
    /**
     * Holds the same address as ORDER_RETURN_REFUND_URL, but only this field can be reassigned, so
     * the two values can drift apart at runtime.
     */
    public static String RETURN_HELP_URL = "https://activity.shop.example/act/m/staic-page-policy?wapid=vivac_313";// 返回帮助页面
    public static String WALLET_URL = "https://wallet.shop.example/h5/wallet";//电子钱包
    public static final String I_WANT_ZIXUN = "http://m.shop.example/service/help-list.html"; // 我要咨询
    public static final String ORDER_RETURN_REFUND_URL = "https://activity.shop.example/act/m/staic-page-policy?wapid=vivac_313"; // 退款规则
    public static final String ORDER_DETAIL_RECEIVE_ADDRESS_URL = "http://m.shop.example/list/gift-remind.html"; // 收货地址提示
    /**
     * Template for String.format whose single %s takes the order identifier; formatting with
     * "123", for example, yields this page with order=123 in its query.
     */
    public static final java.lang.String CUI_CU_URL = "http://m.shop.example/service/order-urgent.html?order=%s"; // 催单
    /**
     * The targetUrl parameter is percent-encoded so that its colon and slashes stay inside this
     * query string instead of being read as part of the outer address.
     */
    public static String SET_PAY_PWD_URL = "https://wallet.shop.example/h5/vpalComponent?transType=paypassLong&emitEvent=user.payPassword.update&showHeader=1&_stat_sc=portal_checking&_stat_ext=get_pwd_vip&targetUrl=jalsalia%3A%2F%2FgoPrePage"; // 设置支付密码
    public static String PAY_POLICY_URL = "https://terms.pay.example/terms.html"; // 支付条款
    public static String VIP_HONG_BAO_URL = "https://wallet.shop.example/h5/redPacket";//红包
    public static String VIP_CARD_URL = "https://wallet.shop.example/h5/vipCard";//会员卡
    public static String FIND_PASSWORD_URL = "http://www.shop.example/account/password.php"; // 修改/找回 密码
    public static String H5_OTHER_ORDERLIST_URL = "http://m.shop.example/order/list.html";//常规订单列表
    public static String WALLET_DETAILS = "https://wallet.shop.example/h5/accounts";//钱包明细
    public static final String VIRTUAL_TO_CURRENCY_URL = "http://m.shop.example/virtual/order-detail-vipmoney.html"; // 虚拟充币
    public static final String COUPON_RULE_URL = "http://activity.shop.example/act/m/coupon_20160706?wapid=vivac_348"; // 优惠券规则URL
    /**
     * Relative request paths that begin with a slash and carry no host, so whoever sends the
     * request has to supply one.
     */
    public static final String POINT_INTEGRAL_SHOW_LIST_V1 = "/point/integral_show_list/v1";//消费积分明细
    public static final String POINT_VIRTUAL_PRODUCT_LIST_V1 = "/point/virtual_product_list/v1";//可兑换的充值卡列表
    public static String WALLET_HELP_URL = "http://activity.shop.example/act/m/bag_desc_20160706?wapid=vivac_345";//钱包帮助页面url
    public static String GRADE_DETAILS = "https://activity.shop.example/act/m/userClub?wapid=vivac_696";//会员等级说明页面
    /**
     * Ends in "?", so query parameters are appended directly, for example prefix + "a=1&b=2", with
     * no extra separator.
     */
    public static String SUPPLIER_ONLINE_SERVICE_URL_PREFIX = "http://chat.shop.example/WebChat/chat/wapchat.jsp?";

    // 不同方式 找回 | 修改 密码 变量
    public static final String FIND_PASSWORD_USERNAME = "find_password_username"; // 账号
    /**
     * Like the username key above, each of these values is the lowercase form of its constant
     * name, so the seven keys are distinct and can sit side by side in one map.
     */
    public static final String FIND_PASSWORD_BIND_PHONE = "find_password_bind_phone"; // 绑定手机号
    public static final String FIND_PASSWORD_SECURITY_QUESTION = "find_password_security_question"; // 密保问题
    public static final String FIND_PASSWORD_ACCOUNT_TYPE = "find_password_account_type"; // 账号类型
    public static final String FIND_PASSWORD_ACCOUNT_INFO = "find_password_account_info"; // 原密码 | 手机验证码
    public static final String FIND_PASSWORD_IS_SAME = "find_password_is_same";
    public static final String FIND_PASSWORD_VERIFY_TYPE = "find_password_verify_type"; // 验证信息


    /**
     * Relative paths of the same leading-slash form as the point paths above, despite the
     * lowercase constant names.
     */
    public static final String fav_my_activity_remind_product_list = "/fav/my_activity_remind/product/list"; // 提醒我的选购 商品列表
    public static final String fav_my_activity_remind_brand_list = "/fav/my_activity_remind/brand/list"; // 提醒我的选购 品牌列表
    public static String CREDIT_POLICY_URL = "https://credit.shop.example/h5/protocol";
    public static String REAL_NAME_URL = "https://wallet.shop.example/h5/realName?emitEvent=user.realNameAuthentication.update";
}
