/*
 * Holds, as public static fields, the values other code reads to reach the server and to ask for
 * Android permissions: absolute URLs and host names, relative paths, dotted method names, short
 * keys, comma-separated field lists, permission request codes and two permission lookup maps.
 * There is no logic; every value is set when the class is initialized, in textual order, so a
 * field built from another must stay below it, and the static block at the end must stay below the
 * two maps it fills. Final fields cannot be reassigned, and because they are compile-time
 * constants a class that reads them keeps its own copy. Non-final fields can be replaced at run
 * time by any code, with no synchronization or volatile to order that change across threads.
 */
package com.ralvevo.jalsalia.commons.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:常量类
 *
 */
@SuppressWarnings("unused")
public class  Constants {

    /**
     * Not final, unlike most of the paths further down, so a reader gets the field's current value
     * on each access rather than a copy made when the reading class was compiled. The value is a
     * relative path with no host, so it only becomes a full address once it is joined to one.
     */
    public static String GIFTCARD_TO_POINT = "/user/coupon/giftcard_to_point";
    /**
     * The v1 and v2 forms below are separate literals with the same stem. Moving a caller to the
     * other version means reading the other field, and editing one string leaves the other
     * unchanged.
     */
    public static String active_product_recommend = "/shop/products/active_product_recommend/v1";
    public static String active_product_recommend_v2 = "/shop/products/active_product_recommend/v2";
    public static String redress_merchandise = "/goods/redressMerchandise";
    /**
     * The unversioned and v2 paths differ only by the trailing "/v2" segment. Both are independent
     * non-final fields.
     */
    public static String get_user_info = "/user/name/info";
    public static String get_user_info_v2 = "/user/name/info/v2";
    /**
     * Same path as HTTP_SWITCH_DO_URL but over https. The two are written out separately, so
     * changing the host or path in one does not carry over to the other, or to HTTP_HOST or
     * REST_HTTPS_HOST.
     */
    public static String HTTPS_SWITCH_DO_URL = "https://api.example/vips-mobile/router.do";
    public static String HTTP_HOST = "http://api.example";
    /**
     * Equal, character for character, to HTTP_HOST + HTTP_SWITCH_DO_URL_SUFFIX, yet written as its
     * own literal. Reassigning either of those fields at run time therefore leaves this value as
     * it is.
     */
    public static String HTTP_SWITCH_DO_URL = "http://api.example/vips-mobile/router.do";
    public static String HTTP_SWITCH_DO_URL_SUFFIX = "/vips-mobile/router.do";
    /**
     * This and the batch URL below use a different host from the api.example fields. The single
     * form reuses the router.do file name on that host, while the batch form ends in a versioned
     * path.
     */
    public static String HTTP_LOG_DO_URL = "http://tracker.example/vips-mobile-tracker/router.do";
    public static String HTTP_BATCH_LOG_DO_URL = "http://tracker.example/vips-mobile-tracker/batch/log/v2";
    public static String REST_HTTPS_HOST = "https://api.example";
    public static String REST_URL_PREFIX = "/vips-mobile/rest";

    /**
     * Plain names rather than paths or URLs. Both are non-final and can be reassigned.
     */
    public static String STARTUP_FILE = "startup";
    public static String startup_brand_cache = "startup_brand_cache";

    /**
     * Ends in "?", so parameters go straight after it. Appending "a=1&b=2" gives
     * ...wapchat.jsp?a=1&b=2, while adding a second "?" would put that character inside the query.
     * CART_URL_PREFIX below follows the same rule.
     */
    public static String SUPPLIER_ONLINE_SERVICE_URL_PREFIX = "http://servicechat.example/WebChat/chat/wapchat.jsp?";
    public static String CART_URL_PREFIX = "http://cart.example/index.php?";
    /**
     * Same host as CART_URL_PREFIX but a different script and no trailing "?". A query string
     * added here needs its own leading "?".
     */
    public static String CART_NATIVE_URL_PREFIX = "http://cart.example/api/gw.php";

    /**
     * A comma-separated list with no spaces and no trailing comma. The adjacent literals are
     * folded into one string at compile time. The last entry, is_warmup, has no comma after it,
     * which is why the two derived lists below start their additions with ",". The field is not
     * final: reassigning it later does not change those derived lists, because they copy its value
     * once, during class initialization.
     */
    public static String PRODUCT_LIST_NORMAL_FILEDS = "product_id,product_name,brand_id,brand_name,"
            + "small_image,stock,market_price,jalsalia_price,"
            + "sale_price,sale_save_price,sale_price_type,sale_price_tips,"
            + "discount,type,icons,price_icon_msg,special_price,"
            + "prepay_1st_money,is_prepay,"
            + "icon_type,icon_msg,"
            + "sale_out,vip_discount,"
            + "price_icon_type,"
            + "is_hai_tao,isHaiTao,"
            + "is_3d,"
            + "jalsalia_price_suff,"
            + "promotion_price_type,promotion_price,promotion_price_suff,"
            + "is_warmup";

    /**
     * Computed during class initialization from the field above. Java rejects reading a static
     * field by simple name in an initializer placed before that field's declaration, so this line
     * has to stay below it. The result is the whole normal list followed by ",is_3d".
     */
    public static String PRODUCT_LIST_NORMAL_3DGLASSES_FILEDS = PRODUCT_LIST_NORMAL_FILEDS + ",is_3d";

    /**
     * Extends the normal list, not the 3D one. Its end reads
     * "...,promotion_price_suff,is_warmup,brand_store_sn,brand_store_name,brand_fore_word,brand_store_name_eng,labels,sku_id",
     * with the comma at the joint coming from the added literal.
     */
    public static String PRODUCT_LIST_SEARCH_FILEDS = PRODUCT_LIST_NORMAL_FILEDS
            + ",brand_store_sn,brand_store_name,brand_fore_word,brand_store_name_eng,labels,sku_id";

    /**
     * Already carries a full query string joined by "&". Any further parameter appended to it must
     * start with "&", not "?".
     */
    public static String HELP_800_URL = "http://livechat.example/live800/chatClient/chatbox.jsp?companyID=YOUR_COMPANY_ID&configID=17&enterurl=APP&pagereferrer=APP&syslanguage=0";
    /**
     * Page links from here to GRADE_DETAILS are written out in full, with their own query
     * parameters where they have any. None is built from a host field, so moving a page means
     * editing its string. The first eight use http and the last four use https.
     */
    public static String WALLET_HELP_URL = "http://promo.example/act/m/bag_desc_20160706?wapid=vivac_345";
    public static String INTEGRAL_HELP_URL = "http://promo.example/act/m/vipmoney_20160704?wapid=vivac_351";
    /**
     * The only link in this group without a query string. A parameter appended here would need a
     * leading "?".
     */
    public static String HAITAO_INSURANCE_JALSALIA_URL = "http://static.example/uploadfiles/exclusive_subject/te/v1/56261.php";
    public static String LUXURY_INSURANCE_JALSALIA_URL = "http://promo.example/act/m/viplux?wapid=vivac_726";
    public static String INSURANCE_JALSALIA_URL = "http://promo.example/act/m/staic-page-zpbz?wapid=vivac_312";
    /**
     * Same path as URL_COUPON_EXCHANCE further down, but that one uses https and the parameters
     * page_channel=pmsall&_show_header=0, while this one uses http with
     * page_type=appcart&show_header=0. The two are unrelated literals.
     */
    public static String COUPON_EXCHANGE_URL = "http://web.example/virtual/vipmoney-list.html?page_type=appcart&show_header=0";
    public static String EXCHANGE_JALSALIA_URL = "http://promo.example/act/huanhuodetail?wapid=vivac_186";
    public static String ABOUT_JALSALIA_URL =  "http://promo.example/act/m/staic-page-about?wapid=vivac_314";
    /**
     * INTEGRAL_SHARE_URL below holds the identical string. They are separate fields, so editing
     * one leaves the other as it was.
     */
    public static String INTEGRATION_URL = "https://promo.example/act/m/maEnding?wapid=vivac_700";
    public static String INTEGRAL_SHARE_URL = "https://promo.example/act/m/maEnding?wapid=vivac_700";
    public static String RETURN_JALSALIA_URL = "https://promo.example/act/m/staic-page-policy?wapid=vivac_313";
    public static String GRADE_DETAILS = "https://promo.example/act/m/userClub?wapid=vivac_696";

    /**
     * No trailing slash, so a path appended here needs a leading one. CART_PRODUCT_URL_PREV below
     * starts with the same text but is its own literal and ends with a slash, so a file name goes
     * straight after it.
     */
    public static String NEW_PDC_IMAGE_PREFIX = "http://img-a.example";
    public static String CART_PRODUCT_URL_PREV = "http://img-a.example/upload/merchandise/";

    /**
     * Names an explicit port and has no trailing slash. Like the fields around it, it is not
     * final.
     */
    public static String SPLASH_CLOCK_BASE = "http://backend.example:8080";
    public static String FORGETPASS_H5_LINK = "";

