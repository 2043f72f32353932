/*
 * Mixed helpers: page jumps, a plugin-install report, client logging, failure-view setup and a
 * pay-type filter check. onPageJump comes in two overloads, and the longer one adds asImap.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;

public abstract class UtilsProxy {

    /**
     * final on a parameter of an abstract method binds no implementation, so overriding bodies may
     * drop it and callers see no difference.
     */
    public abstract void onPageJump(int pageType, String pageAdr, HashMap<String, String> paramsMap, final Activity activity, boolean asImap);

    public abstract void onPageJump(int pageType, String pageAdr, HashMap<String, String> paramsMap, final Activity activity);


    /**
     * 在通道插件安装完成后调用
     */
    public abstract void sendPluginInstallCp(String name, int returnCode, String des, long time);

    public abstract void makeClientLog(Context con, boolean isShowCarts);

    public abstract void setFailViewShow(Context context, View.OnClickListener listener, View failView, int errorCode);

    public abstract boolean isFilterPayTypeByAppExsit(Context context, int pay_id);

}
