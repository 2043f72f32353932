/*
 * Picks the plain or HTTPS host prefix from ApiConfig for the service path, so subclasses only
 * supply getService.
 */
package com.ralvevo.jalsalia.commons.api.rest;

import com.ralvevo.jalsalia.commons.api.ApiConfig;

public abstract class BaseApi extends JalsaliaApi {

    @Override
    protected String getHost() {
        return ApiConfig.getInstance().getRestUrlPrefix(getService());
    }

    @Override
    protected String getHttpsHost() {
        return ApiConfig.getInstance().getRestUrlHttpsPrefix(getService());
    }
}
