/*
 * Reports network statistics. Every argument is a String, so numeric values such as
 * consumptionTime must be formatted by the caller.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

public interface NetStatisticProxy {
    /**
     * 切换电信网络统计
     */
    void sendNetSettleCp(String entranceIn, String orgType, String period);

    /**
     * 通讯耗时cp统计
     */
    void sendNetStatisticCp(String consumptionTime, String url, String networkType, String apiResult, String responseCode, String responseErrText);
}
