package com.ralvevo.jalsalia.commons.upgrade.securitychecker;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.ralvevo.jalsalia.commons.utils.MyLog;

import java.io.File;
import java.util.Arrays;

/**
 * Checks a downloaded package before it is installed: it must be signed with the same
 * certificates as the installed app.
 */
public class SecurityChecker {

    private Context context;

    public SecurityChecker(Context context) {
        this.context = context;
    }

    /**
     * True only when the file is a readable package whose signatures equal the installed app's.
     */
    public boolean verifyApk(File apkFile) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo apkInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo localInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (apkInfo == null || apkInfo.signatures == null || localInfo.signatures == null) {
                return false;
            }
            return Arrays.equals(apkInfo.signatures, localInfo.signatures);
        } catch (Exception e) {
            MyLog.error(SecurityChecker.class, "verifyApk", e);
        }
        return false;
    }
}
