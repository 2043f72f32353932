/*
 * Supplies display texts and URLs, one abstract getter per item. It also offers getMessage for a
 * key with a caller-given fallback, and getDocumentResult for an untyped lookup. The class keeps
 * no state, so every value comes from the subclass, which also controls when initAllMessage loads
 * the data the getters read.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

@Deprecated
public abstract class InitMessageManagerProxy {

    /**
     * Returns Object, so the caller casts the result to whatever shape that key's entry has.
     */
    public abstract Object getDocumentResult(String key);


    /**
     * Takes and returns nothing, so its effect can only be observed through later calls such as
     * the getters below.
     */
    public abstract void initAllMessage();

    public abstract String lineChart_color();

    public abstract String lineChart_link();

    public abstract String super_vip_speed_refund();

    public abstract String speed_refund_1();

    public abstract String speed_refund_2();

    public abstract String speed_refund();

    public abstract String vip_promise_url();

    public abstract String cart_pms_button();

    public abstract String exchange_cancel_1();

    public abstract String exchange_disable_des();

    public abstract String exchange_des();

    public abstract String order_detail_sd_url();

    public abstract String order_detail_sd_btn();

    public abstract String cartBonusUseText();

    public abstract String cartBonusRuleText();

    public abstract String cart_dialog_ducument_instruction();

    /**
     * Returns Object rather than String, unlike its neighbours, so callers must cast it;
     * payment_dialog_ducument below works the same way.
     */
    public abstract Object cart_dialog_ducument();

    public abstract String detail_return_des1();

    /*
    * 卖点文案 充值1000，返200等
    * */
    public abstract String detail_return_des2();

    public abstract String lux_detail_return_des1();


    public abstract String lux_detail_return_des2();


    public abstract String booking_order();

    public abstract String coupon_red_packet_rul();

    public abstract String cart_transportation_expenses();

    public abstract String suggest_word();

    public abstract Object payment_dialog_ducument();

    public abstract String product_detail_about_price();

    public abstract String product_detail_vendorinfo();

    public abstract String credit_tips();

    public abstract String credit_title();

    public abstract String credit_title_open();

    public abstract String vendorinfoDefault();

    public abstract String vip_interational_url();

    /** 搜索推荐文案 */
    public abstract String app_xuangou_medicine();
    /**
     * These five size-tip getters take no parameters, so each returns one text rather than a text
     * per product or size.
     */
    public abstract String getUpdateSizeTips();
    public abstract String getSimilarFinderSizeTips();
    public abstract String getSimilarFinder();
    public abstract String getNoSizeTips();
    public abstract String getProductRecommendTitle();

    /**
     * 是否触发尺码切换提示
     * 0-不触发弹窗提示
     * 1-触发弹窗提示
     */
    public abstract String retpurn_goods_tips();

    /**
     * 退货商品跳转尺码界面时，弹窗文案网页地址
     */
    public abstract String size_tuihuo_tip_url();

    /**
     * def is the fallback the caller supplies; the subclass decides when it is returned in place
     * of a stored value.
     */
    public abstract String getMessage(String key, String def);

    public abstract String detail_feedback_url();

    public abstract String detail_feedback_content();

    public abstract String name_taozhuang();

    public abstract String getWXKShareIcon();

    public abstract String getWXKShareTips();

    public abstract String weipinhua_price();

    public abstract String normal_order();

    public abstract String other_order();

    /**
     * 聚合页超品价页面红标描述
     */
    public abstract String cjopriceBenefitDetailTitle();

    /**
     * 超品价超级Vip我的收藏红标描述
     */
    public abstract String cjopriceBenefitMyfav();
}
