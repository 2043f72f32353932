/*
 * Holds the keys of the app's feature switches as String constants, each usually tagged with
 * @SwitchInit to attach a boolean default and a type code. Type 0 (SWITCH_TYPE_OPERATE) keys are
 * short numeric strings such as "94", while every type 1 (SWITCH_TYPE_MIDDLE) key is a readable
 * name such as "ANDROID_SCORING_SWITCH". The class has no methods and no instance state; other
 * code refers to a switch through these constants. The annotation's defaultValue and type travel
 * with each field. Most fields are static final with a literal value, so Java treats them as
 * compile-time constants and copies the text into every class that reads them; changing a value
 * means recompiling those readers.
 */
package com.ralvevo.jalsalia.commons.config;

import com.ralvevo.jalsalia.commons.annotation.api.switchinit.SwitchInit;

/**
 * 后续新加开关规则
 * 首先看需不需要做版本区分，如果需要那么{@link SwitchInit#type()}的值用{@link #SWITCH_TYPE_MIDDLE}
 * 注意做版本区分的key不能与其他版本的key一样，最好用中文区分一下
 * 其次看一下如果服务端没有说明的，并且app不能下载启动的补上{@link SwitchInit#defaultValue()}的值
 * 设置默认值之前一定要确认一下服务端的默认值是否一样，不一样的修改一下服务端
 *
 */
public class SwitchConfig {
    private static final int SWITCH_TYPE_OPERATE = 0;
    /**
     * Value 1 marks version-split switches. Every field tagged with it uses a readable name rather
     * than a number as its key; for example SCORE_CODE is "ANDROID_SCORING_SWITCH". The class note
     * requires such a key to differ from the keys of other versions.
     */
    private static final int SWITCH_TYPE_MIDDLE = 1;

    // 应用崩溃
    @SwitchInit(defaultValue = true, type = SWITCH_TYPE_OPERATE)
    public static final String APP_EXCEPTION = "94";

    /**
     * defaultValue false with type 0 is the pattern for most keys below. A key departs from it
     * only where it writes defaultValue = true, uses type 1, or leaves out an element and so
     * inherits SwitchInit's own default.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String OPERATE_FLOAT_PMC = "422";

    // 上传日志开关
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String BATCH_LOG_SWITCH = "19";

    /**
     * Three routing-named keys are separate switches with their own defaults: "58" here (true),
     * "119" further down (false) and "930" near the end (true). Changing the default of one leaves
     * the other two as they are.
     */
    @SwitchInit(defaultValue = true, type = SWITCH_TYPE_OPERATE)
    public static final String ENABLE_SMARTER_ROUTING = "58";

    /**
     * "461" and "462" are consecutive numbers but independent keys. Both default to false, so
     * turning one on has no effect on the other.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String ALLOW_NATIVIE_PINGOU = "461";

    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String ALLOW_IMG_IP_CONNECT = "462";

    /**
     * "346" is one of three keys with a new-signature name, along with "361" (APP_SWITCH_NEWSIGN)
     * and "638" (new_sign_wax). Each is its own switch with default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String SWITCH_HTTPS_NEWSIGNATURE = "346";

    /**
     * One of the few type-0 keys that declares true. Per the class note, that default has to agree
     * with the server's default for "140".
     */
    @SwitchInit(defaultValue = true, type = SWITCH_TYPE_OPERATE)
    public static final String IS_TENTCENT_X5_SWITCH = "140";

    /**
     * The key is the string "5", not the int 5. Lookups have to use exactly this text: "05" or "
     * 5" would be different strings.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String IS_SHOW_GOODS_RETURN = "5";

    /**
     * Declares true, unlike most keys in this class. "563" is independent of BATCH_LOG_SWITCH
     * ("19"), which defaults to false.
     */
    @SwitchInit(defaultValue = true, type = SWITCH_TYPE_OPERATE)
    public static final String NEW_SINGLE_LOG = "563";

    /**
     * 智能路由log开关
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String SMART_ROUTING_LOG_SWITCH = "119";

    /**
     * wifi自动更新开关
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String WIFI_AUTO_UPATE = "213";

    /**
     * "42" and REAL_AUTH_PASSPORT_SWITCH's "54" are two separate keys, both false by default. Code
     * that needs both on has to check each one.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String REAL_AUTH_SWITCH = "42";

    /**
     * Kept apart from "42" above, so this key can be turned on or off on its own.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String REAL_AUTH_PASSPORT_SWITCH = "54";

    public static final String ALL_SWITCH_CODE = "ANDROID_SCORING_SWITCH,FAVOURITE_USE_NEW_UI";

    /**
     * Type 1 with default false. Its value is the first entry of ALL_SWITCH_CODE, and the field
     * name differs from the key text, so search by the string.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_MIDDLE)
    public static final String SCORE_CODE = "ANDROID_SCORING_SWITCH";

    /**
     * 店铺评分
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String mp_store_score = "868";


    /**
     * 售后页cs
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String aftersale_cs = "1021";

    /**
     * Among the customer-service keys numbered from 1019 to 1027: order_cs 1019, return_cs 1020,
     * aftersale_cs 1021, exchange_cs 1024, aftersales_apply_cs 1025, prepay_order_cs 1026 and
     * refund_cs 1027. Each one defaults to false and is set on its own.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String exchange_cs = "1024";

    /**
     * 售后申请界面cs
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String aftersales_apply_cs = "1025";

    /**
     * The three CUSTOMER_* keys that start here use their field names as their key text. With
     * HT_ID_VERIFICATION_SWITCH, they are the only type-1 keys in this class that declare true.
     */
    @SwitchInit(defaultValue = true, type = SWITCH_TYPE_MIDDLE)
    public static final String CUSTOMER_CONTACT_PHONE_SWITCH = "CUSTOMER_CONTACT_PHONE_SWITCH";

