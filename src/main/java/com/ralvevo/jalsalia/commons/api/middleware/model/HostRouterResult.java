package com.ralvevo.jalsalia.commons.api.middleware.model;

import java.io.Serializable;

/**
 * Serializable holder for an integer code and a DomainListResult payload.
 */
public class HostRouterResult implements Serializable {

    /**
     * This code is an int, unlike the string codes in BaseApiResponse, and it stays 0 when never
     * set.
     */
    private int code;
    private DomainListResult data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DomainListResult getData() {
        return data;
    }

    public void setData(DomainListResult data) {
        this.data = data;
    }
}
