package com.ralvevo.jalsalia.commons.utils;

import android.content.Context;

import java.io.File;
import java.util.zip.ZipFile;

/**
 * Reads the distribution channel written into the installed APK: its zip comment, in the form
 * "name,cps" (the same form as the vipchannel.txt files SpecialChannelConfig reads).
 */
public class ChannelReader {

    public static class ChannelInfo {
        /** The channel's name (the YOUMEN_ID). */
        public String name;
        /** The channel id (the STANDBY_ID). */
        public String cps;
    }

    /**
     * The channel, or null when the APK carries none.
     */
    public static ChannelInfo getChannel(Context context) throws Exception {
        String apk = context.getApplicationInfo() == null ? null : context.getApplicationInfo().sourceDir;
        if (apk == null || !new File(apk).isFile()) {
            return null;
        }
        String comment;
        ZipFile zip = new ZipFile(apk);
        try {
            comment = zip.getComment();
        } finally {
            zip.close();
        }
        if (comment == null || comment.trim().isEmpty()) {
            return null;
        }
        String[] parts = comment.trim().split(",");
        ChannelInfo info = new ChannelInfo();
        info.name = parts[0].isEmpty() ? null : parts[0];
        info.cps = parts.length > 1 && !parts[1].isEmpty() ? parts[1] : null;
        return info;
    }
}
