/*
 * Carries Exceptions.USER_NOT_EXISTS_MSG, not the spaced USER_NOT_EXISTS code, as its message.
 */
package com.ralvevo.jalsalia.commons.api.exception;

/**
 * User does not exist
 */
public class UserNotExistsException extends JalsaLiaException {

    public UserNotExistsException() {
        super(Exceptions.USER_NOT_EXISTS_MSG);
    }
}
