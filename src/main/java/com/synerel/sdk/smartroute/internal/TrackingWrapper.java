package com.synerel.sdk.smartroute.internal;

import com.synerel.sdk.smartroute.ITracking;

import java.util.Map;

/**
 * Hands the resolver's tracking records on to the app's {@link ITracking}.
 */
public class TrackingWrapper {

    private final ITracking tracking;

    public TrackingWrapper(ITracking tracking) {
        this.tracking = tracking;
    }

    public void handleTrack(int type, Map<String, String> log) {
        if (tracking != null) {
            tracking.handleTrack(type, log);
        }
    }
}
