/*
 * Supplies PlatformApi's common parameters from the ApiConfig and CommonsConfig singletons, so
 * every subclass reports the same app, device and session values when it is constructed. getClient
 * is fixed and returns "android", which the constructor sends as both client and client_type.
 */
package com.ralvevo.jalsalia.commons.api.rest;

import com.ralvevo.jalsalia.commons.api.ApiConfig;
import com.ralvevo.jalsalia.commons.config.CommonsConfig;

public abstract class JalsaliaApi extends PlatformApi {

    private static final String APP_CLIENT = "android";

    private static final String APP_NAME = "shop_android";

    @Override
    public String getAppVersion() {
        return ApiConfig.getInstance().getApp_version();
    }

    @Override
    public String getStandby() {
        return ApiConfig.getInstance().getStandbyId();
    }

    @Override
    public String getDeeplinkCps() {
        return ApiConfig.getInstance().getDeeplink_standbyId();
    }

    @Override
    public String getOtherCps() {
        return ApiConfig.getInstance().getOther_standbyId();
    }

    /**
     * Adds the configured server_time to the local clock in milliseconds and divides by 1000,
     * truncating. For example, server_time 1500 and a clock of 10000 give "11".
     */
    @Override
    public String getTime() {
        return String.valueOf((ApiConfig.getInstance().getServer_time() + System.currentTimeMillis()) / 1000);
    }

    @Override
    public String getWarehouse() {
        return ApiConfig.getInstance().getWarehouse();
    }

    @Override
    public String getMars() {
        return ApiConfig.getInstance().getMid();
    }

    @Override
    public String getApiKey() {
        return ApiConfig.getInstance().getApi_key();
    }

    @Override
    public String getAppName() {
        return ApiConfig.getInstance().getAppName();
    }

    @Override
    public String getFdcAreaId() {
        return ApiConfig.getInstance().getFdcAreaId();
    }

    @Override
    public String getProvinceId() {
        return ApiConfig.getInstance().getProvince_id();
    }

    @Override
    public String getPageId() {
        return CommonsConfig.getInstance().getPage_id();
    }

    @Override
    public String getSessionId() {
        return CommonsConfig.getInstance().getSession_id();
    }

    @Override
    public String getClient() {
        return APP_CLIENT;
    }
}
