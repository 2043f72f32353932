/*
 * Fetches the list of H5 packages for this app. It builds a request for /h5/package on UrlFactory
 * with app and device details. It calls ApiRequest with a Gson type that keeps the generic list
 * type, and returns the response's data list or null.
 */
package com.ralvevo.jalsalia.commons.api.middleware.service;

import android.content.Context;
import android.os.Build;

import com.ralvevo.jalsalia.commons.api.middleware.ApiRequest;
import com.ralvevo.jalsalia.commons.api.middleware.UrlFactory;
import com.ralvevo.jalsalia.commons.api.middleware.model.ApiResponseObj;
import com.ralvevo.jalsalia.commons.api.middleware.model.PluginListModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 用于H5组件更新的获取服务
 */
public class PluginManagerService extends BaseService {

    private Context context;

    public PluginManagerService(Context context) {
        this.context = context;
    }

    /**
     * 获取H5组件列表
     *
     * @param appVersion
     * @param appName
     * @param mars_cid
     * @return
     * @throws Exception
     */
    public ArrayList<PluginListModel> getPluginList(String appVersion, String appName, String mars_cid) throws Exception {
        UrlFactory factory = new UrlFactory();
        // The anonymous TypeToken subclass captures the full generic type, so Gson can build the
        // nested list of PluginListModel instead of raw maps.
        Type type = new TypeToken<ApiResponseObj<ArrayList<PluginListModel>>>() {
        }.getType();
        factory.setService("/h5/package");
        factory.setParam("app_name", appName);
        factory.setParam("app_version", appVersion);
        factory.setParam("mars_cid", mars_cid);
        // The SDK level is passed as an int, while the other device values are strings.
        factory.setParam("os_version", Build.VERSION.SDK_INT);
        factory.setParam("phone_type", Build.MODEL);
        factory.setParam("mfr_info", Build.MANUFACTURER);
        factory.setParam("rom_info", Build.DISPLAY);
        factory.setParam("area_id", "");
        // Removes any user_token entry from the factory's parameters, so the request is sent
        // without it.
        factory.getParams().remove("user_token");// 移除掉user_token参数
        ApiResponseObj<ArrayList<PluginListModel>> resp = (ApiResponseObj<ArrayList<PluginListModel>>) ApiRequest
                .getHttpResponseType(context, factory, type);
        // Returns null both when there is no response and when the response has no data, so
        // callers must check for null. Exceptions from ApiRequest are passed up to the caller.
        if (resp != null && resp.data != null) {
            return resp.data;
        }
        return null;
    }
}
