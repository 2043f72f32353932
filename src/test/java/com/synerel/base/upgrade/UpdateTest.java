/*
 * Checks the "update" method on channel "base" against a local ApiServer that serves a
 * version.json and a package from a temporary folder. setUp sets the installed versionName and the
 * appVersion given to setup both to 1.0.0, serve writes the server's answer, and update calls the
 * method with a type; upgradeDialog combines them for a 2.0.0 server. Tests cover the upgrade
 * dialog and its download, a forced update with a failing download, no newer version, and an
 * unreachable server.
 */
package com.synerel.base.upgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.ralvevo.jalsalia.commons.api.ApiConfig;
import com.ralvevo.jalsalia.commons.upgrade.R;
import com.ralvevo.jalsalia.commons.upgrade.versionmanager.VersionManager;
import com.ralvevo.jalsalia.commons.upgrade.vipdialog.VipDialog;
import com.ralvevo.jalsalia.commons.upgrade.vsdialog.VSDialog;

import example.ExampleHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import standin.ApiServer;

/**
 * update on channel "base" against the API stand-in: type 1 is the check the user asks for (the
 * initiative service, results shown), type 0 the app's own check (the router service, shown only
 * when there is something to install).
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Written as app.apk and compared byte for byte with the downloaded file.
     */
    private final byte[] packageBytes = "a package, not a real one".getBytes(StandardCharsets.UTF_8);
    private ApiServer server;
    private ExampleHost.Host host;
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The installed versionName matches the appVersion given to setup, so a server version of
        // 1.0.0 counts as nothing new.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.0";
        host = ExampleHost.register();
        Map<String, Object> args = new HashMap<>();
        args.put("appName", "test");
        args.put("appVersion", "1.0.0");
        assertEquals("1", ExampleHost.call(host.messenger(), "base", "setup", args, 5000).value);
        // The app's API key, a setting the host app gives (no call on the channel does); the stand-in checks none.
        ApiConfig.getInstance().setApi_key("test-key");
    }

    @After
    public void tearDown() {
        // Clears the request URL strategy for the next test; server is null where a test has
        // already stopped it.
        ApiConfig.getInstance().setRequestUrlStrategy(null);
        if (server != null) {
            server.stop();
        }
    }

    private void serve(String version, int updateType) throws Exception {
        // The package is written first and download_address names it as app.apk, so deleting that
        // file later makes the download fail.
        Files.write(folder.getRoot().toPath().resolve("app.apk"), packageBytes);
        File versionFile = folder.newFile("version.json");
        // For example, serve("2.0.0", 1) writes
        // {"version_code":"2.0.0","update_type":1,"update_info":"new in
        // 2.0.0","download_address":"app.apk"}.
        Files.write(versionFile.toPath(), ("{\"version_code\":\"" + version + "\",\"update_type\":" + updateType
                + ",\"update_info\":\"new in " + version + "\",\"download_address\":\"app.apk\"}").getBytes(StandardCharsets.UTF_8));
        server = new ApiServer(versionFile);
        ExampleHost.pointApiAt(server);
    }

    private void update(int type) {
        Map<String, Object> args = new HashMap<>();
        args.put("type", type);
        // The call replies "1" even when the server is down, as serverDown shows; its outcome is
        // seen through dialogs, notifications and toasts.
        assertEquals("1", ExampleHost.call(host.messenger(), "base", "update", args, 5000).value);
    }

    /** The upgrade dialog that a check of the given type shows for version 2.0.0 on the server. */
    private Dialog upgradeDialog(int updateType, int type) throws Exception {
        serve("2.0.0", updateType);
        update(type);
        Dialog dialog = ExampleHost.shownDialog(5000);
        // The failure message includes the dialog that was shown, to tell which one came instead.
        assertTrue(String.valueOf(dialog), dialog instanceof VipDialog);
        return dialog;
    }

    @Test
    public void newerVersionShowsTheDialogAndConfirmDownloadsThePackage() throws Exception {
        Dialog dialog = upgradeDialog(1, 1);
        assertTrue(Fresco.hasBeenInitialized());
        assertEquals("new in 2.0.0", ((TextView) dialog.findViewById(R.id.content)).getText().toString());

        // The confirm button starts the download.
        dialog.findViewById(R.id.right_button).performClick();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        String progressTitle = app.getString(R.string.notification_download);
        long end = System.currentTimeMillis() + 5000;
        boolean progress = false;
        // Polls the notification list on wall-clock time for up to 5 s, sleeping 20 ms between
        // passes, without running the looper.
        while (!progress && System.currentTimeMillis() < end) {
            for (Notification n : shadowOf(notifications).getAllNotifications()) {
                progress |= progressTitle.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
            }
            Thread.sleep(20);
        }
        assertTrue("progress notification", progress);
        android.content.SharedPreferences prefs = app.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        // The stored path appears once the download has finished; the file at that path must hold
        // exactly packageBytes.
        ExampleHost.runLooperUntil(() -> prefs.getString(VersionManager.DOWNLOAD_PATH, null) != null, 5000);
        assertArrayEquals(packageBytes, Files.readAllBytes(new File(prefs.getString(VersionManager.DOWNLOAD_PATH, null)).toPath()));
        assertEquals("2.0.0", prefs.getString(VersionManager.DOWNLOAD_VERSION, null));
    }

    @Test
    public void forcedUpdateCannotBeDismissedAndItsFailedDownloadEndsTheProgressDialog() throws Exception {
        // Server update_type 2 with a type 0 check gives the forced dialog.
        Dialog dialog = upgradeDialog(2, 0);
        assertEquals(View.GONE, dialog.findViewById(R.id.left_button).getVisibility());
        dialog.onBackPressed();
        // Runs the looper for 200 ms so a dismissal would have time to take effect before the
        // check.
        ExampleHost.runLooperUntil(() -> false, 200);
        assertTrue(dialog.isShowing());

        // Removing the package leaves the server nothing to serve, so the download confirmed next
        // fails.
        Files.delete(folder.getRoot().toPath().resolve("app.apk"));
        dialog.findViewById(R.id.right_button).performClick();
        Dialog progress = ExampleHost.shownDialog(5000);
        assertTrue(String.valueOf(progress), progress instanceof VSDialog);
        // The failed download closes the progress dialog and shows the label_downError toast.
        ExampleHost.runLooperUntil(() -> !progress.isShowing(), 10000);
        assertFalse(progress.isShowing());
        assertEquals(app.getString(R.string.label_downError), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sameVersionShowsNoUpgradeDialog() throws Exception {
        serve("1.0.0", 1);
        update(0);
        // The app's own check with nothing newer shows no dialog within 1.5 s.
        assertNull(ExampleHost.shownDialog(1500));
        // Asked for by the user, the only dialog is the "already the latest version" tip.
        update(1);
        assertTrue(ExampleHost.shownDialog(5000) instanceof VSDialog);
    }

    @Test
    public void serverDownShowsNoDialog() throws Exception {
        serve("2.0.0", 1);
        // Stopped before the check and set to null so tearDown does not stop it again.
        server.stop();
        server = null;
        update(0);
        assertNull(ExampleHost.shownDialog(1500));
    }
}
