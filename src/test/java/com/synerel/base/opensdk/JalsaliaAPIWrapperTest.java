package com.synerel.base.opensdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;

import com.ralvevo.jalsalia.opensdk.model.oauth.OAuth;

import example.ExampleHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JalsaliaAPIWrapperTest {
    private static final String CHANNEL = "com.synerel.plugin/vipopensdk";
    private static final String PARTNER = "com.ralvevo.jalsalia";
    /** A self-signed certificate for the stand-in partner app: not the release signature the SDK checks. */
    private static final String CERT = "MIIBTjCB9qADAgECAgkAxXSl/vYWq6kwCgYIKoZIzj0EAwIwGzEZMBcGA1UEAxMQcGFydG5lciBzdGFuZC1pbjAgFw0yNjEyMTcwODU2MDFaGA8yMTI2MTEyMzA4NTYwMVowGzEZMBcGA1UEAxMQcGFydG5lciBzdGFuZC1pbjBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABMROIJflDRFwWwMu5KDZpe7Fp4J423sQZnMpGaTyrKu1mDJM1Nm0RYyDYWJu/SiGethld5X3ZV0+cCfqf+hp9h6jITAfMB0GA1UdDgQWBBTzDoPdauMIUGyUSDwKq1s6HaG6CDAKBggqhkjOPQQDAgNHADBEAiAFi8x5oG907k2yIWJ+422cirbXbLp8t2qFjV/6o6bjYwIgWb59zYj4mDDngThRHUaUgtfYaxkngxBbDqUQqeA9z48=";

    private ExampleHost.Host host;

    @Before
    public void start() {
        host = ExampleHost.register();
        Map<String, Object> args = new HashMap<>();
        args.put("key", "appKey");
        args.put("secret", "appSecret");
        assertEquals(true, ExampleHost.call(host.messenger(), CHANNEL, "start", args, 1000).value);
    }

    /** The partner app as Robolectric's package manager holds it: its entry activity, version and certificate. */
    private void installPartnerApp(int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = PARTNER;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PARTNER;
        ActivityInfo entry = new ActivityInfo();
        entry.packageName = PARTNER;
        entry.name = "com.ralvevo.jalsalia.opensdk.activity.VipEnterActivity";
        entry.applicationInfo = info.applicationInfo;
        info.activities = new ActivityInfo[]{entry};
        info.signatures = new Signature[]{new Signature(Base64.decode(CERT, Base64.DEFAULT))};
        shadowOf(host.activity.getPackageManager()).installPackage(info);
    }

    /** The result the partner app hands back, in the bundle keys the SDK reads. */
    private static Intent loginResult(int errCode, String errMsg, String accessToken) {
        Bundle data = new Bundle();
        data.putString("_jalsalia_auth_resp_accessToken", accessToken);
        data.putString("_jalsalia_auth_resp_appClientId", "client");
        data.putString("_jalsalia_auth_resp_accessTokenSecret", "tokenSecret");
        Intent intent = new Intent();
        intent.putExtra("_jalsalia_baseresp_errcode", errCode);
        intent.putExtra("_jalsalia_baseresp_errmsg", errMsg);
        intent.putExtra("_jalsalia_baseresp_data", data);
        return intent;
    }

    private ExampleHost.Reply authThen(int resultCode, Intent data) {
        ExampleHost.Reply reply = new ExampleHost.Reply();
        host.messenger().invokeMethod(CHANNEL, "auth", null, reply);
        ExampleHost.runLooperUntil(() -> reply.done, 0);
        assertFalse(reply.done);
        host.registrar.onActivityResult(1, resultCode, data);
        ExampleHost.runLooperUntil(() -> reply.done, 1000);
        return reply;
    }

    @Test
    public void isSupportNeedsThePartnerAppAtItsMinimumVersion() {
        assertEquals(false, ExampleHost.call(host.messenger(), CHANNEL, "isSupport", null, 1000).value);
        installPartnerApp(OAuth.MIN_VERSION_CODE - 1);
        assertEquals(false, ExampleHost.call(host.messenger(), CHANNEL, "isSupport", null, 1000).value);
        installPartnerApp(OAuth.MIN_VERSION_CODE);
        assertEquals(true, ExampleHost.call(host.messenger(), "base", "isSupport", null, 1000).value);
    }

    @Test
    public void authWithoutThePartnerAppRepliesUnSupport() {
        ExampleHost.Reply reply = ExampleHost.call(host.messenger(), CHANNEL, "auth", null, 1000);
        assertEquals("error", reply.kind);
        assertEquals("{\"code\":\"unSupport\"}", reply.errorMessage);
    }

    @Test
    public void authRepliesWithWhatTheActivityResultCarries() {
        installPartnerApp(OAuth.MIN_VERSION_CODE);

        ExampleHost.Reply reply = authThen(Activity.RESULT_OK, loginResult(1, null, "token"));
        // The stand-in's certificate is not the release one, so no request went out to the partner app.
        assertNull(shadowOf(host.activity).getNextStartedActivityForResult());
        assertEquals("success", reply.kind);
        assertEquals("{\"accessToken\":\"token\", \"appClientId\":\"client\", \"accessTokenSecret\":\"tokenSecret\"}", reply.value);

        reply = authThen(Activity.RESULT_OK, loginResult(-1, "userCancel", null));
        assertEquals("error", reply.kind);
        assertEquals("{\"code\":\"userCancel\"}", reply.errorMessage);

        reply = authThen(Activity.RESULT_CANCELED, null);
        assertEquals("{\"code\":\"unknow\"}", reply.errorMessage);
    }
}