    public static String PRODUCT_DETAIL_URL = "http://mobile.example/product-";

    public static String ALIPAY_IS_SUCCESS = "http://pay.example/gate/alipayAppVerify";

    /**
     * A short key, not an address. It has no textual link to HELP_800_URL.
     */
    public static String LIVE_800_KEY = "live800";

    /**
     * Both values are final compile-time constants. A class that reads them keeps its own copy, so
     * changing one only reaches those readers once they are recompiled. TAG_PERFORMANCE's value is
     * identical to its field name.
     */
    public static final String TAG_PERFORMANCE = "TAG_PERFORMANCE";

    public static final String performance_interval = "performance_interval";

    /**
     * OOM 监控的PreferenceName
     */
    public static final String OOM_PREFERENCE = "OOM_PREFERENCE";

    /**
     * Final, unlike the page links near the top, so it cannot be swapped at run time.
     */
    public static final String URL_VIP_RULE_PAGE = "https://static.example/uploadfiles/exclusive_subject/te/v1/YkGQpuretPUegfFQsq7NtQ.php";

    //小券兑换
    public static final String URL_COUPON_EXCHANCE = "https://web.example/virtual/vipmoney-list.html?page_channel=pmsall&_show_header=0";

    /**
     * An underscore key identical to its field name. The other logger names further down, such as
     * mobile.page.logger, use dots instead.
     */
    public static final String mobile_user_behavior_logger = "mobile_user_behavior_logger";

    /**
     * Login is spread over three separate paths: unversioned USER_LOGIN, this "/v2" path, and
     * USER_LOGIN_V3. Which version a request targets depends only on which field the caller reads.
     */
    public static final String PROTECT_LOGIN = "/user/login/v2";

    public static final String SELECT_ACCOUNT = "/user/login/select_account";

    public static final String USER_LOGIN_V3 = "/user/login/v3";
    /**
     * The "/v2" counterpart of EXCHANGE_TOKEN below. The two are independent literals.
     */
    public static final String EXCHANGE_TOKEN_V2 = "/user/login/exchange_token/v2";
    public static final String GET_ACCOUNT_BY_PHONE = "/user/info/getAccountsByMobile";


    /**
     * A versioned message-centre path. The other message-centre paths sit together further down,
     * starting at NEW_MSG_STATUS_V1.
     */
    public static final String MSG_COMBINE = "/user/msgcenter/combine/v1";

    public static final String USER_LOGIN = "/user/login";

    /**
     * The server path is worded differently from the field name. A search for this endpoint has to
     * use the value "/user/revoke_usertoken", not the name.
     */
    public static final String USER_LOGOUT = "/user/revoke_usertoken";

    public static final String USER_REGISTER = "/user/register";

    /**
     * As with USER_LOGOUT, the value's wording ("account/stolen") does not follow the field name.
     */
    public static final String USER_VALIDATE = "/user/account/stolen";

    public static final String EXCHANGE_TOKEN = "/user/login/exchange_token";

    public static final String get_session = "/user/get_session";

    /**
     * These three upload addresses are absolute and non-final. XUPLOAD_PICTURE and
     * GET_XUPLOAD_PICTURE_TOKEN further down are relative paths ending in ".jsps" and carry no
     * host.
     */
    public static String UPLOAD_PICTURES = "http://upload.example/xupload/picture";

    public static String USER_LOGO_PORTRAIT = "http://upload.example/xupload/portrait";

    public static String ICON_UPLOAD_URL = "http://upload.example/xupload/icon/upload";

    public static final String RESET_PWD_BY_SECURITY_QUESTION = "/user/pwd/reset_by_secur_quest";

    public static final String GET_SECURITY_QUESTION = "/user/security_question/get";

    public static final String GET_HISTORY_LIST = "/favourite/browsing/history/list";

    public static final String DELETE_HISTORY_LIST = "/favourite/browsing/history/delete";

    public static final String CHECK_SECURITY_QUESTION = "/user/security_question/check";

    public static final String PAYMENT_CREDITPURCHASE_QUERYDETAIL = "/payment/creditpurchase/query_order_period_detail";

    public static final String CHECK_VERIFY_CODE = "/user/verify/check_verify_code";

    public static final String XUPLOAD_PICTURE = "/xupload/picture/save.jsps";

    /**
     * A relative path, unlike UPLOAD_PICTURES. It forms a full address only once joined to a host.
     */
    public static final String GET_XUPLOAD_PICTURE_TOKEN = "/xupload/picture/token.jsps";

    public static final String GET_VERIFIED_CODE = "/user/verify/getVerifiedCode";

    public static final String GET_VERIFIED_MOBILE = "/user/info/getVerifiedMobile";

    /**
     * The "/v1" favourites list sits directly under /brand, while brand_fav_list_v2 further down
     * sits under /shop/brand. The versions differ in path stem, not just in suffix.
     */
    public static final String brand_fav_list = "/brand/fav/list/v1";

    public static final String extract_heat_brand = "/shop/brand/extract_heat_brand/v1";

    public static final String brand_list_selling_soon_v1 = "/brand/list_selling_soon/v1";

    public static final String brand_myFavouriteBrandStores = "/brand/myFavouriteBrandStores/get/v1";

    public static final String BRAND_LIST_V2 = "/shop/brand/list/v2";

    public static final String BRAND_LIST_MORE_V1 = "/shop/brand/list/more/v1";

    /**
     * Despite the "URL" in their names, this field and ATTENTION_URL hold short names, not
     * addresses, so neither can be requested as it stands.
     */
    public static final String BRAND_FAVOR_URL = "FavBrandH5URL";

    public static final String ATTENTION_URL = "MyRecommendURL";

    public static final String brand_sell_soon_channels_v1 = "/brand/sell_soon/channels/v1";

    public static final String subscribebrands_add = "/subscribebrands/add/v1";

    public static final String subscribebrands_delete = "/subscribebrands/delete/v1";

    public static final String shop_favbrand_add = "/shop/favbrand/add/v2";

    /**
     * A dotted name written in mixed case, unlike the lower-case dotted names elsewhere in this
     * class.
     */
    public static final String MyFavoriteBrand_getBrandCount = "MyFavoriteBrand.getBrandCount";

    public static final String subscribebrands_status = "/subscribebrands/status/v1";

    /**
     * The v1 and v2 status paths have different stems (/subscribebrands versus
     * /shop/subscribebrands), so going from one to the other changes more than the version
     * segment.
     */
    public static final String subscribebrands_status_v2 = "/shop/subscribebrands/status/v2";

    public static final String shop_subscribebrands = "/shop/subscribebrands/return_subscribe_brandIds";

    public static final String shop_subscribebrands_add = "/shop/subscribebrands/add/v2";

    /**
     * Same text as jalsalia_brand_productsnew_get. They are separate fields, so editing one leaves
     * the other as it was.
     */
    public static final String glasses_brand_products_get = "jalsalia.brand.productsnew.get";

    /**
     * Holds a dotted method name, not a URL. It also differs from advert_URL further down, whose
     * value is platform.activity.advertisement.get.
     */
    public static final String new_advert_URL = "platform.adver.get";

    /**
     * The message-centre reads and listings below are all "/v1" paths under /user/msgcenter.
     */
    public static final String NEW_MSG_STATUS_V1 = "/user/msgcenter/newstatus/v1";

    public static final String MSG_READ_V1 = "/user/msgcenter/read/v1";

    public static final String CATEGORY_LIST_V1 = "/user/msgcenter/categorylist/v1";

    public static final String MSG_LIST_V1 = "/user/msgcenter/syncinfo/v1";

    public static final String MESSAGE_NOTIFY_V1 = "/cart/message/notify/v1";

    public static final String USER_QUESTIONS_RECORD = "/user/acs/recommend/questions/record";

    public static final String USER_RECOMMEND_QUESTIONS = "/user/acs/recommend/questions/get";

    public static final String add_favor_product = "/shop/favgoods/add/v2";

    public static final String remind_api_add = "/goods/remind/add/v1";

    public static final String remind_api_get_list = "/goods/remind/queryMessage/v1";

    public static final String remind_api_delete = "/goods/remind/deleteMessage/v1";

    public static final String remind_api_get_status = "/goods/remind/status/v1";

    public static final String checkValidateCode = "/user/checkValidateCode";

    public static final String goods_detail_v1 = "/goods/detail/v1";

    /**
     * The value of brand_coupon_multi below is identical to user_brand_coupon_multi_status further
     * down. Each field can be edited on its own.
     */
    public static final String pmc_coupon_bind = "/shopping/floatingLayer/pmc/bind/coupon";

    public static final String brand_coupon_multi = "/user/brand_coupon/multi/status";

    public static final String evoke_whitelist_check = "/shop/whitelist/evoke/check/v1";

    public static final String push_float_layer_query = "/shop/floatingLayer/query";

    /**
     * The value uses a multsupplier prefix, unlike the jalsalia-prefixed field name.
     */
    public static final String new_jalsalia_brand_selling_get = "multsupplier.brand.sellingOfswitch.get";

