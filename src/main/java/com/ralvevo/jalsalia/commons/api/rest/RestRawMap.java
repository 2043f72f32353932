/*
 * Response envelope whose data maps string keys to single values.
 */
package com.ralvevo.jalsalia.commons.api.rest;

import java.util.Map;

public class RestRawMap<V> {

    public int code;
    public String msg;
    public Map<String, V> data;

}
