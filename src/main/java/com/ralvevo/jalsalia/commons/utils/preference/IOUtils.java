/*
 * Closes preference-package cursors by delegating to Md5Util.silentClose, so callers in this
 * package share one helper.
 */
package com.ralvevo.jalsalia.commons.utils.preference;

import android.database.Cursor;

import com.ralvevo.jalsalia.commons.utils.Md5Util;

class IOUtils {

    /**
     * Closes the cursor, ignoring null.
     */
    public static void closeQuietly(Cursor cursor) {
        Md5Util.silentClose(cursor);
    }
}
