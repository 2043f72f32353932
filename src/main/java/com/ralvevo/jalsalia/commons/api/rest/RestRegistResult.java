/*
 * Response envelope like RestResult, but with a string code and no bizcode.
 */
package com.ralvevo.jalsalia.commons.api.rest;

public class RestRegistResult<T> {

    public String msg;
    public String code;
    public T data;
}
