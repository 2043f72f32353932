/*
 * Request step that attaches the POST body and records STEP_TYPE_BODY before doing any work. A
 * prepared requestBody takes precedence; otherwise dataMap is turned into a form body. GET
 * requests pass through without a body.
 */
package com.ralvevo.jalsalia.commons.api.middleware.api.refector;

import java.util.Map;

import okhttp3.FormBody;

/**
 * apitemplate 设置body，仅供post使用
 * 1.创建formbody对象 添加dataMap数据
 * 2.请求request post formbody
 */
public class ApiBodyProcessor extends IApiStepProcess {
    @Override
    public boolean process() {
        if (!checkParamValidate()) {
            return false;
        }
        proccessModel.runStep = ApiConstants.STEP_TYPE_BODY;
        if (paramModel.isPost) {
            if (paramModel.requestBody != null) {
                proccessModel.request.post(paramModel.requestBody);
            } else if (paramModel.dataMap != null) {
                FormBody.Builder builder = new FormBody.Builder();
                for (Map.Entry<String, String> entry : paramModel.dataMap.entrySet()) {
                    if (entry != null) {
                        String name = entry.getKey();
                        String value = entry.getValue();
                        if (name != null && value != null) {
                            builder.add(name, value);
                        }
                    }
                }
                //请求body设置
                proccessModel.request.post(builder.build());
            }
        }
        return true;
    }
}
