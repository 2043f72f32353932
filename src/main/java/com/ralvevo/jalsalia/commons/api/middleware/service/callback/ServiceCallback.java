/*
 * Callback base where only onSuccess is required; onStart and onFail default to doing nothing.
 */
package com.ralvevo.jalsalia.commons.api.middleware.service.callback;

public abstract class ServiceCallback<T> {
	public void onStart(){};
	public abstract void onSuccess(T data);
	public void onFail(String msg){};
}