    public static final String goods_recommend_list = "/goods/recommend_list/v1";

    public static final String GET_USER_CLASSIFY = "/user/allpeopletypes/get";

    public static final String force_bind_mobile_v2 = "/user/wallet/force_bind_mobile/v2";

    /**
     * A dotted method name placed among slash paths. The shape of a value cannot be told from
     * where it sits in this class.
     */
    public static final String mobile_user_pswverify_get = "mobile.user.pswverify.get";

    public static final String get_bind_mobile_info = "/user/wallet/bind_mobile_info/get";

    public static final String bind_wallet_mobile_v2 = "/user/wallet/bind_wallet_mobile/v2";

    public static final String get_bindmobileinfo_send_validatecode_v1 = "/user/wallet/getBindMobileInfoAndSendValidateCode/v1";

    public static final String checkout_get_payment_info = "/checkout/get_payment_info";

    public static final String order_situation_remind = "/order/order_situation_remind/v1";

    public static final String rule_document = "/operation/document/v1";

    public static final String third_party_select_account = "/user/third_party/select_account";

    public static final String new_ware_house_url = "/user/address/area/get";

    public static final String global_util_location_city = "platform.warehouse.get";

    /**
     * Identical to goods_sizes_realtime_detail further down. They are two separate fields with the
     * same text.
     */
    public static final String get_realtime_size_detail = "/goods/size/get_realtime_size_detail";

    public static final String get_support_installment = "/payment/get_support_installment";


    public static final String get_freight_by_address = "/shop/goods/getFreightByAddress/v1";

    public static final String get_goods_period = "/payment/creditpurchase/get_goods_period";

    // ------------品牌故事-----------//
    public static final String mobile_brand_story_get = "mobile.brand.story.get";

    public static final String get_integrate_coupon_available = "/user/coupon/available/list";

    public static final String order_filter = "/order/order_filter/v1";

    public static final String operation_list_opz_v1 = "/operation/list-opz/v1";

    public static final String operation_cycle_v1 = "/operation/cycleContent/v1";

    public static final String operation_slide_v1 = "/operation/slider-content/v1";

    public static final String operation_group_v1 = "/operation/group/v1";

    public static final String operation_content_v1 = "/operation/content/v1";

    public static final String operation_dynamic_config_v1 = "/operation/dynamic-config/v1";

    /**
     * The "/v2" page path. The "/v1" form is operation_page_v1, in the alphabetical block further
     * down.
     */
    public static final String operation_page_v2 = "/operation/page/v2";

    public static final String operation_theme_content_v1 = "/operation/theme-content/v1";

    public static final String operation_theme_entrance_v1 = "/operation/theme-entrance/v1";

    public static final String operation_dropdown_content_v1 = "/operation/dropdown/content/v1";

    public static final String get_sum_info_by_spu = "/shop/goods/comment/get_sum_info_by_spu";

    /**
     * Of the six underscore keys from here to platform_product_exclusive_get, five hold their own
     * field name as the value. platform_doamin_version_get is the exception and holds
     * platform_domain_mapping_get.
     */
    public static final String platform_user_type_get = "platform_user_type_get";

    public static final String platform_user_wallet_isBindPhone = "platform_user_wallet_isBindPhone";

    public static final String platform_appstartup_info_get = "platform_appstartup_info_get";

    public static final String platform_doamin_version_get = "platform_domain_mapping_get";

    public static final String platform_brand_exclusive_get = "platform_brand_exclusive_get";

    public static final String platform_product_exclusive_get = "platform_product_exclusive_get";

    /**
     * The platform prefix appears in both underscore keys above and dotted names here. A value's
     * separator cannot be predicted from the field name.
     */
    public static final String platform_update_info_get = "platform.update.info.get";


    public static final String jalsalia_brand_detail_get = "jalsalia.brand.detail.get";

    public static final String jalsalia_alone_bind_coupon = "jalsalia.alone.bind.coupon";

    public static final String jalsalia_favourite_tags_get = "jalsalia.favourite.tags.get";

    public static final String jalsalia_user_baseinfo_get = "jalsalia.user.baseinfo.get";

    /**
     * ------------购物车-----------//
     */

    public static final String mcart_get_cart = "mcart_get_cart";

    /**
     * A run of dotted method names, with SHARE_COMPONENT_URL below as the only absolute address
     * among them.
     */
    public static final String platform_product_freight_get = "platform.product.freight.get";

    public static final String platform_menu_version_get = "platform.menu.version.get";

    public static final String mobile_menu_version_get = "mobile.menu.version.get";

    public static final String mobile_menu_info_get = "mobile.menu.info.get";

    public static final String jalsalia_shop_cart_clear = "jalsalia.shop.cart.clear";

    public static final String platform_share_template_get = "platform.share.template.get";

    public static String SHARE_COMPONENT_URL = "http://share.example/share/get_app_share";

    public static final String mobile_util_verifycode_get = "mobile.util.verifycode.get";

    public static final String mobile_util_verifycode_check = "mobile.util.verifycode.check";

    public static final String new_feedback_list = "/user/cs/feedback/getfeedback/v1";

    /**
     * The dotted address names use "addresses" in the plural (update here, add and delete below).
     * The slash-path forms further down, jalsalia_user_new_address_add and
     * jalsalia_user_new_address_delete, use "/user/address/" in the singular.
     */
    public static final String jalsalia_user_address_update = "jalsalia.user.addresses.update";

    public static final String jalsalia_user_favourable_add = "jalsalia.user.favourable.add";

    public static final String jalsalia_user_message_get = "jalsalia.user.message.get";

    public static final String jalsalia_user_message_detail = "jalsalia.user.message.detail";


    public static final String jalsalia_user_message_add = "jalsalia.user.message.add";

    public static final String jalsalia_user_order_cancel = "jalsalia.user.order.cancel";

    public static final String jalsalia_user_order_edit = "jalsalia.user.order.edit";

    public static final String jalsalia_user_order_get = "jalsalia.user.order.get";

    public static final String jalsalia_user_orders_get = "jalsalia.user.orders.get";

    public static final String mobile_user_orders_getMergeList = "mobile.user.orders.getMergeList";

    /**
     * The trailing "2" is part of the dotted name itself, not a version segment.
     */
    public static final String jalsalia_user_orders_getCount2 = "jalsalia.user.orders.getCount2";


    public static final String jalsalia_user_switches_get = "jalsalia.user.switches.get";

    public static final String jalsalia_shop_areanew_get = "jalsalia.shop.areanew.get";

    public static final String jalsalia_user_address_add = "jalsalia.user.addresses.add";

    public static final String jalsalia_shop_areadelivery_getOrderDelivery = "jalsalia.shop.areadelivery.getOrderDelivery";

    public static final String jalsalia_shop_areadelivery_get = "jalsalia.shop.areadelivery.get";

    public static final String jalsalia_user_coupon_get = "jalsalia.user.coupon.get";


    public static final String mobile_useraccount_address_register = "mobile.useraccount.address.register";


    public static final String jalsalia_shop_zipcode_get = "jalsalia.shop.zipcode.get";


    public static final String jalsalia_user_address_delete = "jalsalia.user.addresses.delete";


    public static final String jalsalia_user_addresses_get = "jalsalia.user.addresses.get";


    public static final String jalsalia_user_base_alipayWallet = "jalsalia.user.base.alipayWallet";

    public static final String jalsalia_user_wallet_get = "jalsalia.user.wallet.get";

    public static final String jalsalia_shop_cart_apiAdd = "jalsalia.shop.cart.apiAdd";

    public static final String jalsalia_shop_cart_apiDelete = "jalsalia.shop.cart.apiDelete";

    public static final String jalsalia_shop_cart_apiDeleteHistory = "jalsalia.shop.cart.apiDeleteHistory";

    public static final String jalsalia_user_favourables_get = "jalsalia.user.favourables.get";

    public static final String jalsalia_product_sku_get = "jalsalia.product.sku.get";

    public static final String mobile_order_payType_update = "mobile.order.payType.update";

    /**
     * Holds a slash path, although neighbouring mobile_-prefixed fields hold dotted names.
     */
    public static final String mobile_pay_paymentandreco_get = "/paymentway/get_payment_and_reco";

    /**
     * Splitting the literal over two lines does not affect it. It is still one compile-time
     * constant.
     */
    public static final String mobile_pay_paymentandpaytips_get =
            "mobile.pay.paymentandpaytips.get";

    public static final String jalsalia_commons_dynamicresource_get =
            "jalsalia.commons.dynamicresource.get";

    /**
     * goods_detail_v1 and this "/v2" sit under /goods, while "/v3" below sits under /shop/goods.
     */
    public static final String goods_detail_v2 = "/goods/detail/v2";

    public static final String goods_detail_v3 = "/shop/goods/detail/v3";

    public static final String goods_spu_stock = "/shop/goods/stock/singleSpu/get";

    public static final String detail_get_recommend_sizes = "/goods/size/get_size_recommend/v1";

