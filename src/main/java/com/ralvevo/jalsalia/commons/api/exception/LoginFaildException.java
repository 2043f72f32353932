package com.ralvevo.jalsalia.commons.api.exception;

/**
 * Login name or password error
 */
public class LoginFaildException extends JalsaLiaException {

    public LoginFaildException() {
        // Combined case; ErrorLoginIDException and ErrorPasswordException cover the separate ones.
        super(Exceptions.LOGIN_FAILED_MSG);
    }
}
