/*
 * Java side of a native resolver in the library "SmartRouteJNI". loadLibrary loads it once,
 * createDnsResolverJni returns an instance, and the native methods handle setup with two data
 * bridges, domain and CDN resolution, and CDN markdown and throttling.
 */
package com.synerel.sdk.smartroute.internal;

public class DnsResolverJNI {
    public static volatile boolean soLoaded;

    /**
     * A failed load is only printed and leaves soLoaded false, so a later call tries again; the
     * native methods need a successful load.
     */
    public static void loadLibrary() {
        try {
            if (!soLoaded) {
                System.loadLibrary("SmartRouteJNI");
                soLoaded = true;
            }
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    public native void init(IDataBridge envBridge, IDataBridge storeBridge,
            TrackingWrapper trackingWrapper);
    public native void pause();
    public native void resume();
    public native void enableTracking(boolean enable);

    public native void refresh(int mode);
    public native void markDown(String cdn, boolean cdnDown);
    public native void throttle(String cdn, String domain, boolean throttle);
    public native void cdnMarkdown(String cdn, String cdnDown);

    public native String[] allDomains();
    public native boolean isDisableDomain();
    public native String[] allCDNDomains();

    public native String resolve(String domain, String[] ips, boolean isPrefetch);
    public native String cdnResolve(String cdn, String[] ips);

    public static native DnsResolverJNI createDnsResolverJni();
}
