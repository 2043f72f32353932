/*
 * Answers whether storage access is allowed: true outright below API 23 or when
 * SDKUtils.isAtLeastQ() holds, otherwise only if both external-storage read and write permissions
 * are granted.
 */
package com.ralvevo.jalsalia.commons.utils.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.ralvevo.jalsalia.commons.utils.SDKUtils;

public class PermissionUtil {
    public static boolean checkStoragePermission(Context context){
        // Below API 23 permissions are granted at install time, so no runtime check is made.
        if (Build.VERSION.SDK_INT < 23 || SDKUtils.isAtLeastQ()) {
            return true;
        }
        // Granting only one of the two permissions still yields false.
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
