/*
 * Response envelope whose data maps string keys to lists of items.
 */
package com.ralvevo.jalsalia.commons.api.rest;

import java.util.List;
import java.util.Map;

public class RestMap<T> {

    public int code;
    public String msg;
    public Map<String, List<T>> data;

}
