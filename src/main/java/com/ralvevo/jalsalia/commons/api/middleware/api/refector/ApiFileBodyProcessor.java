/*
 * Builds the body step of an API request. After validating the parameters, it marks the body step
 * on the shared process model. It then turns each entry of the parameter map with a non-null name
 * and value into a multipart form part, and posts that body on the request builder.
 */
package com.ralvevo.jalsalia.commons.api.middleware.api.refector;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * api template 设置上传body
 * 1.创建multipart body 添加objectMap数据，File值作为文件上传
 * 2.请求request post multipart body
 */
public class ApiFileBodyProcessor extends IApiStepProcess {
    @Override
    public boolean process() {
        // Failing here returns before runStep is set, so the model still shows the earlier step.
        if (!checkParamValidate()) {
            return false;
        }
        proccessModel.runStep = ApiConstants.STEP_TYPE_BODY;
        // With no map, nothing is posted, yet the step still reports success.
        if (paramModel.objectMap != null) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> entry : paramModel.objectMap.entrySet()) {
                String name = entry.getKey();
                Object value = entry.getValue();
                if (name == null || value == null) {
                    continue;
                }
                // Files become octet-stream parts named after the file; any other value is sent as
                // its String.valueOf text.
                if (value instanceof File) {
                    File file = (File) value;
                    builder.addFormDataPart(name, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
                } else {
                    builder.addFormDataPart(name, String.valueOf(value));
                }
            }
            //请求body设置
            proccessModel.request.post(builder.build());
        }
        return true;
    }
}