    public static final String platform_mobile_order_pay = "platform.mobile.order.pay";

    public static final String get_traffic_destination = "/support/get_traffic_destination";

    /**
     * This and the next path look alike but differ: "/reminder/pay_success/v2" versus
     * "/order/reminder/pay_success/v2". A "/v1" form, get_pay_success_delivery, appears further
     * down.
     */
    public static final String get_pay_success_v2 = "/reminder/pay_success/v2";

    public static final String get_pay_success_delivery2 = "/order/reminder/pay_success/v2";

    public static final String get_finance_individualized_text = "/payment/get_finance_individualized_text";

    public static final String platform_operation_layout_v3 = "/operation/layout/v3";

    public static final String user_coupon_get_status = "/activity/coupon/status/get";

    public static final String activity_coupon_bind = "/activity/coupon/bind";

    public static final String detail_get_category_id = "/goods/get_category_id";

    public static final String goods_selling_sub_categorys = "/goods/selling_sub_categorys/v1";

    /**
     * The "/v2" and "/v3" startup paths are separate fields. platform_appstartup_info_get above is
     * a different, underscore-form key.
     */
    public static final String platform_appstartup_v2_get = "/operation/startup/v2";

    public static final String platform_appstartup_v3_get = "/operation/startup/v3";

    public static final String cart_merge_cart = "/cart/merge_cart";

    public static final String goods_stock_getSkuByMid = "/shop/goods/stock/getSkuByMid/v1";

    public static final String platform_multsupplier_cart_get = "platform_multsupplier_cart_get";

    public static final String user_brand_coupon_status = "/user/brand_coupon/status";

    public static final String GET_ACTIVITY_TIPS = "/activity/get_activity_tips/v2";

    public static final String shop_product_screening_size_property_get = "/shop/product/screening/size_property/get";

    public static final String search_query_suggest = "/shop/query/suggest";

    public static final String search_hot_key_words = "/shop/query/hot_key_words";

    public static final String user_vipcard_list = "/user/vipcard/available/list";

    public static final String shop_search_brand_store_get_v3 = "/shop/search/brand_store/get/v3";

    /**
     * The value carries a mobile prefix and the word "active", although the field name starts with
     * jalsalia.
     */
    public static final String jalsalia_user_coupon_activeCoupon = "mobile.user.coupon.active";


    /**
     * A different prepay path from get_presell_info_v2 and shop_goods_prepay_info_v2 further down.
     * Those two hold identical text to each other.
     */
    public static final String get_presell_info = "/shop/goods/prepay/getInfoWithPmsByMids/v1";

    public static final String goods_size_table = "/goods/sizes_table/v1";

    public static final String goods_size_table_v2 = "/shop/goods/size_table/v2";

    public static final String user_brand_coupon_multi_status = "/user/brand_coupon/multi/status";

    /**
     * Spelled "/order/order_add/v2", while the v1 form, order_orderadd_v1, holds
     * "/order/orderAdd/v1". The path text differs in case and separator between versions, not only
     * in the suffix.
     */
    public static final String order_orderadd_v2 = "/order/order_add/v2";
    /**
     * A versioned counterpart of order_fast_checkout, which holds the unversioned
     * "/order/fast_checkout".
     */
    public static final String order_get_fast_checkout = "/order/fast_checkout/v2";
    
    /**
     * Holds the same text as shop_brandStore_list_v1 further down.
     */
    public static final String shop_brand_brandStore_list_v1 = "/shop/brand/brandStore/list/v1";

    /**
     * Not the same path as search_query_suggest above ("/shop/query/suggest" versus
     * "/shop/search/suggest").
     */
    public static final String search_suggest = "/shop/search/suggest";

    /**
     * The v2 and v4 forms of this list are favourite_goods_list_v2 and favourite_goods_list_v4,
     * further down.
     */
    public static final String favourite_goods_list_v3 = "/favourite/goods/list/v3";

    public static final String jalsalia_brand_vendorinfo_get =
            "jalsalia.brand.vendorinfo.get";

    public static final String mobile_brand_list_get = "mobile.brand.list.get";

    public static final String product_list_more_v1 = "/product/list/more/v1";

    public static final String user_vipcard_detail = "/user/vipcard/detail";

    public static final String get_coupons = "/order/get_coupons/v1";

    public static final String mobile_jalsalia_consumer_problemDetail = "mobile.jalsalia.consumer.problemDetail";

    public static final String ACS_STATUS_GET = "/user/cs/acs/status/get";

    public static final String shop_product_active_product_recommend_search_condition = "/product/active_product_recommend/search/condition";

    /**
     * The payment paths below are aligned for reading. payment_get_is_support_others_pay has "get"
     * in its name but not in its value.
     */
    public static final String payment_get_cash_notice          = "/payment/get_cash_notice";
    public static final String payment_get_cash_payments        = "/payment/get_cash_payments";
    public static final String payment_get_payments_for_cash    = "/payment/get_payments_for_cash";
    public static final String payment_get_is_support_others_pay = "/payment/is_support_others_pay";
    public static final String payment_get_wallet_info          = "/payment/get_wallet_info";
    public static final String payment_pay_amount_preview       = "/payment/pay_amount_preview";
    public static final String payment_get_another_pay_url      = "/payment/get_another_pay_url";

    public static final String payment_creditpurchase_query_account_open_desc  = "/payment/creditpurchase/query_account_open_desc";
    public static final String get_account_amont            = "/payment/creditpurchase/get_account_amount";

    /**
     * The value's last segment is distribute_redbonus, which the field name does not echo.
     */
    public static final String get_red_envelope = "/fastpayment/redbonus/distribute_redbonus";

    public static final String fastpayment_redbonus_get_user_redbonus = "/fastpayment/redbonus/get_user_redbonus";

    public static final String get_bank_card_list            = "/fastpayment/bank_card_list";

    public static final String get_card_limit_info           = "/fastpayment/get_card_limit_info";

    public static final String fastpayment_is_user_pay_passwordset = "/fastpayment/is_user_pay_passwordset";
    public static final String fastpayment_user_signing_and_qpayment = "/fastpayment/user_signing_and_qpayment";
    public static final String fastpayment_get_user_paysms = "/fastpayment/get_user_pay_sms";

    public static final String fastpayment_get_order_pay_code = "/fastpayment/get_order_pay_code";

    public static final String fastpayment_not_first_qpayment = "/fastpayment/not_first_qpayment";
    public static final String get_pay_verification_mode = "/fastpayment/get_pay_verification_mode";

    public static final String video_product_list = "/activity/video/product/list";
    public static final String video_user_report = "/activity/video/user/report";

    public static final String cart_get_usable_coupons_v1 = "/cart/get_usable_coupons/v1";
    public static final String cart_normal_get_usable_coupons_v1 = "/cart/normal/get_usable_coupons/v1";

    /**
     * Same text as get_realtime_size_detail above.
     */
    public static final String goods_sizes_realtime_detail = "/goods/size/get_realtime_size_detail";

    /**宝宝相关*/
    // 宝宝档案
    public static final String add_baby_info = "/user/babys/add_baby_info/v1";
    public static final String edit_baby_info =  "/user/babys/edit_baby_info/v1";
    public static final String delete_baby_info =  "/user/babys/delete_baby_info/v1";
    public static final String get_baby_info_list = "/user/babys/get_baby_info_list/v1";
    public static final String get_baby_info =  "/user/babys/get_baby_info/v1";
    public static final String get_personalized_info =  "/user/personalized_info/get";
    /**
     * Unlike the /user/babys paths above it, this one ends in ".../activity_summary_info/get" and
     * has no "/v1" suffix.
     */
    public static final String baby_summary_info =  "/user/babys/activity_summary_info/get";
    // 挂钟
    public static final String clock_get_data =  "/tipClock/getContent";
    /**
     * This clock path is relative and holds no host.
     */
    public static final String clock_update_check =  "/tipClock/is_update";

    public static final String user_share_mark =  "/user/share/mark";

    public static final String get_spu_comment = "/shop/goods/getSpuComment";

    public static final String order_request_pay_v1 = "/vps/order/request_pay/v1";

    public static final String fastpayment_redbonus_get_usable_amount =  "/fastpayment/redbonus/get_usable_amount";
    public static final String user_unbind_card =  "/fastpayment/user_unbind_card";


    public static final String get_product_same_style_v1 = "/product/same/style/v1";

    public static final String cart_subscriber_message = "/cart/subscriber_message";

    public static final String GET_ORDER_BUY_AGAIN_INFO = "/order/get_buy_again_info/v2";

    /**
     * These five comment paths are non-final, although the fields around them are final. They can
     * be reassigned at run time, and readers see the field's current value rather than a copy
     * taken at compile time.
     */
    public static String GET_COMMENTED_ORDER_ITEMS = "/order/product_comment/get_commented_product";

    public static String GET_ORDER_COMMENT_DETAIL = "/order/product_comment/detail/v1";

    public static String GET_HOT_TAGS = "/order/product_comment/get_hot_tags/v1";

