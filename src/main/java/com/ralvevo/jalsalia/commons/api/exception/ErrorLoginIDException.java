/*
 * Carries Exceptions.ERROR_LOGIN_ID_MSG as its message; inherited code and status fields stay
 * unset.
 */
package com.ralvevo.jalsalia.commons.api.exception;

/**
 * Login name error
 */
public class ErrorLoginIDException extends JalsaLiaException {

    public ErrorLoginIDException() {
        super(Exceptions.ERROR_LOGIN_ID_MSG);
    }
}
