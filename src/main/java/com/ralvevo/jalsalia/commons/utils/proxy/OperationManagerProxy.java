/*
 * Manages operation entry views. init takes a Context, then getView or getViewWithSourceFlag build
 * views for a flow, alongside config and favourite-count lookups. Both lookups declare throws
 * Exception, so every caller must catch or rethrow.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

import android.content.Context;

import java.lang.reflect.Type;
import java.util.Map;

@Deprecated
public abstract class OperationManagerProxy {


    public abstract void init(Context con);

    public abstract void getView(Context con, Object flow);

    public abstract void getViewWithSourceFlag(Context con, Object flow);


    /**
     * 获取每个category运营入口的spm配置ID，如果为空，返回null，如果空，记得请看请自行处理
     */

    public abstract <T> T getConfigObj(Context context, String act, Type type) throws Exception;

    /**
     * 获取收藏商品$operationCount$的统计
     */
    public abstract Map<String, Integer> getFavorSkuCount(Context context) throws Exception;
}
