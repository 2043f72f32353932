package com.ralvevo.jalsalia.commons.push;

import java.io.Serializable;

/**
 * One row of table_heartbeat_keeper. is_sent is 0 when the row is stored and 1 once it has been
 * reported.
 */
public class CpRetentionDataModel implements Serializable {
    public int id;//主键
    public String mid;//设备id
    public String os_version;//设备操作系统版本
    public String app_version;//App版本
    public String app_name;//app_name
    public long create_time;//事件时间，毫秒时间戳
    public String phone_model;//手机型号（小写）
    public int is_sent;//是否已发送
}
