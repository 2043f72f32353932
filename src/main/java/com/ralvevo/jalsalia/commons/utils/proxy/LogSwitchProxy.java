/*
 * Single boolean getter through which outside code reads a batch log switch flag.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

@Deprecated
public interface LogSwitchProxy {

    /**
     * 外部更新开关标志位
     * */
    boolean getNewBatchSwitch();

}