    public static String ADD_COMMENT = "/order/product_comment/add_comment/v1";

    public static String GET_COMMENT_PARAMS = "/order/product_comment/get_params";

    public static final String IS_SHOW_PROTOCOL = "/payment/creditpurchase/is_show_protocol";

    public static final String user_vipcard_activate = "/user/vipcard/activate";
    public static final String get_vipCard_info_v1 = "/checkout/get_vipcard_info/v1";

    /**
     * Both donate paths are non-final.
     */
    public static String ORDER_FUND_DONATE_GETWAY = "/order/fund/donate/get_way";

    public static String ORDER_FUND_DONATE_APPLY = "/order/fund/donate/apply";

    public static final String user_assets_query = "/user/assets/query";
    public static final String user_cs_get_bulletin_msg = "/user/cs/get_bulletin_msg";

    public static final String user_cs_voip_create_voip_user = "/user/cs/voip/create_voip_user";

    public static final String remind_api_get_image = "/goods/images/single/v1";


    public static final String user_vipcard_available_count = "/user/vipcard/available/count";

    public static final String detail_suit_info = "/product/suite/products/v1";
    public static final String get_mobile_switchs = "/configuration/get_mobile_switchs";
    public static final String category_selling_categorys_second_v1 = "/shop/goods/category/selling_categorys_second/v1";

