/*
 * Exposes one abstract accessor returning a payment-page identifier string, supplied by a
 * subclass.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

@Deprecated
public abstract class CashDeskDataProxy {
    /**
     * 品牌闪购支付页id
     */
    public abstract String paySn();
}
