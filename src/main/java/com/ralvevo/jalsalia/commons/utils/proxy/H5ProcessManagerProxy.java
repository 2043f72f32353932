/*
 * One abstract hook receiving untyped data for the H5 process to handle; the subclass decides its
 * real type.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

public abstract class H5ProcessManagerProxy {

    public abstract void handleData(Object data);
}
