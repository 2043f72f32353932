/*
 * A lazily created singleton that runs the app's version-upgrade check through VersionManager.
 * setChannelInfo writes two channel identifiers into VersionManager's static fields, so they apply
 * to every later VersionManager use. checkAppVersionUpgrade initialises Fresco and the download
 * center, then configures the VersionManager. It registers this object both as the
 * notification-builder source and as the result callback, before calling checkAPK. Notification
 * builders come from LogicUtils, and version results are ignored.
 */
package com.synerel.base.upgrade;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.ralvevo.jalsalia.commons.downloadcenter.DownloadCenter;
import com.ralvevo.jalsalia.commons.upgrade.versionmanager.ILogicUtilsInterface;
import com.ralvevo.jalsalia.commons.upgrade.versionmanager.VersionCollback;
import com.ralvevo.jalsalia.commons.upgrade.versionmanager.VersionManager;
import com.ralvevo.jalsalia.commons.utils.FrescoUtil;
import com.synerel.base.push.LogicUtils;

public class AppVersionUpgrade implements VersionCollback, ILogicUtilsInterface {

    private static AppVersionUpgrade _appVersionUpgrade = null;

    /**
     * The method is synchronized so that concurrent first calls cannot each create a separate
     * instance.
     */
    public static synchronized AppVersionUpgrade getInstance() {
        if (_appVersionUpgrade == null) {
            _appVersionUpgrade = new AppVersionUpgrade();
        }
        return _appVersionUpgrade;
    }

    /**
     * 传递参数给versionmanager
     */
    public void setChannelInfo(String standby_id, String youmen_id) {
        //更新渠道信息
        VersionManager.STANDBY_ID = standby_id;
        VersionManager.YOUMEN_ID = youmen_id;
    }

    /**
     * 检查版本更新
     */
    public void checkAppVersionUpgrade(Activity context, boolean isFrist, boolean autoCheck) {
        // Only the application context goes to these long-lived singletons; the Activity itself is
        // passed only to checkAPK.
        FrescoUtil.initFresco(context.getApplicationContext());
        DownloadCenter.getInstance().init(context.getApplicationContext());
        VersionManager.getInstance(context.getApplicationContext())
                .setLogicUtilsInterface(this);
        // Wi-Fi auto-update is switched on again on every check, before checkAPK runs.
        VersionManager.getInstance(context.getApplicationContext())
                .setWifiAutoUpdate(true);
        VersionManager.getInstance(context.getApplicationContext())
                .checkAPK(context, isFrist, this, autoCheck);
    }

    @Override
    public NotificationCompat.Builder createSystemNotificationBuilderWidthIcon(Context context) {
        return LogicUtils.createSystemNotificationBuilderWidthIcon(context);
    }

    /**
     * The check's outcome flag is received here but not acted on.
     */
    @Override
    public void versionResult(int versionFlag) {
    }
}
