/*
 * init prepares URL overrides; onInterceptor returns a caller-typed T for a URL, so a mismatched
 * target type fails where it is used.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

@Deprecated
public abstract class UrlOverrideProxy {
    public abstract void init();

    public abstract <T> T onInterceptor(String url);
}
