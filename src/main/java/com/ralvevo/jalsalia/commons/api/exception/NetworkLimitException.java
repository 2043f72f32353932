/*
 * Marks a request as limited: both constructors call setHttpStatus after super, so every instance
 * reports http_status 911 instead of the default 0.
 */
package com.ralvevo.jalsalia.commons.api.exception;

/**
 * Network request limited, reported with HTTP status 911
 */
public class NetworkLimitException extends JalsaLiaException{
    public NetworkLimitException(String message) {
        super(message);
        setHttpStatus();
    }

    public NetworkLimitException(Throwable cause) {
        super(cause);
        setHttpStatus();
    }

    private void setHttpStatus() {
        http_status = 911;
    }
}
