/*
 * Uses the code string Exceptions.BRAND_NOT_SELLING itself as its message.
 */
package com.ralvevo.jalsalia.commons.api.exception;

/**
 * brand Not Selling
 */
public class NotSellingException extends JalsaLiaException {

    public NotSellingException() {
        super(Exceptions.BRAND_NOT_SELLING);
    }
}