    /**
     * From here to the end of the field list, the names run roughly in alphabetical order,
     * upper-case names before lower-case ones. The permission request codes are mixed in by name.
     */
    public static final String ANALYZE_ADDRESS = "/shop/oxo/analyze_address";
    public static final String AUTH_CONVENIENT_LOGIN = "/auth/convenient/login";
    public static final String AUTH_CONVENIENT_REGISTER = "/auth/convenient/register";
    public static final String AUTH_CONVENIENT_SMSCODE_CHECK = "/auth/convenient/smscode/check";
    public static final String AUTH_CONVENIENT_SMSCODE_SEND = "/auth/convenient/smscode/send";
    public static final String AUTH_CONVENIENT_TOKEN_CREATE = "/auth/convenient/token/create";
    public static final String AUTH_CONVENIENT_TOKEN_FRESHEN = "/auth/convenient/token/freshen";
    /**
     * A short key written with "2" in place of "to". It is not a path.
     */
    public static final String BACK_TO_MAIN_ACT = "back_2_main_activity";
    /**
     * Each field ending in _ECP names the same operation under /auth that its partner names under
     * /user. This one pairs "/user/captcha/check" with "/auth/captcha/check".
     * GET_CAPTCHA_FOR_USER_GENERAL, isAvailableAndSendValidateCodeV1 and regBindPhoneV2 follow the
     * same pattern.
     */
    public static final String CHECK_CAPTCHA_FOR_USER_GENERAL = "/user/captcha/check";
    public static final String CHECK_CAPTCHA_FOR_USER_GENERAL_ECP = "/auth/captcha/check";
    public static final String CHECK_IS_REAL_NAME_AUTH = "/user/real_auth/query";
    public static final String CHECK_REAL_NAME_AUTH_INFO = "/user/real_auth/validate";
    public static final String CUSTOMER_IS_SPECIAL = "/user/addition_info/get";
    /**
     * A different path from ANALYZE_ADDRESS above, which is "/shop/oxo/analyze_address".
     */
    public static final String GET_ANALYZE_ADDRESS = "/user/address/getAnalyzeAddress";
    public static final String GET_AREA_TREE = "/shop/oxo/get_address_tree";
    public static final String GET_CAPTCHA_FOR_FIND_PASSWORD = "/user/captcha/get_captcha";
    public static final String GET_CAPTCHA_FOR_USER_GENERAL = "/user/captcha/get";
    public static final String GET_CAPTCHA_FOR_USER_GENERAL_ECP = "/auth/captcha/get";
    public static final String GET_MINI_LEVEL_ADDRESS = "/order/get_minimum_level_address/v2";
    public static final String GET_REAL_NAME_STATUS = "/user/real_auth/info/get";
    public static final String PAYMENT_GETACCOUNTINFO_V1 = "/payment/get_account_info/v1";
    public static final String PRODUCT_GET_BY_BRAND_V1 = "/shop/goods/product/getByBrand/v1";
    public static final String PRODUCT_LIST = "/shop/product/list/v1";
    public static final String SAVE_REAL_NAME_AUTH = "/user/real_auth/verify_and_save";
    public static final String VENDOR_STORE_LOCATION = "/shop/goods/vendorstorelocation";
    /**
     * The "/v3" withdrawal path. wallet_withdrawal_money further down holds the unversioned
     * "/wallet/withdrawal_money".
     */
    public static final String WITH_DRAW_MONEY_SUBMIT = "/wallet/withdrawal_money/v3";
    public static final String activity_get_activity_tips_byBrandIds = "/activity/get_activity_tips_byBrandIds";
    public static final String activity_get_video_info = "/activity/video/get_video_info";
    public static final String activity_video_gift_list = "/activity/video/interactive/live/gift/list";
    public static final String add_user_tag = "/user/user_tag/add";
    public static final String address_codCheck = "/address/codCheck";
    public static final String address_express_list = "/address/express/list";
    public static final String address_popup = "address_popup";
    public static final String advert_URL = "platform.activity.advertisement.get";
    public static final String app_update_initiative = "/app_update/initiative";
    public static final String auth_device_number_password = "/user/password/auth_moblie_password";
    public static final String bind_existing_user = "/user/third_party/bind_existing_user";
    /**
     * The "v3" field holds "/user/third_party/bind", a shorter path than the unversioned
     * bind_existing_user. It has no "/v3" segment.
     */
    public static final String bind_existing_user_v3 = "/user/third_party/bind";
    public static final String bind_wallet_mobile = "/user/wallet/bind_wallet_mobile";
    public static final String brand_fav_list_v2 = "/shop/brand/fav/list/v2";
    public static final String brand_fav_recommend = "/shop/brand/fav/recommend/list";
    /**
     * The eight permission request codes are spread through this block: sms 1, camera 2, location
     * 3, phone 4, storage 5, microphone 6, calendar 7, live 8. Android passes the request code
     * back with the permission result, so keeping them distinct is what lets a result be matched
     * to its request. A new code should take a value outside 1 to 8. Being final ints, these
     * values are copied into reading classes when those classes are compiled.
     */
    public static final int calendarPermissionRequestCode = 7;
    public static final int cameraPermissionRequestCode = 2;
    public static final String cart_add_cart = "/cart/add_cart";
    public static final String cart_add_cart_v3 = "/cart/add_cart/v3";
    public static final String cart_delete_v1 = "/cart/delete/v1";
    public static final String cart_edit_v1 = "/cart/edit/v1";
    public static final String cart_get_simple_cart = "/cart/get_simple_cart";
    public static final String cart_idcard_status = "/cart/idcard_status/v1";
    public static final String cart_idcard_verify = "/cart/idcard_verify/v1";
    public static final String cart_reserve_del = "/cart/reserve/del";
    public static final String cart_reserve_get = "/cart/reserve/get";
    public static final String category_brand_goods = "/shop/goods/category/brand_goods";
    public static final String check_return_status = "/shop/goods/exchange_return_status/v1";
    public static final String check_wallet_password_status = "/user/password/verify_pay_password";
    public static final String checkout_haitao_get_usable_coupons_v1 = "/checkout/haitao/get_usable_coupons/v1";
    public static final String coupon_remind_api_feedback = "/user/message/notify/v1";
    public static final String coupon_remind_api_get = "/user/message/get/v1";
    public static final String coupon_user_list = "/activity/coupon/user/list";
    public static final String diff_wh_get_related_good = "/checkout/diff_wh_get_related_good";
    /**
     * drawMenu_menu holds the "/v3" path even though its name has no version. "/v4" and "/v5" are
     * the suffixed fields that follow.
     */
    public static final String drawMenu_menu = "/operation/draw-menu/v3";
    public static final String drawMenu_menu_v4 = "/operation/draw-menu/v4";
    public static final String drawMenu_menu_v5 = "/operation/draw-menu/v5";
    public static final String favourite_goods_isfavorite = "/favourite/goods/isfavourite";
    public static final String favourite_goods_list_v2 = "/favourite/goods/list/v2";
    public static final String favourite_goods_list_v4 = "/favourite/goods/list/v4";
    public static final String favourite_goods_remind_cancel = "/favourite/goods/remind/cancel";
    public static final String favourite_goods_toast = "/favourite/goods/toast";
    public static final String figure_cross_warehouse = "/warehouse/figure_cross_warehouse/v1";
    public static final String force_bind_mobile = "/user/wallet/force_bind_mobile";
    public static final String freeRegister = "/user/free_registor_app";
    /**
     * A bare host name, with no scheme and no path.
     */
    public static final String get_baby_tuv_pic = "pics.example";
    public static final String get_by_province_name = "/warehouse/get_by_province_name/v1";
    public static final String get_operate_switchs = "/operation/switch/v1";
    public static final String get_pay_success_delivery = "/reminder/pay_success/v1";
    public static final String get_pay_weekend_delivery_tips = "/checkout/get_message";
    public static final String get_presell_info_v2 = "/shop/goods/prepay/info/v2";
    public static final String get_presell_order_count = "/order/get_presell_order_count";
    public static final String get_presell_payment_info = "/order/get_presell_payment_info";
    public static final String get_presell_payment_info_v2 = "/order/get_presell_payment_info/v2";
    public static final String get_shopping_cart = "/cart/get_shopping_cart/v2";
    public static final String get_unpaid_order_count = "/order/get_unpaid_order_count";
    public static final String get_withdraw_status_info = "/wallet/withdraw_status/list/v2";
    public static final String gold_activity_get = "/gold/activity/get";
    public static final String gold_want = "/gold/want";
    public static final String goods_category_size = "/goods/category_size/v1";
    public static final String goods_detail_more = "/shop/goods/detail/more/v1";
    public static final String goods_top_list_v1 = "/goods/top_list/v1";
    public static final String isAvailableAndSendValidateCodeV1 = "/user/isAvailableAndSendValidateCode/v1";
    public static final String isAvailableAndSendValidateCodeV1_ECP = "/auth/isAvailableAndSendValidateCode/v1";
    public static final String isBinded = "/user/isBinded";
    public static final String isBindedAndSendValidateCode_v1 = "/user/isBindedAndSendValidateCode/v1";
    public static final String isMobileAvailable = "/user/isMobileAvailable";
    public static final String isRegister = "/user/isRegistered";
    /**
     * Request code 8, the highest in use. See calendarPermissionRequestCode for the full set.
     */
    public static final int livePermissionRequestCode = 8;
    public static final String live_bound_invite_code = "/activity/video/interactive/live/bound_invite_code";
    public static final String live_brand_info = "/activity/video/brand/get";
    public static final String live_host_act_list = "/activity/video/interactive/live/act_list";
    public static final String live_host_exit_room = "/activity/video/interactive/live/exit_room";
    public static final String live_host_push_count = "/activity/video/interactive/live/anchor_report_data";
    public static final String live_host_push_info = "/activity/video/interactive/live/init_live_room";
    public static final String live_lotter_draw = "/activity/video/interactive/live/lottery/draw";
    public static final String live_match_product = "/activity/video/product/correct/get";
    public static final int locationPermissionRequestCode = 3;
    public static final int microphonePermissionRequestCode = 6;
    /**
     * The dotted logger names here all end in ".logger", unlike mobile_user_behavior_logger near
     * the top, which is an underscore key.
     */
    public static final String mobile_activityinfo_logger = "mobile.activityinfo.logger";
    public static final String mobile_api_auto_logger = "mobile.api.auto.logger";
    public static final String mobile_brand_dates_get = "mobile.brand.dates.get";
    public static final String mobile_brand_sellingpreview_get = "mobile.brand.sellingpreview.get";
    public static final String mobile_brand_sellingsoon_get = "mobile.brand.sellingsoon.get";
    public static final String mobile_clientbaseinfo_logger = "mobile.clientbaseinfo.logger";
    public static final String mobile_config_acrossWarehouse_get = "mobile.config.acrossWarehouse.get";
    public static final String mobile_error_logger = "mobile.error.logger";
    public static final String mobile_exception_auto_logger = "mobile.exception.auto.logger";
    public static final String mobile_freeregister_userqualified_get = "mobile.freeregister.userqualified.get";
    public static final String mobile_page_auto_logger = "mobile.page.auto.logger";
    public static final String mobile_page_logger = "mobile.page.logger";
    public static final String mobile_pay_channel_get = "mobile.pay.channel.get";
    public static final String mobile_smart_routing_auto_logger = "mobile.smart_routing.auto.logger";
    public static final String mobile_startup_auto_logger = "mobile.startup.auto.logger";
    public static final String mobile_startup_info_get = "mobile.startup.info.get";
    public static final String mobile_user_cart_settlement = "mobile.user.cart.settlement";
    public static final String mobile_user_menu_get = "mobile.user.menu.get";
    public static final String mobile_user_messagecount_get = "mobile.user.messagecount.get";
    public static final String mobile_user_order_merge = "mobile.user.order.merge";
    /**
     * The dotted form and the V1 slash path below name the same operation words in the two
     * different value shapes.
     */
    public static final String mobile_user_wallet_getPublicKeyAndSalt = "mobile.user.wallet.getPublicKeyAndSalt";
    public static final String mobile_user_wallet_getPublicKeyAndSaltV1 = "/user/getPublicKeyAndSalt/v1";
    public static final String mobile_users_idcard_verify = "mobile.users.idcard.verify";
    public static final String mobile_jalsalia_consumer_problemList = "mobile.jalsalia.consumer.problemList";
    public static final String offlinepackage_check_info = "/operation/offline/v1";
    public static final String offlinepackage_check_info2 = "/operation/offline/v2";
    public static final String operation_page_v1 = "/operation/page/v1";
    public static final String operation_refreshtime = "/operation/refreshtime/v1";
    /**
     * operation_version holds "/operation/version/v2". The "/v3" path is in operation_version_v3.
     */
    public static final String operation_version = "/operation/version/v2";
    public static final String operation_version_v3 = "/operation/version/v3";
    public static final String order_cancel_v1 = "/order/cancel/v1";
    public static final String order_cuicu_get_tips = "/order/get_tips";
    public static final String order_exchange_goods_cancel = "/order/exchange_goods/cancel";
    public static final String order_exchange_goods_continue = "/order/exchange_goods/continue";
    public static final String order_exchange_goods_detail = "/order/exchange_goods/detail";
    public static final String order_exchange_goods_get_exchange_method = "/order/exchange_goods/get_exchange_method";
    public static final String order_exchange_goods_get_goods_list = "/order/exchange_goods/get_goods_list";
    public static final String order_exchange_goods_is_support_exchange = "/order/exchange_goods/is_support_exchange";
    public static final String order_exchange_goods_is_support_fetch = "/order/exchange_goods/is_support_fetch";
    public static final String order_exchange_goods_update_address = "/order/exchange_goods/update_address";
    public static final String order_fast_checkout = "/order/fast_checkout";
    public static final String order_fast_order_add = "/order/fast_order_add";
    public static final String order_get_goods_return = "/order/get_goods_return";
    public static final String order_get_merge_list = "/order/get_merge_list";
    public static final String order_get_op_status_v1 = "/order/get_op_status/v1";
    public static final String order_get_orders_track_v1 = "/order/get_orders_track/v1";
    public static final String order_get_presell_checkout_time = "/order/get_presell_checkout_time";
    public static final String order_get_presell_pay_info = "/order/get_presell_pay_info";
    public static final String order_integral_v1 = "/order/integral/v1";
    public static final String order_is_cash_on_delivery_v1 = "/order/is_cash_on_delivery/v1";
    public static final String order_orderEdit_v1 = "/order/orderEdit/v1";
    public static final String order_orderEdit_v2 = "/order/orderEdit/v2";
    /**
     * This v1 order-add path is written "orderAdd". The v2 field above uses "order_add".
     */
    public static final String order_orderadd_v1 = "/order/orderAdd/v1";
    public static final String order_presell_checkout = "/order/presell_checkout";
    public static final String order_presell_end_checkout = "/order/presell_end_checkout";
    public static final String order_refund_guide = "/order/refund_guide";
    public static final String order_refund_way_v1 = "/order/refund_way/v1";
    public static final String order_return_goods_cancel_returned_order_v1 = "/order/return_goods/cancel_returned_order/v1";
    public static final String order_return_goods_edit_returns_address_v1 = "/order/return_goods/edit_returns_address/v1";
    public static final String order_return_goods_get_address_details_v1 = "/order/return_goods/get_address_details/v1";
    public static final String order_return_goods_get_order_return_describe_v1 = "/order/return_goods/get_order_return_describe/v1";
    public static final String order_return_goods_get_return_goods = "/order/return_goods/get_return_goods";
    public static final String order_return_goods_get_return_money_v1 = "/order/return_goods/get_return_money/v1";
    public static final String order_return_goods_get_return_money_v2 = "/order/return_goods/get_return_money/v2";
    public static final String order_return_goods_get_visit_time_v1 = "/order/return_goods/get_visit_time/v1";
    public static final String order_return_goods_is_address_support_onsite_v1 = "/order/return_goods/is_address_support_onsite/v1";
    public static final String order_return_goods_whether_support_onsite_v1 = "/order/return_goods/whether_support_onsite/v1";
    public static final String order_return_money_guide = "/order/return_money_guide";
    public static final String order_return_transport_get = "/order/return_transport/get";
    public static final String order_return_transport_logistics = "/order/return_transport/logistics";
    public static final String order_return_transport_submit = "/order/return_transport/submit";
    public static final String order_unpay_product_remind = "/order/unpay_product_remind";
    public static final String package_app = "/h5/package";
    public static final String paytype_URL = "platform.paytype.get";
    public static final int phonePermissionRequestCode = 4;
    public static final String platform_activity_tips_get = "/activity/productList/tips/get";
    /**
     * These three underscore keys each hold their own field name.
     */
    public static final String platform_dragonactivity_thirdpart_login = "platform_dragonactivity_thirdpart_login";
    public static final String platform_dragonactivity_user_login = "platform_dragonactivity_user_login";
    public static final String platform_dragonactivity_user_register = "platform_dragonactivity_user_register";
    /**
     * Holds a jalsalia-prefixed dotted name, although the field name starts with platform.
     */
    public static final String platform_wallet_resetwalletpassword = "jalsalia.user.wallet.resetWalletPassword";
    public static final String query_number_wallet_password_status = "/user/password/get_moblie_password_status";
    public static final String regBindPhone = "/user/registerAndBindMobile";
    public static final String regBindPhoneV2 = "/user/registerAndBindMobile/v2";
    public static final String regBindPhoneV2_ECP = "/auth/registerAndBindMobile/v2";
    public static final String registerBindPhoneEcp = "/auth/register";
    public static final String registerMobileCheckEcp = "/auth/register/check";
    public static final String register_login = "/user/third_party/register_login";
    public static final String rest_delivery_timeinterval_v1 = "/delivery/timeInterval/v1";
    public static final String rest_user_third_party_reset_username = "/user/third_party/reset_username";
    public static final String rollback_plugin = "rollback_plugin";
    public static final String sendValidateCode = "/user/sendValidateCode";
    public static final String set_number_wallet_password = "/user/password/set_moblie_password";
    public static final String shop_brandStore_list_v1 = "/shop/brand/brandStore/list/v1";
    public static final String shop_coupon_sub_category_list = "/shop/coupon/sub_category/list";
    public static final String shop_floatingLayer_operation_query = "/shop/floatingLayer/operation/query";
    public static final String shop_good_share = "/shop/goods/share/v1";
    public static final String shop_goods_brand_store_get_category = "/shop/goods/brand_store/get_category";
    public static final String shop_goods_category_category_brand = "/shop/goods/category/category_brand";
    /**
     * The "_V2" field holds "/shop/goods/category/get_category/v2", not a "category_brand" path.
     */
    public static final String shop_goods_category_category_brand_V2 = "/shop/goods/category/get_category/v2";
    public static final String shop_goods_category_category_props = "/shop/goods/category/category_props";
    public static final String shop_goods_category_category_props_v2 = "/shop/goods/category/category_props/v2";
    public static final String shop_goods_category_category_props_v3 = "/shop/goods/category/category_props/v3";
    /**
     * The v2 and v1 category paths below are spelled differently ("getBrandStoreSn" versus
     * "getBrandStroeSn"), so one cannot be derived from the other by changing the suffix.
     */
    public static final String shop_goods_category_getBrandStoreSnByCategory_v2 = "/shop/goods/category/getBrandStoreSnByCategory/v2";
    public static final String shop_goods_category_getBrandStroeSnByCategory_v1 = "/shop/goods/category/getBrandStroeSnByCategory/v1";
    public static final String shop_goods_category_get_v3 = "/shop/goods/category/get/v3";
    public static final String shop_goods_category_recommand_brandstore_list = "/shop/goods/category/recommand_brandstore_list";
    public static final String shop_goods_list_v3 = "/shop/goods/list/v3";
    public static final String shop_goods_prepay_info_v2 = "/shop/goods/prepay/info/v2";
    public static final String shop_goods_purchase_msgList = "/shop/goods/purchase/msgList";
    public static final String shop_product_screening_category_get = "/shop/product/screening/category/get";
    public static final String shop_search_filter_activity_tips = "/shop/search/filter/activity_tips";
    public static final String shop_search_list_v4 = "/shop/search/list/v4";
    public static final String shop_short_link_v1 = "/shop/shortlink/v1";
    public static final int smsPermissionRequestCode = 1;
    public static final int storagePermissionRequestCode = 5;
    public static final String third_party_reset_username_v2 = "/user/third_party/reset_username/v2";
    public static final String update_password_and_login = "/user/update_password_and_login";
    public static final String update_password_and_login_v2 = "/user/update_password_and_login_v2";
    public static final String user_brand_coupon_bind = "/user/brand_coupon/bind";
    public static final String user_center_menu_loading = "/user/center/menu/loading";
    public static final String user_center_menus = "/user/center/menus";
    public static final String user_center_menus_tips_query = "/user/center/menus/tips/query";
    public static final String user_center_menus_tips_read = "/user/center/menus/tips/read";
    /**
     * These three use dotted names starting with "user." rather than jalsalia, mobile or platform.
     */
    public static final String user_coupon_combine_activate = "user.coupon.combine.activate";
    public static final String user_coupon_combine_count = "user.coupon.combine.count";
    public static final String user_coupon_combine_list = "user.coupon.combine.list";
    public static final String user_create_session_v1 = "/user/create_session/v1";
    public static final String user_finance_query = "/user/finance/query";
    public static final String user_unregister_add = "/user/unregister/add";
    public static final String useracs_vchat_get = "/useracs/vchat_get";
    public static final String vendor_sku_list = "/shop/goods/vendorSkuList/v3";
    public static final String video_get_chat_history_messages = "/activity/video/get_user_histroy_messages";
    public static final String video_get_host_messages = "/activity/video/get_host_messages";
    public static final String video_get_live_room_info_v2 = "/activity/video/get_liveroom_info/v2";
    public static final String video_get_live_room_info_v3 = "/activity/video/interactive/live/get_liveroom_info/v3";
    public static final String video_get_video_points = "/activity/video/get_video_points";
    public static final String video_get_vod_room_info = "/activity/video/get_vodroom_info";
    public static final String video_gift_draw = "/activity/video/gift/draw";
    public static final String video_gift_wincheckin = "/activity/video/gift/wincheckin";
    public static final String video_is_subscribe = "/activity/video/is_subscribe";
    public static final String video_operation = "/activity/video/get_liveroom_recommend";
    public static final String video_report = "/activity/video/report";
    /**
     * The value is "/activity/video/lottery/draw". live_lotter_draw above holds a different path,
     * under /interactive/live.
     */
    public static final String video_show_like = "/activity/video/lottery/draw";
    public static final String video_show_sig = "/activity/video/show/sig";
    public static final String video_subscribe = "/activity/video/subscribe";
    public static final String video_view = "/activity/video/view";
    /**
     * Most jalsalia_ fields from here hold dotted names. Some, such as
     * jalsalia_shop_cart_getCartAdditionalInfo, jalsalia_user_addresses_list and
     * jalsalia_user_new_address_add, hold slash paths instead.
     */
    public static final String jalsalia_brand_beauty_detail = "jalsalia.brand.beauty.detail";
    public static final String jalsalia_brand_beauty_get = "jalsalia.brand.beauty.get";
    public static final String jalsalia_brand_cat_get = "jalsalia.brand.cat.get";
    public static final String jalsalia_brand_favourite_add = "jalsalia.brand.favourite.add";
    public static final String jalsalia_brand_favourite_delete = "jalsalia.brand.favourite.delete";
    public static final String jalsalia_brand_favourite_isfavourite = "jalsalia.brand.favourite.isfavourite";
    public static final String jalsalia_brand_favourite_list = "jalsalia.brand.favourite.list";
    public static final String jalsalia_brand_favourite_recommend = "jalsalia.brand.favourite.recommend";
    public static final String jalsalia_brand_productnew_get = "jalsalia.brand.productnew.get";
    public static final String jalsalia_brand_productsnew_get = "jalsalia.brand.productsnew.get";
    public static final String jalsalia_csc_all_level_get = "jalsalia.csc.all.level.get";
    public static final String jalsalia_csc_level_get = "jalsalia.csc.level.get";
    public static final String jalsalia_csc_question_get = "jalsalia.csc.question.get";
    public static final String jalsalia_csc_send_invoice = "jalsalia.csc.send.invoice";
    public static final String jalsalia_csc_urge_delivery = "jalsalia.csc.urge.delivery";
    public static final String jalsalia_csc_urge_refund = "jalsalia.csc.urge.refund";
    public static final String jalsalia_giftcard_count_get = "jalsalia.giftcard.count.get";
    public static final String jalsalia_goods_favourite_delete = "jalsalia.goods.favourite.delete";
    public static final String jalsalia_goods_favourite_isfavourite = "jalsalia.goods.favourite.isfavourite";
    public static final String jalsalia_goods_favourite_querydetail = "jalsalia.goods.favourite.querydetail";
    public static final String jalsalia_goods_favouritenew_add = "jalsalia.goods.favouritenew.add";
    public static final String jalsalia_product_skuStock_get = "jalsalia.product.skuStock.get";
    public static final String jalsalia_shop_cart_apimerge = "jalsalia.shop.cart.apiMerge";
    public static final String jalsalia_shop_cart_extendCartTime = "jalsalia.shop.cart.extendCartTime";
    public static final String jalsalia_shop_cart_get = "jalsalia.shop.cart.get";
    public static final String jalsalia_shop_cart_getCartAdditionalInfo = "/cart/get_cart_additional_info";
    public static final String jalsalia_shop_cart_getCartHistory = "/cart/get_cart_history";
    public static final String jalsalia_shop_cart_getCartRecommend = "/operation/cart/recommend/v1";
    public static final String jalsalia_shop_cart_getUsableCoupon = "jalsalia.shop.cart.getUsableCoupon";
    public static final String jalsalia_shop_order_add = "jalsalia.shop.order.add";
    public static final String jalsalia_shop_order_payTypeAllUpdate = "jalsalia.shop.order.payTypeAllUpdate";
    public static final String jalsalia_shop_order_paytobankcheck = "jalsalia.shop.order.paytobankcheck";
    public static final String jalsalia_shop_order_submit = "jalsalia.shop.order.submit";
    public static final String jalsalia_shop_utils_time = "jalsalia.shop.utils.time";
    public static final String jalsalia_user_addresses_list = "/user/address/list";
    public static final String jalsalia_user_addresses_qurryall = "/user/address/queryAll";
    public static final String jalsalia_user_base_apiLogin = "jalsalia.user.base.apiLogin";
    public static final String jalsalia_user_base_bindUser = "jalsalia.user.base.bindUser";
    public static final String jalsalia_user_base_changepassword = "jalsalia.user.base.changePassword";
    public static final String jalsalia_user_base_checkExist = "jalsalia.user.base.checkExist";
    public static final String jalsalia_user_base_getThirdPartyInfo = "jalsalia.user.base.getThirdPartyInfo";
    public static final String jalsalia_user_base_updatePasswordWithOldOne = "jalsalia.user.base.updatePasswordWithOldOne";
    public static final String jalsalia_user_giftcard_get = "jalsalia.user.giftcard.get";
    public static final String jalsalia_user_new_address_add = "/user/address/add";
    public static final String jalsalia_user_new_address_delete = "/user/address/delete";
    /**
     * Holds "/order/delete/v1", a slash path, while jalsalia_user_order_del below holds a dotted
     * name.
     */
    public static final String jalsalia_user_oder_delete = "/order/delete/v1";
    public static final String jalsalia_user_order_del = "jalsalia.user.order.del";
    public static final String jalsalia_user_order_editOrder = "jalsalia.user.order.editOrder";
    public static final String jalsalia_user_order_getReturnAddress = "jalsalia.user.order.getReturnAddress";
    public static final String jalsalia_user_order_getReturnGoods = "jalsalia.user.order.getReturnGoods";
    public static final String jalsalia_user_order_merge = "jalsalia.user.order.merge";
    public static final String jalsalia_user_order_repay = "jalsalia.user.order.repay";
    public static final String jalsalia_user_orders_get2 = "jalsalia.user.orders.get2";
    public static final String jalsalia_user_orders_getMerge = "jalsalia.user.orders.getMerge";
    public static final String jalsalia_user_temptoken_get = "jalsalia.user.base.getTempToken";
    /**
     * The value names "bindResetCombine" under a mobile prefix, not the words in the field name.
     */
    public static final String jalsalia_user_wallet_bindResetMobile = "mobile.user.wallet.bindResetCombine";
    public static final String jalsalia_user_wallet_bindWalletMobile = "jalsalia.user.wallet.bindWalletMobile";
    public static final String jalsalia_user_wallet_summary = "jalsalia.user.wallet.summary";
    public static final String wallet_bind_bank_card = "/wallet/bind_bank_card";
    public static final String wallet_check_login_password = "/user/password/check";
    public static final String wallet_get_bank_provinces_city = "/wallet/get_bank_provinces_city";
    public static final String wallet_get_binded_bank_card = "/wallet/get_binded_bank_card";
    public static final String wallet_get_city_bank_info = "/wallet/get_city_bank_info";
    public static final String wallet_get_verify_code = "/wallet/pay_password/get_reset_verify";
    public static final String wallet_get_withdrawal_name = "/wallet/get_withdrawal_name";
    public static final String wallet_get_withdrawal_record = "/wallet/get_withdrawal_record";
    public static final String wallet_get_withdrawal_status_info = "/wallet/get_withdraw_status_info";
    public static final String wallet_set_pay_password = "/wallet/pay_password/reset/v2";
    public static final String wallet_unbind_bank_card = "/wallet/unbind_bank_card";
    public static final String wallet_withdrawal_money = "/wallet/withdrawal_money";
    public static final String whether_mobilebind_passwordset = "/wallet/bind_status/get";
    /**
     * The withdrawal bank, branch, city and province lists are all "/v2" paths under /wallet. The
     * card list and card update use "/v1" under /wallet/withdrawalCard.
     */
    public static final String withdraw_bind_bank_list = "/wallet/bind_bank/list/v2";
    public static final String withdraw_get_bank_list = "/wallet/bank/list/v2";
    public static final String withdraw_get_branch_list = "/wallet/branch/list/v2";
    public static final String withdraw_get_city_list = "/wallet/city/list/v2";
    public static final String withdraw_get_province_list = "/wallet/province/list/v2";
    public static final String withdrawal_card_list = "/wallet/withdrawalCard/list/v1";
    public static final String withdrawal_card_update = "/wallet/withdrawalCard/update/v1";

