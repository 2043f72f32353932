/*
 * Single abstract hook for the H5 process service to handle a deep link; it takes no arguments.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

public abstract class H5ProcessServiceProxy {

    public abstract void handleDeepLink();
}
