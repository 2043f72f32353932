/*
 * Traces the path to a host by running the system ping once per TTL, from 1 upward, and turning
 * each run's output into one TracerouteResult per hop. startTraceRoute fills the shared mResults
 * list, and getResults returns that same list afterwards, so a new trace clears the results of the
 * previous one. The loop stops early when the target itself answers or when a ping run fails.
 */
package com.ralvevo.jalsalia.commons.api.utils.netdiagno;

import android.content.Context;

import com.ralvevo.jalsalia.commons.utils.MyLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Traceroute through ping with a growing TTL: each hop is the host that answers (or reports the
 * TTL expired) for that TTL, until the target answers or MAX_HOPS is reached.
 */
public class LDNetTraceRoute {

    private static final int MAX_HOPS = 30;

    private static final Pattern FROM = Pattern.compile("[Ff]rom ([^:\\s]+)(?: \\(([\\d.]+)\\))?");

    private static final Pattern TIME = Pattern.compile("time=([\\d.]+)");

    private final ArrayList<TracerouteResult> mResults = new ArrayList<TracerouteResult>();

    public LDNetTraceRoute(Context context) {
    }

    /**
     * The hop list is cleared first, so getResults only ever shows one trace; every probed TTL
     * adds a result, even a hop that gave no answer.
     */
    public void startTraceRoute(String host) {
        mResults.clear();
        for (int ttl = 1; ttl <= MAX_HOPS; ttl++) {
            TracerouteResult result = new TracerouteResult();
            result.traceRouteHost = host;
            result.hop = ttl;
            boolean reached = probe(host, ttl, result);
            mResults.add(result);
            if (reached) {
                break;
            }
        }
    }

    public ArrayList<TracerouteResult> getResults() {
        return mResults;
    }

    /** True when the target itself answered. */
    private boolean probe(String host, int ttl, TracerouteResult result) {
        Process process = null;
        try {
            // One echo with a 1-second wait per hop, so a trace of silent hops takes roughly
            // MAX_HOPS seconds or more.
            process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", "-W", "1", "-t", String.valueOf(ttl), host});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            boolean reached = false;
            while ((line = reader.readLine()) != null) {
                Matcher from = FROM.matcher(line);
                if (result.hostName == null && from.find()) {
                    result.hostName = from.group(2) != null ? from.group(1) + "(" + from.group(2) + ")" : from.group(1);
                    result.ip = from.group(2) != null ? from.group(2) : from.group(1);
                    result.isSuccess = true;
                }
                Matcher time = TIME.matcher(line);
                // Only a line with time= counts as reaching the target, so an expired-TTL reply
                // fills the hop but lets the loop go on.
                if (time.find()) {
                    result.ms = time.group(1);
                    reached = true;
                }
            }
            reader.close();
            return reached;
        } catch (Exception e) {
            MyLog.error(LDNetTraceRoute.class, "traceroute " + host, e);
            result.tips = e.getMessage();
            // A failure stores the message in tips and ends the whole trace.
            return true;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }
}
