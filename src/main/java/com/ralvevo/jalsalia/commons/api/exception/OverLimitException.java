/*
 * Uses the code string Exceptions.OVER_LIMIT itself as its message.
 */
package com.ralvevo.jalsalia.commons.api.exception;

/**
 * Limit exceeded
 */
public class OverLimitException extends JalsaLiaException {

    public OverLimitException() {
        super(Exceptions.OVER_LIMIT);
    }
}