    /**
     * Same shape as the phone key above: type 1 and true, with the field name equal to the key.
     */
    @SwitchInit(defaultValue = true, type = SWITCH_TYPE_MIDDLE)
    public static final String CUSTOMER_ONLINE_CUSTOMER_SWITCH = "CUSTOMER_ONLINE_CUSTOMER_SWITCH";

    /**
     * The third of the type-1 customer keys, also true, so all three start in the same state.
     */
    @SwitchInit(defaultValue = true, type = SWITCH_TYPE_MIDDLE)
    public static final String CUSTOMER_LEAVE_MESSAGE_SWITCH = "CUSTOMER_LEAVE_MESSAGE_SWITCH";

    /**
     * The field name differs from its key "PRODUCT_DETAIL_CUSTOMER_SERVICE_SWITCH", so matching a
     * server-side key to this field needs a search by the string value, not by the name. It is
     * type 1 with default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_MIDDLE)
    public static final String ACS_FOR_PRODUCT_SWITCH_CODE = "PRODUCT_DETAIL_CUSTOMER_SERVICE_SWITCH";

    /**
     * Numeric key "11". A two-digit string like this is distinct from "1" (GOODS_CATEGORY_SEARCH)
     * even though both begin with the same digit.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String H5_PAYMENT_SUCCESS_SWITCH = "11";

    /**
     * "136" defaults to false. It is a separate key from the other delivery-related keys below,
     * such as LOGISTICS_ORDER_PROMPT_DELIVER "205" and DETAIL_DELIVER "601".
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String BRAND_DELIVERY = "136";

    /**
     * "365" and MESSAGE_CENTER_SWITCH's "283" are two separate keys, both false. Enabling the
     * message center switch does not change the value of this one.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String MESSAGE_CENTER_LIMIT_SWITCH = "365";

    /**
     * 消息中心是否打开开关
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String MESSAGE_CENTER_SWITCH = "283";

    /**
     * Type 0 with default false, the common pattern; key "386".
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String PMS_REFINE_NEW = "386";

    /**
     * "350" defaults to false. It is separate from APP_EXCEPTION ("94"), which defaults to true.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String SWTICH_CRASHLYTICS_SETSTRING = "350";

    /**
     * Declares true. The class note requires it to match the server default for "146" before it is
     * relied on.
     */
    @SwitchInit(defaultValue = true, type = SWITCH_TYPE_OPERATE)
    public static final String TOP_SAFETY_TIPS_SWITCH = "146";

    /**
     * 用户可以选择自己所要使用的退货方式，如：上门取货，快递送货
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String CAN_CHOICE_RETURN_MODE = "51";

    /**
     * "443" defaults to false; nothing ties it to CAN_CHOICE_RETURN_MODE ("51") just above it.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String ALLOW_BATCH_TRANSPORT = "443";

    /**
     * 分享图片打印开关
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String APPSHARE_PRINT = "221";

    /**
     * 某人代付开关
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String PAY_FOR_ANOTHER_SWITCH = "55";

    /**
     * 短密码开关
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String SHORT_PASSWORD_SWITCH = "56";

    /**
     * "245" defaults to false, the same pattern as the product-detail keys around it.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String PRODUCT_DETAIL_VIPLUXBRANDSTORY = "245";

    /**
     * "102" is distinct from RETURN_FREIGHT "139" and EXCHANGE_RETURNS "400", so each
     * return-related behaviour is switched on its own.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String RETURN_GOODS = "102";

    // ICON开关
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String ICON_SWITCH = "144";

    /**
     * "112" and CREDIT_BUYING "202" are different keys, both false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String CREDIT_SWITCH = "112";

    /**
     * Key "99", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String GIFT_SWITCH = "99";

    /**
     * The key "6" defaults to false while GOODS_CATEGORY_SEARCH "1" defaults to true, so these two
     * search keys start in opposite states.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String GOODS_KEYWORD_SEARCH = "6";

    /**
     *  分享截屏开关
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String share_screenshots_switch = "924";

    /**
     * Declares true; it is the only single-digit key in this class that does.
     */
    @SwitchInit(defaultValue = true, type = SWITCH_TYPE_OPERATE)
    public static final String GOODS_CATEGORY_SEARCH = "1";

    // 商品推荐开关
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String PRODUCT_RECOMMEND = "165";

    /**
     * "162" sits beside "163" and "166" numerically, but each of these keys stands alone.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String ORDER_ADWORD = "162";

    /**
     * "163" defaults to false while ORDERSURV_SWITCH "166" defaults to true. The survey-named keys
     * do not share one state.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String FU_SURV_SWITCH = "163";

    /**
     * Declares true.
     */
    @SwitchInit(defaultValue = true, type = SWITCH_TYPE_OPERATE)
    public static final String ORDERSURV_SWITCH = "166";

    // 异常反馈
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String detail_yichangfankui = "426";

    // 通知商品下架
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String detail_xiajia_remind = "434";

    /**
     * A1A2B+实时咨询
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String a1a2b_customerservice_switch = "410";

    /**
     * A1A2B+实时咨询
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String wordabt_a1a2b_customerservice_switch = "411";

    // 重点品牌A1A2B逻辑
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String important_a1a2b_customerservice_switch = "555";

    /**
     * "308" defaults to false. It is separate from SEARCH_TOP_POSITION "614" and the other search
     * keys.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String SEARCH_PMS_SORT = "308";

    /**
     * "366" is separate from user_behavior_not_encode ("479"); both default to false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String SWITCH_NEW_ENCRYPT = "366";

    /**
     * cart跳转到卡券解决方案的开关
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String CART_COUPON_JUMP = "299";

    /**
     * Key "115", default false; it is independent of H5_PAYMENT_SUCCESS_SWITCH ("11").
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String PAYSUCCESS_OP_SWITCH = "115";

    /**
     * Declares true.
     */
    @SwitchInit(defaultValue = true, type = SWITCH_TYPE_OPERATE)
    public static final String H5_MOREPAGE_NEW = "768";

