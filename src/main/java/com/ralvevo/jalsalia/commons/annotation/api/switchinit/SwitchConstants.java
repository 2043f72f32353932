/*
 * Holds string constants for switch initialization: the qualified names of the two switch
 * annotations and the full and suffix names of the generated switch-initializer class; the suffix
 * is built from the shared SDK name and separator constants.
 */
package com.ralvevo.jalsalia.commons.annotation.api.switchinit;

import static com.ralvevo.jalsalia.commons.annotation.api.utils.Constants.SDK_NAME;
import static com.ralvevo.jalsalia.commons.annotation.api.utils.Constants.SEPARATOR;

/**
 * The suffix below resolves to "JalsaLiaAnnotation$$SwitchInitImpl", the simple-name part of
 * SWITCH_INIT_IMPL_CLASSNAME.
 */
public class SwitchConstants {
    /**
     * Must match the qualified name of SwitchInit in this package.
     */
    public static final String ANNOTATION_TYPE_SWITCH_INIT = "com.ralvevo.jalsalia.commons.annotation.api.switchinit.SwitchInit";
    public static final String ANNOTATION_TYPE_SWITCH_INIT_BASE = "com.ralvevo.jalsalia.commons.annotation.api.switchinit.SwitchInitSuperClass";
    /**
     * 生成的开关初始化类的完整类名
     */
    public static final String SWITCH_INIT_IMPL_CLASSNAME = "com.ralvevo.jalsalia.commons.annotation.JalsaLiaAnnotation$$SwitchInitImpl";
    /**
     * 生成开关初始化类的后缀
     */
    public static final String SUFFIX_SWITCH_INIT =  SDK_NAME + SEPARATOR + "SwitchInitImpl";
}
