/*
 * Network failure exception with four constructors: the no-argument one uses the not-connected
 * message, and only the four-argument one also records the HTTP status, request URL and exception
 * details.
 */
package com.ralvevo.jalsalia.commons.api.exception;

/**
 * Network Exception
 */
public class NetworkErrorException extends JalsaLiaException {

    public NetworkErrorException() {
        super(Exceptions.NETWORK_NOTCONNECTION_MSG);
    }
    public NetworkErrorException(String message, int http_status, String request_url, String exception_info) {
        super(message);
        this.http_status = http_status;
        this.request_url = request_url;
        this.exception_info = exception_info;
    }
    public NetworkErrorException(String message) {
        super(message);
    }
    public NetworkErrorException(Throwable cause) {
        super(cause);
    }
}
