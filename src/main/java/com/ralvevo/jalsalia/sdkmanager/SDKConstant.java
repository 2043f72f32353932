/*
 * Integer identifiers for the image, network and thread-pool services that SDKManager resolves.
 */
package com.ralvevo.jalsalia.sdkmanager;

public class SDKConstant {

    public static final int ImageService = 1001;
    public static final int NewworkService = 1002;
    public static final int THREAD_POOL = 1003;
}