    // M新客个性化开关
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String NEW_CUSTOMER_INDIVIDUATION = "46";

    /**
     * Key "74", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String BORUI_SDK_SWITCH = "74";

    /**
     * Key "67", default false. It is independent of the two 360-image keys "459" and "460" below.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String ENABLE_PRODUCTDETAIL_3D = "67";

    /**
     * 商品详情，尺寸是否使用H5尺码表的开关
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String PRODUCT_DETAIL_ISH5SIZETABLE = "207";

    /**
     * Of three location-collection keys, LBS_CLCT "44" declares true while "59" here and "65" (the
     * GPRS one) declare false. The "_v2" suffix belongs only to the field name; the keys are
     * unrelated numbers.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String LBS_CLCT_v2 = "59";

    // GPRS开关
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String LBS_CLCT_GPRS_v2 = "65";

    /**
     * 支付密码组件开关
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String PAY_PASSWORD_WIDGET = "216";

    /**
     * 是否自动播放商品详情360图
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String AUTO_PLAY_360_DETAIL = "460";

    /**
     * 是否在商品详情顶部开启360图展示
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String SHOW_360_IN_DETAIL_TOP = "459";

    /**
     * app性能监听
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String PERFORMANCE_MONITOR_SWITH = "540";

    /**
     * This is the LBS key that declares true, unlike its "59" and "65" siblings above.
     */
    @SwitchInit(defaultValue = true, type = SWITCH_TYPE_OPERATE)
    public static final String LBS_CLCT = "44";

    /**
     * Declares true.
     */
    @SwitchInit(defaultValue = true, type = SWITCH_TYPE_OPERATE)
    public static final String SWITCH_NETWORK_OKHTTP_ENABLE = "471";

    /**
     * Key "503", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String IF_SHOW_QUKANKAN = "503";

    /**
     * 拼购开关
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String PINGOU_SWITCH = "129";

    /**
     * "142" and VOIP_SWITCH's "172" are separate keys.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String VCHAT_SWITCH = "142";

    /**
     * 实时电话开关
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String VOIP_SWITCH = "172";

    /**
     * "139" defaults to false. It is a separate key from RETURN_GOODS ("102").
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String RETURN_FREIGHT = "139";

    /**
     * 售后服务
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String AFTER_SALES_SERVICE = "689";

    /**
     * Key "147", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String STOCKOUT_COMMEND = "147";

    /**
     * Key "96", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String ROYALSERVICE_SWITCH = "96";

    /**
     * Declares true.
     */
    @SwitchInit(defaultValue = true, type = SWITCH_TYPE_OPERATE)
    public static final String NEW_CUSTOMER_SKIP = "145";

    /**
     * 商品评论标签开关
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String COMMENT_LABEL = "133";
    /**
     * 商品评论开关
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String COMMENT_ENTRY = "155";

    /**
     * 评价标签开关
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String COMMENT_TAG = "360";
    /**
     * 评价搜索关键词开关
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String COMMENT_NLP_KEYWORD = "359";

    /**
     * USER_PUSH_TIPS "302", USER_PUSH_POPUP "304", user_push_intro "364" and USER_PUSH_POPUP_ORDER
     * "393" are four separate push-related keys, all false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String USER_PUSH_TIPS = "302";

    /**
     * Key "286", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String BRANDLIST_OPER_PERSONAL = "286";

    /**
     * Key "401", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String SWITCH_ORDER_CANNOT = "401";

    /**
     * Key "369", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String CLASSIFY_LABEL_FOR_SIFT_SWITCH = "369";

    /**
     * "395" defaults to false. It is separate from the cart keys "407", "408" and "453" further
     * down.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String LIST_CART_SWITCH = "395";

    /**
     * Key "297", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String APP_EXIT_LIVE_ANDROID_SWITCH = "297";

    /**
     * Key "249", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String APP_CART_HOVER_BUTTON_SWITCH = "249";

    /**
     * "248" and APP_MY_ATTENTION_2's "478" are unrelated numbers. The "_2" suffix exists only in
     * the field name.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String APP_MY_ATTENTION = "248";

    /**
     * Second attention key "478", default false, set independently of "248".
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String APP_MY_ATTENTION_2 = "478";

    /**
     * Key "295", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String CLOSE_POPUP = "295";

    /**
     * Key "274", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String NEW_USER_TIPS = "274";

    /**
     * Key "275", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String PRODUCT_LIST_PRESS = "275";

    /**
     * Key "250", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String retpurn_goods_tips = "250";

    /**
     * Key "904", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String reputation_osp_switch = "904";

    /**
     * Key "358", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String IF_SHOW_MYFAV_TOAST = "358";

    /**
     * "364" belongs to the push keys listed above USER_PUSH_TIPS.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String user_push_intro = "364";

    /**
     * "393" is separate from USER_PUSH_POPUP "304" on the next field.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String USER_PUSH_POPUP_ORDER = "393";

    /**
     * "304" is separate from "393" on the field above.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String USER_PUSH_POPUP = "304";

    /**
     * Declares true.
     */
    @SwitchInit(defaultValue = true, type = SWITCH_TYPE_OPERATE)
    public static final String DETAIL_MULTICOLOR_COLORSWITCH = "330";

    /**
     * "506" and koubei_jump's "929" are two separate keys, both false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String KOUBEI_SWITCH = "506";

    /**
     * Key "499", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String WXK_SWITCH = "499";

    /**
     * Key "344", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String DETAIL_TAOZHUANG_SWITCH = "344";

    /**
     * Key "392", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String SUPER_VIP_ORDER_SWITCH = "392";

    /**
     * Declares true. Because the name is phrased as a disable, true here is the state in which the
     * disable flag is set.
     */
    @SwitchInit(defaultValue = true, type = SWITCH_TYPE_OPERATE)
    public static final String DISABLE_WEBVIEW_HAREWARE_ACCELERATE = "85";

