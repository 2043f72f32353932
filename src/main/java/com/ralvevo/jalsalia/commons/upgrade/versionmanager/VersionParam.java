/*
 * Carries the request fields for the upgrade query on top of what BaseParam holds. VersionService
 * fills it, and VersionAppApi reads it through the getters and the public os_version field.
 */
package com.ralvevo.jalsalia.commons.upgrade.versionmanager;

import android.os.Build;

import com.ralvevo.jalsalia.commons.api.middleware.param.BaseParam;

public class VersionParam extends BaseParam {
    public String client;// 客户端
    public String app_version;// app版本号
    public String net_condiction;// 网络类型
    public String cps_name;// CPS 名称
    public String cps_id;// CPS ID
    public String os;
    public String os_version;

    public VersionParam() {
    }

    public String getClient_type() {
        return client;
    }

    public void setClient_type(String client_type) {
        this.client = client_type;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }


    public String getNet_condiction() {
        return net_condiction;
    }

    public void setNet_condiction(String net_condiction) {
        this.net_condiction = net_condiction;
    }

    public String getOs() {
        // Returns the device SDK level as text, for example "30" on API level 30. The os field set
        // by setOs is not read here.
        return String.valueOf(Build.VERSION.SDK_INT);

    }

    public void setOs(String os) {
        this.os = os;
    }

}
