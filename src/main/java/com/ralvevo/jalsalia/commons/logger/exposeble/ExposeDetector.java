/*
 * Tracks views that carry a log attribute tag and reports one exposure event for each once it has
 * stayed visible long enough. attacheView filters a view, stores an ExposeRecord for it in
 * mObserveViews and calls startTask, which starts a background "expose" thread only if none is
 * running. On that thread MSG_RECORD_LOG runs checkObserverQueue every 300 ms to refresh
 * visibility, attach configured data sets and submit records, while MSG_CHECK_IDLE_TIME shuts the
 * thread down once no pass has done work for over 3 s. Submitted hole items are remembered per
 * parent view so they are not tracked again, and a stopped or destroyed activity's entries are
 * dropped from both maps.
 */
package com.ralvevo.jalsalia.commons.logger.exposeble;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.view.View;

import com.ralvevo.jalsalia.commons.MyLog;
import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.logger.CpProperty;
import com.ralvevo.jalsalia.commons.logger.ILogView;
import com.ralvevo.jalsalia.commons.logger.LogConfig;
import com.ralvevo.jalsalia.commons.logger.R;
import com.ralvevo.jalsalia.commons.logger.clickevent.ClickCpManager;
import com.ralvevo.jalsalia.commons.logger.clickevent.SetsProvider;
import com.ralvevo.jalsalia.commons.logger.model.BaseCpSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 曝光监听
 */
public class ExposeDetector implements View.OnAttachStateChangeListener, Application.ActivityLifecycleCallbacks {

	/**
	 * Idle limit in ms; because it is rechecked every 1500 ms, the thread stops between 3 and 4.5
	 * s after the last pass that did work.
	 */
	static final long MAX_IDLE_DURATION = 3000;
	static final int MSG_CHECK_IDLE_TIME = 0;
	static final int MSG_RECORD_LOG = 1;

	private volatile boolean mIsRunning;
	private long mLastMsgStamp = 0;

	private static ExposeDetector sInstance;
	private HandlerThread mHandlerThread;
	private Handler mTaskHandle;

	/**
	 * Views under observation; hole items are removed once submitted, while other views stay until
	 * clearPage releases their activity.
	 */
	private HashMap<View, ExposeRecord> mObserveViews = new HashMap<View, ExposeRecord>();
	/**
	 * Per parent view, the hole numbers already submitted, so that attacheView skips a recycled
	 * item view showing a hole that was already reported, until clearHole or clearPage resets it.
	 */
	private HashMap<View, ArrayList<Integer>> mRecycleExposedRecord = new HashMap<View, ArrayList<Integer>>();
	/**
	 * Guards mObserveViews and mRecycleExposedRecord, which are written on the calling thread and
	 * walked on the "expose" thread.
	 */
	private volatile Boolean mMutex = new Boolean(true);

	/**
	 * Registers for lifecycle callbacks so that views of a stopped or destroyed activity are
	 * released.
	 */
	private ExposeDetector() {
		CommonsConfig.getInstance().getApp().registerActivityLifecycleCallbacks(this);
	}

	private void initTaskThread() {
		mHandlerThread = new HandlerThread("expose", Process.THREAD_PRIORITY_BACKGROUND);
		mHandlerThread.start();
		mTaskHandle = new TaskHandle(mHandlerThread.getLooper());
	}

	public static ExposeDetector getInstance() {
		if (sInstance == null) {
			sInstance = new ExposeDetector();
		}
		return sInstance;
	}

	private void addCacheRecord(View view, ExposeRecord record) {
		synchronized (mMutex) {
			mObserveViews.put(view, record);
		}
	}

