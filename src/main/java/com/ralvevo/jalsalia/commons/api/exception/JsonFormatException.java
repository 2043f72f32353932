/*
 * Uses the code string Exceptions.JSON_FORMAT_FAIL itself as its message, not a _MSG text.
 */
package com.ralvevo.jalsalia.commons.api.exception;

/**
 * Json Exception
 */
public class JsonFormatException extends JalsaLiaException {
    public JsonFormatException() {
        super(Exceptions.JSON_FORMAT_FAIL);
    }
}
