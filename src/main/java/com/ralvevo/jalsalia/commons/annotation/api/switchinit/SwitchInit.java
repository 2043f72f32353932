package com.ralvevo.jalsalia.commons.annotation.api.switchinit;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 开关初始化 注解
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.CLASS)
public @interface SwitchInit {

    /**
     * 初始化接口类型
     */
    int type() default 0;

    /**
     * 默认值
     */
    boolean defaultValue() default false;

    /**
     * 是否在主进程中初始化开关
     */
    boolean initInMainProcess() default false;
}
