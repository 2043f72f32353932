/*
 * BaseApi whose service path is set at runtime through setService; it must be set before building
 * a request, because the host and user token lookups read it.
 */
package com.ralvevo.jalsalia.commons.api.rest;

public class SimpleApi extends BaseApi {

    private String mService;

    @Override
    public String getService() {
        return mService;
    }

    public void setService(String url) {
        this.mService = url;
    }



}
