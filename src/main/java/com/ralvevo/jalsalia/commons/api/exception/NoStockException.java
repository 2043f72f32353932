/*
 * Carries Exceptions.NO_STOCK_MSG as its message; inherited fields stay unset.
 */
package com.ralvevo.jalsalia.commons.api.exception;

/**
 * No stock exception
 */
public class NoStockException extends JalsaLiaException{

    public NoStockException() {
        super(Exceptions.NO_STOCK_MSG);
    }

}
