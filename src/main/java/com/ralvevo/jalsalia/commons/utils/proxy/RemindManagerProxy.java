/*
 * Reminder hooks: onPageResume for each resumed Activity, clean to drop state, and
 * resetUnPayOrderStatus for the unpaid-order status.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

import android.app.Activity;

@Deprecated
public abstract class RemindManagerProxy {

    public abstract void onPageResume(Activity activity);

    public abstract void clean();

    public abstract void resetUnPayOrderStatus();
}
