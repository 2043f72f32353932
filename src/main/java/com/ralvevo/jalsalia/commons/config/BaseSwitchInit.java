/*
 * Base for classes that fill switch maps with boolean flags. The constructor stores the context
 * and then works out, once, whether the current process is the app's main process. Subclasses
 * override the two empty init hooks, read earlier values with getCacheValue and write through
 * setSwitch, which lets an optional listener veto each write.
 */
package com.ralvevo.jalsalia.commons.config;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.annotation.api.switchinit.SwitchInitSuperClass;
import com.ralvevo.jalsalia.commons.model.KeepProguardModel;

import java.util.Map;

@SwitchInitSuperClass
public abstract class BaseSwitchInit extends KeepProguardModel {
    protected Context context;
    private OnSwitchInitListener mOnSwitchInitListener;// 是否需要对setSwitch操作进行拦截
    protected boolean isInMainProcess = false;

    public interface OnSwitchInitListener {
        /**
         * Returning true consumes the write, so setSwitch leaves the map unchanged for that key.
         */
        boolean onSwitchInterceptEvent(Map<String, Boolean> switchMap, String key, boolean value);
    }

    public BaseSwitchInit(Context context) {
        this.context = context;
        // Must follow the context assignment, because the check calls into context.
        isInMainProcess = isInMainProcess();
    }

    public void setOnSwitchInitListener(OnSwitchInitListener onSwitchInitListener) {
        mOnSwitchInitListener = onSwitchInitListener;
    }

    /**
     * Finds this pid in the running process list and compares that entry's name with the package
     * name, which the main process carries; a process such as "pkg:remote" gives false. No match,
     * a null service or an exception also gives false.
     */
    private boolean isInMainProcess() {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (mActivityManager != null) {
                for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                    if (appProcess.pid == pid) {
                        if (TextUtils.equals(context.getPackageName(), appProcess.processName)) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public void initOperateSwitch(Map<String, Boolean> switchMap, Map<String, Boolean> operationSwitchCacheMap) {

    }

    public void initMiddleSwitch(Map<String, Boolean> switchMap, Map<String, Boolean> middleSwitchCacheMap) {

    }

    /**
     * With data {a=true}, key "b" and def false, the result is false.
     */
    protected boolean getCacheValue(Map<String, Boolean> data, String key, boolean def) {
        if (data != null && data.size() > 0 && data.containsKey(key)) {
            return data.get(key);
        } else {
            return def;
        }
    }

    protected final void setSwitch(Map<String, Boolean> switchMap, String key, boolean value) {
        if (mOnSwitchInitListener != null && mOnSwitchInitListener.onSwitchInterceptEvent(switchMap, key, value)) {
            return;
        }
        switchMap.put(key, value);
    }

}
