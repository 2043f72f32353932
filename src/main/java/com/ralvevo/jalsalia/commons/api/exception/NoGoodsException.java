/*
 * Carries Exceptions.NO_GOODS_MSG as its message; inherited fields stay unset.
 */
package com.ralvevo.jalsalia.commons.api.exception;

/**
 * Commodity does not exist
 */
public class NoGoodsException extends JalsaLiaException {

    public NoGoodsException() {
        super(Exceptions.NO_GOODS_MSG);
    }
}
