/*
 * Carries the fields of one API request log record in public fields that callers fill directly,
 * plus a reflective toString for debugging output. Only toString has any behavior, and it reads
 * the fields declared here, not the ones inherited from LBaseParam.
 */
package com.ralvevo.jalsalia.commons.logger.param;

import com.ralvevo.jalsalia.commons.utils.MyLog;

import java.lang.reflect.Field;

public class LApiParam extends LBaseParam {

    public String original_code;                                            //本地请求状态码
    public String rpc_status;                                              //rpc返回状态标志（100失败／200正常）
    public String request_url;                                        //接口路径
    public String api_name;                                        //接口路径
    public String status;                                                  //状态（200:正常，!200:不正常）
    public String service_providers;                                        //运营商
    public String request_time;                                            //请求时间戳
    public String response_time;                                                   //接收数据时间戳
    public String one_request_time;                                                 //单次返回时长（ms）
    public String network;                                                       //网络类型（WIFI，4G）
    public String msg;                                                    //原始消息
    public String detail_msg;                                               //解析
    public String page_id;
    public String domain;

    public int network_mark;

    public int enable_routing;

    //1 disabel 0 enable
    public int disable_domain;

    public String app_name;

    public String app_version;

    public String service_code;

    /**
     * Volatile, so a value written by one thread is visible to other threads that read it without
     * locking; mapi_ip below works the same way.
     */
    public volatile String dns_ip;

    public volatile String mapi_ip;

    public String retry_times;

    public String preload_url;

    public String preload_code;

    public int cpu_support;

    public int sampling_hit;

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        // getDeclaredFields returns only this class's own fields, so mid, session_id and the other
        // inherited fields are left out, and the JVM does not guarantee their order.
        Field[] fields = getClass().getDeclaredFields();
        buffer.append(getClass().getSimpleName());
        buffer.append("{");
        for (int i = 0; i < fields.length; i++) {
            try {
                // A null field prints as the text null, and every entry, including the last one,
                // ends with a comma before the closing brace.
                buffer.append(fields[i].getName()).append("=")
                        .append(fields[i].get(this)).append(",");
                // Breaks the line after every tenth entry; with the 27 fields declared here,
                // breaks come after the 10th and 20th entries.
                if((i+1)%10 == 0)
                    buffer.append("\n");
            } catch (IllegalAccessException e) {
                MyLog.error(getClass(), e);
            }
        }
        buffer.append("}//end ").append(getClass().getSimpleName());
        return buffer.toString();
    }
}
