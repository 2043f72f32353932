// Stand-in for a vendor push SDK (not served): answers as a phone without that vendor's push service does.
package com.vivo.push.model;

/**
 * Plain stand-in for the vivo push SDK's notification message: its text and the skip content (the
 * app's own payload).
 */
public class UPSNotificationMessage {
    private String content;
    private String skipContent;

    public String getContent() {
        return content;
    }

    public String getSkipContent() {
        return skipContent;
    }
}
