/*
 * Declares the int ids attached to logged click and exposure events, grouped by screen or feature.
 * As interface fields they are implicitly public, static and final compile-time constants. Each
 * reading class gets the number copied in when it is compiled, so a changed value only takes
 * effect in callers after they are recompiled. Some names below share one value, and code that
 * receives only the number cannot tell those events apart.
 */
package com.ralvevo.jalsalia.commons.logger.clickevent;

/**
 * Callers normally write ClickEventDefines.NAME. A class that implements this interface instead
 * sees every constant unqualified, and those names can then clash with its own fields.
 */
public interface ClickEventDefines {

    /**
     * The COMPONENT_ ids from 1001 to 1011 are four-digit numbers and skip 1003. Every other id
     * here is at least 691004, so the two groups never collide.
     */
    int COMPONENT_ADV = 1001;
    int COMPONENT_NORMAL_OPERATION = 1002;
    int COMPONENT_BANNER = 1004;
    int COMPONENT_HOME_SEARCH = 1005;
    int COMPONENT_HOME_USER_CENTER = 1006;
    int COMPONENT_PRODUCT_LIST_FAV = 1007;
    int COMPONENT_PRODUCT_DETAIL_FAV = 1008;
    int COMPONENT_PRODUCT_DETAIL_ADD_CART = 1009;
    int COMPONENT_PRODUCT_GOODS_HAVE = 1010;
    //商品详情图片点击
    int COMPONENT_PRODUCT_DETAIL_IMG = 1011;

    //首页分类点击
    int COMPONENT_HOME_CLASSIFY_PREPOS = 6101014;
    //首页搜索点击
    int COMPONENT_HOME_SEARCH_PREPOS = 6101015;

    int COMPONENT_BRAND_PRODUCT_CATEGORY = 6101004;

    int VIP_SERVER_MESSAGE_ID = 6196001;//vip服务号

    //发现首页记录浏览路径
    int DISCOVERY_BRNAD_PROFILE = 6131013;
    int DISCOVERY_BRNAD_FOLLOW = 6131014;
    int DISCOVERY_BRNAD_UNFOLLOW = 6131015;
    int DISCOVERY_BRNAD_ARTICLE = 6131016;
    @Deprecated
    int DISCOVERY_BRNAD_ARTICLE_PIC = 6131017;
    int DISCOVERY_BRNAD_PICSHOW = 6131018;
    int DISCOVERY_BRNAD_LIKE = 6131019;
    int DISCOVERY_BRNAD_GUIDE_FOLLOW_ALL = 6131020;
    int DISCOVERY_BRNAD_GUIDE_SUBMIT = 6131021;

    //反馈
    int SEARCH_IMAGE_FILTER_CLICK = 6131011;
    int FILTER_IMAGE_FILTER_CLICK = 6336102;
    int AUTO_IMAGE_FILTER_CLICK = 6436105;
    int AUTO_MULTI_TAB_IMAGE_FILTER_CLICK = 6486101;

    /**
     * 推送
     */
    int SETTING_PUSH_SWITCH_CLICK_ID = 6181024;
    /**
     * 消息中心
     */
    int MSGCENTER_CATEGORY_EXPOSE_ID = 6206402;
    int MSGCENTER_VENDER_EVENT_ID = 6181023;

    /**
     * 发现-发现首页
     */
    int DISCOVERY_HOME_TABVIEW = 6131012;
    int DISCOVERY_HOME_ARTICLE = 6131022;
    int DISCOVERY_HOME_ALBUM = 6131023;
    int DISCOVERY_HOME_GALLERY = 6131024;

    /**
     * 长/短文章/视频
     */
    int DISCOVERY_LARTICLE_SHARE = 6121019;
    int DISCOVERY_LARTICLE_HEAD_VIDEO = 6121020;
    int DISCOVERY_LARTICLE_HEAD_PUBLISH = 6121021;
    int DISCOVERY_LARTICLE_HEAD_PUBLISH_ATTENTION = 6121022;
    int DISCOVERY_LARTICLE_HEAD_PUBLISH_CANCLE_ATTENTION = 6121023;
    int DISCOVERY_LARTICLE_BODY_VIDEO = 6121024;
    int DISCOVERY_LARTICLE_BODY_PRODUCT_ONEROW = 6121025;
    int DISCOVERY_LARTICLE_BODY_PRODUCT_TWOROW = 6121026;
    int DISCOVERY_LARTICLE_BODY_PRDT_ONEROW_SIMILARGOOD = 6121027;
    int DISCOVERY_LARTICLE_BODY_PRDT_ONEROW_CATEGORY = 6121028;
    int DISCOVERY_LARTICLE_BODY_TEXTLINK = 6121029;


    /**
     * 长文章管理后台新增的埋点
     */
    int DISCOVERY_LONGART_RECOMM_ARTICLE = 6121030;
    int DISCOVERY_LONGART_RECOMM_PRODUCT = 6121031;
    int DISCOVERY_LONGART_RECOMM_BRAND = 6121032;
    int DISCOVERY_LONGART_RECOMM_SPECIAL = 6121033;
    /**
     * 6121034 is not assigned anywhere in this interface, so the long-article ids jump from
     * 6121033 to 6121035.
     */
    int DISCOVERY_LONGART_ACTIVE = 6121035;

