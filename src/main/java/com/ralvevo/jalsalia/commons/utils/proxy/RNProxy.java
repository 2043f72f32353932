/*
 * Opens a special page described by a JSON string and returns a boolean outcome to the caller.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

import android.content.Context;

public abstract class RNProxy {

    public abstract boolean intGoToNewSpecialActivity(Context context, String json);
}
