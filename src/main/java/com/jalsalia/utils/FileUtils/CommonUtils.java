/*
 * Closes a stream while swallowing failures, by delegating to Md5Util.silentClose.
 */
package com.jalsalia.utils.FileUtils;

import com.ralvevo.jalsalia.commons.utils.Md5Util;

import java.io.Closeable;

public class CommonUtils {

    /**
     * 关闭流，忽略异常
     */
    public static void silentClose(Closeable closeable) {
        Md5Util.silentClose(closeable);
    }
}
