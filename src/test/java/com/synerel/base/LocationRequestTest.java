/*
 * Checks under Robolectric that, once initLocationRequest and startLocaltionRequest have gone over
 * channel "base", each simulated location is sent on the locationRequest channel as a map with
 * latitude and longitude. It also checks that the latest location is kept as strings in
 * CommonsConfig and under LogConfig.LOG_LAT, and that stopLocaltionRequest ends the sending.
 */
package com.synerel.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.logger.LogConfig;

import example.ExampleHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LocationRequestTest {
    private static final String CHANNEL = "com.synerel.plugin/locationRequest";

    private static void simulate(double latitude, double longitude) {
        // Moves the main looper's clock two seconds ahead, longer than the 1000 ms interval the
        // test configures, before a location is fed in; idle afterwards runs whatever that
        // location posted to the main looper, so its message is on the channel when simulate
        // returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ExampleHost.simulateLocation(RuntimeEnvironment.getApplication(), latitude, longitude);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void call(ExampleHost.Host host, String method, Object arguments) {
        // The reply object is created and dropped: the test checks effects on the channel and in
        // the config, not what the methods reply.
        host.messenger().invokeMethod("base", method, arguments, new ExampleHost.Reply());
    }

    @Test
    public void locationsGoOnTheChannelFromStartUntilStop() {
        ExampleHost.Host host = ExampleHost.register();
        HashMap<String, Object> config = new HashMap<>();
        config.put("interval", 1000);
        config.put("accuracy", "high");
        call(host, "initLocationRequest", config);
        call(host, "startLocaltionRequest", null);

        simulate(31.2, 121.4);
        simulate(31.3, 121.5);
        List<Object> sent = host.messenger().sent(CHANNEL);
        assertEquals(2, sent.size());
        assertEquals(31.2, (Double) ((Map<?, ?>) sent.get(0)).get("latitude"), 0);
        assertEquals(121.4, (Double) ((Map<?, ?>) sent.get(0)).get("longitude"), 0);
        assertEquals(31.3, (Double) ((Map<?, ?>) sent.get(1)).get("latitude"), 0);
        assertEquals("31.3", CommonsConfig.getInstance().getmLatitude());
        assertEquals("121.5", CommonsConfig.getInstance().getmLongitude());
        assertEquals("31.3", LogConfig.getValueByKey(RuntimeEnvironment.getApplication(), LogConfig.LOG_LAT, String.class));

        // From here on no location may reach the channel, so the count checked below stays at the
        // two sent while the request ran.
        call(host, "stopLocaltionRequest", null);
        simulate(31.4, 121.6);
        assertEquals(2, sent.size());
    }
}
