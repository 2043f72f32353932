/*
 * Base for requests bound for the Jalsalia app. Subclasses give a type and an argument check, and
 * toBundle writes that type with the data string under fixed keys. The KEY_ names match the extras
 * JalsaliaMsg adds.
 */
package com.ralvevo.jalsalia.opensdk.model;

import android.os.Bundle;

public abstract class BaseReq
{
    public static final String KEY_SDK_VER = "_jalsalia_opensdk_sdkVersion";
    public static final String KEY_APP_PKG = "_jalsalia_opensdk_appPackage";
    public static final String KEY_SDK_APPID = "_jalsalia_opensdk_appID";

    public static final String BASE_REQ_KEY_TYPE = "_jalsalia_basereq_type";
    public static final String BASE_REQ_KEY_DATA = "_jalsalia_basereq_data";

    public String data;
    public int type;

    public abstract boolean checkArgs();

    public abstract int getType();

    public static interface Type
    {
        public static final int TYPE_UNKNOWN = 0;

        public static final int TYPE_OAUTH = 1;
    }

    public void toBundle(Bundle bundle)
    {
        // Writes getType(), not the public type field, which toBundle never reads.
        bundle.putInt(BASE_REQ_KEY_TYPE, getType());
        bundle.putString(BASE_REQ_KEY_DATA, this.data);
    }
}
