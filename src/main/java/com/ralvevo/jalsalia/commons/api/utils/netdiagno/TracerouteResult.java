/*
 * Raw per-hop trace output; TracerouteMgr reads only hop, hostName, ip and ms.
 */
package com.ralvevo.jalsalia.commons.api.utils.netdiagno;

import java.io.Serializable;

public class TracerouteResult  implements Serializable {
    public String traceRouteHost;
    public int hop;
    public String tips;
    public boolean isSuccess;
    public String hostName;
    public String ip;
    public String ms;
    public String ipInfo;
}
