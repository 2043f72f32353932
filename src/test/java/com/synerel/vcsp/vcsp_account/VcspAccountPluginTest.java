package com.synerel.vcsp.vcsp_account;

import static org.junit.Assert.assertEquals;

import example.ExampleHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VcspAccountPluginTest {

    @Test
    public void methodCallsAreNotImplemented() {
        ExampleHost.Host host = ExampleHost.register();
        ExampleHost.Reply reply = ExampleHost.call(host.messenger(), "vcsp_account", "login", null, 5000);
        assertEquals("notImplemented", reply.kind);
    }
}
