/*
 * Holds the exposure state of one view: its widget id, whether it is visible and since when, and
 * whether its exposure has been counted and reported. obtain keeps one instance per view in a tag
 * and re-inits it on each attach; the detector then calls espose, setVisible and submit on every
 * pass, so a record reports at most once per init, after the view has been visible for more than
 * 400 ms.
 */
package com.ralvevo.jalsalia.commons.logger.exposeble;

import android.graphics.Rect;
import android.view.View;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.logger.ClickCpOption;
import com.ralvevo.jalsalia.commons.logger.CpAutoExposeEvent;
import com.ralvevo.jalsalia.commons.logger.CpEvent;
import com.ralvevo.jalsalia.commons.logger.ILogView;
import com.ralvevo.jalsalia.commons.logger.R;

public class ExposeRecord {

	/**
	 * Minimum continuous visible time in ms before a view counts as exposed.
	 */
	private long MIN_VALID_EXPOSE_DURATION = 400;

	private int mWidgetId;
	private boolean mVisible;
	private boolean mExposed;
	private boolean mSubmit;
	private long mExposeStamp;
	public Object mProperty;
	private ILogView mLogAttr;

	/**
	 * Resets every flag, so a reused record can be reported again; the stamp is the time
	 * visibility began, or 0 while hidden.
	 */
	public void init(View view) {
		mLogAttr = (ILogView) view.getTag(R.id.cp_view_ext_attr);
		mWidgetId = mLogAttr.getWidgetId(7);
		mVisible = isVisible(view);
		mExposeStamp = mVisible ? System.currentTimeMillis() : 0;
		mExposed = false;
		mSubmit = false;
		mProperty = null;
	}

	public void espose() {
		// Needs a nonzero stamp, set when init or setVisible finds the view visible.
		// Example: stamp 1000, check at 1500, 500 > 400, so the view counts as exposed.
		if (mVisible && mExposeStamp > 0) {
			mExposed = System.currentTimeMillis() - mExposeStamp > MIN_VALID_EXPOSE_DURATION;
		}
	}

	public boolean isExposed() {
		return mExposed;
	}

	/**
	 * Restarts timing only when visibility changes: staying visible keeps the first stamp, and
	 * hiding zeroes it, so a view that reappears must wait another 400 ms.
	 */
	public void setVisible(View view) {
		boolean visible = isVisible(view);
		if (visible != mVisible) {
			mVisible = visible;
			mExposeStamp = mVisible ? System.currentTimeMillis() : 0;
		}
	}

	/**
	 * Triggers the auto expose event with the gathered property the first time the record is
	 * exposed and returns true; later calls return false until init.
	 */
	public boolean submit() {
		if (!mSubmit && mExposed) {
			mSubmit = true;
			CpEvent event = new CpEvent("" + mWidgetId);
			if (mProperty != null) {
				CpEvent.property(event, mProperty);
			}
			// In debug builds the option gets true then false, otherwise false then true.
			boolean logClean = !CommonsConfig.getInstance().isDebug();
			CpAutoExposeEvent.trig("" + mWidgetId, mProperty, null, null, new ClickCpOption(1, !logClean, logClean));
			return true;
		}
		return false;
	}

	public Object getProperty() {
		return mProperty;
	}

	public void setProperty(Object property) {
		this.mProperty = property;
	}

	public int getWidgetId() {
		return mWidgetId;
	}

	public View getParent() {
		return mLogAttr.getParentView();
	}

	public int getHole() {
		return mLogAttr.getHole();
	}

	/**
	 * Visible means shown by the view and its ancestors with some part on screen, as reported by
	 * getGlobalVisibleRect; any exception counts as hidden.
	 */
	public boolean isVisible(View view) {
		try {
			if (view != null) {
				if (view.isShown() && view.getGlobalVisibleRect(new Rect())) {
					return true;
				}
			}
		} catch (Exception ex) {
			return false;
		}
		return false;
	}

	public static com.ralvevo.jalsalia.commons.logger.exposeble.ExposeRecord obtain(View view) {
		com.ralvevo.jalsalia.commons.logger.exposeble.ExposeRecord record = (ExposeRecord) view
				.getTag(R.id.cp_view_expose_record);
		if (record == null) {
			record = new com.ralvevo.jalsalia.commons.logger.exposeble.ExposeRecord();
			view.setTag(R.id.cp_view_expose_record, record);
		}
		record.init(view);
		return record;
	}
}
