/*
 * Contract for chaining asynchronous work. A Callable is started with callInBackground or a delay,
 * and IContinuation callbacks are attached with onSuccess or continueWith, optionally on a chosen
 * Executor. The status getters then report completion, fault, cancellation, error and result. The
 * two executors re-expose the bolts Task executors; as interface fields they are implicitly static
 * and final.
 */
package com.ralvevo.jalsalia.commons.api.middleware.api;

import bolts.Task;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public interface IVipThreadPool<R> {
    public static ExecutorService BACKGROUND_EXECUTOR = Task.BACKGROUND_EXECUTOR;
    public static Executor UI_THREAD_EXECUTOR = Task.UI_THREAD_EXECUTOR;

    public interface IContinuation<TResult, TContinuationResult> {
        /**
         * Receives the preceding stage and returns the value for the next stage; it may throw.
         */
        TContinuationResult then(IVipThreadPool<TResult> task) throws Exception;
    }

    public IVipThreadPool<R> callInBackground(final Callable<R> callable);

    public IVipThreadPool delay(long millis);

    public <TContinuationResult> IVipThreadPool<TContinuationResult> onSuccess(
            final IContinuation<R, TContinuationResult> continuation,
            final Executor executor);

    public <TContinuationResult> IVipThreadPool<TContinuationResult> onSuccess(final IContinuation<R, TContinuationResult> continuation);

    public <TContinuationResult> IVipThreadPool<TContinuationResult> continueWith(
            final IContinuation<R, TContinuationResult> continuation);

    public <TContinuationResult> IVipThreadPool<TContinuationResult> continueWith(final IContinuation<R, TContinuationResult> continuation,
                                                                                  final Executor executor);

    boolean isCompleted();

    boolean isFaulted();

    boolean isCancelled();

    Exception getError();

    R getResult();
}
