/*
 * Two abstract data-loading hooks whose call points are fixed by the comment placed above each
 * one.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

@Deprecated
public abstract class DynamicAssetManagerProxy {
    //在App.onCreate()中调用
    public abstract void loadData();
    //App.updateAll()后调用，用于clientconfig屏蔽来源时，插件B开始加载数据
     public abstract void startOtherTask();

}
