/*
 * Builds an explicit intent to a target activity, adds the caller's package, SDK version and app
 * id, and starts it for a result from the caller activity, returning whether the launch was
 * issued.
 */
package com.ralvevo.jalsalia.opensdk.openapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

public class JalsaliaMsg
{
    public static boolean send(Activity act, SendParams params)
    {
        // Null arguments or a missing target package or class fail at once with a log line.
        if ((act == null) || (params == null))
        {
            Log.e("JalsaliaMsg", "send fail, invalid argument");
            return false;
        }
        else if (TextUtils.isEmpty(params.targetPackage) || TextUtils.isEmpty(params.targetClass))
        {
            Log.e("JalsaliaMsg", "targetPkgName or targetClassName empty");
            return false;
        }

        Intent intent = new Intent();
        intent.setClassName(params.targetPackage, params.targetClass);

        if (null != params.extras)
        {
            intent.putExtras(params.extras);
        }
        // Written after the extras, so these three keys replace any same-named entries in the
        // extras bundle.
        intent.putExtra("_jalsalia_opensdk_appPackage", act.getPackageName());
        intent.putExtra("_jalsalia_opensdk_sdkVersion", params.sdkVersion);
        intent.putExtra("_jalsalia_opensdk_appID", params.appId);

        try
        {
            act.startActivityForResult(intent, params.requestCode);
            return true;
        }
        catch (Exception e)
        {
            // Any launch exception, such as no matching activity, is logged and reported as false.
            Log.e("JalsaliaMsg", "send fail, Exception = " + e.getMessage());
        }
        return false;
    }

    public static class SendParams
    {
        public String targetPackage;
        public String targetClass;
        public Bundle extras;
        public String sdkVersion;
        public String appId;
        /**
         * Returned to the caller activity's onActivityResult.
         */
        public int requestCode;
    }
}
