/*
 * Carries Exceptions.FAVOURABLE_ERROR_MSG as its message; inherited code and status fields stay
 * unset.
 */
package com.ralvevo.jalsalia.commons.api.exception;

/**
 * Voucher cannot be used
 */
public class FavourableErrorException extends JalsaLiaException {

    public FavourableErrorException() {
        super(Exceptions.FAVOURABLE_ERROR_MSG);
    }

}
