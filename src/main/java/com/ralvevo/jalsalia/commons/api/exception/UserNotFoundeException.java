/*
 * Uses the code string Exceptions.USER_NOT_FOUND itself as its message.
 */
package com.ralvevo.jalsalia.commons.api.exception;

/**
 * User not found
 */
public class UserNotFoundeException extends JalsaLiaException{

    public UserNotFoundeException() {
        super(Exceptions.USER_NOT_FOUND);
    }
}
