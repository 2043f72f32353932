package com.synerel.sdk.smartroute;

import java.util.Map;

/**
 * Receives the routing results the resolver tracks (see {@link DnsResolver#enableTracking}).
 */
public interface ITracking {

    void handleTrack(int type, Map<String, String> log);
}
