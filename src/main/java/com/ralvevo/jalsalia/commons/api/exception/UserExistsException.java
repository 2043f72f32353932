/*
 * Carries Exceptions.USER_EXISTS_MSG as its message; inherited fields stay unset.
 */
package com.ralvevo.jalsalia.commons.api.exception;

/**
 * User exist
 */
public class UserExistsException extends JalsaLiaException {

    public UserExistsException() {
        super(Exceptions.USER_EXISTS_MSG);
    }
}
