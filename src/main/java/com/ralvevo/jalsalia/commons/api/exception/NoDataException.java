/*
 * Carries Exceptions.NO_DATA_MSG as its message; inherited fields stay unset.
 */
package com.ralvevo.jalsalia.commons.api.exception;

/**
 * No data exception
 */
public class NoDataException extends JalsaLiaException {

    public NoDataException() {
        super(Exceptions.NO_DATA_MSG);
    }

}
