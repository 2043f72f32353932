/*
 * Contract for sending a request to the Jalsalia app, checking support for a request type, and
 * reporting the SDK version.
 */
package com.ralvevo.jalsalia.opensdk.openapi;

import com.ralvevo.jalsalia.opensdk.model.BaseReq;

public abstract interface IJalsaliaAPI
{
    public abstract boolean request(BaseReq baseReq);

    public abstract boolean isSupport(int openType);

    public abstract String version();
}