    /**
     * Key "208", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String PRODUCT_DETAIL_SIZERECOMMEND = "208";

    /**
     * EXCHANGE_RETURNS "400", EXCHANGE_SWITCH "138" and EXCHANGE_COUPON "628" are three separate
     * keys, all false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String EXCHANGE_RETURNS = "400";

    /**
     * Key "138"; see the exchange keys noted above.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String EXCHANGE_SWITCH = "138";

    /**
     * Key "565", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String finance_non_period_switch = "565";

    /**
     * Key "381", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String FLOAT_COUPON = "381";

    /**
     * Key "451", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String user_behavior_switch = "451";

    /**
     * Declares true.
     */
    @SwitchInit(defaultValue = true, type = SWITCH_TYPE_OPERATE)
    public static final String API_LOG_TRACEROUTE_SWITCH = "100";

    /**
     * Key "452", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String FLOAT_CART_TOP_SWITCH = "452";

    /**
     * Key "614", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String SEARCH_TOP_POSITION = "614";

    /**
     * Key "466", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String BRAND_STYLE_WITCH = "466";

    /**
     * Key "450", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String period_display_style = "450";

    /**
     * Key "335", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String micro_no_password_switch = "335";

    /**
     * Key "444", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String PICTURE_LOAD_SWITCH = "444";

    /**
     * Key "423", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String supplyorself_cs01_switch = "423";

    /**
     * Key "449", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String jinrong_occupied_switch = "449";

    /**
     * Key "361", one of the three new-signature-named keys.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String APP_SWITCH_NEWSIGN = "361";

    /**
     * Key "205", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String LOGISTICS_ORDER_PROMPT_DELIVER = "205";

    /**
     * Key "234", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String PRICE_SIFT_RAGNE_SWITCH = "234";

    /**
     * Key "204", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String QCLOUD_LIVE_URL = "204";

    /**
     * Declares true, unlike the other share-related keys such as share_screenshots_switch "924".
     */
    @SwitchInit(defaultValue = true, type = SWITCH_TYPE_OPERATE)
    public static final String share_tyzxj_switch = "946";

    /**
     * Key "202", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String CREDIT_BUYING = "202";

    /**
     * The speech keys "542", "543" and "544" are consecutive but each is set on its own, all
     * false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String SPEECH_CHAT_ONLINE_SWITCH = "543";

    /**
     * Key "91", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String REACH_PMSACT = "91";

    /**
     * Key "544"; see the speech keys above.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String SPEECH_CHAT_ROBOT_SWITCH = "544";

    /**
     * Key "542"; see the speech keys above.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String SPEECH_REPUTATION_SWITCH = "542";

    /**
     * SEARCH_LIST_BRANDSTORE "583" and SEARCH_LIST_BRANDSTORE_KEY "594" are separate keys; the
     * "_KEY" suffix is only part of the name.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String SEARCH_LIST_BRANDSTORE = "583";

    /**
     * Key "240", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String DETAIL_INVENTORY_TENSION = "240";

    /**
     * Key "582", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String SIMILAR_SIZE_OPEN = "582";

    /**
     * Key "594"; see SEARCH_LIST_BRANDSTORE above.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String SEARCH_LIST_BRANDSTORE_KEY = "594";

    /**
     * Key "792", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String new_cus = "792";

    /**
     * BRAND_RECOMMEND_FOR_EMPTY "556" and BRAND_RECOMMEND "557" are consecutive but separate keys.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String BRAND_RECOMMEND_FOR_EMPTY = "556";

    /**
     * Key "616", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String BRAND_NEW_PRODUCT = "616";

    /**
     * Key "667", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String qrcode_switch = "667";

    /**
     * Key "559", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String PREVIEW_MODEL_SWITCH = "559";

    /**
     * Key "557"; see BRAND_RECOMMEND_FOR_EMPTY above.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String BRAND_RECOMMEND = "557";

    /**
     * Key "259", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String PRODUCT_DETAIL_SOLDOUTREMIND = "259";

    /**
     * Key "833", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String search_catalogue_switch = "833";

    /**
     * Key "839", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String supplier_cs_cart_show_switch = "839";

    /**
     * Key "793", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String APP_brand_bigsell_switch = "793";

    /**
     * Key "291", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String DATA_COLLECT_SWITCH = "291";

    /**
     * Key "929"; see KOUBEI_SWITCH above.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String koubei_jump = "929";

    /**
     * Key "888", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String if_nanzhuangdingzhi_share = "888";

    /**
     * The three cart keys "408", "407" and "453" are declared back to back. Each one keeps its own
     * default of false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String CART_STOCK_SWITCH = "408";
    /**
     * Key "407"; see the cart keys above.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String CART_TRANSPORTATION_FREE_SWITCH = "407";
    /**
     * Key "453"; see the cart keys above.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String CART_FINDULIKE_SWITCH = "453";

    /**
     * Key "638", one of the three new-signature-named keys.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String new_sign_wax = "638";

    /**
     * Key "592", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String CART_COMPONENT = "592";

    /**
     * Declares true.
     */
    @SwitchInit(defaultValue = true, type = SWITCH_TYPE_OPERATE)
    public static final String APP_REINFORCE_01 = "619";

    /**
     * Key "635", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String DETAIL_OFF_SALE_SAME_AND_LIKE = "635";

    /**
     * Key "601", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String DETAIL_DELIVER = "601";

    /**
     * "89" and RECO_COUPON_CHECKOUT's "90" are consecutive keys, both true, so each one has to
     * agree with its own server default.
     */
    @SwitchInit(defaultValue = true, type = SWITCH_TYPE_OPERATE)
    public static final String RECO_COUPON_CART = "89";

