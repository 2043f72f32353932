/*
 * Fields for one page-view log record, assigned directly by callers; the class has no logic and
 * every field starts null.
 */
package com.ralvevo.jalsalia.commons.logger.param;

public class LPageParam extends LBaseParam {
    public String userid;                           //userid,如果是游客，则为空
    public String vipruid;                          //vipruid
    public String app_name;                         //payhelper,wph......
    public String app_source;                       //0 android 1 ios 2 wap
    public String app_version;                      //1.1.1
    public String user_label;                       //A,B,C,D用户标签分组
    public String fdc_area_id;
    public String warehouse;
    public String user_group;
    public String user_class;
    public String face_flag;

    public String channel;                			//内外源标签
    public String page_id;
    public String activity;                			//页面class
    public String page;
    /**
     * source_from, page_propety and activity_param are typed Object, so structured values can be
     * attached where the other fields hold strings.
     */
    public Object source_from;                      //SourceFrom
    public Object page_propety;
    public Object activity_param;
    public String page_start_time;                  //页面首次加载的时间

    public String page_origin;

    public String location;                			//位置
    public String mobile_channel;

}
