package com.ralvevo.jalsalia.commons.api.exception;

/**
 * The network is not connected
 */
public class NotConnectionException extends JalsaLiaException{

    public NotConnectionException() {
        // Same message as the no-argument NetworkErrorException, so callers tell them apart by
        // type.
        super(Exceptions.NETWORK_NOTCONNECTION_MSG);
    }
}
