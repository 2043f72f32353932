/*
 * Gathers a widget id, page route and three string maps for one event, then sends them through
 * CpEvent.trig. The add*Item methods create a map on first use; the setters keep the caller's map
 * itself, so later adds write into that same map.
 */
package com.ralvevo.jalsalia.commons.logger.model;

import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.logger.CpEvent;
import com.ralvevo.jalsalia.commons.logger.CpProperty;

import java.util.HashMap;
import java.util.Map;

public class CpSpec {
    private String widgetId;  //组件ID cp的id
    private String pageId; // 页面路由
    private Map<String, String> widget;  // 组件相关的数据
    private Map<String, String> bury;   // 非业务数据
    private Map<String, String> data;  //业务数据

    public CpSpec(String widgetId) {
        this.widgetId = widgetId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setWidget(Map<String, String> widget) {
        this.widget = widget;
    }

    public void setBury(Map<String, String> bury) {
        this.bury = bury;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }

    public void addWidgetItem(String key, String val) {
        if (widget == null) {
            widget = new HashMap<>();
        }
        widget.put(key, val);
    }

    public void addBuryItem(String key, String val) {
        if (bury == null) {
            bury = new HashMap<>();
        }
        bury.put(key, val);
    }

    public void adddataItem(String key, String val) {
        if (data == null) {
            data = new HashMap<>();
        }
        data.put(key, val);
    }


    public void trig() {
        // Only non-empty parts are put, under the keys page, bury, widget and data; nothing is
        // cleared afterwards, so calling trig again sends the same content plus any later
        // additions.
        CpProperty prop = new CpProperty();
        if (!TextUtils.isEmpty(pageId)) {
            prop.put("page", pageId);
        }
        if (!(bury == null || bury.isEmpty())) {
            prop.put("bury", bury);
        }

        if (!(widget == null || widget.isEmpty())) {
            prop.put("widget", widget);
        }
        if (!(data == null || data.isEmpty())) {
            prop.put("data", data);
        }

        CpEvent.trig(widgetId, prop);

    }
}
