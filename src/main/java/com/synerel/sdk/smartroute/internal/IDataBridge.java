package com.synerel.sdk.smartroute.internal;

/**
 * Key/value bytes the native resolver reads and writes through.
 */
public interface IDataBridge {

    byte[] get(String key);

    void put(String key, byte[] value);
}
