/*
 * One rule keyed by widget id and action, listing which component and page data keys to record;
 * getters return the public fields themselves.
 */
package com.ralvevo.jalsalia.commons.logger.model;

import java.io.Serializable;
import java.util.List;

public class CpSetsRule implements Serializable {
    public int widget_id;
    public int action;
    public List<String> stat_datas; //需要统计的组件数据
    public List<String> page_datas; //需要统计的页面数据

    public int getWidget_id() {
        return widget_id;
    }

    public int getAction() {
        return action;
    }

    public List<String> getStat_datas() {
        return stat_datas;
    }

    public List<String> getPage_datas() {
        return page_datas;
    }
}
