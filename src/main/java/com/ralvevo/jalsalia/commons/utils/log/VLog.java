package com.ralvevo.jalsalia.commons.utils.log;

import com.ralvevo.jalsalia.commons.utils.MyLog;

/**
 * Logs caught exceptions, through MyLog (so only in debug mode).
 */
public class VLog {

    public static void ex(Throwable e) {
        MyLog.error(VLog.class, e);
    }
}
