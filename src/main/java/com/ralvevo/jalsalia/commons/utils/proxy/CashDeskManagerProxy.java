/*
 * Single abstract hook that starts the cash desk for a Context, taking payment parameters as an
 * untyped Object.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

import android.content.Context;

@Deprecated
public abstract class CashDeskManagerProxy {
    public abstract void callCashDesk(Context context, Object payBaseParam);
}
