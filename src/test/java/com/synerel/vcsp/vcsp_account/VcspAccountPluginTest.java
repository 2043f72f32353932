package com.synerel.vcsp.vcsp_account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralvevo.jalsalia.commons.event.TokenChangeEvent;
import com.ralvevo.jalsalia.commons.event.VipEventbus;

import example.ExampleHost;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VcspAccountPluginTest {

    private static final String CHANNEL = VCSPStreamHandler.VCSP_EVENT_CHANNEL;

    @Test
    public void methodCallsAreNotImplemented() {
        ExampleHost.Host host = ExampleHost.register();
        ExampleHost.Reply reply = ExampleHost.call(host.messenger(), "vcsp_account", "login", null, 5000);
        assertEquals("notImplemented", reply.kind);
    }

    @Test
    public void tokenChangeReachesTheListeningSinkUntilCancelled() {
        BinaryMessenger messenger = ExampleHost.register().messenger();
        ExampleHost.Events events = new ExampleHost.Events();
        messenger.listen(CHANNEL, "vcsp_account_TokenChangeEvent", events);

        VipEventbus.getDefault().post(new TokenChangeEvent());
        assertEquals(Collections.singletonList("TokenChangeEvent"), events.received);

        messenger.cancel(CHANNEL, "vcsp_account_TokenChangeEvent");
        VipEventbus.getDefault().post(new TokenChangeEvent());
        assertEquals(1, events.received.size());
    }

    @Test
    public void listensWithAnotherPrefixOrNoStringReachNoHandler() {
        BinaryMessenger messenger = ExampleHost.register().messenger();
        ExampleHost.Events otherPrefix = new ExampleHost.Events();
        ExampleHost.Events notString = new ExampleHost.Events();
        messenger.listen(CHANNEL, "other_prefix_TokenChangeEvent", otherPrefix);
        messenger.listen(CHANNEL, 42, notString);
        messenger.cancel(CHANNEL, null);

        VipEventbus.getDefault().post(new TokenChangeEvent());
        assertTrue(otherPrefix.received.isEmpty());
        assertTrue(notString.received.isEmpty());
    }
}
