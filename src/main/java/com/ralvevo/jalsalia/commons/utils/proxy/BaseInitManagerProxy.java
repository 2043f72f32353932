/*
 * Groups three abstract plugin-initialisation hooks with no state of their own; callers fix the
 * call order, following each hook's placement notes.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

public abstract class BaseInitManagerProxy {

    /**
     * 目前只在动态插件中使用
     * 注意：
     * 1.调用位置别继续后移
     * 2.创建单例时若有统一的系统app监听，调用位置别向前移
     * */
    public abstract void initBeforePluginInstalled();

    /**
     * 在创建Service时，做一些需要提前的配置影响到主进程初始化的代码
     */
    public abstract void initServiceFromLoading();

    /**
     * 动态插件安装初始化代码
     */
    public abstract void init();

}
