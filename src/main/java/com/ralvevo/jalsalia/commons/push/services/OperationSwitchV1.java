/*
 * Request parameters for the operation switches call; getService names the endpoint, taken from
 * Constants.
 */
package com.ralvevo.jalsalia.commons.push.services;

import com.ralvevo.jalsalia.commons.api.rest.BaseApi;
import com.ralvevo.jalsalia.commons.config.Constants;

/**
 * 运营开关请求参数
 */
public class OperationSwitchV1 extends BaseApi {

    /** 开关id, 多个用逗号分隔 */
    public String switch_id;

    public String area_id;

    public String os_version;

    @Override
    public String getService() {
        return Constants.get_operate_switchs;
    }
}