    /**
     * Non-final, so it can be reassigned at run time like the URL fields near the top.
     */
    public static String get_bind_mobile_num = "/user/order_mobile/get";
    /**
     * Both maps are public, mutable, non-final HashMaps. The static block below fills them once,
     * but any code can add, remove or replace entries, or the whole map, with no synchronization.
     * A get for a group not in the map returns null.
     */
    public static Map<String, String> permissionGroupName = new HashMap<>();
    public static Map<String, String> getPermissionOfGroup = new HashMap<>();
    /**
     * Ends in "?", so its query parameters are appended directly, as with CART_URL_PREFIX.
     */
    public static String WEIBO_SHORT_URL = "http://api.weibo.com/2/short_url/shorten.json?";
    /**
     * Ends with a slash, so a file name goes straight after it. It shares its host with
     * NEW_PDC_IMAGE_PREFIX, but as a separate literal.
     */
    public static String RESOURCE_BASE_URL = "http://img-a.example/upload/brand/";
    /**
     * These five have no initializer and stay null until the static block assigns them. They hold
     * bare host names with no scheme and no path, unlike RESOURCE_BASE_URL. Because they are not
     * final, a read from another class first triggers class initialization, so that read sees the
     * assigned value.
     */
    public static String PIC_URL;
    public static String PIC_URL_B;
    public static String PIC_URL_G;
    public static String PIC_WEBP_URL;
    public static String PIC_URL_H2;

