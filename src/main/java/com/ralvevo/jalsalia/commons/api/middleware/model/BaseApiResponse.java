/*
 * Common response fields shared by the typed wrappers, with two success checks over the code and
 * the raw content.
 */
package com.ralvevo.jalsalia.commons.api.middleware.model;

/**
 * Api中间件,返回最基础类型
 *
 ***/
public class BaseApiResponse {
    /**
     * 标示接口是否执行成功
     */

    public String code;
    public String msg;
    public String detailMsg;

    public String url;
    public String originalContent;
    public String originalCode;

    /**
     * Strict check: true only when code is exactly "1", and a null code gives false.
     */
    public boolean isSuccess() {
        return "1".equals(code);
    }

    /**
     * 判断api请求是否成功
     */
    public boolean isApiMonitorSuccess() {
        // Looser check: also accepts "200", or a raw body of exactly "{}", even when code is
        // missing.
        return "1".equals(code) || "200".equals(code) || "{}".equals(originalContent);
    }
}
