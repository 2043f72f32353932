/*
 * Pairs three distinct int type codes, 0 to 2, with a callback that rebuilds the pay channel from
 * a payOrderIds string.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

public interface ChannelOPFactoryHandler {
    /**
     * 抵店权益
     */
    public static final int COUPON_HTML = 0;

    /**
     * 线上有声优惠券
     */
    public static final int COUPON_BRAND = 1;

    /**
     * 线下有声优惠券
     */
    public static final int COUPON_GIFT = 2;

    /**
     * 重新build支付通道据号
     */
    void reBuild(String payOrderIds);
}
