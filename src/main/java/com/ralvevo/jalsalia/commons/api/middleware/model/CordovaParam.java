package com.ralvevo.jalsalia.commons.api.middleware.model;

import java.util.List;

/**
 * Data holder pairing a key with a single value and with a list of values.
 */
public class CordovaParam {
    public String key;
    public String value;
    public List<String> valueList;
}
