/*
 * Feeds the image loader a user agent, a retry switch, and backup and recommended IP lists.
 * submitCp reports the outcome of each load, including its response code, lengths and timings.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

import java.util.ArrayList;

public abstract class PicProxy {

    public abstract String getUserAgent();

    public abstract void submitCp(boolean b, String path, int responseCode, String encryptCode,
                                  long totalLength, long currentLength, long consumingTime,long certTimeSpan);

    public abstract boolean getRetrySwitch();

    public abstract ArrayList<String> getBackUpIpList();

    public abstract ArrayList<String> getRecommendIpList();
}
