package com.ralvevo.jalsalia.commons.task;

import com.ralvevo.jalsalia.commons.utils.connection.BaseExecutor;
import com.ralvevo.jalsalia.commons.utils.connection.BaseTask;
import com.ralvevo.jalsalia.commons.utils.connection.OnTaskHandlerListener;

/**
 * Runs a listener's tasks in the background: onConnection on a pool thread, then onProcessData
 * (or onException) on the thread that made the handler.
 */
public class TaskHandler {

    private final BaseExecutor mExecutor;

    public TaskHandler(OnTaskHandlerListener listener) {
        mExecutor = new BaseExecutor(listener, false);
    }

    public void asyncTask(int action, Object... params) {
        mExecutor.connectInPool(new BaseTask(action, params));
    }

    public void cancelAllTask() {
        mExecutor.disconnect();
    }
}
