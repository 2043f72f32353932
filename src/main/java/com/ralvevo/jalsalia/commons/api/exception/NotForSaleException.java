/*
 * Carries Exceptions.NOT_FOR_SALE_MSG as its message; inherited fields stay unset.
 */
package com.ralvevo.jalsalia.commons.api.exception;

/**
 * Can no longer buy
 */
public class NotForSaleException extends JalsaLiaException {

    public NotForSaleException() {
        super(Exceptions.NOT_FOR_SALE_MSG);
    }
}
