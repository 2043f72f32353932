/*
 * Wraps android.util.Log so that every method writes only while
 * CommonsConfig.getInstance().isDebug() returns true. Messages go under the shared tag unless
 * info(tag, msg) supplies one, and the class-based variants prefix the simple name of the given
 * class. Except in error(Class, String) and error(Class, Throwable), messages pass through
 * getLogMsg, which appends the calling source file, line and method taken from the current
 * thread's stack trace.
 */
package com.ralvevo.jalsalia.commons;

import android.text.TextUtils;
import android.util.Log;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;

public class MyLog {

    private static final String LOG_TAG = "vip";


    /**
     * 用户可读信息
     *
     * @param clazz 打印的类
     * @param msg 打印的信息
     */
    public static final void info(Class clazz, String msg) {
        if (CommonsConfig.getInstance().isDebug()) {
            Log.i(LOG_TAG, getLogMsg(">>>>>>>>>>>" + clazz.getSimpleName() + " " + msg));
        }
    }

    /**
     * 用户可读信息
     *
     * @param msg 打印的信息
     */
    public static final void info(String msg) {
        if (CommonsConfig.getInstance().isDebug()) {
            Log.i(LOG_TAG, getLogMsg(msg));
        }
    }

    private static String getLogMsg(String msg) {
        // Frame 4 is taken as the caller of the public logging method; if that frame still lies in
        // MyLog.java, frame 5 is used instead. A trace shorter than five frames leaves the message
        // unchanged.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        if (stackTrace == null || stackTrace.length < 5) {
            return msg;
        }

        StackTraceElement stackTraceElement = stackTrace[4];
        if (TextUtils.equals(stackTrace[4].getFileName(), "MyLog.java")) {
            stackTraceElement = stackTrace[5];
        }

        return msg + "[" + "(" + stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber() + ")#" + stackTraceElement.getMethodName() + "]";

    }

    /**
     * 用户可读信息
     *
     * @param tag 日志标签
     * @param msg 打印的信息
     */
    public static final void info(String tag, String msg) {
        if (CommonsConfig.getInstance().isDebug()) {
            Log.i(tag, getLogMsg(msg));
        }
    }

    /**
     * 错误信息
     *
     * @param clazz 打印的类
     * @param msg 打印的信息
     * @param throwable 打印的异常
     */
    public static final void error(Class clazz, String msg, Throwable throwable) {
        if (CommonsConfig.getInstance().isDebug()) {
            Log.e(LOG_TAG, getLogMsg(">>>>>>>>>>>" + clazz.getSimpleName() + " " + msg), throwable);
        }
    }

    /**
     * 错误信息
     *
     * @param clazz 打印的类
     * @param msg 打印的信息
     */
    public static final void error(Class clazz, String msg) {
        if (CommonsConfig.getInstance().isDebug()) {
            Log.e(LOG_TAG, ">>>>>>>>>>>" + clazz.getSimpleName() + " " + msg);
        }
    }

    /**
     * 调试信息
     *
     * @param clazz 打印的类
     * @param msg 打印的信息
     */
    public static final void debug(Class clazz, String msg) {
        if (CommonsConfig.getInstance().isDebug()) {
            Log.d(LOG_TAG, getLogMsg(">>>>>>>>>>>" + clazz.getSimpleName() + " " + msg));
        }
    }

    /**
     * 错误信息
     *
     * @param clazz 打印的类
     * @param throwable 打印的异常
     */
    public static final void error(Class<?> clazz, Throwable throwable) {
        if (CommonsConfig.getInstance().isDebug()) {
            Log.e(LOG_TAG, (">>>>>>>>>>>" + clazz.getSimpleName() + " "), throwable);
        }
    }
}
