/*
 * Records wall-clock timestamps from System.currentTimeMillis for each phase of one HTTP exchange:
 * start, DNS, connect, SSL, request and response. It also holds the host, content length and
 * status code. Per-phase durations are derived as differences between paired marks. Each mark
 * method overwrites its field, so calling it again moves that phase's time. A phase that is never
 * marked keeps 0. NetDataSettleManager.add reads the host, length, code and every derived duration
 * from one record.
 */
package com.ralvevo.jalsalia.commons.utils.netcalc;

/**
 * <p>
 * httpstep 封装网络数据结算
 */
public class HttpStepTimeRecord {
    private String host;

    private long  contentLength;

    /**
     * Baseline for both duration() and latency(); set by markStart.
     */
    private long fetchStartTime;
    private long dnsStartTime;
    private long dnsEndTime;
    private long connectionStartTime;
    private long connectionEndTime;
    private long requestStartTime;
    private long requestEndTime;
    private long sslStartTime;
    private long sslEndTime;
    private long responseStartTime;
    private long responseEndTime;
    private int code;

    public HttpStepTimeRecord() {
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setHost(String host) {
        this.host = host;
    }

    /**用时开始时间*/
    public void markStart() {
        fetchStartTime = System.currentTimeMillis();
    }

    /**dns解析开始时间*/
    public void markDnsStart() {
        dnsStartTime = System.currentTimeMillis();
    }

    /**dns 结束时间*/
    public void markDnsEnd() {
        dnsEndTime = System.currentTimeMillis();
    }

    /**连接开始时间*/
    public void markConnectionStart() {
        connectionStartTime = System.currentTimeMillis();
    }

    /**连接结束时间*/
    public void markConnectionEnd() {
        connectionEndTime = System.currentTimeMillis();
    }

    /**请求开始时间*/
    public void markRequestStart() {
        requestStartTime = System.currentTimeMillis();
    }

    /**请求结束时间*/
    public void markRequestEnd() {
        requestEndTime = System.currentTimeMillis();
    }

    /**ssl握手开始时间*/
    public void markSslStart() {
        sslStartTime = System.currentTimeMillis();
    }

    /**ssl握手结束时间*/
    public void markSslEnd() {
        sslEndTime = System.currentTimeMillis();
    }

    /**响应开始时间*/
    public void markResponseStart() {
        responseStartTime = System.currentTimeMillis();
    }

    /**响应结束时间*/
    public void markResponseEnd() {
        responseEndTime = System.currentTimeMillis();
    }

    public String getHost() {
        return host;
    }

    public long getContentLength() {
        return contentLength;
    }

    public long getRequestStartTime() {
        return requestStartTime;
    }

    public long getResponseStartTime() {
        return responseStartTime;
    }

    public long getResponseEndTime() {
        return responseEndTime;
    }

    public int getCode() {
        return code;
    }

    /**
     * Total time from markStart to markResponseEnd, e.g. start 1000 and response end 1350 give
     * 350. The cast keeps the low 32 bits of the long difference.
     */
    public int duration() {
        return (int) (responseEndTime - fetchStartTime);
    }

    /**
     * Time from markStart until the request begins, so it covers whatever DNS, connect and SSL
     * phases were marked in between.
     */
    public int latency() {
        return (int) (requestStartTime - fetchStartTime);
    }

    /**dns用时*/
    public int dnsCostTime() {
        return (int) (dnsEndTime - dnsStartTime);
    }

    /**链接建立用时*/
    public int connectionCostTime() {
        return (int) (connectionEndTime - connectionStartTime);
    }

    /**请求数据发送用时*/
    public int requestCostTime() {
        return (int) (requestEndTime - requestStartTime);
    }

    /**ssl握手用时*/
    public int sslCostTime() {
        return (int) (sslEndTime - sslStartTime);
    }

    /**等待服务器响应用时*/
    public int waitResponseCostTime() {
        // Gap between the request being fully sent and the first response mark, i.e. time spent
        // waiting on the server.
        return (int) (responseStartTime - requestEndTime);
    }

    /**响应数据接收用时*/
    public int responseCostTime() {
        // Receive time of the response body, from the first to the last response mark.
        return (int) (responseEndTime - responseStartTime);
    }
}
