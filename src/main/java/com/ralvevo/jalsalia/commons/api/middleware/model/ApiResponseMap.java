/*
 * Response wrapper whose data field is a string-keyed map that keeps insertion order.
 */
package com.ralvevo.jalsalia.commons.api.middleware.model;

import java.util.LinkedHashMap;

/**
 * Api中间件对外暴露，Response中data字段为map类型
 */
public class ApiResponseMap<T> extends BaseApiResponse {
    public LinkedHashMap<String, T> data;
}
