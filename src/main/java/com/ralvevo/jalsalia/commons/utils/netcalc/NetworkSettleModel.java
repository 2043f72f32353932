/*
 * Carries one host's network figures as plain public fields: lookup count, total bytes, overall
 * duration, latency and the time spent in each phase (lookup, TCP, SSL handshake, request, wait
 * and response). It also holds a map from error type to how often that type occurred. Callers
 * write the fields directly, and toString prints them in declaration order for logging.
 */
package com.ralvevo.jalsalia.commons.utils.netcalc;

import com.ralvevo.jalsalia.commons.model.KeepProguardModel;

import java.util.HashMap;

public class NetworkSettleModel extends KeepProguardModel {

    /**
     * 主机名
     */
    public String host;

    /**
     * 域名解析的总次数
     */
    public int count;

    /**
     * 请求以及相应内容总大小, 单位: B
     */
    public long dataLength;

    /**
     * 总耗时
     */
    public int duration;

    /**
     * 延时
     */
    public int latency;

    /**
     * 域名解析时长
     */
    public int domainLookupTime;

    /**
     * TCP 耗时
     */
    public int connectTime;

    /**
     * SSL 握手时间
     */
    public int secureConnectTime;

    /**
     * 服务器请求上传体积时间(单包)
     * 服务器上传体积时间(多包)
     */
    public int requestTime;

    /**
     * 服务器等待时间(单包)
     * 服务器等待时间(多包)
     */
    public int waitResponseTime;

    /**
     * 服务器返回内容下载时间(单包)
     */
    public int responseTime;

    /**
     * 错误类型次数
     * [错误类型, 次数]
     */
    public HashMap<Integer, Integer> errorCount;

    /**
     * Starts at 200, so a model whose code is never set reports that value.
     */
    public int code = 200;

    @Override
    public String toString() {
        return "NetworkSettleModel{" +
                "host='" + host + '\'' +
                ", count=" + count +
                ", dataLength=" + dataLength +
                ", duration=" + duration +
                ", latency=" + latency +
                ", domainLookupTime=" + domainLookupTime +
                ", connectTime=" + connectTime +
                ", secureConnectTime=" + secureConnectTime +
                ", requestTime=" + requestTime +
                ", waitResponseTime=" + waitResponseTime +
                ", responseTime=" + responseTime +
                ", errorCount=" + errorCount +
                ", code=" + code +
                '}';
    }
}