    // 权限组的显示名称及代表权限
    static {
        // Runs once, during class initialization, after every field initializer above it. It must
        // stay below the two map declarations: Java rejects calling put on a static field by
        // simple name before that field is declared. Each display-name value is the Chinese label
        // for its group, for example CAMERA gives 相机.
        permissionGroupName.put("android.permission-group.LOCATION", "位置信息");
        permissionGroupName.put("android.permission-group.STORAGE", "存储空间");
        permissionGroupName.put("android.permission-group.PHONE", "电话");
        permissionGroupName.put("android.permission-group.CAMERA", "相机");
        permissionGroupName.put("android.permission-group.SMS", "短信");
        permissionGroupName.put("android.permission-group.CONTACTS", "联系人通讯录");
        permissionGroupName.put("android.permission-group.MICROPHONE", "录音");
        permissionGroupName.put("android.permission-group.SENSORS", "传感器");
        // Maps each group to one representative permission. For example, CONTACTS gives
        // android.permission.WRITE_CONTACTS and LOCATION gives
        // android.permission.ACCESS_COARSE_LOCATION. Both maps hold the same eight group keys, so
        // a group found in one is found in the other. A group outside them, such as calendar
        // (which does have calendarPermissionRequestCode), gets null from both.
        getPermissionOfGroup.put("android.permission-group.CAMERA", "android.permission.CAMERA");
        getPermissionOfGroup.put("android.permission-group.CONTACTS", "android.permission.WRITE_CONTACTS");
        getPermissionOfGroup.put("android.permission-group.LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        getPermissionOfGroup.put("android.permission-group.MICROPHONE", "android.permission.RECORD_AUDIO");
        getPermissionOfGroup.put("android.permission-group.PHONE", "android.permission.READ_PHONE_STATE");
        getPermissionOfGroup.put("android.permission-group.SENSORS", "android.permission.BODY_SENSORS");
        getPermissionOfGroup.put("android.permission-group.SMS", "android.permission.RECEIVE_SMS");
        getPermissionOfGroup.put("android.permission-group.STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        PIC_URL = "img-a.example";
        PIC_URL_B = "img-b.example";
        PIC_URL_G = "img-g.example";
        PIC_WEBP_URL = "img-d.example";
        PIC_URL_H2 = "img-e.example";
    }
}
