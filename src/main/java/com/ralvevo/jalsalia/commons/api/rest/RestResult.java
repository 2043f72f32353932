/*
 * Response envelope with an integer code, a business code, a message and typed data.
 */
package com.ralvevo.jalsalia.commons.api.rest;

public class RestResult<T> {

    public String bizcode;
    public int code;
    public String msg;
    public T data;

}
