/*
 * Level-named static helpers funnel into log, which forwards to MyLog only when CommonsConfig
 * reports debug mode, mapping the Android priorities onto three MyLog levels. Variants taking a
 * Throwable append its stack trace to the message first. The class also holds parts for file
 * logging: a concurrent queue of LogData records, a wait lock, a writer flag and thread, a line
 * format, a writer factory and a filter for dated .log files at least a month old. isSaveFileLog
 * reports the fixed SAVE_FILE_LOG switch, which is false.
 */
package com.ralvevo.jalsalia.commons.push;

import android.util.Log;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.utils.MyLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Calendar;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文件写log工具
 *
 */
public class FileLog {


    /**
     * Argument 1 is a prefix and argument 2 a time shown as [yyyyMMdd HH:mm:ss], followed by two
     * tab-separated fields and a newline.
     */
    private static final String FORMATTER = "%1$s[%2$tY%2$tm%2$td %2$tH:%2$tM:%2$tS]\t%3$s\t%4$s\n";
    // 是否保存日志到本地文件
    private static final boolean SAVE_FILE_LOG = false;
    private static ConcurrentLinkedQueue<LogData> mLogs = new ConcurrentLinkedQueue<LogData>();
    private static final Object mSync = new Object();
    private static AtomicBoolean mWritingLog = new AtomicBoolean(false);

    private static volatile Thread mThread = null;

    public static void a(Class<?> cls, String msg){
        log(Log.ASSERT,cls,msg);
    }

    static void a(Class<?> cls, String msg, Throwable t){
        log(Log.ASSERT,cls,msg, t);
    }

    static void d(Class<?> cls, String msg){
        log(Log.DEBUG, cls, msg);
    }

    static void d(Class<?> cls, String msg, Throwable t){
        log(Log.DEBUG,cls,msg, t);
    }

    static void e(Class<?> cls, String msg){
        log(Log.ERROR,cls,msg);
    }

    static void e(Class<?> cls, String msg, Throwable t){
        log(Log.ERROR,cls,msg, t);
    }

    static void i(Class<?> cls, String msg){
        log(Log.INFO,cls,msg);
    }

    static void i(Class<?> cls, String msg, Throwable t){
        log(Log.INFO,cls,msg, t);
    }

    static void v(Class<?> cls, String msg){
        log(Log.VERBOSE,cls,msg);
    }

    static void v(Class<?> cls, String msg, Throwable t){
        log(Log.VERBOSE,cls,msg, t);
    }

    static void w(Class<?> cls, String msg){
        log(Log.WARN,cls,msg);
    }

    static void w(Class<?> cls, String msg, Throwable t){
        log(Log.WARN,cls,msg, t);
    }

    private static void log(int priority, Class<?> cls, String msg, Throwable t){
        // The stack trace goes on a new line after the message, and the combined string is handed
        // to the two-argument log.
        msg += "\n" + Log.getStackTraceString(t);
        log(priority, cls, msg);
    }

    private static void log(int priority, Class<?> cls, String msg){
        // Outside debug mode nothing is logged, at any priority.
        if (CommonsConfig.getInstance().isDebug()) {
            // ASSERT and unknown priorities go to debug; VERBOSE and WARN go to info, so MyLog
            // cannot tell warnings from info lines.
            switch (priority) {
                case Log.ASSERT:
                    MyLog.debug(cls, msg);
                    break;

                case Log.DEBUG:
                    MyLog.debug(cls, msg);
                    break;

                case Log.ERROR:
                    MyLog.error(cls, msg);
                    break;

                case Log.INFO:
                    MyLog.info(cls, msg);
                    break;

                case Log.VERBOSE:
                    MyLog.info(cls, msg);
                    break;

                case Log.WARN:
                    MyLog.info(cls, msg);
                    break;

                default:
                    MyLog.debug(cls, msg);
                    break;
            }
        }
    }

    /**
     * Returns false only when the writing flag is set and mThread is non-null, not interrupted and
     * not terminated; in every other case a writer thread is needed.
     */
    private static boolean needStartThread() {
        if (mWritingLog.get()) {
            // Reads the volatile field once, so the three checks below all see the same thread.
            Thread thread = mThread;

            if (thread != null &&
                    !thread.isInterrupted() &&
                    thread.getState() != Thread.State.TERMINATED
                    ) {
                return false;
            }
            return true;
        }
        return !mWritingLog.get();
    }

