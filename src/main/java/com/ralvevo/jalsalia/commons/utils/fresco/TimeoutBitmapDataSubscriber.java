/*
 * Gives a Fresco bitmap request a deadline, so a subclass gets at most one onBitmapResult call:
 * the bitmap on success, or null on failure, cancellation or timeout. The constructor starts a
 * Timer whose task reports a failure once the timeout passes. The success path, the failure paths
 * and the timer all pass through the synchronized finish() gate. The first caller through the gate
 * cancels the timer and delivers the result, and every later caller is dropped.
 */
package com.ralvevo.jalsalia.commons.utils.fresco;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Bitmap获取，加入超时
 * 1. userCase1: 请求失败onFailureImpl:  onFailureImpl
 * 2. userCase2: 请求成功onNewResultImpl:onNewResultImpl
 * 3. userCase3: 请求超时：onFailureImpl
 */

public abstract class TimeoutBitmapDataSubscriber extends BaseBitmapDataSubscriber {

    /**
     * Set once by the first call into finish(), and never cleared.
     */
    private volatile boolean isFinished = false;
    private static final int DEFAULT_TIMEOUT = 3000;
    private final Timer timer;

    /**
     * The countdown starts at construction, not when the subscriber is attached to a data source,
     * so time spent before subscribing counts against the timeout.
     */
    protected TimeoutBitmapDataSubscriber(int timeoutMS) {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread with a null data source, so onBitmapResult(null)
                // is called on that thread when the timeout wins.
                onFailureImpl(null);
            }
        }, timeoutMS);
    }

    protected TimeoutBitmapDataSubscriber() {
        this(DEFAULT_TIMEOUT);
    }

    protected abstract void onBitmapResult(Bitmap bitmap);

    @Override
    protected final void onNewResultImpl(Bitmap bitmap) {

        // Only the first caller through finish() delivers; a success that arrives after the
        // timeout is dropped.
        if (finish()){
            onBitmapResult(bitmap);
        }
    }

    @Override
    protected final void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

        if (finish()){
            onBitmapResult(null);
        }
    }

    /**
     * Synchronized so the check and the set happen as one step when the timer thread and a
     * pipeline callback race.
     */
    private synchronized boolean finish() {
        if (isFinished) {
            return false;
        }
        isFinished = true;
        // Cancelling drops the pending timeout task; calling cancel from inside the timer's own
        // task is also allowed.
        timer.cancel();
        return true;
    }

    /**
     * Being final, these pass-throughs stop subclasses from overriding the data-source callbacks
     * and skipping the once-only gate.
     */
    @Override
    public final void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

        super.onNewResultImpl(dataSource);
    }

    @Override
    public final void onNewResult(DataSource<CloseableReference<CloseableImage>> dataSource) {

        super.onNewResult(dataSource);
    }

    @Override
    public final void onFailure(DataSource<CloseableReference<CloseableImage>> dataSource) {

        super.onFailure(dataSource);
    }

    @Override
    public final void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {

       // Cancellation is reported like a failure, so the subclass receives a null bitmap.
       onFailureImpl(dataSource);
    }
}
