/*
 * Carries Exceptions.USERTOKEN_INVALID as its message; inherited code and status stay unset.
 */
package com.ralvevo.jalsalia.commons.api.exception;

/**
 * User token invalid
 */
public class UserTokenErrorException extends JalsaLiaException {


    public UserTokenErrorException() {
        super(Exceptions.USERTOKEN_INVALID);
    }

}
