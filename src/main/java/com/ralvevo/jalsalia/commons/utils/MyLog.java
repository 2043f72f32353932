/*
 * Wraps the logger in com.ralvevo.jalsalia.commons so each call is forwarded only while
 * CommonsConfig reports debug mode; otherwise messages and throwables are dropped. Each overload
 * passes its arguments through unchanged, except infos, which joins its messages first.
 */
package com.ralvevo.jalsalia.commons.utils;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;

public class MyLog {

	private static final String LOG_TAG = "vip";

	public static final void info(final Class clazz, String message) {
		if (CommonsConfig.getInstance().isDebug()) {
            com.ralvevo.jalsalia.commons.MyLog.info(clazz, message);
		}
	}

    public static final void info(final String tag, String message) {
        if (CommonsConfig.getInstance().isDebug()) {
            com.ralvevo.jalsalia.commons.MyLog.info(tag, message);
        }
    }

	public static final void infos(final Class clazz, String... messages) {
		if (CommonsConfig.getInstance().isDebug()) {
			// Messages are joined with no separator, so ("a", "b") logs "ab"; the text is only
			// built once the debug check passes.
			StringBuilder builder = new StringBuilder();
			for (String msg : messages) {
				builder.append(msg);
			}
			info(clazz, builder.toString());
		}
	}

	public static final void error(final Class clazz, String message, Throwable e) {
		if (CommonsConfig.getInstance().isDebug()) {
            com.ralvevo.jalsalia.commons.MyLog.error(clazz, message, e);
		}
	}

	public static final void error(final Class clazz, String message) {
		if (CommonsConfig.getInstance().isDebug()) {
            com.ralvevo.jalsalia.commons.MyLog.error(clazz, message);
		}
	}

    public static final void debug(final Class clazz, String message) {
        if (CommonsConfig.getInstance().isDebug()) {
            com.ralvevo.jalsalia.commons.MyLog.debug(clazz, message);
        }
    }

	public static final void error(final Class<?> clazz, final Throwable throwable) {
		if (CommonsConfig.getInstance().isDebug()) {
            com.ralvevo.jalsalia.commons.MyLog.error(clazz, throwable);
		}
	}

}
