/*
 * Response wrapper whose data field holds a list of items.
 */
package com.ralvevo.jalsalia.commons.api.middleware.model;

import java.util.ArrayList;

/**
 * Api中间件对外暴露，Response中data字段为list类型
 */
public class ApiResponseList<T> extends BaseApiResponse {
    public ArrayList<T> data;
}
