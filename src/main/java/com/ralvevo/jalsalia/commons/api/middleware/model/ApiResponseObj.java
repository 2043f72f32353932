/*
 * Response wrapper whose data field holds a single object of type T.
 */
package com.ralvevo.jalsalia.commons.api.middleware.model;

/**
 * Api中间件对外暴露，Response中data字段为Obj类型
 */
public class ApiResponseObj<T> extends BaseApiResponse {
    public T data;
}
