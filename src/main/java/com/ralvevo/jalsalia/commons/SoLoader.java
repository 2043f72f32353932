/*
 * Loads a native library by base name once per process. It builds a target path in the app cache
 * directory, copies the library for the detected ABI out of the APK assets when no file is at that
 * path, calls System.load on it and records the name in the loaded map. The ABI comes from
 * AppCoreUtils.getCpuArchitecture, whose integer codes this class repeats so its switch can map
 * each one to an asset folder name. Errors in path setup and copying are only logged.
 */
package com.ralvevo.jalsalia.commons;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class SoLoader {

    /**
     * Holds only names whose System.load returned normally; a failed attempt leaves no entry, so
     * the next load call for that name tries again.
     */
    static Map<String, Boolean> loaded = new HashMap<String, Boolean>();

    //cpu architecture
    // arm架构只支持armeabi
    public static final int ARM     = 1;
    // arm架构支持armeabi-v7a
    public static final int ARM_v7a = 2;
    // x86架构
    public static final int X86		= 3;
    // mips架构
    public static final int MIPS	= 4;
    // arm64架构支持arm64-v8a
    public static final int ARM64   = 5;
    // x86_64架构
    public static final int X8664	= 6;
    // mips64架构
    public static final int MIPS64	= 7;

    public static String ARMEABI_NAME    = "armeabi";
    public static String ARMEABI_V7A_NAME    = "armeabi-v7a";
    public static String ARM64_NAME    = "arm64-v8a";
    public static String X86_NAME    = "x86";
    public static String X8664_NAME    = "x86_64";
    public static String MIPS_NAME    = "mips";
    public static String MIPS64_NAME    = "mips64";

    public static void load(Context context, String soName) {
        try {
            if (loaded.get(soName) == null) {
                // For soName "core" the file sits at <cacheDir>/core and, on an armeabi-v7a
                // device, is copied from the asset "armeabi-v7a/libcore.so".
                String appCorePath = initAppCoreDir(context, soName);

                // A file already at the path is reused without checking its content or ABI.
                // Copying happens only when no file is there; only a complete copy is put there.
                if (!isAppCoreExist(appCorePath)) {
                    copyAppCoreData(context, soName + ".so", appCorePath);
                }

                // A missing or unloadable file makes System.load throw UnsatisfiedLinkError, which
                // is an Error rather than an Exception, so it passes the catch below and reaches
                // the caller.
                System.load(appCorePath);

                loaded.put(soName, true);
            }

        } catch (Exception e) {
            MyLog.error(SoLoader.class, e.getMessage());
        }

    }

    /**
     * Title: initAppCoreDir Description:初始化SO目录
     * 
     * @param context
     * @return
     */
    private static String initAppCoreDir(Context context, String soName) {
        String cachePath = null;
        try {
            // 使用应用的缓存目录
            File cacheFile = context.getCacheDir();
            if (cacheFile != null) {
                if (!cacheFile.exists()) {
                    cacheFile.mkdirs();
                }
                cachePath = cacheFile.getAbsolutePath() + File.separator + soName;
            }

        } catch (Exception e) {
            MyLog.error(SoLoader.class, e.getMessage());
        }
        // Without a cache directory the path falls back to a fixed location under the app's data
        // directory, also named after soName.
        return cachePath == null ? "/data/data/com.ralvevo.jalsalia/" + soName : cachePath;
    }

    /**
     * Title: isAppCoreExist
     * Description: 通过so路径，检查so文件是否存在
     * @param appCorePath
     * @return
     */
    private static boolean isAppCoreExist(String appCorePath) {
        File file = new File(appCorePath);
        return file.exists();
    }

    /**
     * Title: copyAppCoreData
     * Description:按cpu架构从assets中复制so库到指定路径
     * @param context
     */
    private static void copyAppCoreData(Context context, String soName, String appCorePath) throws IOException {
        try {
            // 通过cpu架构加载so库到指定目录
            String cpuName = ARMEABI_NAME;
            // The case labels are this class's copies of AppCoreUtils's codes and hold the same
            // numbers, so 5 selects arm64-v8a; any unmatched code keeps armeabi.
            switch (AppCoreUtils.getCpuArchitecture()) {
                case ARM:
                    cpuName = ARMEABI_NAME;
                    break;
                case ARM_v7a:
                    cpuName = ARMEABI_V7A_NAME;
                    break;
                case ARM64:
                    cpuName = ARM64_NAME;
                    break;
                case X86:
                    cpuName = X86_NAME;
                    break;
                case MIPS:
                    cpuName = MIPS_NAME;
                    break;
                case X8664:
                    cpuName = X8664_NAME;
                    break;
                case MIPS64:
                    cpuName = MIPS64_NAME;
                    break;
                default:
                    break;
            }

            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(cpuName).append("/").append("lib").append(soName);

            InputStream inputStream = context.getAssets().open(stringBuffer.toString());
            // 核心库在当前的应用下; written beside the path and renamed once complete
            File tempFile = new File(appCorePath + ".tmp");
            OutputStream outputStream = new FileOutputStream(tempFile);

            int length = 0;
            final int BUFFER = 2048;

            byte[] data = new byte[BUFFER];

            // read returns -1 at end of stream, which ends the loop; the library is copied in
            // chunks of up to 2048 bytes.
            while ((length = inputStream.read(data)) > 0) {
                outputStream.write(data, 0, length);
            }

            outputStream.flush();
            outputStream.close();
            tempFile.renameTo(new File(appCorePath));

            if (inputStream != null) {
                inputStream.close();
            }

        } catch (Exception e) {
            // Copy errors are only logged. load still calls System.load on the path afterwards,
            // and the next load copies again.
            MyLog.error(SoLoader.class, e.getMessage());
        }

    }
}
