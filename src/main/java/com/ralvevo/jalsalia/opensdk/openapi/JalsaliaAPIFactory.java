package com.ralvevo.jalsalia.opensdk.openapi;

import android.app.Activity;

public enum JalsaliaAPIFactory
{
    /**
     * Single enum instance; each call builds a new JalsaliaAPIImpl, none is cached.
     */
    INSTANCE;

    public IJalsaliaAPI instanceAPI(Activity activity, String appId)
    {
        // isOnline defaults to false.
        return instanceAPI(activity, appId, false);
    }

    public IJalsaliaAPI instanceAPI(Activity activity, String appId, boolean isOnline)
    {
        return new JalsaliaAPIImpl(activity, appId, isOnline);
    }
}
