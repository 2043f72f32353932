/*
 * Implements IJalsaliaAPI by launching an activity in the Jalsalia app. request first validates
 * that app's signature, then passes OAuth requests to sendAuthRequest. That method signs the
 * request natively from app id, secret, caller package, certificate SHA-1 and timestamp, then
 * packs it into a bundle for JalsaliaMsg. isSupport checks that the target activity resolves and
 * that the installed versionCode meets OAuth.MIN_VERSION_CODE.
 */
package com.ralvevo.jalsalia.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.ralvevo.jalsalia.opensdk.model.BaseReq;
import com.ralvevo.jalsalia.opensdk.model.oauth.OAuth;
import com.ralvevo.jalsalia.opensdk.utils.CommNative;
import com.ralvevo.jalsalia.opensdk.utils.CommUtils;

public class JalsaliaAPIImpl
        implements IJalsaliaAPI
{
    private boolean debug = false;
    private Activity activity;
    private String appId;

    public JalsaliaAPIImpl(Activity activity, String appId, boolean isOnline)
    {
        this.activity = activity;
        this.appId = appId;
        // isOnline is stored as debug; request passes its negation to validateAppSignature.
        this.debug = isOnline;
    }

    private boolean isJalsaliaInstalled(Context context)
    {
        Intent intent = new Intent();
        intent.setClassName("com.ralvevo.jalsalia", "com.ralvevo.jalsalia.opensdk.activity.VipEnterActivity");
        // A non-null resolution means the target activity exists on the device.
        return context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_ALL) != null;
    }

    private boolean sendAuthRequest(OAuth.Req req)
    {
        if (req.checkArgs())
        {
            String appPackage = this.activity.getPackageName();
            String signature = CommUtils.getCertificateSHA1(this.activity, null);
            // The timestamp goes in as its decimal string and is the same value toBundle later
            // writes.
            req.appSign = CommNative.getInstance().sign(this.appId, req.appSecret, appPackage, signature, "" + req.timeStamp);

            JalsaliaMsg.SendParams params = new JalsaliaMsg.SendParams();
            Bundle data = new Bundle();
            req.toBundle(data);
            params.extras = data;
            params.appId = this.appId;
            params.sdkVersion = version();
            // The request code is the request type, 1 for OAuth.
            params.requestCode = req.getType();
            params.targetPackage = "com.ralvevo.jalsalia";
            params.targetClass = "com.ralvevo.jalsalia.opensdk.activity.VipEnterActivity";
            return JalsaliaMsg.send(this.activity, params);
        }
        return false;
    }

    public boolean isSupport(int openType)
    {
        if (!isJalsaliaInstalled(this.activity))
        {
            return false;
        }
        else
        {
            PackageManager manager = this.activity.getPackageManager();

            // If the lookup fails, verCode stays 0, below the minimum, so support is reported
            // false.
            int verCode = 0;

            try
            {
                // 获取对应包名的程序的对应的pi类 获取该程序的清单文件
                PackageInfo pinfo = manager.getPackageInfo("com.ralvevo.jalsalia", 0);
                verCode = pinfo.versionCode;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // Only OAuth is supported; any other type returns false whatever the version.
            if ((openType == BaseReq.Type.TYPE_OAUTH) && (verCode >= OAuth.MIN_VERSION_CODE))
            {
                return true;
            }
            return false;
        }
    }

    public boolean request(BaseReq req)
    {
        // Checked before the type, so when validation fails every request returns false.
        boolean checkSignature = CommUtils.validateAppSignature(this.activity, "com.ralvevo.jalsalia", !this.debug);

        if(!checkSignature)
        {
            Log.e("JalsaliaAPIImpl", "Your Jalsalia App Is Not Release Version");
            return false;
        }

        int type = req.getType();

        boolean result = false;

        // Unknown types fall through and return false.
        if (type == BaseReq.Type.TYPE_OAUTH)
        {
            // A request whose getType is TYPE_OAUTH must be an OAuth.Req, or this cast throws
            // ClassCastException.
            result = sendAuthRequest((OAuth.Req) req);
        }

        return result;
    }

    public String version()
    {
        // Sent to the target as the sdkVersion extra.
        return "1.0";
    }
}
