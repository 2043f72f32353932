/*
 * Robolectric tests of the vcsp_account plug-in through the messenger from ExampleHost.register. A
 * login call should come back notImplemented. An apiGet whose body is TOKEN_INVALID should fail
 * and deliver one TokenChangeEvent to a sink listening with the vcsp_account_ argument, and none
 * once that sink is cancelled. Sinks with another prefix or a non-string argument should get
 * nothing.
 */
package com.synerel.vcsp.vcsp_account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralvevo.jalsalia.commons.api.ApiConfig;
import com.ralvevo.jalsalia.commons.event.TokenChangeEvent;
import com.ralvevo.jalsalia.commons.event.VipEventbus;

import example.ExampleHost;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VcspAccountPluginTest {

    /**
     * Taken from VCSPStreamHandler so the test and that handler share one channel name.
     */
    private static final String CHANNEL = VCSPStreamHandler.VCSP_EVENT_CHANNEL;
    private static final String TOKEN_INVALID = "{\"code\":\"11000\",\"msg\":\"token expired\"}";

    @Test
    public void methodCallsAreNotImplemented() {
        ExampleHost.Host host = ExampleHost.register();
        ExampleHost.Reply reply = ExampleHost.call(host.messenger(), "vcsp_account", "login", null, 5000);
        assertEquals("notImplemented", reply.kind);
    }

    @Test
    public void tokenInvalidAnswerReachesTheListeningSinkUntilCancelled() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        BinaryMessenger messenger = ExampleHost.register().messenger();
        ExampleHost.Events events = new ExampleHost.Events();
        // The sink is registered before any apiGet, so the event caused by the first request has a
        // listener to reach.
        messenger.listen(CHANNEL, "vcsp_account_TokenChangeEvent", events);
        ExampleHost.call(messenger, "base", "setup", ExampleHost.parseArguments("{\"appName\":\"test\",\"appVersion\":\"1.0\"}"), 20000);
        // The app's API key is a setting the host app gives; UrlFactory requires one.
        ApiConfig.getInstance().setApi_key("test-key");
        Map<String, Object> apiGet = new HashMap<>();
        apiGet.put("url", server.url("/get").toString());

        // MockWebServer serves queued responses in order, one per request, so each apiGet needs
        // its own enqueue. The status stays the default 200, so the failure comes from the body
        // alone.
        server.enqueue(new MockResponse().setBody(TOKEN_INVALID));
        assertEquals("error", ExampleHost.call(messenger, "base", "apiGet", apiGet, 20000).kind);
        // Waits up to 2000 ms while the looper runs, since the event need not arrive before apiGet
        // returns.
        ExampleHost.runLooperUntil(() -> !events.received.isEmpty(), 2000);
        assertEquals(Collections.singletonList("TokenChangeEvent"), events.received);

        messenger.cancel(CHANNEL, "vcsp_account_TokenChangeEvent");
        server.enqueue(new MockResponse().setBody(TOKEN_INVALID));
        assertEquals("error", ExampleHost.call(messenger, "base", "apiGet", apiGet, 20000).kind);
        // Here the condition should stay false: a second event would make the size 2 and fail the
        // check below.
        ExampleHost.runLooperUntil(() -> events.received.size() > 1, 500);
        assertEquals(1, events.received.size());
        server.shutdown();
    }

    @Test
    public void listensWithAnotherPrefixOrNoStringReachNoHandler() {
        BinaryMessenger messenger = ExampleHost.register().messenger();
        ExampleHost.Events otherPrefix = new ExampleHost.Events();
        ExampleHost.Events notString = new ExampleHost.Events();
        messenger.listen(CHANNEL, "other_prefix_TokenChangeEvent", otherPrefix);
        messenger.listen(CHANNEL, 42, notString);
        messenger.cancel(CHANNEL, null);

        // Posted straight on the default bus with no HTTP request, and the sinks are checked at
        // once.
        VipEventbus.getDefault().post(new TokenChangeEvent());
        assertTrue(otherPrefix.received.isEmpty());
        assertTrue(notString.received.isEmpty());
    }
}