    int DISCOVERY_LONGART_ADD_COMMENT = 6121036;
    int DISCOVERY_LONGART_LIKE_COMMENT = 6121037;
    int DISCOVERY_LONGART_UNLIKE_COMMENT = 6121038;

    int DISCOVERY_LONGART_REPLY_COMMENT = 6121039;
    int DISCOVERY_LONGART_DELETE_COMMENT = 6121040;
    int DISCOVERY_LONGART_LIKE_ARTICLE = 6121041;
    int DISCOVERY_LONGART_UNLIKE_ARTICLE = 6121042;
    int DISCOVERY_LONGART_ARTICLE_COMMENT = 6121043;

    int DISCOVERY_LONGART_MORE_PRODUCT = 6121044;
    int DISCOVERY_LONGART_THREE_COL = 6121045;

    //长品牌文章管理后台埋点，因为存在短文章，所以以PICSHOW区分
    int DISCOVERY_PICSHOW_PUBLISHER = 6121015;
    int DISCOVERY_PICSHOW_FOLLOW = 6121016;
    int DISCOVERY_PICSHOW_UNFOLLOW = 6121017;

    /**
     * 发现频道品牌搜索
     */
    int SEARCH_BRAND_CLICK = 6121010;
    int SEARCH_BRAND_LIKE_CLICK = 6121011;
    int SEARCH_BRAND_LIKE_CANCEL_CLICK = 6121013;

    //首页导航条点击
    int H5_MENU_SEARCH_BAR_CLICK = 691004;

    //发现首页入口信息中心点击
    int HOME_INFOCENTER_PREPOS = 6101013;

    //首页搜索框内点击
    int HOME_ACTIVE_ENTRY_PREPOS = 6101016;

    //微信矩阵位置点击
    int HOME_WXK_ENTRY_PREPOS = 6101017;


    //发现频道一级页面关注
    int DISCOVERY_BRNAD_REPU_LIST = 6226601;
    /**
     * 6226603 is also the value of DISCOVER_REPULIST_TAGCONTAINER_EXPOSE. Likewise,
     * DISCOVERY_BRNAD_REPU_LIST and DISCOVER_BRANDMOMENT_REPULIST are both 6226601. Because these
     * are equal constants, two of them cannot appear as case labels in the same switch.
     */
    int DISCOVER_REPU_LABEL_CLICK = 6226603;

    //发现频道二级页面关注
    int DISCOVERY_REPU_DETIAL_FOLLOW_CLICK = 6161009;
    //发现查看店铺点击，品牌或美牛需要通用
    int DISCOVERY_REPU_DETIAL_PROFILE_CLICK = 6161008;
    //发现频道二级页面取消关注
    int DISCOVERY_REPU_DETIAL_UNFOLLOW_CLICK = 6161010;


    //name="用户中心"
    int USER_CENTER_CLICK_BIND_ACCOUNT_MENU_EVENT_ID = 6196002;
    //name="用户中心点击授权绑定微信号"
    int USER_CENTER_CLICK_WX_BIND_EVENT_ID = 6196003;

    //详情页联动购已点击banner
    int DETAIL_INTERRELATED_CATEGORY = 6171009;
    // 详情页提醒点击
    int DETAIL_PROMOTION_REMIND_BTN = 6256201;
    //详情页美妆试妆镜试妆功能按钮
    int DETAIL_TRY_ON_MAKE_UP_CLICK = 6193006;
    //详情页美颜试戴镜试戴功能按钮
    int DETAIL_TRY_ON_GLASS_CLICK = 6193007;
    int DETAIL_POPUP_MENU_CLICK = 6162011;
    int DETAIL_POPUP_MENU_ITEM_CLICK = 6162012;
    int DETAIL_PRICE = 6326202;
    int DETAIL_REPUTATION_FLOAT_CLICK = 6122016;
    int DETAIL_REPUTATION_RECOMMEND_DAREN_CLICK_FROM_FOLLOW_LIST = 6122021;
    int DETAIL_REPUTATION_RECOMMEND_DAREN_CLICK_FROM_AREA = 6122022;
    // 搜索品牌动态列表进入详情点击
    int DISCOVER_BRANDMOMENT_REPULIST = 6226601;

    //访问直播链接(直播列表)
    int DISCOVERY_LIVE_ROOM = 6193001;
    //直播-视频流页面
    int DISCOVERY_LIVE_VEDIO = 6193002;
    // 控制购物车顶部提示
    int CART_TOP_TOASTS = 6171014;
    //通用点击入口
    int CART_VIP_TIPS = 6236203;

    int COUPON_EXCHANGE_CLICK = 6276203;



    int COMPONENT_SEARCH_PRODUCT_REC_MORE = 6111005;	// 搜索结果页排序tab上方广告运营位点击


    int CALL_CENTER_SUPER_VIP_CLICK = 6256303;