    /**
     * Key "90", true, paired with "89" above.
     */
    @SwitchInit(defaultValue = true, type = SWITCH_TYPE_OPERATE)
    public static final String RECO_COUPON_CHECKOUT = "90";

    /**
     * Key "759", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String CART_EXCLUSIVE_PRICE_SWITCH = "759";

    /**
     * Key "693", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String brand_ad = "693";

    /**
     * Key "1018", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String new_logitics = "1018";
    /**
     * 语音搜索
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String search_voice_input = "690";
    /**
     * 品牌气氛图
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String brand_atmosphere_image = "694";

    /**
     * Key "1019", the lowest of the customer-service keys listed at exchange_cs.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String order_cs = "1019";

    /**
     * 优惠券领取弹窗
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String COUPON_GOT_SWITCH = "911";

    /**
     * Key "1020"; see the customer-service keys at exchange_cs.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String return_cs = "1020";

    /**
     * Key "752", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String APP_brand_newsimilarbrand_switch = "752";

    /**
     * Key "1026"; see the customer-service keys at exchange_cs.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String prepay_order_cs = "1026";
    /**
     * 退款客服
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String refund_cs = "1027";
    /**
     * 搜索推荐词
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String search_recommend_word = "741";
    /**
     * Key "260", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String CLASSIFY_LIST_OPERATION = "260";

    /**
     * Key "786", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String search_filter_image_label = "786";
    /**
     *  搜索加一个品牌的入口
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String search_brand_entrance = "773";

    /**
     * Key "676", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String App_brand_flagshop_entrance_swtch = "676";

    /**
     * Key "734", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String brand_product_pms_switch = "734";

    /**
     * Key "669", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String user_comment_switch = "669";

    /**
     * Key "686", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String search_list_promotion_bar = "686";
    /**
     * 搜索个人推荐
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static String search_personal_commend = "639";
    /**
     *  大图模式
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String search_list_bigpic = "609";

    /**
     * Key "901", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String APP_BRAND_BROADCAST_SWITCH = "901";

    /**
     * Key "711", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String disable_pkg_switch = "711";

    /**
     * Key "820", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String referred_deep_wake_switch = "820";

    /**
     * filter_sort_complex_filter "822", search_sort_complex_filter "824" and sort_complex_filter
     * "784" are three separate keys with similar names, all false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String filter_sort_complex_filter = "822";

    /**
     * Key "799", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String find_similar_second_recommendation_mode = "799";

    /**
     * Key "880", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String app_newbrand_search = "880";

    /**
     * Uses the literal 1, the same value as SWITCH_TYPE_MIDDLE; a literal does not change if that
     * constant's value is changed. The field name equals its key text.
     */
    @SwitchInit(defaultValue = false, type = 1)
    public static final String ENABLE_APP_PIC_TO_WEBP_AB_TEST = "ENABLE_APP_PIC_TO_WEBP_AB_TEST";

    /**
     * applogin_optimization_switch "586" and applogin_optimization_wx_switch "810" are separate
     * keys.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String applogin_optimization_switch = "586";

    /**
     * Key "810"; see applogin_optimization_switch above.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String applogin_optimization_wx_switch = "810";

    /**
     * Key "735", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String brand_product_category_switch = "735";

    /**
     * Key "615", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String normal_user_show_svip = "615";

    /**
     * Key "370", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String SIZE_STANDARD = "370";

    /**
     * Key "903", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String pms_list_addcart = "903";

    /**
     * Declares true; this is the "930" routing key noted at ENABLE_SMARTER_ROUTING.
     */
    @SwitchInit(defaultValue = true, type = SWITCH_TYPE_OPERATE)
    public static final String ENABLE_SMART_ROUTE_CND = "930";

    /**
     * Declares true.
     */
    @SwitchInit(defaultValue = true, type = SWITCH_TYPE_OPERATE)
    public static final String ACTIVITY4SR_LOG_SWTICH = "239";

    /**
     * Type 1 with default false; the field name equals the key.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_MIDDLE)
    public static final String UNPAY_REMIND_SWITCH = "UNPAY_REMIND_SWITCH";

    /**
     * Sets only type, so defaultValue comes from the default declared in SwitchInit itself, not
     * from this file.
     */
    @SwitchInit(type = SWITCH_TYPE_OPERATE)
    public static final String detail_size_table = "627";

    /**
     * Key "237", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String WEBVIEW_HTTPGET_SWITCH = "237";
    /**
     * Key "612", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String BANKCARD_NOTUPDATE_SWITCH = "612";

    /**
     * Key "317", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String PMS_JUMP = "317";

    /**
     * Type 1 with default false; the field name equals the key.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_MIDDLE)
    public static final String GIFT_CARD_RETIRE = "GIFT_CARD_RETIRE";


    /**
     * LIST_LIGHTART_SWITCH "1001", brand_lightart_switch "989" and footprint_lightart_switch
     * "1009" are separate keys.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String LIST_LIGHTART_SWITCH = "1001";

    /**
     * Key "916", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String order_invoice = "916";

    /**
     * Key "894", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String page_settlecounts_yg = "894";

    /**
     * Key "968", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String usercenter_delivery_card_switch = "968";

    /**
     * Key "828", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String MSGCENTER_PUSHLINK_SWITCH = "828";

    /**
     * Key "574", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String PRODUCT_DETAIL_RECOMMEND_PAIR = "574";

    /**
     * Key "188", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String WEBVIEW_INTERCEPTION = "188";

    /**
     * Key "937", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String anr_report_switch = "937";

    /**
     * Key "747", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String REPUTATION_TALENT_SWITCH = "747";

    /**
     * Key "528", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String REPUTATION_VIDEO_SWITCH = "528";

    /**
     * Key "578", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String detail_makeuptest_switch = "578";

    /**
     * Key "529", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String REPUTATION_IMPRESSES_INPUT_SWITCH = "529";

    /**
     * Key "707", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String LIS_TOPPRODUCT_SWITCH = "707";

    /**
     * Key "648", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String detail_brandsn_recommend = "648";

    /**
     * Key "736", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String reputation_lottie_switch = "736";

    /**
     * Key "591", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String reputation_show_switch = "591";

    /**
     * reputation_brand_switch "869" and reputation_empty_switch "870" are consecutive but separate
     * keys.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String reputation_brand_switch = "869";

    /**
     * Key "870"; see the field above.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String reputation_empty_switch = "870";

    /**
     * Key "699", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String LOCAL_NEW_CLIENT = "699";

    /**
     * Key "823", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String reputation_thirdparty_switch = "823";

    /**
     * Key "936", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String gray_list = "936";

    /**
     * Key "798", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String discovery_mybrands_native_h5_switch = "798";

    /**
     * "664" defaults to false while PURCHASER_CHECK "665" defaults to true, so these adjacent
     * check keys start in opposite states.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String CONSIGNEE_CHECK = "664";

    /**
     * Key "958", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String product_quantity_maximum = "958";

    /**
     * The "_a" and "_b" fields map to unrelated keys "251" and "263", not to consecutive numbers.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String order_split_single_a = "251";
    /**
     * Key "263"; see order_split_single_a above.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String order_split_single_b = "263";

    /**
     * Declares true; see CONSIGNEE_CHECK above.
     */
    @SwitchInit(defaultValue = true, type = SWITCH_TYPE_OPERATE)
    public static final String PURCHASER_CHECK = "665";

