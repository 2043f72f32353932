package com.ralvevo.jalsalia.commons.logger.clickevent;

import com.ralvevo.jalsalia.commons.logger.CpOption;
import com.ralvevo.jalsalia.commons.logger.model.BaseCpSet;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 业务Provider
 */
public interface SetsProvider {

    /**
     * 基础的点击
     */
    int ACTION_CLICK = 0x01;
    /**
     * 基础的曝光
     */
    int ACTION_EXPOSE = 0x07;
    /**
     * 点击 + 曝光
     */
    int ACTION_ALL = 0x08;

    /**
     * With SOURCE retention and no members, the marker is dropped on compiling and checks nothing.
     * Actions are distinct codes, not bit flags: 0x07 & 0x01 is 1, and 0x08 shares no bit with
     * either. Compare them with ==.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SetsActionMode {
    }


    /**
     * 获取当前的执行动作，由于一个 widget 可能存在多个
     * 事件的监听，所以需要单独的类型。
     *
     * @return 执行的动作。不重要。
     */
    int getAction();

    CpOption getCpOption();

    /**
     * 获取特定数据
     */
    Object getSuperData(BaseCpSet set);

    int getWidgetId();

    /**
     * 获取特定数据。
     * 在多个事件的时候，可能需要
     * 二次过滤，否则可以直接使用
     * {@link #getSuperData(BaseCpSet)}
     *
     * @param action 执行的埋点构造动作
     * @param subId  子事件
     * @param set    对应的 Set 数据。
     * @return 返回数据
     */
    Object getSuperData(@SetsActionMode int action, int subId, BaseCpSet set);

    /**
     * 构建的时候进行内部的赋值操作。
     */
    <T extends BaseCpSet> void fillSetFields(T set);

}
