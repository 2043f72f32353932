/*
 * Serializable record for one dialog entry, with every field a String. DialogDataManager's
 * defaults fill id and priority and set autoDismiss to "0".
 */
package com.ralvevo.jalsalia.commons.upgrade.vipdialog;

import java.io.Serializable;

public class DialogModel implements Serializable {

    // 弹层ID
    public String id;
    // 弹层优先级
    public String priority;
    // 弹层类型
    public String type;
    // 弹层名称
    public String name;
    // 弹层地址
    public String url;
    // 弹层场景
    public String scenes;
    // 弹层自动消失延时
    public String dismissLatency;
    // 是否自动消失
    public String autoDismiss;
}
