/*
 * A broadcast receiver whose only logic formats an exception into a short error string.
 */
package com.ralvevo.jalsalia.commons.logger.batch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.utils.MyLog;

import java.util.Random;

public class VipLogReceiver extends BroadcastReceiver {

	private Random random = new Random();

	@Override
	public void onReceive(final Context context , Intent intent) {
	}

	/**
	 * Uses the cause when it has a non-empty message, giving "Exception:" plus the cause's class
	 * text and message. Otherwise it uses this exception's class name and message. Results over
	 * 800 characters are cut to 800, and null is returned if building fails.
	 */
	private String getExceptionError(Exception e) {
		try {
			StringBuilder sb = new StringBuilder();
			if (e.getCause() != null
					&& !TextUtils.isEmpty(e.getCause().getMessage())) {
				sb.append("Exception:");
				sb.append(String.valueOf(e.getCause().getClass()) + ","
						+ e.getCause().getMessage());
			} else {
				String exception = e.getClass() != null ? e.getClass()
						.getName() : "";
				sb.append("Exception:");
				sb.append(exception + "," + e.getMessage());
			}

			String str = sb.toString();
			if (str != null && str.length() > 800) {
				str = str.substring(0, 800);
			}
			return str;
		} catch (Exception ex) {
			MyLog.error(VipLogReceiver.class, ex);
		}
		return null;
	}
}
