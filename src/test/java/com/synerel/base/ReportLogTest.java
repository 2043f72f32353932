/*
 * Sends report calls over channel "base" and checks what a local LogServer receives: event, page
 * and client-info reports, an empty event ID, a page log held in the SQLite cache while the server
 * refuses it, the gzip batch path, and two logger field rules. setUp registers a host, points logs
 * at the server and sends setup then setReportCommonParams, so every report is expected to carry
 * common_key. await and storedRows poll that server and the cache database.
 */
package com.synerel.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvevo.jalsalia.commons.logger.CpEvent;
import com.ralvevo.jalsalia.commons.logger.CpOption;
import com.ralvevo.jalsalia.commons.logger.CpPage;
import com.ralvevo.jalsalia.commons.logger.LogConfig;
import com.ralvevo.jalsalia.commons.logger.model.CommonSet;
import com.synerel.base.logger.EncryptCpParams;

import example.ExampleHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

import standin.LogServer;

@RunWith(RobolectricTestRunner.class)
public class ReportLogTest {

    private LogServer server;
    private ExampleHost.Host host;

    @Before
    public void setUp() throws Exception {
        server = new LogServer();
        host = ExampleHost.register();
        ExampleHost.pointLogsAt(server);
        Map<String, Object> setup = new HashMap<>();
        setup.put("appName", "shop_android");
        setup.put("appVersion", "1.0");
        call("setup", setup);
        Map<String, Object> common = new HashMap<>();
        common.put("common_key", "common_value");
        // Common params are set after setup; the event test then expects common_key=common_value
        // on each entry the server gets.
        call("setReportCommonParams", common);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ExampleHost.Reply call(String method, Object args) {
        // Waits up to 20 s for a reply, unlike the 1 s limit used where an error reply is
        // expected.
        return ExampleHost.call(host.messenger(), "base", method, args, 20000);
    }

    private LogServer.Entry await(Predicate<LogServer.Entry> match, long millis) {
        // A one-slot array, because the lambda cannot assign a local; it ends up holding the first
        // received entry that matches.
        LogServer.Entry[] found = new LogServer.Entry[1];
        // Runs the main looper until some entry matches or millis pass; on timeout the assertion
        // below fails with the whole received list in its message.
        ExampleHost.runLooperUntil(() -> {
            for (LogServer.Entry entry : server.received()) {
                if (match.test(entry)) {
                    found[0] = entry;
                    return true;
                }
            }
            return false;
        }, millis);
        assertNotNull("no such entry in " + server.received(), found[0]);
        return found[0];
    }

    private static Map<String, Object> report(String key, String name, String method) {
        Map<String, Object> params = new HashMap<>();
        params.put("a", "1");
        params.put("b", "2");
        Map<String, Object> args = new HashMap<>();
        // key is eventID or page, so one helper builds both kinds of report; params a=1 and b=2
        // come back as JSON in activity_propety for events.
        args.put(key, name);
        args.put("params", params);
        args.put("method", method);
        args.put("needEncrypte", false);
        return args;
    }

    @Test
    public void reportEventReachesTheTrackerByGetAndPost() throws Exception {
        // Each pass uses its own event ID, ev_GET then ev_POST, so the await in the POST pass
        // cannot pick up the GET entry.
        for (String method : new String[] {"GET", "POST"}) {
            ExampleHost.Reply reply = call("reportEvent", report("eventID", "ev_" + method, method));
            assertEquals("{\"result\":1}", reply.value);
            LogServer.Entry entry = await(e -> ("ev_" + method).equals(e.params.get("activity")), 5000);
            assertEquals(method, entry.method);
            assertEquals("common_value", entry.params.get("common_key"));
            // The report's params arrive packed as one JSON string under activity_propety.
            JSONObject property = new JSONObject(entry.params.get("activity_propety"));
            assertEquals("1", property.getString("a"));
            assertEquals("2", property.getString("b"));
        }
    }

    @Test
    public void reportPageAndClientBaseInfoReachTheTracker() {
        call("reportPage", report("page", "page_a", "GET"));
        await(e -> "page_a".equals(e.params.get("page")), 5000);
        Map<String, Object> info = new HashMap<>();
        info.put("params", new HashMap<>(Map.of("client_key", "client_value")));
        call("reportClientBaseInfo", info);
        LogServer.Entry entry = await(e -> "client_value".equals(e.params.get("client_key")), 5000);
        assertEquals("android", entry.params.get("opsystem"));
    }

    @Test
    public void anEmptyEventIdSendsNothing() {
        // Called directly with a 1 s limit because an error reply is expected; the check below
        // looks only at entries already received, without waiting.
        ExampleHost.Reply reply = ExampleHost.call(host.messenger(), "base", "reportEvent", report("eventID", "", "GET"), 1000);
        assertEquals("error", reply.kind);
        assertTrue(server.received().stream().noneMatch(e -> e.params.containsKey("activity_propety")));
    }

    private static int storedRows(String db, String table, String like) {
        SQLiteDatabase database = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath(db).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // The table name is joined into the SQL while the LIKE pattern is bound; for example
        // "%stored_page%" counts every row whose data contains stored_page, and count(*) always
        // yields one row, so moveToFirst has a row to read.
        try (Cursor cursor = database.rawQuery("select count(*) from " + table + " where data like ?", new String[] {like})) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            database.close();
        }
    }

    @Test
    public void aStoredPageLogWaitsForTheTrackerThenGoes() {
        // With answering off, the server records requests as refused, which lets the test see the
        // send attempt before it checks the cache.
        server.setAnswering(false);
        CpPage.enter(new CpPage("stored_page"));
        // LogSender tries it, the tracker refuses it, and it stays in the table.
        assertTrue(ExampleHost.runLooperUntil(() -> server.refused().stream()
                .anyMatch(e -> "stored_page".equals(e.params.get("page"))), 45000));
        assertEquals(1, storedRows("logcache", "cache", "%stored_page%"));
        server.setAnswering(true);
        // Once the server answers, the same page must arrive and its row must leave the cache
        // within 5 s.
        await(e -> "stored_page".equals(e.params.get("page")), 45000);
        assertTrue(ExampleHost.runLooperUntil(() -> storedRows("logcache", "cache", "%stored_page%") == 0, 5000));
    }

    @Test
    public void theBatchPathPostsGzip() {
        CpEvent.trig("batch_ev", null, null, null, new CpOption(0, false, true));
        // Matches against the logs in the entry's batch list, not its top-level params.
        LogServer.Entry entry = await(e -> e.batch.stream().anyMatch(log -> "batch_ev".equals(log.get("activity"))), 15000);
        assertEquals("POST", entry.method);
        assertTrue(entry.gzip);
    }

    @Test
    public void loggerFieldsKeepTheUserGroupAndAKeyAskedForBesideACustomTitle() {
        LogConfig.self().user_type = "type";
        LogConfig.self().setUser_group("group");
        assertTrue(new EncryptCpParams(RuntimeEnvironment.getApplication()).change2Str().contains("user_group=group"));

        CommonSet set = new CommonSet();
        set.addCandidateItem(CommonSet.DIYTITLE, "own title");
        set.addCandidateItem(CommonSet.SEQ, "3");
        set.addStatItem(CommonSet.SEQ);
        // SEQ is asked for directly and TITLE takes the DIYTITLE candidate, so the data sets map
        // SEQ to "3" and TITLE to "own title".
        set.addStatItem(CommonSet.TITLE);
        assertEquals("3", set.getDataSets().get(CommonSet.SEQ));
        assertEquals("own title", set.getDataSets().get(CommonSet.TITLE));
    }
}
