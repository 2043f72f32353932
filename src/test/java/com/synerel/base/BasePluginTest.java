/*
 * Checks the base channel's non-network methods through a registered example host: setup, setMid,
 * setUserId and setUserToken must copy their values into ApiConfig, LogConfig, CommonsConfig and
 * the stored preferences, and the helpers for device info, triple-DES strings, notifications,
 * coordinate conversion, settings and permissions must answer as shown. Each call through call
 * waits up to 5000 ms for the reply. The static map helper builds argument maps and is shared with
 * BaseApiTest.
 */
package com.synerel.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Base64;

import com.ralvevo.jalsalia.commons.api.ApiConfig;
import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.config.Constants;
import com.ralvevo.jalsalia.commons.logger.CpClient;
import com.ralvevo.jalsalia.commons.logger.LogConfig;
import com.ralvevo.jalsalia.commons.utils.Des3Helper;
import com.ralvevo.jalsalia.commons.utils.preference.CommonPreferencesUtils;

import example.ExampleHost;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BasePluginTest {

    private ExampleHost.Host host;

    @Before
    public void setUp() {
        host = ExampleHost.register();
    }

    private ExampleHost.Reply call(String method, Object arguments) {
        return ExampleHost.call(host.messenger(), "base", method, arguments, 5000);
    }

    /**
     * Takes alternating keys and values: map("a", 1, "b", 2) gives {a=1, b=2}; every key must be a
     * String, and an odd count throws ArrayIndexOutOfBoundsException when the last key has no
     * value.
     */
    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    @Test
    public void getPlatformVersion() {
        // The reply is "Android " followed by the release string.
        assertEquals("Android " + Build.VERSION.RELEASE, call("getPlatformVersion", null).value);
    }

    @Test
    public void setupFillsTheConfigs() {
        // setup answers "1" and also fills default ids from CpClient and hosts and log URL
        // prefixes from Constants.
        assertEquals("1", call("setup", map("appName", "shop", "appVersion", "7.1.0")).value);
        assertEquals("shop", ApiConfig.getInstance().getAppName());
        assertEquals("7.1.0", ApiConfig.getInstance().getApp_version());
        assertEquals(CpClient.DEFALUT_STANDBY_ID, ApiConfig.getInstance().getStandbyId());
        assertEquals(Constants.HTTP_HOST, ApiConfig.getInstance().getApihttpHost());
        // The API host is an https address.
        assertTrue(Constants.HTTP_HOST.startsWith("https://"));
        assertEquals("7.1.0", LogConfig.self().getApp_version());
        assertEquals(CpClient.DEFALUT_YOUMEN_ID, LogConfig.self().getYoumengID());
        assertEquals(Constants.HTTP_LOG_DO_URL, CommonsConfig.getInstance().getApiVipLogUrlPrefix());
    }

    @Test
    public void getDeviceInfoIsTheLaunchReportWithTheMid() throws Exception {
        call("setup", map("appName", "shop", "appVersion", "7.1.0"));
        call("setMid", "mid-2");
        // Device info comes back as JSON text that includes the mid set just before, together with
        // the app name and version from setup.
        JSONObject info = new JSONObject((String) call("getDeviceInfo", null).value);
        assertEquals("mid-2", info.getString("mid"));
        assertEquals("shop", info.getString("app_name"));
        assertEquals("7.1.0", info.getString("app_version"));
    }

    @Test
    public void setMidReachesConfigsAndPreference() {
        assertEquals("1", call("setMid", "mid-1").value);
        assertEquals("mid-1", CommonsConfig.getInstance().getMid());
        assertEquals("mid-1", LogConfig.self().getMid());
        // The mid is also stored in preferences under CommonsConfig.VIP_MID_KEY.
        assertEquals("mid-1", CommonPreferencesUtils.getStringByKey(host.activity, CommonsConfig.VIP_MID_KEY));
        assertEquals("mid-1", ApiConfig.getInstance().getMid());
    }

    @Test
    public void setUserIdReachesPreferenceAndLogConfig() {
        assertEquals("1", call("setUserId", "u-7").value);
        assertEquals("u-7", CommonPreferencesUtils.getStringByKey(host.activity, "user_id"));
        assertEquals("u-7", LogConfig.self().getUserID());
    }

    @Test
    public void setUserTokenIsSignedIn() {
        assertEquals("1", call("setUserToken", map("userToken", "tok", "userTokenSecret", "sec")).value);
        assertEquals("tok", CommonPreferencesUtils.getUserToken(host.activity));
        assertEquals("sec", CommonPreferencesUtils.getUserSecret(host.activity));
        assertEquals("sec", CommonsConfig.getInstance().getTokenSecret());
        // Once a token is set, getUsertoken returns it for the user.info method.
        assertEquals("tok", ApiConfig.getInstance().getUsertoken("user.info"));
    }

    @Test
    public void getDesStringIsTripleDesOfTheKeyOfThatVersion() throws Exception {
        // Registers a 24-byte key under version 2; the expected value is computed separately with
        // DESede/ECB/PKCS5Padding over the UTF-8 bytes and Base64 without line breaks, so the
        // plugin must match that mode, padding and encoding.
        String key = "0123456789abcdefghijklmn";
        Des3Helper.setDes3Key(2, key);
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DESede"));
        String expected = Base64.encodeToString(cipher.doFinal("hello 世界".getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);

        ExampleHost.Reply reply = call("getDesString", map("desMode", "encode", "datas", "hello 世界", "type", 2));
        assertEquals(expected, reply.value);
        // Decoding the expected text gives back the original, including its non-ASCII characters.
        assertEquals("hello 世界", call("getDesString", map("desMode", "decode", "datas", expected, "type", 2)).value);
        // No key for that version: the call answers null.
        ExampleHost.Reply noKey = call("getDesString", map("desMode", "encode", "datas", "x", "type", 9));
        assertEquals("success", noKey.kind);
        // A version with no key is still a success reply, with a null value rather than an error.
        assertEquals(null, noKey.value);
    }

    @Test
    public void isAPNSEnable() {
        // Notifications are enabled by default; after the shadow disables them the call answers
        // false.
        assertEquals(true, call("isAPNSEnable", null).value);
        NotificationManager manager = (NotificationManager) host.activity.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(manager).setNotificationsEnabled(false);
        assertEquals(false, call("isAPNSEnable", null).value);
    }

    @Test
    public void wgs84ToGcj02() {
        Map<?, ?> inChina = (Map<?, ?>) call("WGS84TOGCJ02", map("latitude", 39.915, "longitude", 116.404)).value;
        // A point inside China moves by about 0.0014 degrees of latitude and 0.0062 degrees of
        // longitude, checked to within 1e-9.
        assertEquals(39.91640428150164, (Double) inChina.get("latitude"), 1e-9);
        assertEquals(116.41024449916938, (Double) inChina.get("longitude"), 1e-9);
        // Outside China the point stays as it is; an impossible one is an error.
        Map<?, ?> outside = (Map<?, ?>) call("WGS84TOGCJ02", map("latitude", 48.8584, "longitude", 2.2945)).value;
        assertEquals(48.8584, (Double) outside.get("latitude"), 0);
        // Latitude 95 lies beyond 90 degrees, so the call fails with an error code equal to the
        // method name.
        assertEquals("WGS84TOGCJ02", call("WGS84TOGCJ02", map("latitude", 95.0, "longitude", 10.0)).errorCode);
    }

    @Test
    public void openSettingsOpensTheAppDetails() {
        // invokeMethod is used directly because the reply is not awaited; only the started intent
        // is checked.
        host.messenger().invokeMethod("base", "openSettings", null, new ExampleHost.Reply());
        Intent intent = shadowOf(host.activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", intent.getAction());
        assertEquals("package:" + host.activity.getPackageName(), intent.getDataString());
    }

    @Test
    public void requestPermissionAnswersTrue() {
        // The call answers true.
        assertEquals(true, call("requestPermission", null).value);
    }

    @Test
    public void checkStoragePermissionAsksThenAnswers() {
        ExampleHost.Reply reply = new ExampleHost.Reply();
        // With argument 0 the plugin requests WRITE_EXTERNAL_STORAGE and holds back its reply
        // until the permission result arrives.
        host.messenger().invokeMethod("base", "checkPermission", 0, reply);
        ShadowActivity.PermissionsRequest request = shadowOf(host.activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));

        // Feeding a granted result back through the registrar completes the reply; runLooperUntil
        // runs the main looper for up to 5000 ms until it is done, and the answer is "1".
        host.registrar.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(ExampleHost.runLooperUntil(() -> reply.done, 5000));
        assertEquals("1", reply.value);
    }
}
