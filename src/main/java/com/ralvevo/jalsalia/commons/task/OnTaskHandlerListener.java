package com.ralvevo.jalsalia.commons.task;

/**
 * The task listener of TaskHandler: the connection listener, and the cancel of a task.
 */
public interface OnTaskHandlerListener extends com.ralvevo.jalsalia.commons.utils.connection.OnTaskHandlerListener {

	void onCancel(int act, Object... obj);
}
