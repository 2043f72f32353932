package com.ralvevo.jalsalia.commons.utils.connection;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.os.Process;

import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.SDKUtils;

import java.util.LinkedList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * This class will execute tasks in sync-mode or async-mode.<br/>
 * Use connectInQueue to add task into syncLinkedList, of which tasks will be &nbsp;executed one by one.<br/>
 * Use connectInPool to add task into threadPool, of which tasks are executed in multi-thread.
 *
 */
public class BaseExecutor {
	private final int			MESSAGE_POST_ERROR		= 0x0000;

	private final int			MESSAGE_POST_RESULT		= 0x0001;

	private TaskHandler			mHandler;

	/**
	 * Mapper the task's action on the mListener
	 */
	private OnTaskHandlerListener	mListener;

	private LinkedTask			mTaskQueue;

	private LinkedList<BaseTask> mTaskStack;

	private ExecutorService		mTaskPool;

	private ScheduledExecutorService mTaskSche;

	private boolean				mIsSyncConnecting;

	private boolean				mEnableAsync;

	private boolean				isMultiThread			= false;

	/**
	 * The no-argument Handler created here is bound to the Looper of the thread running this
	 * constructor, so all listener callbacks in handleMessage run on that thread.
	 */
	public BaseExecutor(OnTaskHandlerListener mListener, boolean isMultiThread) {
		this.mListener = mListener;
		mHandler = new TaskHandler();
		mIsSyncConnecting = false;
		mEnableAsync = true;
		this.isMultiThread = isMultiThread;
	}

	/**
	 * The pool is created lazily and created again on the next call after disconnect() has nulled
	 * it. When isMultiThread is set it has two fixed threads; otherwise it is a cached pool with
	 * no upper bound.
	 */
	public ExecutorService getThreadPool() {
		if (mTaskPool == null) {
			if (isMultiThread) {
				mTaskPool = Executors.newFixedThreadPool(2);
			} else {
				mTaskPool = Executors.newCachedThreadPool();
			}
		}
		return mTaskPool;
	}

	/**
	 * Queue a task; queued tasks are executed one by one on a background thread.
	 */
	public void connectInQueue(BaseTask task) {
		if (task == null) {
			return;
		}
		if (mTaskStack == null) {
			mTaskStack = new LinkedList<BaseTask>();
		}
		mTaskStack.add(task);
		// Only one LinkedTask runs at a time. Tasks added while it runs are picked up by its loop,
		// because it reads the same list.
		if (!mIsSyncConnecting) {
			mTaskQueue = new LinkedTask();
			mIsSyncConnecting = true;
			mTaskQueue.execute();
		}
	}

	/**
	 * Execute a predefined-task asynchronously.
	 */
	public void connectInPool(BaseTask task) {
		// Once disconnect() has run, pool submissions are ignored, since nothing in this class
		// sets mEnableAsync back to true.
		if (task == null || !mEnableAsync) {
			return;
		}
		this.getThreadPool().submit(new AsyncCallableFuture(new AsyncCallable(task)));
	}

	/**
	 * Execute a runnable in the thread pool.
	 */
	public void connectInPool(Runnable run) {
		if (run == null || !mEnableAsync) {
			return;
		}
		this.getThreadPool().submit(run);
	}
	
	/**
	 * The delay is in milliseconds. The single scheduler thread is shared with connectAtRate;
	 * disconnect() shuts it down and it is created again on the next call.
	 */
	public void connectInSche(Runnable run, long delay) {
		if (run == null) {
			return;
		}
		if (mTaskSche == null) {
			mTaskSche = Executors.newScheduledThreadPool(1);
		}
		mTaskSche.schedule(run, delay, TimeUnit.MILLISECONDS);
	}

	public void connectAtRate(Runnable run, long delay, long rate) {
		if (run == null) {
			return;
		}
		if (mTaskSche == null) {
			mTaskSche = Executors.newScheduledThreadPool(1);
		}
		// Rate is the gap between the end of one run and the start of the next, not a fixed
		// period.
		mTaskSche.scheduleWithFixedDelay(run, delay, rate, TimeUnit.MILLISECONDS);
	}

	/**
	 * Shut down the thread pool and cancel the queued tasks.
	 */
	public void disconnect() {
		// Set flag to end the task immediately while it had known.
		mEnableAsync = false;

		if (mTaskPool != null) {
			mTaskPool.shutdown();
			mTaskPool = null;
		}

		if (mTaskSche != null) {
			mTaskSche.shutdown();
			mTaskSche = null;
		}

		// Clearing the flag makes the LinkedTask loop stop before it takes another task.
		mIsSyncConnecting = false;
		if (!SDKUtils.isNull(mTaskQueue)) {
			mTaskQueue.cancel(true);
			mTaskStack = null;
			mTaskQueue = null;
		}
		// This only runs when there was no LinkedTask, because the branch above nulls the list.
		if(!SDKUtils.isNull(mTaskStack)) {
			mTaskStack.clear();
		}
	}

