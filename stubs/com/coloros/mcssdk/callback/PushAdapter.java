// Stand-in for a vendor push SDK (not served): answers as a phone without that vendor's push service does.
package com.coloros.mcssdk.callback;

/**
 * Plain stand-in for the OPPO (ColorOS) push SDK's callback adapter.
 */
public class PushAdapter {
    public void onRegister(int responseCode, String registerID) {
    }
}
