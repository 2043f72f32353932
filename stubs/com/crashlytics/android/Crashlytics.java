// Stand-in for Crashlytics (Fabric's crash reporting service, not served here): the members the
// code calls, sending nothing anywhere.
package com.crashlytics.android;

public class Crashlytics {

    public static void log(int priority, String tag, String msg) {
    }

    public static void setString(String key, String value) {
    }

    public static void logException(Throwable throwable) {
    }
}
