package com.ralvevo.jalsalia.commons.utils.factory;

/**
 * A callback occur when request is finished.
 *
 * @param <T> The class of the result.
 */
public abstract class VipAjaxCallback<T> {

}