	/**
	 * Synchronized with stopHandle so start and stop cannot interleave; a new HandlerThread is
	 * built on each start because stopHandle quits the old one.
	 */
	private synchronized void startTask() {
		if (!mIsRunning) {
			MyLog.info(ExposeDetector.class, " start task ");
			initTaskThread();
			mIsRunning = true;
			mLastMsgStamp = System.currentTimeMillis();
			mTaskHandle.sendEmptyMessageDelayed(MSG_CHECK_IDLE_TIME, MAX_IDLE_DURATION);
			mTaskHandle.sendEmptyMessageDelayed(MSG_RECORD_LOG, 300);
		}
	}

	private class TaskHandle extends Handler {

		public TaskHandle(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_CHECK_IDLE_TIME:
				// mLastMsgStamp only moves when a pass runs on a non-empty map. Example: last pass
				// at 10000 ms and a check at 13500 gives 3500 > 3000, so the thread stops; a check
				// at 12000 gives 2000 and reschedules in 1500 ms.
				if (mLastMsgStamp > 0 && (System.currentTimeMillis() - mLastMsgStamp > MAX_IDLE_DURATION)) {
					stopHandle();
				} else {
					sendEmptyMessageDelayed(MSG_CHECK_IDLE_TIME, MAX_IDLE_DURATION / 2);
				}
				break;
			case MSG_RECORD_LOG:
				if (!mObserveViews.isEmpty()) {
					checkObserverQueue();
					mLastMsgStamp = System.currentTimeMillis();
				}
				// Reschedules even when there is nothing to check, so the loop continues until
				// stopHandle removes both messages.
				sendEmptyMessageDelayed(MSG_RECORD_LOG, 300);
				break;
			}
		}

	}

	@Override
	public void onViewAttachedToWindow(View view) {
		attacheView(view);
	}

	public void attacheView(View view) {
		// Views are tracked only when auto exposure is on, the view has an ILogView tag and its
		// widget id is positive.
		if (!LogConfig.self().isEnablAutoExpose()) {
			return;
		}
		ILogView attr = (ILogView) view.getTag(R.id.cp_view_ext_attr);
		if (attr == null || attr.getWidgetId(7) <= 0) {
			return;
		}
		// 当前view所属hole存在观察中的数据，则跳过
		View parent = attr.getParentView();
		// A view with a parent is an item in a hole; only it is checked against submitted holes,
		// and re-adding it replaces any earlier entry for the same view.
		if (parent != null) {
			synchronized (mMutex) {
				List<Integer> list = mRecycleExposedRecord.get(parent);
				if (list != null && list.contains(attr.getHole())) {
					return;
				}
			}
		} else {
			// 如果不是hole部件并且有下属曝光子部件，则做跳过
			if (!attr.isExpose() && attr.hasChild()) {
				return;
			}
			synchronized (mMutex) {
				if (mObserveViews.containsKey(view)) {
					return;
				}
			}
		}

		// obtain reuses the record kept in the view's tag and re-inits it, so a reattached view
		// restarts its visibility timing and can be reported again.
		addCacheRecord(view, ExposeRecord.obtain(view));
		startTask();
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

	}

	@Override
	public void onActivityStarted(Activity activity) {

	}

	@Override
	public void onActivityResumed(Activity activity) {

	}

	@Override
	public void onActivityPaused(Activity activity) {

	}

	@Override
	public void onActivityStopped(Activity activity) {
		clearPage(activity);
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		clearPage(activity);
	}

	/**
	 * Views are matched by context identity, so only views whose context is this activity are
	 * released.
	 */
	private void clearPage(Activity activity) {
		synchronized (mMutex) {
			Iterator<Map.Entry<View, ExposeRecord>> iterator = mObserveViews.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<View, ExposeRecord> entry = iterator.next();
				View key = entry.getKey();
				if (key != null && key.getContext() == activity) {
					iterator.remove();
				}
			}

			// 回收当前页面所有已曝光hole记录
			Iterator<Map.Entry<View, ArrayList<Integer>>> recycleIterator = mRecycleExposedRecord.entrySet().iterator();
			while (recycleIterator.hasNext()) {
				Map.Entry<View, ArrayList<Integer>> entry = recycleIterator.next();
				View key = entry.getKey();
				if (key != null && key.getContext() == activity) {
					String name = key.getClass().getName() + key.getClass().hashCode();
					MyLog.debug(ExposeDetector.class, "mRecycleExposedRecord release view = " + name);
					recycleIterator.remove();
				}
			}
		}
	}

	@Override
	public void onViewDetachedFromWindow(View view) {
	}

	/**
	 * Forgets the submitted holes of this parent, so its items can be tracked and reported again.
	 */
	public void clearHole(View hole) {
		if (mRecycleExposedRecord != null) {
			synchronized (mMutex) {
				mRecycleExposedRecord.remove(hole);
			}
		}
	}

	private synchronized void stopHandle() {
		mIsRunning = false;
		if (mTaskHandle != null) {
			mTaskHandle.removeMessages(MSG_CHECK_IDLE_TIME);
			mTaskHandle.removeMessages(MSG_RECORD_LOG);
		}
		if (mHandlerThread != null) {
			mHandlerThread.quit();
		}
	}

	/**
	 * Clears submitted-hole memory but leaves mObserveViews as it is; a later attach starts a new
	 * thread.
	 */
	private void stop() {
		MyLog.info(ExposeDetector.class, " stop task ");
		stopHandle();
		if (mRecycleExposedRecord != null) {
			mRecycleExposedRecord.clear();
		}
	}

	public static void stopDetector() {
		getInstance().stop();
	}

	/**
	 * Runs on the expose thread under mMutex. Each record that is not yet exposed and has an
	 * expose config gets its data sets as a CpProperty, taken from the view's own SetsProvider tag
	 * if there is one, otherwise looked up by widget id, and then has its visible duration
	 * checked; after that, every record updates its visibility and tries to submit.
	 */
	private void checkObserverQueue() {
		synchronized (mMutex) {
			if (mObserveViews.isEmpty())
				return;
			Iterator<Map.Entry<View, ExposeRecord>> iterator = mObserveViews.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<View, ExposeRecord> entry = iterator.next();
				ExposeRecord value = entry.getValue();
				View key = entry.getKey();
				if (value != null && !value.isExposed()
						&& ClickCpManager.getInstance().hasConfig(value.getWidgetId(), SetsProvider.ACTION_EXPOSE)) {
					SetsProvider provider = null;
					if (key.getTag(R.id.cp_expose_provider) instanceof SetsProvider) {
						provider = (SetsProvider) key.getTag(R.id.cp_expose_provider);
					}
					List<BaseCpSet> sets = null;
					if (provider != null) {
						sets = ClickCpManager.getInstance().getSets(provider, key);
					} else {
						sets = ClickCpManager.getInstance().getSets(value.getWidgetId(), SetsProvider.ACTION_EXPOSE, key);
					}
					if (sets != null) {
						CpProperty property = new CpProperty();
						for (BaseCpSet set : sets) {
							if (set != null) {
								property.put(set.getSetName(), set.getDataSets());
							}
						}
						value.setProperty(property);
					}
					// Marks the record exposed only after more than 400 ms of continuous
					// visibility; widgets with no expose config never reach this call, so they
					// never submit.
					value.espose();
				}
				// Runs after espose, so a view that has just become visible gets its stamp now and
				// is measured from the next 300 ms pass onward.
				value.setVisible(key);
				if (value.submit()) {
					View parent = value.getParent();
					if (parent != null) {
						ArrayList<Integer> holes = mRecycleExposedRecord.get(parent);
						if (holes == null) {
							holes = new ArrayList<Integer>();
							String name = parent.getClass().getName() + parent.getClass().hashCode();
							MyLog.debug(ExposeDetector.class, "mRecycleExposedRecord put view = " + name);
							mRecycleExposedRecord.put(parent, holes);
						}
						holes.add(value.getHole());
						// Only hole items leave the map; a submitted record without a parent
						// stays, but its submit returns false from then on.
						iterator.remove();
					}
				}
			}
		}
	}
}
