/*
 * Factory with one method; its result is a plain Object, which the caller must cast before use.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

@Deprecated
public interface CompositeInterceptorProxy {
    /**
     *
     * @return CompositeInterceptor
     */
    Object createCompositeInstance();

}