	/**
	 * Use handler to send the result message to the ui-thread.
	 */
	private void sendResultMessage(TaskResult obj) {
		if (!SDKUtils.notNull(mHandler) || !SDKUtils.notNull(obj)) {
			return;
		}
		Message msg = mHandler.obtainMessage();
		msg.obj = obj;
		if (SDKUtils.isNull(obj.exception)) {
			msg.what = MESSAGE_POST_RESULT;
		}
		else {
			msg.what = MESSAGE_POST_ERROR;
		}
		msg.sendToTarget();
	}

	/**
	 * Handle data and post ui using my OnTaskHandlerListener.
	 */
	private class TaskHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			TaskResult result = (TaskResult) msg.obj;
			int what = msg.what;

			if (!SDKUtils.notNull(mListener) || !SDKUtils.notNull(result) || !SDKUtils.notNull(result.task)) {
				return;
			}
			switch (what) {
				// Error messages that carry no exception are dropped without a callback.
				case MESSAGE_POST_ERROR:
					if (SDKUtils.notNull(result.exception)) {
						MyLog.error(getClass(), "POST_ERROR:" + result.exception.getMessage());
						MyLog.error(getClass(), result.exception);
						mListener.onException(result.task.action, result.exception, result.task.params);
					}
					break;
				case MESSAGE_POST_RESULT:
					// A failure in onProcessData is reported through onException, so the caller
					// gets it on the same path as a connection error.
					try {
						mListener.onProcessData(result.task.action, result.data, result.task.params);
					}
					catch (Exception e) {
						MyLog.error(getClass(), "POST_RESULT:" + e.getMessage());
						MyLog.error(getClass(), e);
						mListener.onException(result.task.action, e, result.task.params);
					}
					break;

				default:
					break;
			}
		}
	}

	/**
	 * Execute delegate-methods in sync and finally post your data to ui-thread.
	 *
	 */
	class LinkedTask extends AsyncTask<Object, TaskResult, BaseTask> {
		@Override
		protected BaseTask doInBackground(Object... params) {
			BaseTask task = null;
			if (isCancelled()) {
				return task;
			}

			try {
				// The loop ends when the list is empty or disconnect() clears the flag. Null
				// tasks, or a null listener, are skipped without a result.
				while (!mTaskStack.isEmpty() && mIsSyncConnecting) {
					task = mTaskStack.removeFirst();
					if (mListener != null && task != null) {
						TaskResult result = new TaskResult();
						result.task = task;

						try {
							result.data = mListener.onConnection(task.action, task.params);
						}
						catch (Exception e) {
							result.exception = e;
						}

						// Post ui process data to handler
						publishProgress(result);
					}
				}
			}
			catch (Exception e) {
				MyLog.error(getClass(), e);
			}
			return task;
		}

		@Override
		protected void onProgressUpdate(TaskResult... values) {
			TaskResult result = values[0];
			sendResultMessage(result);
		}

		@Override
		protected void onPostExecute(BaseTask result) {
			super.onPostExecute(result);
			// Unless tasks were added after the loop ended, the list is dropped here, so the next
			// connectInQueue starts a new list and a new LinkedTask.
			mIsSyncConnecting = false;
			if (mTaskStack != null && !mTaskStack.isEmpty()) {
				mTaskQueue = new LinkedTask();
				mIsSyncConnecting = true;
				mTaskQueue.execute();
				return;
			}
			try {
				if (mTaskStack != null) {
					mTaskStack.clear();
					mTaskStack = null;
				}
			}
			catch (Exception e) {
				MyLog.error(getClass(), e);
			}
		}
	}

	/**
	 * Class for asynchronous tasks.<br/>
	 * Create callable procedure and post data on invocation method done().
	 *
	 */
	private class AsyncCallableFuture extends FutureTask<TaskResult> {
		public AsyncCallableFuture(AsyncCallable callable) {
			super(callable);
		}

		@Override
		protected void done() {
			// Results that finish after disconnect() are discarded.
			if (!mEnableAsync) {
				return;
			}
			try {
				// If get() throws, for example because the future was cancelled, nothing is
				// posted.
				TaskResult result = get();
				if (SDKUtils.notNull(mHandler) && SDKUtils.notNull(result)) {
					Message msg = mHandler.obtainMessage();
					msg.obj = result;

					if (SDKUtils.isNull(result.exception)) {
						msg.what = MESSAGE_POST_RESULT;
					}
					else {
						msg.what = MESSAGE_POST_ERROR;
					}
					msg.sendToTarget();

				}
			}
			catch (Exception e) {

			}
		}
	}

	/**
	 * Call all user methods asynchronously.
	 *
	 */
	private class AsyncCallable implements Callable<TaskResult> {
		private TaskResult	mResult	= new TaskResult();

		public AsyncCallable(BaseTask task) {
			mResult.task = task;
		}

		@Override
		public TaskResult call() throws Exception {
			// With no listener or after disconnect, the result has neither data nor exception and
			// is posted as MESSAGE_POST_RESULT with null data.
			if (mListener != null && mEnableAsync) {
				try {
					// This sets the priority of the pool thread itself, so later tasks on that
					// thread also run at background priority.
					Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
					mResult.data = mListener.onConnection(mResult.task.action, mResult.task.params);
				}
				catch (Exception e) {
					mResult.exception = e;
				}
			}
			return mResult;
		}
	}

	private class TaskResult {
		Object			data;
		Exception		exception;
		BaseTask			task;
	}
}
