/*
 * Finds an untyped jumper Object for a Uri, and separately runs an interception for a Context,
 * returning a boolean outcome.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

import android.content.Context;
import android.net.Uri;

@Deprecated
public abstract class UriInterceptorProxy {
    public abstract Object findUriJumper(Uri data);

    public abstract boolean execIntercept(Context context, Object urlAction);
}
