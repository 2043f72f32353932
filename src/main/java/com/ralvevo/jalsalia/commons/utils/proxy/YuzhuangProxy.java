/*
 * Declares abstract hooks that take a Context with a channel name or state tag, plus boolean
 * queries that gate full initialization, push use, notice acceptance and Wi-Fi update defaults.
 * Subclasses supply all behavior. checkStatement reports back through the no-argument YuCallback.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

import android.app.Activity;
import android.content.Context;

public abstract class YuzhuangProxy {

    public abstract boolean isYuzhuang();

    public abstract boolean getStatementStatus(Context context);

    /**
     * 是否立即初始化
     */
    public abstract boolean canInitAllFunctions(Context context, String channelName);

    public abstract void onApplicationCreate(Context context, String channelName);

    /**
     * 判断是否可以调用push
     */
    public abstract boolean canUsePush();

    public abstract boolean appAcceptNoticeValueDef();

    public abstract void onEnterAppSucceed(Context context, String stateTag);

    /**
     * 退出mainactivity
     */
    public abstract void onDestroyMainActivity(Context context);

    public abstract boolean defaultWifiUpdate();

    public abstract void checkStatement(Activity activity, YuCallback yuCallback);

    /**
     * 初始化推送
     */
    public abstract void initPush(Context context);

    /**
     * 开启华为
     */
    public abstract void enableHuaweiPush(Context context, boolean enableHuaweiPush);

    /**
     * Callback given to checkStatement; its single method takes no arguments and returns nothing.
     */
    public interface YuCallback{
        void onCallBack();
    }
}
