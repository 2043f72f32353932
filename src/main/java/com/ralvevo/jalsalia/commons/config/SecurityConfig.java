/*
 * Loads one of two bundled native security libraries when the class is first used and exposes its
 * native methods through thin static wrappers. The static initializer first calls
 * initDownloadCore, which always returns false, so initDefaultCore decides which library to load.
 * sEncodeSo records whether the enhanced library loaded and gates getApkState. ISecurityLogic lets
 * the host app supply a library path and be told about load failures.
 */
package com.ralvevo.jalsalia.commons.config;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.ralvevo.jalsalia.commons.MyLog;

import java.util.Map;

/**
 * Native security library wrapper: signing, signature checks and string encoding.
 */
public class SecurityConfig {
    private static final String SHARE_PREFERENCE_NAME = "security_so_name";
    private static final String SHARE_PREFERENCE_VERSION = "security_so_version";

    /**
     * Built during class initialization, so CommonsConfig must already hold a context; if
     * getContext() returns null the initializer throws and later uses of the class fail with
     * NoClassDefFoundError.
     */
    public static final String SO_BASE_PATH = Environment.getDataDirectory() + "/data/" + CommonsConfig.getInstance().getContext().getPackageName() + "/libs/security_so";

    /**
     * Set only after the enhanced library loads, and never reset.
     */
    private static boolean sEncodeSo = false;

    static {
        if (!initDownloadCore()) {
            initDefaultCore();
        }
    }

    public static void initDefaultCore() {
        try {
            // The enhanced library is attempted only when CommonsConfig enables it and the device
            // runs below Android 7.0 (API 24); otherwise only the old library is loaded.
            if (CommonsConfig.getInstance().isUseEnhanceSo() && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                try {
                    System.loadLibrary("securitycore");
                    sEncodeSo = true;
                    MyLog.info(SecurityConfig.class, "initDefaultCore load enhance so success");
                } catch (Throwable e) {
                    // On failure, the host's ISecurityLogic, if registered, receives the original
                    // error before the old library is tried as a fallback.
                    ISecurityLogic securityLogic = CommonsConfig.getInstance().getSecurityLogic();
                    if (securityLogic != null) {
                        securityLogic.onEncryptSoLoadException(e);
                    }
                    MyLog.info(SecurityConfig.class, "initDefaultCore load enhance so failed");
                    try {
                        System.loadLibrary("securitycore_old");
                    } catch (Throwable e2) {
                        e2.printStackTrace();
                    }
                    e.printStackTrace();
                }
            } else {
                MyLog.info(SecurityConfig.class, "initDefaultCore load old so success");
                System.loadLibrary("securitycore_old");
            }
            MyLog.info(SecurityConfig.class, "initDefaultCore load success");
        } catch (Throwable e) {
            MyLog.error(SecurityConfig.class, e);
        }
    }

    public static boolean initDownloadCore() {
        return false;
    }

    public static String getSignHash(Context context, Map<String, String> params, String appSecret) {
        return gs(context, params, appSecret);
    }

    public static int checkSignatures(Context context, String pkg) {
        return cs(context, pkg);
    }

    public static String getEncodeKey(Context context, String ts) {
        return gek(context, ts);
    }

    public static String getSecureKey(Context context) {
        return gsk(context);
    }

    public static String encodeStr(Context context, String src, String key, String ts, int random) {
        return es(context, src, key, ts, random);
    }

    public static int getApkState(Context context) {
        // ca is called only when the enhanced library loaded; otherwise the fixed value 1000 is
        // returned without any native call.
        if (sEncodeSo) {
            return ca(context);
        } else {
            return 1000;
        }
    }

    public static String getSecuritySoPath(Context context) {
        // Without a registered ISecurityLogic there is no path, so null is returned.
        if (CommonsConfig.getInstance().getSecurityLogic() != null) {
            return CommonsConfig.getInstance().getSecurityLogic().getSecuritySoPath(context);
        }
        return null;
    }

    /**
     * These native methods resolve against whichever library loaded; calling one when no library
     * is loaded throws UnsatisfiedLinkError.
     */
    public static native String gs(Context context, Map<String, String> param, String appSecret);

    public static native int cs(Context context, String pkg);

    public static native String gek(Context context, String ts);

    public static native String gsk(Context context);

    public static native String es(Context context, String src, String key, String ts, int random);

    public static native int ca(Context context);

    public interface ISecurityLogic {

        /**
         * get secure so path
         */
        String getSecuritySoPath(Context context);

        /**
         * called when the enhanced security library fails to load
         */
        void onEncryptSoLoadException(Throwable t);

        void cleanSecurityConfig(Context context);
    }
}
