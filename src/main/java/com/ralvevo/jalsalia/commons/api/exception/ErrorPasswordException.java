/*
 * Carries Exceptions.ERROR_PASSWORD_MSG as its message; inherited code and status fields stay
 * unset.
 */
package com.ralvevo.jalsalia.commons.api.exception;

/**
 * Password error
 */
public class ErrorPasswordException extends JalsaLiaException {

    public ErrorPasswordException() {
        super(Exceptions.ERROR_PASSWORD_MSG);
    }
}
