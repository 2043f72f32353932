/*
 * Carries Exceptions.NO_SIZE_MSG as its message; inherited fields stay unset.
 */
package com.ralvevo.jalsalia.commons.api.exception;

/**
 * No size
 */
public class NoSizeException extends JalsaLiaException {

    public NoSizeException() {
        super(Exceptions.NO_SIZE_MSG);
    }
}
