/*
 * Wraps a URL action. newInstance loads a string into the subclass's state, and getUri, the host
 * checks and the launch methods then read that state. newInstance must therefore run before the
 * others. Each launch method returns a boolean outcome.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

import android.content.Context;

import java.net.URI;

@Deprecated
public abstract class UrlActionUtilsProxy {
    public abstract void newInstance(String pure_string);

    public abstract URI getUri();

    public abstract boolean isWareDif(Context con);

    public abstract CharSequence createProperty(int index, Object... object);

    public abstract boolean launchByWxHost(Context con);

    public abstract boolean isWxHost();

    public abstract boolean launchByInterceptor(Context con);

    public abstract boolean launchByInterceptor(Object callback, Context con);

    public abstract void setFromCapture();

    public abstract boolean launchByVipNative(Context con);

    public abstract boolean launchByVipWeb(Context con);

}
