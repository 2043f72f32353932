/*
 * Public fields for one user-action event record, filled directly by callers; the class has no
 * logic and every field starts null. NewLEventParam extends it with two more fields.
 */
package com.ralvevo.jalsalia.commons.logger.param;

public class LEventParam extends LBaseParam {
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
    public String activity;                			//ACTION
    public String activity_starttime;      			//activity开始时间
    public String activity_endtime;        			//activity结束时间
    public String location;                			//位置
    public String status;                  			//1正常 0 异常
    public String status_descrit;          			//异常描述

    /**
     * Declared as Object, so any property value can be attached, unlike the String fields above.
     */
    public Object activity_propety;
}