    /**
     * The names list_recommend_switch and list_recommend_swith differ by one letter but map to
     * different keys, "927" and "670". Pick the field by its key value.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String list_recommend_switch = "927";

    /**
     * Key "670"; see list_recommend_switch above.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String list_recommend_swith = "670";

    /**
     * Key "551", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String discovery_index_native_h5_switch = "551";

    public static String discovery_article_native_switch = "763";

    public static String discovery_gallery_native_switch = "662";

    /**
     * Annotated, but not final, so "657" is read at run time rather than copied into the classes
     * that read it.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static String category_personal_commend = "657";

    /**
     * Key "764", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String app_set_username_switch = "764";

    /**
     * Key "974", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String APP_LEFTDRAWER_SWITCH = "974";

    /**
     * Key "996", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String UC_NEW_ACS_KEFU = "996";

    /**
     * product_reputationAlbum_switch "678" and product_reputation_show_switch "659" are separate
     * keys.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String product_reputationAlbum_switch = "678";

    /**
     * Key "659"; see the field above.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String product_reputation_show_switch = "659";

    /**
     * app_push_Vivo_switch "762", app_push_oppo_switch "721" and huawei_push_switch "985" are
     * separate keys.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String app_push_Vivo_switch = "762";

    /**
     * Key "477", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String BIRTHDAY_POPUP = "477";

    /**
     * Key "621", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String ANDROID_TOUCHPAY_SWITCH = "621";

    /**
     * Key "318", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String DONATE_PAYSUCCESS_SWITCH = "318";

    /**
     * Key "319", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String zhunxinkesur_switch = "319";

    /**
     * Key "492", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String search_lable_switch = "492";

    /**
     * Key "835", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String detail_brandsn_recommend_category = "835";

    /**
     * The exposescreening keys for search "634", brand "733" and category "637" are separate, all
     * false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String search_exposescreening_switch = "634";

    /**
     * Key "733"; see search_exposescreening_switch above.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String brand_exposescreening_switch = "733";

    /**
     * Key "637"; see search_exposescreening_switch above.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String category_exposescreening_switch = "637";

    /**
     * Key "558", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String ranking_for_brand = "558";

    /**
     * Key "939", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String app_brandpage_switch = "939";

    /**
     * Key "899", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String detail_remind_exclusive = "899";

    /**
     * Key "579", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String detail_remind_recommend = "579";

    /**
     * Key "813", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String app_top5_order = "813";

    /**
     * Key "456", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String viprun_display_system_switch = "456";

    /**
     * Key "846", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String viprun_kind_user_add_switch = "846";

    /**
     * Key "889", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String cart_voucher = "889";

    /**
     * Key "842", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String image_search_switch = "842";

    /**
     * mobile_login_unfreeze_switch "841" and pwd_login_unfreeze_switch "840" are adjacent keys,
     * each false and set on its own.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String mobile_login_unfreeze_switch = "841";

    /**
     * Key "840"; see the field above.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String pwd_login_unfreeze_switch = "840";

    /**
     * Key "866", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String FLOAT_SHOW_DISCOVERY = "866";

    /**
     * Key "777", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String detail_medicinelist_switch = "777";

    /**
     * Key "778", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String reputationfloat_productdetail_switch = "778";

    /**
     * Key "832", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String reputation_marketplace_switch = "832";

    /**
     * Key "872", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String if_one_line_show_fangtu = "872";

    /**
     * Key "882", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String safety_identitying_code_cart = "882";

    /**
     * Like detail_size_table, sets only type, so defaultValue comes from SwitchInit's declared
     * default.
     */
    @SwitchInit(type = SWITCH_TYPE_OPERATE)
    public static final String app_push_oppo_switch = "721";

    /**
     * Key "949", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String detail_show_svip = "949";

    /**
     * Key "806", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String customer_service_switch = "806";

    /**
     * Key "640", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String fdj_pptab_mcgg_qijd = "640";

    /**
     * Key "925", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String detail_nakedprice_switch = "925";

    /**
     * From here to auto_show_switch the fields write type = 0, the same value as
     * SWITCH_TYPE_OPERATE. These literals keep meaning 0 even if that constant's value is changed.
     */
    @SwitchInit(defaultValue = false, type = 0)
    public static final String wxqid_switch = "994";

    /**
     * Key "783"; written with the literal type 0 like the block above.
     */
    @SwitchInit(defaultValue = false, type = 0)
    public static final String brand_salesrank_switch = "783";

