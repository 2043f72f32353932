/*
 * Exercises the commons utilities under Robolectric: VipPreference and CommonPreferencesUtils
 * storage, network classification and timeouts driven by a shadowed active network,
 * NetStatisticsManager stopping and starting around screen broadcasts, NetDataSettleManager's
 * settle report through a proxy class, and a Des3Helper round trip. setUp hands CommonsConfig the
 * application context before each test. The managers are shared instances, so the tests switch
 * their features off again at the end.
 */
package com.ralvevo.jalsalia.commons.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.utils.http.AppNetworkTimeoutUtil;
import com.ralvevo.jalsalia.commons.utils.netcalc.NetDataSettleManager;
import com.ralvevo.jalsalia.commons.utils.netcalc.NetStatisticsManager;
import com.ralvevo.jalsalia.commons.utils.proxy.NetStatisticProxy;
import com.ralvevo.jalsalia.commons.utils.preference.CommonPreferencesUtils;
import com.ralvevo.jalsalia.commons.utils.preference.VipPreference;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // CommonsConfig is a shared instance, so the context is set again before every test.
        CommonsConfig.getInstance().setFlutterContext(app);
    }

    @Test
    public void preferencesRoundTripThroughTheProvider() {
        VipPreference pref = new VipPreference(app, "test_prefs");
        pref.setPrefBoolean("b", true);
        pref.setPrefInt("i", 42);
        // 1L << 40 lies beyond the int range, so this value only comes back intact if it is stored
        // as a long.
        pref.setPrefLong("l", 1L << 40);
        pref.setPrefString("s", "v");
        assertTrue(pref.getPrefBoolean("b", false));
        assertEquals(42, pref.getPrefInt("i", 0));
        assertEquals(1L << 40, pref.getPrefLong("l", 0L));
        assertEquals("v", pref.getPrefString("s", null));

        pref.removePreference("s");
        // After removal the getter falls back to the default it is given.
        assertEquals("gone", pref.getPrefString("s", "gone"));
        // Other files do not see these keys.
        assertEquals(0, new VipPreference(app, "other_prefs").getPrefInt("i", 0));

        HashMap<String, Object> map = new HashMap<>();
        map.put("m1", "x");
        map.put("m2", 7);
        // addConfigInfoMap stores a mixed map, and its string and int values come back through
        // typed getters under the same keys.
        assertTrue(CommonPreferencesUtils.addConfigInfoMap(app, map));
        assertEquals("x", CommonPreferencesUtils.getStringByKey(app, "m1"));
        assertEquals(7, CommonPreferencesUtils.getIntegerValue(app, "m2"));
    }

    private void setNetwork(int type, int subtype, boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Builds an available network of the given type and subtype whose state follows connected,
        // and makes it the active one.
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, subtype, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    @Test
    public void networkTypesFollowTheActiveNetwork() {
        setNetwork(ConnectivityManager.TYPE_WIFI, 0, true);
        assertEquals(ConnectivityManager.TYPE_WIFI, NetworkHelper.getNetworkType(app));
        assertEquals(4, SDKUtils.getNetWork(app));
        assertEquals(SDKUtils.NETWORT_WIFI, SDKUtils.getNetWorkType(app));
        assertFalse(NetworkHelper.isMobileNetwork(app));
        // On wifi the API timeout is 10000 ms.
        assertEquals(10000, AppNetworkTimeoutUtil.getTimeoutTime(app, AppNetworkTimeoutUtil.TIMEOUT_TYPE_API));

        setNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true);
        assertEquals(SDKUtils.NETWORT_4G, SDKUtils.getNetWorkType(app));
        assertTrue(NetworkHelper.isMobileNetwork(app));
        setNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS, true);
        assertEquals(SDKUtils.NETWORT_3G, SDKUtils.getNetWorkType(app));
        // A timeout cached on wifi is not reused on 3G, whichever type is asked first.
        assertEquals(20000, AppNetworkTimeoutUtil.getTimeoutTime(app, AppNetworkTimeoutUtil.TIMEOUT_TYPE_H5));
        // On 3G the H5 timeout is 20000 ms and the API timeout 30000 ms, both different from the
        // wifi value read earlier.
        assertEquals(30000, AppNetworkTimeoutUtil.getTimeoutTime(app, AppNetworkTimeoutUtil.TIMEOUT_TYPE_API));
        setNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, true);
        assertEquals(2, SDKUtils.getNetWork(app));

        setNetwork(ConnectivityManager.TYPE_WIFI, 0, false);
        // A disconnected active network counts as no network, and getNetWork then reports 0.
        assertFalse(SDKUtils.isNetworkAvailable(app));
        assertEquals(0, SDKUtils.getNetWork(app));
    }

    @Test
    public void netCalcStartsAgainAfterScreenOffAndOnAndAfterReopening() {
        NetStatisticsManager manager = NetStatisticsManager.getInstance();
        // Opening net calculation starts the manager at once; screen off stops it and screen on
        // starts it again.
        manager.setOpenNetCalc(true);
        assertTrue(manager.isOnStarted());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Broadcast receivers run on the main looper, so it is idled before the state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.isOnStarted());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.isOnStarted());

        manager.setOpenNetCalc(false);
        assertFalse(manager.isOnStarted());
        manager.setOpenNetCalc(true);
        assertTrue(manager.isOnStarted());
        // Switched off at the end because the manager instance outlives this test.
        manager.setOpenNetCalc(false);
    }

    /** Keeps the last settle report the statistics send. */
    public static class SettleReports implements NetStatisticProxy {
        /**
         * volatile so the polling loop in the test sees a value written by another thread.
         */
        static volatile String period;

        public void sendNetSettleCp(String entranceIn, String orgType, String period) {
            SettleReports.period = period;
        }

        public void sendNetStatisticCp(String consumptionTime, String url, String networkType, String apiResult, String responseCode, String responseErrText) {
        }
    }

    @Test
    public void settledTimesAverageTheSuccessfulRequestsOnly() throws Exception {
        // Reports are delivered through an instance of this class, so they land in
        // SettleReports.period.
        NetDataSettleManager.netStatisticProxyClass = SettleReports.class;
        NetDataSettleManager manager = NetDataSettleManager.getInstance();
        manager.setOpenNetCp(true);
        manager.onStart();
        // Two successful 200 requests with 100 as the fourth argument and one 500 request with
        // zeros: the report counts all three but averages the duration over the successful ones,
        // giving 100 rather than 66.
        manager.add("api", "host", 10, 100, 0, 0, 0, 0, 0, 0, 0, 200);
        manager.add("api", "host", 10, 100, 0, 0, 0, 0, 0, 0, 0, 200);
        manager.add("api", "host", 0, 0, 0, 0, 0, 0, 0, 0, 0, 500);
        manager.onStop();
        shadowOf(Looper.getMainLooper()).idle();
        // Waits up to 100 times 50 ms, five seconds in all, for the report to arrive.
        for (int i = 0; i < 100 && SettleReports.period == null; i++) {
            Thread.sleep(50);
        }
        manager.setOpenNetCp(false);
        assertTrue(SettleReports.period, SettleReports.period.contains("\"duration\":100"));
        assertTrue(SettleReports.period, SettleReports.period.contains("\"count\":3"));
    }

    @Test
    public void des3RoundTrip() throws Exception {
        // Registers a 24-character key under version 1; encoding and then decoding with the same
        // version must return the original text.
        Des3Helper.setDes3Key(1, "abcdefghijklmnopqrstuvwx");
        String encoded = Des3Helper.des3EncodeECB("mobile=13800000000", 1);
        assertEquals("mobile=13800000000", Des3Helper.des3DecodeECB(encoded, 1));
    }
}
