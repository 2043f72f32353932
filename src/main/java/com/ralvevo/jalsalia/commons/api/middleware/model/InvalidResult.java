package com.ralvevo.jalsalia.commons.api.middleware.model;

import java.io.Serializable;

/**
 * The code and msg of an api answer, read by UserTokenService.isInvalid.
 */
public class InvalidResult implements Serializable {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