    /**
     * Key "541", literal type 0.
     */
    @SwitchInit(defaultValue = false, type = 0)
    public static final String detail_consult_newstyle = "541";

    /**
     * Key "549", literal type 0.
     */
    @SwitchInit(defaultValue = false, type = 0)
    public static final String cart_tapreason_local = "549";

    /**
     * Key "938", literal type 0.
     */
    @SwitchInit(defaultValue = false, type = 0)
    public static final String singlevoucher_switch = "938";

    /**
     * Key "618", literal type 0.
     */
    @SwitchInit(defaultValue = false, type = 0)
    public static final String if_bigsale_show = "618";

    /**
     * Key "745", literal type 0.
     */
    @SwitchInit(defaultValue = false, type = 0)
    public static final String brand_jumpoptimize_switch = "745";

    /**
     * Key "999", literal type 0.
     */
    @SwitchInit(defaultValue = false, type = 0)
    public static final String detail_cs_icon_content = "999";

    /**
     * Key "737", literal type 0.
     */
    @SwitchInit(defaultValue = false, type = 0)
    public static final String webview_fill_argument = "737";

    /**
     * Key "988", literal type 0.
     */
    @SwitchInit(defaultValue = false, type = 0)
    public static final String return_total_money = "988";

    /**
     * Key "589", literal type 0.
     */
    @SwitchInit(defaultValue = false, type = 0)
    public static final String if_show_brandnotice = "589";

    /**
     * Key "706", literal type 0.
     */
    @SwitchInit(defaultValue = false, type = 0)
    public static final String whole_process_addprize_switch = "706";

    /**
     * Key "1007", the last field written with literal type 0.
     */
    @SwitchInit(defaultValue = false, type = 0)
    public static final String auto_show_switch = "1007";

    /**
     * apphomepage_msgcenter_switch "1000" and msgcenter_apphomepage_switch "991" have mirrored
     * names but different keys.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String apphomepage_msgcenter_switch = "1000";

    /**
     * Key "991"; see the field above.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String msgcenter_apphomepage_switch = "991";

    /**
     * Key "973", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String self_supplier_cs = "973";

    /**
     * Key "985"; see app_push_Vivo_switch above.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String huawei_push_switch = "985";

    /**
     * Key "972", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String detail_nakedprice_filtrate_switch = "972";

    /**
     * Key "979", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String list_product_switch = "979";

    /**
     * Key "965", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String urlrouter_whitelist = "965";

    /**
     * wenda_keyword_switch "964" and webda_show_switch "941" differ by one letter in the name and
     * are separate keys.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String wenda_keyword_switch = "964";

    /**
     * reputation_tag_featured "961" and reputation_tag_other "962" are consecutive but separate
     * keys.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String reputation_tag_featured = "961";

    /**
     * Key "962"; see the field above.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String reputation_tag_other = "962";

    /**
     * Key "992", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String detail_giftdetail = "992";

    /**
     * Key "525", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String cashdesk_passwordmove_switch = "525";

    /**
     * Declares true.
     */
    @SwitchInit(defaultValue = true, type = SWITCH_TYPE_OPERATE)
    public static final String If_show_low_price = "980";

    /**
     * "984" declares true while If_fav_brand_show_product "983" declares false, so these adjacent
     * keys start in opposite states.
     */
    @SwitchInit(defaultValue = true, type = SWITCH_TYPE_OPERATE)
    public static final String If_fav_brand_show_number = "984";

    /**
     * Key "983"; see the field above.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String If_fav_brand_show_product = "983";

    /**
     * Key "726", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String list_makeuptest_switch = "726";

    /**
     * Key "967", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String invoice_detail_pdf = "967";

    /**
     * Key "981", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String If_fav_mid_or_msizeid = "981";

    /**
     * Sets only type, so defaultValue comes from SwitchInit's declared default.
     */
    @SwitchInit(type = SWITCH_TYPE_OPERATE)
    public static final String detail_yuyuegoumai_switch = "687";

    /**
     * Key "908", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String security_device_fingerprint_login_switch = "908";

    /**
     * Key "774", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String channel_search_front = "774";

    /**
     * Key "743", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String search_more_goods = "743";

    /**
     * Key "742", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String search_null_lovely = "742";

    /**
     * Key "989"; see LIST_LIGHTART_SWITCH above.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String brand_lightart_switch = "989";

    /**
     * Key "494", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String ORDER_CHANGGOUQINGDAN = "494";

    /**
     * Key "490", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String PEOPLE_AGE_EDIT = "490";

    /**
     * Key "595", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String BRAND_NEWS = "595";

    /**
     * Key "336", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String CART_DELETEGOODS_SWITCH = "336";

    /**
     * Key "569", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String COMPONENT_CART_MULTICOLOR = "569";

    /**
     * Key "16", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String COUPON_EXPIRE_ALERT_SWITCH = "16";

    @SwitchInit
    public static final String DETAIL_ADD_CART_RECOMMEND = "703";

    /**
     * Key "628"; see EXCHANGE_RETURNS above.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String EXCHANGE_COUPON = "628";

    @SwitchInit
    public static final String GLASSES_SWITCH_CODE = "40";

    /**
     * Key "300", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String H5_BLANK_SC_SWITCH = "300";

    /**
     * The field name is upper case but the key is "HT_ID_Verification_Switch" in mixed case. Java
     * string equality is case-sensitive, so the text has to match exactly. It is type 1 and
     * declares true.
     */
    @SwitchInit(defaultValue = true, type = SWITCH_TYPE_MIDDLE)
    public static final String HT_ID_VERIFICATION_SWITCH = "HT_ID_Verification_Switch";

