/*
 * Request step that copies caller headers onto the request and adds an Authorization header
 * carrying an api_sign value. The value comes from SDKUtils, using the URL, tokenSecret and, for
 * POST, dataMap. Headers with a null key are skipped, and a null sign means no Authorization
 * header is added.
 */
package com.ralvevo.jalsalia.commons.api.middleware.api.refector;

import com.ralvevo.jalsalia.commons.utils.SDKUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * api template 创建请求
 * 1.设置headers
 * 2.计算签名并添加Authorization头
 */
public class ApiHeaderProcessor extends IApiStepProcess {
    @Override
    public boolean process() {
        if (!checkParamValidate()) {
            return false;
        }
        //描述走到哪个阶段
        proccessModel.runStep = ApiConstants.STEP_TYPE_HEADER;
        //组装请求头
        if (paramModel.headers != null && !paramModel.headers.isEmpty()) {
            Set<Map.Entry<String, String>> set = paramModel.headers.entrySet();
            Iterator<Map.Entry<String, String>> iterator = set.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                if (entry.getKey() != null) {
                    // addHeader appends rather than replaces, so a caller-supplied header of the
                    // same name stays alongside any header added later.
                    proccessModel.request.addHeader(entry.getKey(), entry.getValue());
                }
            }
        }
        String sign = null;
        // The signature reads proccessModel.url and tokenSecret, so both must be set before this
        // step runs. POST signs dataMap; GET signs the URL's parameters.
        if (paramModel.isPost) {
            sign = SDKUtils.getMapParamsSign(paramModel.context,
                    proccessModel.url, paramModel.dataMap, proccessModel.tokenSecret);
        } else {
            sign = SDKUtils.getUrlParamsSign(paramModel.context, proccessModel.url, proccessModel.tokenSecret);
        }

        if (sign != null) {
            proccessModel.request.addHeader("Authorization", "OAuth api_sign=" + sign);
        }
        return true;
    }
}
