/*
 * Manages app version checks. newInstance takes a Context and destroy releases it. checkAPK comes
 * in two overloads, the longer adding showLoading. The class also offers version getters and a
 * Wi-Fi auto-update flag.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

import android.content.Context;

@Deprecated
public abstract class VersionManagerProxy {
    public abstract void newInstance(Context context);

    public abstract void destroy();

    public abstract void checkAPK(Object activity, boolean needSharePreferencesCheck, Object uiItf);

    public abstract void checkAPK(Object activity, boolean needSharePreferencesCheck, Object uiItf, boolean showLoading);

    public abstract String getVersionName();

    public abstract String getVersionCode();

    public abstract int getVersionCodeInt();

    public abstract void setWifiAutoUpdate(boolean autoDownLoad);

}
