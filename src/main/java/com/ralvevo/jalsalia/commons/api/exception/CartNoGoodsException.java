/*
 * Carries Exceptions.CART_NO_GOODS_MSG as its message; inherited code and status fields stay
 * unset.
 */
package com.ralvevo.jalsalia.commons.api.exception;

/**
 * Shopping Cart Empty
 */
public class CartNoGoodsException extends JalsaLiaException{

    public CartNoGoodsException() {
        super(Exceptions.CART_NO_GOODS_MSG);
    }

}
