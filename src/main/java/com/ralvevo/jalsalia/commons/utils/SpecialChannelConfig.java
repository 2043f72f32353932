/*
 * Finds a two-field channel record on the device by trying several locations in a fixed order and
 * parsing the first line of a text file as "id,channel". It also keeps a static table from channel
 * ID strings to login handler class names, and a reflective system property reader whose result
 * picks the directory to scan. readChannelFromEtc drives the search through getMIUIChannel,
 * readChannelByFile and get, returning the first array found or null.
 */
package com.ralvevo.jalsalia.commons.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class SpecialChannelConfig {
    public static final String OPPO_CHANNEL_ID = "lko000l3:2f41zgha:ksw895w2:lko000kt";
    public static final String IVVI_CHANNEL_ID = "14pb03q1q:al80ssgp:bpwlyrc6:14pb03qsk";
    private static final String MEIZU_CHANNEL_ID = "vb701bh9:ts5x38dl:hpi2ex2u:vb701c0l";

    public static final String HUAWEI1128_CHANNEL_ID = "mbu000oi:egaegngk:jmkxhbhg:mbu000oc";

    public static final String HUAWEIYUN_CHANNEL_ID = "pnv001t1:2f41zgha:iultdca2:pnv001sr";
    public static final String HUAWEI_APP_STORE_CHANNEL_ID = "kowd7uq2:::";

    public final static String meizu_third_login = "com.jalsalia.meizuthirdlogin.MeizuLoginHandler";
    public final static String huawei_third_login = "com.jalsalia.hwlogin.HuaweiLoginHandler";

    /**
     * Keys are channel ID strings and values are handler class names, so several keys can share
     * one handler. The static block below fills it once at class load.
     */
    public final static Map<String,String> thrid_login_handler = new HashMap<String, String>();
    static {
        thrid_login_handler.put("lhp000kt:2f41zgha:inja89tc:lhp000kn", meizu_third_login);
        thrid_login_handler.put(MEIZU_CHANNEL_ID, meizu_third_login);
        thrid_login_handler.put(HUAWEI1128_CHANNEL_ID, huawei_third_login);
        thrid_login_handler.put(HUAWEIYUN_CHANNEL_ID,huawei_third_login);
        thrid_login_handler.put(HUAWEI_APP_STORE_CHANNEL_ID,huawei_third_login);
    }

    public static String getStandbyId(){
        return ProxyUtils.getBaseApplication().getStandbyId();
    }

    /**
     * Asks a platform class, looked up by reflection, for a channel file path for this package.
     * Any reflection failure, such as the class or method being absent, is swallowed and leaves
     * content null, so the method returns null.
     */
    private static String[] getMIUIChannel(Context context) {
        String content = null;
        try {
            String packageName = context.getPackageName();
            Method method = Class.forName("miui.os.MiuiInit")
                    .getMethod("getMiuiChannelPath", String.class);
            content = (String) method.invoke(null, packageName);
        } catch (Exception e) {

        }
        // Only a non-empty path naming an existing regular file is read. A directory or an empty
        // path gives null.
        if (content != null && !"".equals(content)) {
            File file = new File(content);
            if (file.exists() && file.isFile()) {
                String[] miuiChannel = readChannelByFile(context, content);

                return miuiChannel;
            }
        }
        return null;
    }

    /**
     * Search order is the reflective path, then a fixed data file, then the directory named by a
     * system property (default /system/etc). In that directory its own vipchannel.txt is tried
     * first, then each subdirectory's vipchannel.txt, and the first match wins.
     */
    public static String[] readChannelFromEtc(Context context) {
        String[] temp = null;

        temp = getMIUIChannel(context);
        if (temp != null) {
            return temp;
        }

        temp = readChannelByFile(context,"/data/etc/appchannel/vipchannel.txt");
        if (temp != null) {
            return temp;
        }

        String appPath = get(context,"ro.channelId.jalsalia", "/system/etc");
        MyLog.info(SpecialChannelConfig.class, "read vipchannel from " + appPath);

        File file = new File(appPath);
        // The property must name an existing directory. A missing path or a regular file ends the
        // search with null.
        if (!file.exists() || file.isFile()) {
            return null;
        }

        temp = readChannelByFile(context, appPath + "/vipchannel.txt");
        if (temp != null) {
            return temp;
        }

        // listFiles returns null when the path cannot be listed, which is handled below.
        File[] files = file.listFiles();
        if (files == null) {
            return null;
        }
        for (int i = 0; i < files.length; i++) {
            file = files[i];
            // Only subdirectories are searched for a nested vipchannel.txt.
            if (file.isFile()) {
                continue;
            }
            temp = readChannelByFile(context, appPath + "/" + file.getName() + "/vipchannel.txt");
            if (temp != null && temp.length == 2) {
                return temp;
            }
        }

        return null;
    }

    /**
     * Reads just the first line as UTF-8 and returns its comma split only when there are exactly
     * two fields. For example, "a,b" gives {"a","b"} and "a,b,c" gives null. Element 0 is logged
     * as the ID and element 1 as the channel.
     */
    private static String[] readChannelByFile(Context context, String path) {
        File channelFile = new File(path);
        if (!channelFile.exists() || channelFile.isDirectory()) {
            MyLog.info(SpecialChannelConfig.class, "not a file " + path);
            return null;
        }

        InputStream in = null;
        try {
            in = new FileInputStream(channelFile);
            InputStreamReader reader = new InputStreamReader(in, "utf-8");
            BufferedReader simpleReader = new BufferedReader(reader);
            String content = simpleReader.readLine();
            in.close();

            if (content == null || "".equals(content)) {
                return null;
            }

            // The empty check runs before trimming, so a line of spaces trims to "". That splits
            // to one element and is rejected by the length check.
            content = content.trim();

            // String.split drops trailing empty fields, so "a," yields one field and is rejected.
            // ",b" yields two fields and is accepted.
            String[] channelCombo = content.split(",");
            if (channelCombo.length != 2) {
                return null;
            }

            String channel = channelCombo[1];
            String channelID = channelCombo[0];

            MyLog.info(SpecialChannelConfig.class, "readChannel OK " + channel + "  " + channelID);

            return channelCombo;
        } catch (FileNotFoundException e) {
            MyLog.info(SpecialChannelConfig.class, path + " doesn't not exist.");
        } catch (IOException ioe) {
            MyLog.info(SpecialChannelConfig.class, ioe.getMessage());
        }
        return null;
    }

    /**
     * Calls the hidden SystemProperties.get(String, String) through the context's class loader.
     * Any failure returns defaultValue, and an IllegalArgumentException is also logged.
     */
    public static String get(Context context, String key, String defaultValue) {
        String value = defaultValue;
        try {
            ClassLoader cl = context.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            //参数类型
            @SuppressWarnings("rawtypes")
            Class[] paramTypes = new Class[2];
            paramTypes[0] = String.class;
            paramTypes[1] = String.class;

            Method get = SystemProperties.getMethod("get", paramTypes);
            //参数
            Object[] params = new Object[2];
            params[0] = new String(key);
            params[1] = new String(defaultValue);
            // get is static, so the first argument to invoke is ignored.
            value = (String) (get.invoke(SystemProperties, params));
        } catch (IllegalArgumentException iae) {
            MyLog.error(SpecialChannelConfig.class,iae.getMessage());
            value = defaultValue;
        } catch (Exception e) {
            value = defaultValue;
        }
        return value;
    }
}