    /**
     * Key "294", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String INFO_POPUP = "294";

    /**
     * Key "757", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String MAKE_UP_TRY_MULTI_COLOR = "757";

    /**
     * Key "247", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String OFFLINE_DOWNLOAD_BACKGROUND_SWITCH = "247";

    /**
     * Key "313", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String ORDER_REPURCHASE = "313";

    /**
     * Key "37", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String ORDER_RETURN_MONEY_NEW = "37";

    /**
     * Key "898", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String ORDER_SEARCH2 = "898";

    /**
     * Key "117", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String PRECHECKOUT_PRICE_SWITCH = "117";

    /**
     * Key "531", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String REPUTATION_DETAIL_SHARE_SWITCH = "531";

    /**
     * Key "131", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String SIZE_ASSISTANT = "131";

    /**
     * Key "893", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String VERSION_B_SHOW_HALFWEBVIEWPRODUCT_SWITCH = "893";

    /**
     * Key "966", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String app_brandpage_selectbar = "966";

    /**
     * Key "643", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String app_index_magnifying_switch = "643";

    /**
     * The field below is annotated but not final, so "674" is read at run time rather than copied
     * into the classes that read it.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static String app_medicine_switch = "674";

    /**
     * Key "755", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String appraise_for_brand = "755";

    /**
     * Key "1013", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String autoproductlist_share_switch = "1013";

    /**
     * Annotated but not final, so "651" is read at run time like the other non-final keys.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static String block_h5_domain_switch = "651";

    /**
     * Key "932", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String cashier_vippay_setpassword_switch = "932";

    /**
     * checkout_fingerprintpass_lead_switch "1012" and checkout_fundpassword_lead_switch "948" are
     * separate keys.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String checkout_fingerprintpass_lead_switch = "1012";

    /**
     * Key "948"; see the field above.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String checkout_fundpassword_lead_switch = "948";

    /**
     * Key "1016", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String checkout_invoice_email_input_switch = "1016";

    /**
     * Key "947", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String classify_graphic_label = "947";

    /**
     * Key "697", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String content_operating_switch = "697";

    /**
     * Key "957", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String detail_bottom_recommend = "957";

    /**
     * Key "857", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String detail_gallery_play_video = "857";

    /**
     * Key "862", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String detail_hide_pingou_switch = "862";

    /**
     * Key "982", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String detail_photo_filtrate = "982";

    /**
     * Key "710", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String detail_prepay_operation = "710";

    /**
     * Key "416", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String detail_shuxing_chart = "416";

    /**
     * detail_top_function_switch "647" and detail_top_navigationbar "956" are separate keys.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String detail_top_function_switch = "647";

    /**
     * Key "956"; see the field above.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String detail_top_navigationbar = "956";

    /**
     * Key "573", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String detail_video_short = "573";

    public static final String discovery_reputation_native_switch = "702";

    /**
     * Key "867", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String discovery_reputationlist_native_switch = "867";

    /**
     * Key "1022", which sits between the customer-service keys but is not one of them.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String exchange_order_success_goto_detail = "1022";

    /**
     * Key "1009"; see LIST_LIGHTART_SWITCH above.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String footprint_lightart_switch = "1009";

    /**
     * Key "960", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String godeye_network_switch = "960";

    /**
     * Key "652", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String good_fav_if_show_notice = "652";

    /**
     * Key "825", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String historycart_benefitd_show = "825";

    /**
     * Key "942", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String kouling_xiadan = "942";

    /**
     * Key "441", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String list_multicoloricon_switch = "441";

    /**
     * Annotated but not final, so "704" is read at run time.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static String list_timelimit_recommend = "704";

    /**
     * Key "519", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String logistics_comment_switch = "519";

    /**
     * Key "918", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String maleuser_default_button = "918";

    /**
     * Key "705", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String network_detect = "705";

    /**
     * Key "728", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String personal_hub_financial_popup_switch = "728";

    /**
     * Key "934", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String price_range_filter_search = "934";

    /**
     * Key "928", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String product_stream_switch = "928";

    /**
     * Key "517", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String qijiandian_dangqi_h5_zhuanhualvduibi = "517";

    /**
     * Declares true.
     */
    @SwitchInit(defaultValue = true, type = SWITCH_TYPE_OPERATE)
    public static final String qq_pay_switch = "1029";

    /**
     * Key "530", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String reputation_impresses_show_switch = "530";

    /**
     * Key "954", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String reputation_input_switch = "954";

    /**
     * Key "1004", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String reputation_rate = "1004";

    /**
     * The three _2_3 keys "856", "859" and "860" share a suffix but are separate switches, all
     * false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String safe_components_2_3_switch = "856";

    /**
     * Key "859"; see the field above.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String safe_reg_components_2_3_switch = "859";

    /**
     * Key "860"; see safe_components_2_3_switch above.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String safe_sms_components_2_3_switch = "860";

    /**
     * Key "685", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String search_list_ad = "685";

    /**
     * Key "523", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String search_list_blank = "523";

    /**
     * Key "843", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String search_satisfaction_switch = "843";

    /**
     * Key "824"; see filter_sort_complex_filter above.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String search_sort_complex_filter = "824";

    /**
     * Key "907", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String shortvideo_share_switch = "907";

    /**
     * Key "784"; see filter_sort_complex_filter above.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String sort_complex_filter = "784";

    /**
     * Key "1017", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String switch_apirequest_monitor_sample = "1017";

    /**
     * The try_ keys "767", "700" and "766" are separate switches.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String try_labeledit = "767";

    /**
     * Key "700"; see the field above.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String try_recommend_products = "700";

    /**
     * Key "766"; see try_labeledit above.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String try_success_brandrecommend = "766";

    /**
     * Key "479"; see SWITCH_NEW_ENCRYPT above.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String user_behavior_not_encode = "479";

    /**
     * Key "489", default false.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String vippay_psdcontrol_switch = "489";

    /**
     * Key "941"; see wenda_keyword_switch above.
     */
    @SwitchInit(defaultValue = false, type = SWITCH_TYPE_OPERATE)
    public static final String webda_show_switch = "941";
}
