/*
 * Declares the application-level operations that common code calls without depending on the app
 * itself. These cover screen size, device and channel identifiers, server time, startup and
 * deferred initialisation, wallet and register flags, and a cached priority-buy string. A subclass
 * supplies every body, and this class keeps no state. Any required order between the init calls
 * therefore rests with the callers, guided by the notes on each hook.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

public abstract class BaseApplicationProxy {

    public abstract int screenWidth();

    public abstract int screenHeight();

    public abstract String getImei();

    public abstract String getChannelFromEtc();

    public abstract long getServerTime();

    public abstract void initLaterFunctions();

    public abstract void setNetworkPicCheck(boolean picCheck);

    /**
     * 初始化app启动所需信息
     * */
    public abstract void initAppStartupInfo(Object application, boolean debug);
    public abstract boolean vipFinanceAgreeTag();

    public abstract void exitApp();

    public abstract void setFreeRegister(boolean value);

    public abstract boolean isAppRunning();

    public abstract String getImsi();

    public abstract String getUserLabel();

    public abstract void setWalletBind(boolean bind);
    public abstract void isWalletBind(boolean isBind);

    public abstract void cartSupplierOrderListClear();

    /**
     * 获取缓存的高优购物车
     */
    public abstract String priorityBuyStr();

    /**
     * 设置高优购物车缓存
     */
    public abstract void setPriorityBuyStr(String priorityBuyStr);

    /**
     * 目前只在动态插件中使用
     * 注意：1.调用位置别继续后移
     */
    public abstract void initChannel();

    /**
     * 目前只在动态插件中使用
     * 注意：1.已自己在多进程做单例处理
     * */
    public abstract void initMultiProcessEventBus();

    public abstract String getYoumenId();

    public abstract String getRuleId();

    public abstract String getStandbyId();

    public abstract void clearBags();
}
