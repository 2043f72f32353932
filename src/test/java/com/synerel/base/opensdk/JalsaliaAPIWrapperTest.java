/*
 * Drives the open SDK channel through a registered host. start with a key and secret must reply
 * true, isSupport depends on the installed partner app's version code against
 * OAuth.MIN_VERSION_CODE, and auth replies only once an activity result with request code 1
 * arrives. authThen makes the auth call, shows it is still pending, feeds an activity result to
 * the registrar and waits for the reply.
 */
package com.synerel.base.opensdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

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

    private ExampleHost.Host host;

    @Before
    public void start() {
        host = ExampleHost.register();
        Map<String, Object> args = new HashMap<>();
        args.put("key", "appKey");
        args.put("secret", "appSecret");
        assertEquals(true, ExampleHost.call(host.messenger(), CHANNEL, "start", args, 1000).value);
    }

    private ExampleHost.Reply authThen(int resultCode, Intent data) {
        ExampleHost.Reply reply = new ExampleHost.Reply();
        host.messenger().invokeMethod(CHANNEL, "auth", null, reply);
        // A zero wait only drains the looper; the reply must still be open, since auth answers
        // from the activity result and not at once.
        ExampleHost.runLooperUntil(() -> reply.done, 0);
        assertFalse(reply.done);
        // Request code 1 is the one the auth flow takes; other codes return false, as the last
        // test shows.
        host.registrar.onActivityResult(1, resultCode, data);
        ExampleHost.runLooperUntil(() -> reply.done, 1000);
        return reply;
    }

    @Test
    public void isSupportNeedsThePartnerAppAtItsMinimumVersion() {
        assertEquals(false, ExampleHost.call(host.messenger(), CHANNEL, "isSupport", null, 1000).value);
        // One below the minimum version code still counts as unsupported; the minimum itself is
        // enough.
        ExampleHost.installPartnerApp(host.activity, OAuth.MIN_VERSION_CODE - 1);
        assertEquals(false, ExampleHost.call(host.messenger(), CHANNEL, "isSupport", null, 1000).value);
        ExampleHost.installPartnerApp(host.activity, OAuth.MIN_VERSION_CODE);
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
        ExampleHost.installPartnerApp(host.activity, OAuth.MIN_VERSION_CODE);

        // A result built with code 1 and a token gives a success whose JSON holds that token.
        ExampleHost.Reply reply = authThen(Activity.RESULT_OK, ExampleHost.partnerAppResult(1, null, "token"));
        // The stand-in's certificate is not the release one, so no request went out to the partner app.
        assertNull(shadowOf(host.activity).getNextStartedActivityForResult());
        assertEquals("success", reply.kind);
        assertEquals("{\"accessToken\":\"token\", \"appClientId\":\"client\", \"accessTokenSecret\":\"tokenSecret\"}", reply.value);

        // Code -1 with userCancel becomes an error whose code is that text.
        reply = authThen(Activity.RESULT_OK, ExampleHost.partnerAppResult(-1, "userCancel", null));
        assertEquals("error", reply.kind);
        assertEquals("{\"code\":\"userCancel\"}", reply.errorMessage);

        // A cancelled result with no data maps to the code unknow.
        reply = authThen(Activity.RESULT_CANCELED, null);
        assertEquals("{\"code\":\"unknow\"}", reply.errorMessage);
    }

    @Test
    public void onlyAPendingLoginTakesTheOpenSdkActivityResultAndOnlyOnce() {
        ExampleHost.installPartnerApp(host.activity, OAuth.MIN_VERSION_CODE);
        // No auth is pending, so request code 1 is not taken.
        assertFalse(host.registrar.onActivityResult(1, Activity.RESULT_OK, null));

        ExampleHost.Reply reply = new ExampleHost.Reply();
        host.messenger().invokeMethod(CHANNEL, "auth", null, reply);
        // With auth pending, only code 1 is taken; code 2 is refused and the reply stays open.
        assertFalse(host.registrar.onActivityResult(2, Activity.RESULT_OK, null));
        ExampleHost.runLooperUntil(() -> reply.done, 0);
        assertFalse(reply.done);

        assertTrue(host.registrar.onActivityResult(1, Activity.RESULT_CANCELED, null));
        ExampleHost.runLooperUntil(() -> reply.done, 1000);
        assertEquals("{\"code\":\"unknow\"}", reply.errorMessage);
        // The pending login is consumed by the first result: the same code again returns false.
        assertFalse(host.registrar.onActivityResult(1, Activity.RESULT_CANCELED, null));
    }
}
