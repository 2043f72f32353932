/*
 * Serializable model of a pushed notification: channel, display style, type, sound, icon, title
 * and content, with optional colours and background picture, ids, timing values and Android
 * notification channel fields. Beyond plain accessors, it converts hex colour strings to ARGB ints
 * and keeps a separate map of custom string properties with an int lookup. getCssType forces style
 * 6 on devices that SDKUtils.isOppoRom recognises. SpecialData and its nested Added hold an extra
 * payload: a status, plus a URL, title, actId and picture URL.
 */
package com.ralvevo.jalsalia.commons.push;

import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.SDKUtils;

import java.io.Serializable;
import java.util.HashMap;

public class HttpPushMessage implements Serializable {
    public static final int GT_MESSAGE_TYPE_OPEN = 1;
    private static final String LOG_TAG = "com.ralvevo.jalsalia.commons.push.HttpPushMessage";

//    "push_channel": 推送通道
    private String push_channel;
    //    "cssType": 消息的显示方式
    private int cssType;
    //    "msg_type": 消息的类型
    private int msg_type;
    //    "sound": 消息来电铃声地址
    private String sound;
    //    "icon": 消息的图标地址
    private String icon;
//    "title": 消息的标题,
    private String title;
//    "content": 消息的主体,
    private String content;
//    "bg_color": 自定义背景色
    private String bg_color;
//    "content_color": 自定义大样式内容字体颜色
    private String content_color;
//    "title_color": 自定义大样式标题字体颜色
    private String title_color;
//    "bg_pic": 自定义大样式背景图片地址
    private String bg_pic;
//        "push_id": 消息唯一标识id
    private String push_id;
//    "custom_property": 消息业务自定义参数
    private String custom_property;
//    "group_id": 消息标签
    private String group_id;
//    "specialData": 通知栏消息扩展属性
    private SpecialData specialData;
//    "t": 定时展示时间(ms)
    private long showTime;
//    "expired": 过期时间(ms)
    private long expiredTime;
//    "wakeSymbol": 用于区分消息的发送场景
    private int wakeSymbol;
//    "tc": 当cssType为自定义样式时，根据字段值展示样式
    private int tc;
//    "channelId": Android 8.0的通知channelId
    private String channelId;
//    "channelName": 通知channel名称
    private String channelName;
    /**
     * Created empty with the object, so the lookup methods never see a null map; it is separate
     * from the custom_property string and is not filled from it here.
     */
    private HashMap<String, String> customPropertyMap = new HashMap<String, String>();

    public void setPush_channel(String push_channel) {
        this.push_channel = push_channel;
    }

    public String getPush_channel() {
        return push_channel;
    }

    public String getBg_pic() {
        return bg_pic;
    }

    public void setBg_pic(String bg_pic) {
        this.bg_pic = bg_pic;
    }

    public String getBg_color() {
        return bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPush_id() {
        return push_id;
    }

    public void setPush_id(String push_id) {
        this.push_id = push_id;
    }

    public String getCustom_property() {
        return custom_property;
    }

    public void setCustom_property(String custom_property) {
        this.custom_property = custom_property;
    }

    public String getContent_color() {
        return content_color;
    }

    public int getIntContent_color() {
        int color = 0;
        try {
            // Example: "#FF0000" parses to 16711680, and subtracting 16777216 gives -65536, which
            // is 0xFFFF0000 or opaque red, so a 24-bit colour gains a full alpha byte. A null
            // colour, or eight hex digits such as "#80FF0000" that overflow int, throws and leaves
            // 0.
            color = Integer.parseInt(content_color.replace("#", ""), 16) - 16777216;
        } catch (Exception e)
        {
            MyLog.error(HttpPushMessage.class,e.getMessage());
        }
        return color;
    }

    public void setContent_color(String content_color) {
        this.content_color = content_color;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_color() {
        return title_color;
    }

    public int getIntTitle_color() {
        int color = 0;
        try {
            // Same conversion as getIntContent_color, returning 0 for a null or unparsable colour.
            color = Integer.parseInt(title_color.replace("#", ""), 16) - 16777216;
        } catch (Exception e)
        {
            MyLog.error(HttpPushMessage.class,e.getMessage());
        }
        return color;
    }

    public void setTitle_color(String title_color) {
        this.title_color = title_color;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    /**
     * Returns the live map, so entries added through it bypass the empty-key and empty-value
     * checks in setCustomProperty.
     */
    public HashMap<String, String> getCustomPropertyMap() {
        return customPropertyMap;
    }

    public int getCustomIntProperty(String key) {
        String value = getCustomProperty(key);
        if (value == null) {
            // -1 covers an empty or absent key; a stored value that is not an integer throws
            // NumberFormatException to the caller.
            return -1;
        }
        return Integer.valueOf(value).intValue();
    }

    public String getCustomProperty(String key) {
        if (!TextUtils.isEmpty(key) && customPropertyMap.containsKey(key)) {
            return customPropertyMap.get(key);
        }
        return null;
    }

    public void setCustomProperty(String key, String value) {
        // Null or empty keys and values are dropped, so no property can be cleared or blanked
        // through this setter.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        customPropertyMap.put(key, value);
    }

    public SpecialData getSpecialData() {
        return specialData;
    }

    public void setSpecialData(SpecialData specialData) {
        this.specialData = specialData;
    }

    public long getShowTime() {
        return showTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public int getCssType() {
        // OPPO系统固定使用样式6
        if (SDKUtils.isOppoRom()) {
            return 6;
        }
        return cssType;
    }

    public void setCssType(int cssType) {
        this.cssType = cssType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public int getWakeSymbol() {
        return wakeSymbol;
    }

    public void setWakeSymbol(int wakeSymbol) {
        this.wakeSymbol = wakeSymbol;
    }

    public int getTc() {
        return tc;
    }

    public void setTc(int tc) {
        this.tc = tc;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * A non-static inner class, so each instance holds a reference to its enclosing
     * HttpPushMessage and is serialized together with it.
     */
    public class SpecialData implements Serializable {
        private int status;
        private Added added;
        public int getStatus() {
            return status;
        }
        public void setStatus(int status) {
            this.status = status;
        }
        public Added getAdded() {
            return added;
        }
        public void setAdded(Added added) {
            this.added = added;
        }
        /**
         * Also non-static, so an instance is created through a SpecialData object, as in
         * specialData.new Added().
         */
        public class Added implements Serializable {
            private String url;
            private String title;
            private String actId;
            private String picUrl;

            public String getUrl() {
                return url;
            }
            public void setUrl(String url) {
                this.url = url;
            }
            public String getTitle() {
                return title;
            }
            public void setTitle(String title) {
                this.title = title;
            }
            public String getActId() {
                return actId;
            }
            public void setActId(String actId) {
                this.actId = actId;
            }
            public String getPicUrl() {
                return picUrl;
            }
            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

        }

    }
}
