package com.ralvevo.jalsalia.commons.utils.preference;

import android.database.Cursor;

class IOUtils {

    /**
     * Closes the cursor, ignoring null and any failure while closing.
     */
    public static void closeQuietly(Cursor cursor) {
        if (cursor == null) {
            return;
        }
        try {
            cursor.close();
        } catch (Exception ignored) {
        }
    }
}