    /************盛典活动埋点************/
    //品牌
    int USER_CENTER_SALE_0FF_ITEM_CLICK = 6206401; //盛典tab点击

    /**
     * 关注列表分享
     */
    int DISCOERY_REPUTATIONLIST_SHARE_ID = 6206601;//分享点击
    int DISCOERY_REPUTATIONLIST_TAB_ID = 6206603;//标签
    int DISCOERY_REPUTATIONLIST_SHORTATICLE_ITEM_ID = 6206604;//短文章

    //美牛相关的发现关注页新增
    int DISCOVER_RECOM_ACCOOUNT_CLICK = 6256601;
    int DISCOVER_RECOM_ACCOOUNT_FOLLOW_CLICK = 6256602;

    //发现-美牛的关注列表相关埋点
    int DISCOVER_REPULIST_TAGCONTAINER_EXPOSE = 6226603;//标签曝光
    /**
     * 6226604 is shared with DISCOVER_REPU_PRODUCT_CLICK, and 6236601 is shared by
     * DISCOVER_REPULIST_RECOM_ART_EXPOSE and DISCOVER_REPU_REOM_ARTICLE. An exposure and the
     * matching click therefore arrive with the same number, and any split between them has to come
     * from other logged fields.
     */
    int DISCOVER_REPULIST_PRODUCT_EXPOSE = 6226604;//广告曝光（iabel）
    int DISCOVER_REPULIST_RECOM_ART_EXPOSE = 6236601;//优品推荐曝光
    int DISCOVER_REPU_LIST_SHARE = 6226602;//分享点击
    int DISCOVER_REPU_PRODUCT_CLICK = 6226604;//广告点击（iabel）
    int DISCOVER_REPU_REOM_ARTICLE = 6236601;//优品推荐点击

    //发现-美牛的详情相关埋点
    int DISCOVER_REPU_LIST_LIKE_CLICK = 6266601;//美牛详情点赞
    /**
     * The detail-page like ids 6266601 and 6266602 sit in a different range from the detail video
     * id 6206605. Ids cannot be assumed to follow on from their neighbours in this file.
     */
    int DISCOVER_REPU_LIST_LIKE_ITEM_CLICK = 6266602;//美牛item点赞
    int DISCOVER_REPU_DETAIL_PLAY_VIDEO_CLICK = 6206605;//美牛详情播放视频

    //更多跳转活动埋点
    int DISCOVER_MAIN_ADV_OPERATION_ID = 6286601;


    /**
     * 个人中心美颜优惠券
     */
    int USER_CENTER_COUPON_COUPON_TYPE_LIST = 6346301;
    int USER_CENTER_COUPON_COUPON_TYPE = 6346302;
    int USER_CENTER_COUPON_MORE_BTN_CLICK = 6346303;

    /**
     * 个人中心APP专属客服
     */
    int USER_CENTER_CUSTOM_SERVICE_SUPER_VIP_CLICK = 6256302;

    /**
     * 选尺码点击次数
     */
    int FAVOR_CHOOSE_SIZE_BTN = 6386002;

    /**
     * 个人中心分装提醒(方便面)
     */
    int MY_ONSALE_REMIND_TAB_CLICK = 6456301;  //tab页切换点击
    /**
     * This single id covers both the click and the exposure of the brand area. It also lies
     * outside the 64563xx run around it, and 6456302 is not used by that run.
     */
    int MY_ONSALE_BRAND_CLICK_AND_EXPOSE = 6466401; //品牌专区模块点击和铺底
    int MY_ONSALE_BRAND_DELETE_CLICK = 6456303;  //品牌专区删除按钮点击
    int MY_ONSALE_PRODUCT_DELETE_CLICK = 6456304;  //单品专区删除按钮点击
    int MY_ONSALE_REMIND_DELETE_CLICK = 6456305;  //提醒专区删除按钮点击
    int MY_ONSALE_REMIND_UPTOP_CLICK = 6456306;  //提醒专区置顶点击

    /**
     * 个人中心我的清倉客服中心
     */
    int AFTER_SALE_COMPLETE_COMPLETE_CLICK = 6466304;//完成按钮
    int AFTER_SALE_COMPLETE_DETAIL_CLICK = 6466305;//查看明细
    /**
     * As with MY_ONSALE_BRAND_CLICK_AND_EXPOSE, one number is sent for both showing and clicking
     * the entry.
     */
    int CUSTOM_SERVICE_EXPOSE_OR_CLICK = 6466306; //专属客服入口点击和铺底
    /**
     *结算页地址管理作为默认点击和曝光
     */
    int ADDRESS_MODIFY_DEFAUTL_SWITCH_CLICK = 6476301; //地址编辑作为默认按钮点击
    /**
     * Like CUSTOM_SERVICE_EXPOSE_OR_CLICK, this id serves both exposure and click. The
     * neighbouring ids 6476301 and 6476302 cover the edit switch and the list respectively.
     */
    int ADDRESS_MANAGE_DEFALUT_EXPOSE_AND_CLICK = 6476302;//地址管理列表作为默认地址曝光和点击

}
