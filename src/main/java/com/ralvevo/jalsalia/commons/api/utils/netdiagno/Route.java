/*
 * One hop of a traceroute report: hop number, responder address, three timings.
 */
package com.ralvevo.jalsalia.commons.api.utils.netdiagno;

import java.io.Serializable;

public class Route implements Serializable {
    public int hop;
    public String ip;
    public String time1;
    public String time2;
    public String time3;
}
