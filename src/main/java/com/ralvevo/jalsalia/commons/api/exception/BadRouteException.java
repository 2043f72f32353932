/*
 * Signals maintenance, using Exceptions.BAD_ROUTE text as its message.
 */
package com.ralvevo.jalsalia.commons.api.exception;

/**
 * Service under maintenance
 */
public class BadRouteException extends JalsaLiaException {

    public BadRouteException() {
        super(Exceptions.BAD_ROUTE);
    }

}
