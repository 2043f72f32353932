/*
 * Checked base for all API errors; neither constructor sets the public fields, so the strings
 * start null and http_status 0 until a subclass or caller assigns them.
 */
package com.ralvevo.jalsalia.commons.api.exception;

/**
 * Base exception for API errors
 */
public class JalsaLiaException extends Exception {

    public String code;
    public String detailMsg;
    public String originalCode;
    public int http_status;
    public String msg;

    public String request_url;
    public String exception_info;

    public JalsaLiaException(Throwable cause) {
        super(cause);
    }

    public JalsaLiaException(String message) {
        super(message);
    }

}
