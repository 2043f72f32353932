/*
 * Declares one callback, vipBundleInit, through which implementers receive an Android Context.
 */
package com.ralvevo.jalsalia.commons;

import android.content.Context;

public interface VipBundle {
   void vipBundleInit(Context context);
}
