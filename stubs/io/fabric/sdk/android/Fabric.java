// Stand-in for the Fabric SDK (a vendor service, not served here): it is never started in this
// build, so isInitialized() is false and the code's Crashlytics/Answers calls are skipped.
package io.fabric.sdk.android;

public class Fabric {

    public static boolean isInitialized() {
        return false;
    }
}