    private static Writer createWriter(File out) {
        Writer w;

        try { // creates file if it does not exist
            if (out == null) {
                return null;
            }

            // Gives null when the file is absent and cannot be created.
            if (!(out.exists() || out.createNewFile())) {
                return null;
            }

            // Opens in append mode, so existing lines are kept; the writer uses the platform
            // default charset.
            w = new OutputStreamWriter(new FileOutputStream(out, true));
        } catch (IOException e) {
            return null;
        }

        return w;
    }

    private static void closeWriter(Writer writer) {
        if (writer == null) {
            return;
        }

        try {
            writer.close();
        } catch (IOException e) {
            MyLog.error(File.class,e.getMessage());
        }
    }

    private static String getPriorityDes(int priority) {
        switch (priority) {
            case Log.ASSERT:
                return "A";
            case Log.DEBUG:
                return "D";
            case Log.ERROR:
                return "E";
            case Log.INFO:
                return "I";
            case Log.VERBOSE:
                return "V";
            case Log.WARN:
                return "W";
            default:
                // Unknown priorities are shown as their number, so 9 becomes "9".
                return String.valueOf(priority);
        }
    }

    private static void waitMill(long timeout) {
        synchronized (mSync) {
            try {
                // Returns after the timeout, on a notify of mSync, or on interrupt, which is
                // logged and not re-raised.
                mSync.wait(timeout);
            } catch (InterruptedException e) {
                MyLog.error(File.class,e.getMessage());
            }
        }
    }

    /**
     * Accepts log files named yyyyMMdd.log whose date lies a month or more before the filter was
     * created.
     */
    final static class MyFilenameFilter implements FilenameFilter {
        final Pattern pat = Pattern
                .compile("(\\d{4})(\\d{2})(\\d{2})\\.log");
        /**
         * current becomes the cut-off one month back, and fc is overwritten for each file name, so
         * one filter instance should not be shared across threads.
         */
        final Calendar current = Calendar.getInstance();
        final Calendar fc = Calendar.getInstance();

        public MyFilenameFilter() {
            current.add(Calendar.MONTH, -1);//减去一个月
            // ignore seconds
            current.set(Calendar.SECOND, 0);
            fc.set(Calendar.SECOND, 0);

        }

        /**
         * 文件名中的日期不晚于一个月前时返回true
         */
        private boolean isGT(String fileName) {
            Matcher m = pat.matcher(fileName);
            // Uses find rather than matches, so a name with text before the date pattern still
            // qualifies; the group count is always 3 for this pattern.
            if (m.find() && m.groupCount() == 3) {
                int year = Integer.parseInt(m.group(1));
                int month = Integer.parseInt(m.group(2));
                int day = Integer.parseInt(m.group(3));
                if (year >= 1997 && month >= 1 && month <= 12 && day >= 1
                        && day <= 31) {
                    // Only the date fields change; fc keeps its hour and minute from construction,
                    // and seconds are zero on both, so both sides compare at roughly the same time
                    // of day.
                    fc.set(year, month - 1, day);
                } else {
                    return false;
                }
            } else {
                return false;
            }
            // Example: on the 15th of a month, a name stamped the 10th of the previous month is
            // accepted and one stamped the 20th is not.
            if (fc.compareTo(current) > 0) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public boolean accept(File dir, String filename) {
            return isGT(filename);
        }
    }

    /**
     * One queued log entry: tag, message, timestamp and Android priority.
     */
    private static final class LogData {

        String Tag;
        String Msg;
        long Time;
        int Priority;

        LogData(String tag, String msg, long time, int priority) {
            this.Tag = tag;
            this.Msg = msg;
            this.Time = time;
            this.Priority = priority;
        }
    }

    /**
     * Always false, since SAVE_FILE_LOG is a compile-time constant.
     */
    public static boolean isSaveFileLog(){
        return SAVE_FILE_LOG;
    }
}
