/*
 * One abstract hook that clears the stored session user for the given Context.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

import android.content.Context;

public abstract class PreferencesProxy {

    public abstract void clearSessionUser(Context context);
}
