/*
 * Runs push end to end under Robolectric against a local PushServer. startPush sends setup, setMid
 * and setupAPNS over channel "base", repoints the API and log hosts at the server, builds the
 * MqttService those calls start and waits until it connects. Tests then queue pushes and pulls,
 * check posted notifications, registrations and pings, and see taps and vendor opens sent as JSON
 * on the apns channel. The server is shared by the whole class, and restoreHosts puts the
 * repointed Constants back after any test that called startPush.
 */
package com.synerel.base.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.huawei.hms.support.api.push.PushReceiver;
import com.ralvevo.jalsalia.commons.config.Constants;
import com.ralvevo.jalsalia.commons.push.DataPushQueue;
import com.ralvevo.jalsalia.commons.push.MqttService;
import com.ralvevo.jalsalia.commons.push.UserDataModel;
import com.ralvevo.jalsalia.commons.push.VipsHttpPushService;

import example.ExampleHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.PushServer;

/**
 * Push against the stand-in push server. MqttService is never destroyed here: its onDestroy ends the
 * process. Each test uses its own mid, so services of earlier tests, still connected, get nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private static final String APNS = "com.synerel.plugin/apns";
    /**
     * Static, opened once before the first test and closed after the last; tests tell their data
     * apart by mid.
     */
    private static PushServer server;
    private ExampleHost.Host host;
    /** The hosts startPush points at the stand-in, given back after each test. */
    private String[] hosts;

    @After
    public void restoreHosts() {
        // hosts stays null when a test never calls startPush, and then there is nothing to
        // restore.
        if (hosts == null) {
            return;
        }
        // Indices follow the order startPush saved them in: HTTP host, REST host, log URL, batch
        // log URL.
        Constants.HTTP_HOST = hosts[0];
        Constants.REST_HTTPS_HOST = hosts[1];
        Constants.HTTP_LOG_DO_URL = hosts[2];
        Constants.HTTP_BATCH_LOG_DO_URL = hosts[3];
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = new PushServer();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void pushedMessageIsPostedOnceAndItsTapReachesDart() throws Exception {
        startPush("mid-push");
        // Exactly one registration pairs this mid with the token setupAPNS gave, tok-mid-push.
        assertTrue(ExampleHost.runLooperUntil(() -> registrations("mid-push", "tok-mid-push") == 1, 5000));

        server.queuePush("mid-push", message("p1", "g1", "Title 1", 0));
        Notification posted = awaitNotification("Title 1");
        assertEquals("Title 1 content", String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // Sending the tap intent must put the push's JSON on the apns channel, carrying push_id
        // and group_id.
        posted.contentIntent.send();
        assertTrue(ExampleHost.runLooperUntil(() -> !host.messenger().sent(APNS).isEmpty(), 5000));
        JSONObject tapped = new JSONObject((String) host.messenger().sent(APNS).get(0));
        assertEquals("p1", tapped.getString("push_id"));
        assertEquals("g1", tapped.getString("group_id"));

        // The same push_id again and an expired message are dropped; messages arrive in order, so
        // once the last one is posted the two before it have been handled.
        server.queuePush("mid-push", message("p1", "g-again", "Again", 0));
        server.queuePush("mid-push", message("p2", "g2", "Expired", System.currentTimeMillis() - 1000));
        server.queuePush("mid-push", message("p3", "g3", "Title 3", 0));
        awaitNotification("Title 3");
        // Only Title 1 and Title 3 were posted: the duplicate p1 and the expired p2 produced none.
        assertEquals(2, notifications().size());
    }

    @Test
    public void registerDeviceToServerRegistersTheDeviceAndReplies() {
        startPush("mid-reg");
        // The started service registers once on its own, in the background: that comes first.
        assertTrue(ExampleHost.runLooperUntil(() -> registrations("mid-reg", "null") > 0, 5000));
        // Taken after the automatic registration, so the call below must add exactly one more.
        int before = registrations("mid-reg", "null");
        ExampleHost.Reply reply = ExampleHost.call(host.messenger(), "base", "registerDeviceToServer", null, 5000);
        assertEquals("1", reply.value);
        assertTrue(ExampleHost.runLooperUntil(() -> registrations("mid-reg", "null") == before + 1, 5000));
    }

    @Test
    public void pullServiceFetchesAQueuedMessageAndPostsIt() {
        startPush("mid-pull");
        server.queuePull("mid-pull", message("p4", "g4", "Pulled", 0));
        // The pull service is built and started directly with ACTION_REGISTER, and its fetch takes
        // the message queued for this mid.
        Intent intent = new Intent(VipsHttpPushService.ACTION_REGISTER).setClass(app(), VipsHttpPushService.class);
        Robolectric.buildService(VipsHttpPushService.class, intent).create().startCommand(0, 1);
        awaitNotification("Pulled");
    }

    @Test
    public void queuedUserDataGoesOutInThePingAndLeavesTheQueueOnItsAnswer() {
        MqttService service = startPush("mid-data");
        UserDataModel model = new UserDataModel();
        model.messages = new ArrayList<>();
        UserDataModel.LbsInfo lbsInfo = new UserDataModel.LbsInfo();
        lbsInfo.latitude = "31.2";
        lbsInfo.longitude = "121.5";
        model.messages.add(UserDataModel.genKeyMap("lbs_info", lbsInfo));
        DataPushQueue.getInstance().addSenderInQueue("batch-1", model);
        assertTrue(DataPushQueue.getInstance().getUserDataMap().containsKey("batch-1"));

        // notifyTimerSchedule triggers the ping; its body must carry the queued lbs_info exactly
        // as the JSON below, and the queue must empty once the server has answered.
        service.notifyTimerSchedule();
        assertTrue(ExampleHost.runLooperUntil(() -> server.pings().contains(
                "{\"messages\":[{\"lbs_info\":{\"latitude\":\"31.2\",\"longitude\":\"121.5\"}}]}"), 5000));
        assertTrue(ExampleHost.runLooperUntil(() -> DataPushQueue.getInstance().getUserDataMap().isEmpty(), 5000));
    }

    @Test
    public void vendorNotificationOpenReachesDart() {
        // No startPush here, so hosts stays null and no push service runs; only the activity's
        // handling of its extras is checked.
        host = ExampleHost.register();
        Robolectric.buildActivity(NotificationActionActivity.class, new Intent(app(), NotificationActionActivity.class)
                .putExtra("push_open_from", "push_from_huawei").putExtra("push_open_data", "{\"push_id\":\"hw\"}")).create();
        // An open from any other source must send nothing, so the channel ends with the vendor
        // payload alone.
        Robolectric.buildActivity(NotificationActionActivity.class, new Intent(app(), NotificationActionActivity.class)
                .putExtra("push_open_from", "elsewhere").putExtra("push_open_data", "{\"push_id\":\"x\"}")).create();
        assertEquals(Collections.singletonList("{\"push_id\":\"hw\"}"), host.messenger().sent(APNS));
    }

    @Test
    public void huaweiTokenRegistersWithItsPlatform() {
        startPush("mid-hw");
        Intent intent = new Intent(PushReceiver.ACTION_REGISTRATION).putExtra("device_token", "hw-token");
        // The registration broadcast carries the token; the resulting registration pairs this mid
        // with hw-token.
        app().sendBroadcast(intent);
        assertTrue(ExampleHost.runLooperUntil(() -> registrations("mid-hw", "hw-token") == 1, 5000));
        Map<String, String> registration = find("mid-hw", "hw-token");
        // Both platform fields must hold "3" for a token that comes this way.
        assertEquals("3", registration.get("regPlat"));
        assertEquals("3", registration.get("mf_regPlat"));
    }

    /** setup, setMid and setupAPNS through the channel, then runs the push service they started until it is connected. */
    private MqttService startPush(String mid) {
        host = ExampleHost.register();
        ExampleHost.usePushServer(server);
        // The API and log hosts setup reads: the stand-in answers their routes with 404.
        hosts = new String[]{Constants.HTTP_HOST, Constants.REST_HTTPS_HOST, Constants.HTTP_LOG_DO_URL,
                Constants.HTTP_BATCH_LOG_DO_URL};
        // The old values were saved just above so restoreHosts can put them back; all four now
        // lead to the local server.
        Constants.HTTP_HOST = server.httpBase();
        Constants.REST_HTTPS_HOST = server.httpBase();
        Constants.HTTP_LOG_DO_URL = server.httpBase() + "/log";
        Constants.HTTP_BATCH_LOG_DO_URL = server.httpBase() + "/batch";
        Map<String, Object> app = new HashMap<>();
        app.put("appName", "push-test");
        app.put("appVersion", "1.0");
        // Each of setup, setMid and setupAPNS must reply "1"; setupAPNS gives the token that
        // registrations pair with this mid.
        assertEquals("1", ExampleHost.call(host.messenger(), "base", "setup", app, 5000).value);
        assertEquals("1", ExampleHost.call(host.messenger(), "base", "setMid", mid, 5000).value);
        assertEquals("1", ExampleHost.call(host.messenger(), "base", "setupAPNS", "tok-" + mid, 5000).value);
        // Robolectric records started services without running them, so the test takes the intent
        // the calls above left and builds the MqttService from it.
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(MqttService.class.getName(), started.getComponent().getClassName());
        MqttService service = Robolectric.buildService(MqttService.class, started).create().startCommand(0, 1).get();
        // Connection is confirmed by the server within 10 s; tests queue messages only after this.
        assertTrue(ExampleHost.runLooperUntil(() -> server.isConnected(mid), 10000));
        return service;
    }

    private static String message(String pushId, String groupId, String title, long expiredTime) {
        // Builds a one-message JSON array whose content is the title plus " content" and whose
        // custom_property is itself a JSON string; for example message("p1", "g1", "Title 1", 0)
        // has content "Title 1 content" and expiredTime 0.
        return "[{\"push_id\":\"" + pushId + "\",\"group_id\":\"" + groupId + "\",\"title\":\"" + title
                + "\",\"content\":\"" + title + " content\",\"expiredTime\":" + expiredTime
                + ",\"custom_property\":\"{\\\"type\\\":\\\"1\\\"}\"}]";
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow keeps every notification posted in this test, so counts include those of
        // earlier steps.
        return shadowOf(manager).getAllNotifications();
    }

    private static Notification awaitNotification(String title) {
        List<Notification> found = new ArrayList<>();
        // Runs the looper for up to 10 s until a notification's title equals the one asked for;
        // the list collects it because the lambda cannot assign a local.
        assertTrue(ExampleHost.runLooperUntil(() -> {
            for (Notification n : notifications()) {
                if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                    found.add(n);
                    return true;
                }
            }
            return false;
        }, 10000));
        return found.get(0);
    }

    private static int registrations(String mid, String regid) {
        int count = 0;
        for (Map<String, String> r : server.registrations()) {
            // The server stores the mid under device_token and the token under regid, so the two
            // together pick out one device's registrations, for example mid-push with
            // tok-mid-push.
            if (mid.equals(r.get("device_token")) && regid.equals(r.get("regid"))) {
                count++;
            }
        }
        return count;
    }

    private static Map<String, String> find(String mid, String regid) {
        for (Map<String, String> r : server.registrations()) {
            if (mid.equals(r.get("device_token")) && regid.equals(r.get("regid"))) {
                return r;
            }
        }
        // No match gives an empty map, so the asserts that follow fail on null values instead of a
        // NullPointerException.
        return Collections.emptyMap();
    }
}
