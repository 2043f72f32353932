/*
 * Response envelope with an integer code, a message and a list payload.
 */
package com.ralvevo.jalsalia.commons.api.rest;

import java.util.List;

public class RestList<T> {

    public int code;
    public String msg;
    public List<T> data;

}
