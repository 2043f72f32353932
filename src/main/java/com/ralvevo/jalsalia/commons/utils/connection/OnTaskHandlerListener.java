/*
 * BaseExecutor calls onConnection on a background thread, then hands its result to onProcessData
 * or its exception to onException through its handler.
 */
package com.ralvevo.jalsalia.commons.utils.connection;

@Deprecated
public interface OnTaskHandlerListener {
	@Deprecated
	Object onConnection(int action, Object... params) throws Exception;

	@Deprecated
	void onProcessData(int action, Object data, Object... params) throws Exception;

	@Deprecated
	void onException(int action, Exception e, Object... params);
}
