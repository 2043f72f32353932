/*
 * One abstract hook, stopContext, taking no arguments, so the subclass holds whatever it stops.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

@Deprecated
public abstract class QavsdkControlProxy {
    public abstract void stopContext();
}
