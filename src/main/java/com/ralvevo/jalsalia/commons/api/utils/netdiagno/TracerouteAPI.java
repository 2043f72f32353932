/*
 * Per-host traceroute report holding name, destination address and hops, serialized to JSON.
 */
package com.ralvevo.jalsalia.commons.api.utils.netdiagno;

import java.io.Serializable;
import java.util.ArrayList;

public class TracerouteAPI implements Serializable {
    public String host;
    public String dst_ip;
    public ArrayList<Route> routes;
}
