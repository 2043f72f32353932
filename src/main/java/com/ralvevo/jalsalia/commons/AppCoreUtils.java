/*
 * Reports the device's processor type in three ways: by parsing /proc/cpuinfo into a three-slot
 * array, by matching Build.CPU_ABI and Build.CPU_ABI2 against known ABI names to give one of the
 * integer codes below, and by turning that code plus system properties into a "32" or "64" string.
 * getCpuBit builds on getCpuArchitecture and on getSystemProperty, which reads properties through
 * reflection and yields null on failure. isInterfaceOf is a separate reflection helper that walks
 * a class's interfaces and superclasses by name. All methods are static and keep no state.
 */
package com.ralvevo.jalsalia.commons;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public class AppCoreUtils {
    //cpu architecture
    // arm架构只支持armeabi
    public static final int ARM = 1;
    // arm架构支持armeabi-v7a
    public static final int ARM_v7a = 2;
    // x86架构
    public static final int X86 = 3;
    // mips架构
    public static final int MIPS = 4;
    // arm64架构支持arm64-v8a
    public static final int ARM64 = 5;
    // x86_64架构
    public static final int X8664 = 6;
    // mips64架构
    public static final int MIPS64 = 7;

    private static final String CPU_ARCHITECTURE_KEY = "ro.product.cpu.abilist";
    private static final String CPU_ARCHITECTURE_KEY_32 = "ro.product.cpu.abilist32";
    private static final String CPU_ARCHITECTURE_KEY_64 = "ro.product.cpu.abilist64";
    private static final String CPU_ARCHITECTURE_TYPE_32 = "32";
    private static final String CPU_ARCHITECTURE_TYPE_64 = "64";

    /**
     * 获取cpu架构信息（读取/proc/cpuinfo）
     *
     * @return Object[] object[0] "ARM" 或 "INTEL"；object[1] ARM版本号或cpu family；
     * object[2] 支持neon时为"neon"，INTEL ATOM时为"atom"
     */
    public static Object[] getCpuArchitectureArrayInfo() {
        // Slots start null and stay null when no matching key is found; later matching lines
        // overwrite earlier ones, so on a multi-core cpuinfo the values of the last processor
        // block remain.
        Object[] object = new Object[3];
        try {
            // 使用/proc/cpuinfo命令方式
            InputStream inputStream = new FileInputStream("/proc/cpuinfo");
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

            String line = null;
            try {
                while ((line = bufferedReader.readLine()) != null) {
                    // Lines with an empty value or a second colon are skipped: "Features\t:"
                    // splits into one field because trailing empty strings are dropped, and "a: b:
                    // c" splits into three.
                    String[] values = line.split(":");
                    // 如果字段不是2个 则跳过该行
                    if (values.length != 2) {
                        continue;
                    }
                    String key = values[0].trim();
                    String value = values[1].trim();
                    //CPU Processor architecture用来确定arm的版本
                    if (key != null && key.compareToIgnoreCase("Processor") == 0) {
                        char dig = 0;
                        String version = "";
                        // The version is the run of digits right after "ARMv": for "ARMv7
                        // Processor rev 4 (v7l)" scanning starts at the 7, stops at the space, and
                        // object[1] becomes 7.
                        int i = value.indexOf("ARMv") + 4;
                        while (i < value.length()) {
                            dig = value.charAt(i);
                            if ((dig < '0') || (dig > '9')) {
                                break;
                            }
                            version = version + dig; // 保存版本号
                            i++;
                        }

                        object[0] = "ARM";
                        // If no digits were collected, object[1] is left as it is and the scan
                        // goes on to the following lines.
                        if (!TextUtils.isEmpty(version)) {
                            object[1] = Integer.parseInt(version);
                        }
                    }
                    //检测arm cpu特性功能的支持
                    else if (key != null && key.compareToIgnoreCase("Features") == 0) {
                        if (value.contains("neon")) {
                            // 检测arm cpu NEON特性
                            object[2] = "neon";
                        }
                    }
                    //检测CPU型号是否为INTEL的ATOM架构
                    else if (key != null && key.compareToIgnoreCase("model name") == 0) {
                        if (value.contains("Intel")) {
                            object[0] = "INTEL";
                            object[2] = "atom";
                        }
                    }
                    //读取cpu family
                    else if (key != null && key.compareToIgnoreCase("cpu family") == 0) {
                        // A value that is not a plain integer throws NumberFormatException, which
                        // the inner catch logs; reading stops there and the slots filled so far
                        // are returned.
                        object[1] = Integer.parseInt(value);
                    }
                }
            } catch (Exception e) {
                MyLog.error(AppCoreUtils.class, e);
            } finally {
                // The finally block runs after a normal end or a parse error. Failures to open or
                // close the file reach the outer catch, which logs them, and the array is still
                // returned.
                bufferedReader.close();
                inputStreamReader.close();
                inputStream.close();
            }
        } catch (Exception ex) {
            MyLog.error(AppCoreUtils.class, ex.getMessage());
        }

        return object;
    }

    /**
     * 获取cpu ABI list支持的架构
     *
     * @return
     */
    public static int getCpuArchitecture() {
        // Each ABI name is tried against CPU_ABI and then CPU_ABI2 before the next name is tried,
        // in the order armeabi-v7a, armeabi, x86, mips, arm64-v8a, x86_64, mips64, ignoring case.
        // The name order therefore outranks primary versus secondary: CPU_ABI "arm64-v8a" with
        // CPU_ABI2 "armeabi-v7a" returns ARM_v7a.
        String CPU_ABI = Build.CPU_ABI;
        String CPU_ABI2 = Build.CPU_ABI2;

        if (CPU_ABI != null && "armeabi-v7a".equalsIgnoreCase(CPU_ABI)) {
            return ARM_v7a;
        }

        if (CPU_ABI2 != null && "armeabi-v7a".equalsIgnoreCase(CPU_ABI2)) {
            return ARM_v7a;
        }

        if (CPU_ABI != null && "armeabi".equalsIgnoreCase(CPU_ABI)) {
            return ARM;
        }

        if (CPU_ABI2 != null && "armeabi".equalsIgnoreCase(CPU_ABI2)) {
            return ARM;
        }

        if (CPU_ABI != null && "x86".equalsIgnoreCase(CPU_ABI)) {
            return X86;
        }

        if (CPU_ABI2 != null && "x86".equalsIgnoreCase(CPU_ABI2)) {
            return X86;
        }

        if (CPU_ABI != null && "mips".equalsIgnoreCase(CPU_ABI)) {
            return MIPS;
        }

        if (CPU_ABI2 != null && "mips".equalsIgnoreCase(CPU_ABI2)) {
            return MIPS;
        }

        if (CPU_ABI != null && "arm64-v8a".equalsIgnoreCase(CPU_ABI)) {
            return ARM64;
        }

        if (CPU_ABI2 != null && "arm64-v8a".equalsIgnoreCase(CPU_ABI2)) {
            return ARM64;
        }

        if (CPU_ABI != null && "x86_64".equalsIgnoreCase(CPU_ABI)) {
            return X8664;
        }

        if (CPU_ABI2 != null && "x86_64".equalsIgnoreCase(CPU_ABI2)) {
            return X8664;
        }

        if (CPU_ABI != null && "mips64".equalsIgnoreCase(CPU_ABI)) {
            return MIPS64;
        }

        if (CPU_ABI2 != null && "mips64".equalsIgnoreCase(CPU_ABI2)) {
            return MIPS64;
        }

        // 默认arm
        return ARM;
    }


    // 获取cputype，切鉴于配置了abi排除的方式，一般android只有32或64bit的版本
    public static String getCpuBit() {
        // A 64-bit code from getCpuArchitecture decides first; otherwise a non-empty abilist64
        // property gives "64". The last branch only reassigns "32", so every other case ends as
        // "32", including property reads that fail and return null.
        int abi = AppCoreUtils.getCpuArchitecture();
        String cpuAbi = "32";

        if (abi == AppCoreUtils.ARM64 || abi == AppCoreUtils.X8664 ||  abi == AppCoreUtils.MIPS64) {
            cpuAbi = "64";
        }
        else if (!TextUtils.isEmpty(AppCoreUtils.getSystemProperty("ro.product.cpu.abilist64"))) {
            cpuAbi = "64";
        }
        else if (!TextUtils.isEmpty(AppCoreUtils.getSystemProperty("ro.product.cpu.abilist32")) ||
                !TextUtils.isEmpty(AppCoreUtils.getSystemProperty("ro.product.cpu.abilist"))) {
            cpuAbi = "32";
        }
        return cpuAbi;
    }


    /**
     * Calls android.os.SystemProperties.get(String) through reflection. Any lookup or invocation
     * failure is logged and returns null, which callers using TextUtils.isEmpty treat as empty.
     */
    private static String getSystemProperty(String propName) {
        String line;
        try
        {
            Class SystemProperties = Class.forName("android.os.SystemProperties");
            Method get = SystemProperties.getDeclaredMethod("get", String.class);
            get.setAccessible(true);
            line = (String)get.invoke(null, propName);

            MyLog.info(AppCoreUtils.class, propName + " = " + line);
        } catch (Exception ex) {
            MyLog.error(AppCoreUtils.class, "getSystemProperty", ex);
            return null;
        }
        return line;
    }

    /**
     * Names are compared rather than Class objects, so same-named classes from different loaders
     * count as equal; both arguments must be non-null. The search checks clazz itself, each direct
     * interface and that interface's superinterfaces recursively, then repeats on the superclass.
     * Interfaces and Object have a null superclass, which ends the search. Example: for ArrayList
     * against Collection, List is found among ArrayList's interfaces and Collection among List's,
     * so the result is true.
     */
    public static boolean isInterfaceOf(Class<?> clazz, Class<?> inter){
        // clazz is same to inter？(comparer by class name)
        if (clazz.getName().equals(inter.getName())){
            return true;
        }
        // clazz is inherited from inter？
        if (clazz.getInterfaces().length > 0){
            for (Class<?> c : clazz.getInterfaces()){
                if (c.getName().equals(inter.getName())){
                    return true;
                }

                if (c.getInterfaces().length > 0 ){
                    for (Class<?> cinter : c.getInterfaces()) {
                        if (cinter.getName().equals(inter.getName())) {
                            return true;
                        }
                        if (isInterfaceOf(cinter, inter)) {
                            return true;
                        }
                    }
                }

            }
        }
        // not come up until now，if its superclass not null，continue comparing...
        if (clazz.getSuperclass() != null)
            return isInterfaceOf(clazz.getSuperclass(), inter);
        // reaching here means compare to the Max superclass still not success
        else
            return false;
    }

}
