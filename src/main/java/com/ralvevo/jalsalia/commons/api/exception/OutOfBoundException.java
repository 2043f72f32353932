/*
 * Carries Exceptions.OUT_OF_BOUND_MSG as its message; inherited code and status fields stay unset.
 */
package com.ralvevo.jalsalia.commons.api.exception;

/**
 * Parameter out of range
 */
public class OutOfBoundException extends JalsaLiaException {

    public OutOfBoundException() {
        super(Exceptions.OUT_OF_BOUND_MSG);
    }
}
