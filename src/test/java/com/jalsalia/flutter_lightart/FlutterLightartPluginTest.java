/*
 * Tests the st_parser channel: parse sends template and data maps through a registered example
 * host and compares the JSON text it replies with, while LightartParser is also driven directly to
 * check that it refuses data that is not a JSON object. An unknown method must answer
 * notImplemented.
 */
package com.jalsalia.flutter_lightart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import example.ExampleHost;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlutterLightartPluginTest {

    /**
     * Both maps travel under the template and data keys of one argument map, and the call waits up
     * to 20000 ms for the reply.
     */
    private static ExampleHost.Reply parse(String method, Object template, Object data) throws Exception {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("template", template);
        arguments.put("data", data);
        return ExampleHost.call(ExampleHost.register().messenger(), "st_parser", method, arguments, 20000);
    }

    @Test
    public void parseTransformsEachItemAndLaGetvalueSwapsOnlyLaMarkers() throws Exception {
        // The each block expands into one row per item, and la_getvalue swaps only a value that is
        // an la marker for its fallback: item a's label becomes none, while item b keeps abc.
        ExampleHost.Reply reply = parse("parse",
                ExampleHost.parseArguments("{\"title\": \"{{title}}\", \"rows\": {\"{{#each items}}\":"
                        + " {\"name\": \"{{name}}\", \"label\": \"{{la_getvalue(label, 'none')}}\"}}}"),
                ExampleHost.parseArguments("{\"title\": \"Cart\", \"items\": [{\"name\": \"a\", \"label\": \"<%=la.x%>\"},"
                        + " {\"name\": \"b\", \"label\": \"abc\"}]}"));
        assertEquals("success", reply.kind);
        // Both sides are parsed before comparing, so key order and spacing in the reply text do
        // not matter.
        assertEquals(ExampleHost.parseArguments("{\"title\": \"Cart\", \"rows\": [{\"name\": \"a\", \"label\": \"none\"},"
                + " {\"name\": \"b\", \"label\": \"abc\"}]}"), ExampleHost.parseArguments((String) reply.value));
    }

    @Test
    public void dataThatIsNoJsonObjectIsRefused() throws Exception {
        LightartParser parser = LightartParser.create(RuntimeEnvironment.getApplication());
        // A JSON array as data yields null rather than output.
        assertNull(parser.transform("[1]", "{}"));
        parser.close();

        // A map that JSON cannot write (NaN) reaches transform as no text at all: the plug-in's error reply.
        ExampleHost.Reply reply = parse("parse", new HashMap<>(), new HashMap<>(Map.of("n", Double.NaN)));
        assertEquals("error Failed to parse the template.: false (false)", reply.toString());
    }

    @Test
    public void unknownMethodIsNotImplemented() throws Exception {
        assertEquals("notImplemented", parse("render", new HashMap<>(), new HashMap<>()).kind);
    }
}
