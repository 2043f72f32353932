/*
 * Controls a coupon-expiry reminder layer: start it for a Context, clean it up, and ask whether it
 * is showing.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

import android.content.Context;

@Deprecated
public abstract class CouponRemindLayerProxy{

    public abstract void startCoupon2ExpRmindLayer(Context context);


    public abstract void cleanUp();

    public abstract boolean isReimindLayerShowing();
}
