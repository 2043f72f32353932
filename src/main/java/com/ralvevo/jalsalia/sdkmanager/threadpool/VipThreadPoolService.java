/*
 * Adapts a Bolts Task to the IVipThreadPool interface. callInBackground or delay stores a task in
 * the volatile field and returns the same instance. Each onSuccess or continueWith builds a new
 * instance that wraps the continuation task, so chained calls read left to right. A continuation
 * receives the wrapper that registered it, not the Bolts task, and reads the outcome through the
 * status getters. Until a task is stored, the chaining methods return null and the getters return
 * false or null.
 */
package com.ralvevo.jalsalia.sdkmanager.threadpool;

import bolts.Task;

import com.ralvevo.jalsalia.commons.api.middleware.api.IVipThreadPool;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Thread Pool Service
 * based on Bolts-Android
 *
 */
public class VipThreadPoolService<R> implements IVipThreadPool<R> {

	private volatile Task<?> mTask = null;
	@Override
	public IVipThreadPool<R> callInBackground(Callable<R> callable) {
		// This replaces any task already wrapped by this instance; the callable runs on a Bolts
		// background executor.
		mTask = Task.callInBackground(callable);
		return this;
	}

	/**
	 * 延时任务
	 *
	 * @param delay
	 * @return
	 */
	@Override
	public IVipThreadPool delay(long delay) {
		// The stored task completes after the given number of milliseconds and carries no result.
		mTask = Task.delay(delay);
		return this;
	}

	@Override
	public <ContinuationR> IVipThreadPool<ContinuationR> onSuccess(
			final IContinuation<R, ContinuationR> continuation) {
		// Chaining needs a task to attach to, so callInBackground or delay must be called first.
		if (mTask == null) {
			return null;
		}
		final VipThreadPoolService<ContinuationR> service = new VipThreadPoolService();
		// The continuation runs only if the previous task succeeded; a fault or cancellation
		// passes to the new task without calling it.
		Task<ContinuationR> t = (Task<ContinuationR>) ((Task<R>)mTask).onSuccess(
				new bolts.Continuation<R, ContinuationR>() {
					// The outer wrapper is captured so that continuation.then receives this
					// instance rather than the raw Bolts task.
					VipThreadPoolService<R> THIS = VipThreadPoolService.this;
					@Override
					public ContinuationR then(Task<R> task) throws Exception {
						return continuation.then(THIS);
					}
				});
		service.mTask = t;
		return service;
	}

	@Override
	public <ContinuationR> IVipThreadPool<ContinuationR> onSuccess(
			final IContinuation<R, ContinuationR> continuation, Executor executor) {
		if (mTask == null) {
			return null;
		}
		final VipThreadPoolService<ContinuationR> service = new VipThreadPoolService();
		// Same as the single-argument onSuccess, except the continuation runs on the supplied
		// executor.
		Task<ContinuationR> t = (Task<ContinuationR>) ((Task<R>)mTask).onSuccess(
				new bolts.Continuation<R, ContinuationR>() {
					VipThreadPoolService<R> THIS = VipThreadPoolService.this;
					@Override
					public ContinuationR then(Task<R> task) throws Exception {
						return continuation.then(THIS);
					}
				}, executor);
		service.mTask = t;
		return service;
	}

	@Override
	public <ContinuationR> IVipThreadPool<ContinuationR> continueWith(
			final IContinuation<R, ContinuationR> continuation) {
		if (mTask == null) {
			return null;
		}
		final VipThreadPoolService<ContinuationR> service = new VipThreadPoolService();
		// Unlike onSuccess, the continuation runs whatever the outcome, so it can inspect
		// isFaulted or getError on the wrapper it receives.
		Task<ContinuationR> t = (Task<ContinuationR>) ((Task<R>)mTask).continueWith(
				new bolts.Continuation<R, ContinuationR>() {
					VipThreadPoolService<R> THIS = VipThreadPoolService.this;
					@Override
					public ContinuationR then(Task<R> task) throws Exception {
						return continuation.then(THIS);
					}
				});
		service.mTask = t;
		return service;
	}

	@Override
	public <ContinuationR> IVipThreadPool<ContinuationR> continueWith(
			final IContinuation<R, ContinuationR> continuation, Executor executor) {
		if (mTask == null) {
			return null;
		}
		final VipThreadPoolService<ContinuationR> service = new VipThreadPoolService();
		Task<ContinuationR> t = (Task<ContinuationR>) ((Task<R>)mTask).continueWith(
				new bolts.Continuation<R, ContinuationR>() {
					VipThreadPoolService<R> THIS = VipThreadPoolService.this;
					@Override
					public ContinuationR then(Task<R> task) throws Exception {
						return continuation.then(THIS);
					}
				}, executor);
		service.mTask = t;
		return service;
	}

	@Override
	public boolean isCompleted() {
		if (mTask != null) {
			return mTask.isCompleted();
		}
		return false;
	}


	@Override
	public boolean isCancelled() {
		if (mTask != null) {
			return mTask.isCancelled();
		}
		return false;
	}

	@Override
	public boolean isFaulted() {
		if (mTask != null) {
			return mTask.isFaulted();
		}
		return false;
	}

	@Override
	public R getResult() {
		if (mTask != null) {
			// This is an unchecked cast to R; the value is null until the task has completed with
			// a result.
			return (R)mTask.getResult();
		}
		return null;
	}

	@Override
	public Exception getError() {
		if (mTask != null) {
			return mTask.getError();
		}
		return null;
	}
}
