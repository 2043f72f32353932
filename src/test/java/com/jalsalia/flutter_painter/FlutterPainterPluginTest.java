/*
 * Drives the flutter_painter drawImage method end to end: a loopback HTTP server serves a green
 * PNG and a truncated copy of it, each test renders a 200 by 150 template of text, image, square
 * and circle elements, then decodes the saved file and samples pixels. The server is created
 * before and stopped after every test. A successful reply carries the saved file's path. Pixel
 * checks allow each colour channel to differ by less than 16, because the output is a lossy image.
 */
package com.jalsalia.flutter_painter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import example.ExampleHost;
import example.MediaScannerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = MediaScannerStandIn.class)
public class FlutterPainterPluginTest {

    private HttpServer server;
    private ExampleHost.Host host;

    @Before
    public void setUp() throws Exception {
        // A solid 20 by 20 green PNG, compressed once and reused as the body for both image
        // routes.
        Bitmap green = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        green.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free port, which url reads back from getAddress.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/green.png", exchange -> {
            // The declared length equals the full PNG, so the client reads the whole image.
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream body = exchange.getResponseBody()) {
                png.writeTo(body);
            }
        });
        // Announces the whole image but ends the body halfway, so saving the download fails.
        server.createContext("/truncated.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray(), 0, png.size() / 2);
            exchange.close();
        });
        server.start();
        host = ExampleHost.register();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url(String imagePath) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + imagePath;
    }

    private ExampleHost.Reply drawImage(String imagePath) {
        // Positions keep the samples apart: the image covers 120..160 by 10..50 so 140,30 lies in
        // it, the square 10..70 by 60..120 holds 40,90, the circle around 150,100 with radius 30
        // holds 160,110, and 100,140 touches none of them and shows the background.
        return draw("#ffffff", "{\"type\":\"text\",\"x\":5,\"y\":5,\"line\":\"Share\",\"fontSize\":16,\"fontColor\":\"#000000\"},"
                + "{\"type\":\"image\",\"x\":120,\"y\":10,\"width\":40,\"height\":40,\"url\":\"" + url(imagePath) + "\"},"
                + "{\"type\":\"square\",\"x\":10,\"y\":60,\"width\":60,\"height\":60,\"backgroundColor\":\"#ff0000\"},"
                + "{\"type\":\"circle\",\"x\":150,\"y\":100,\"radius\":30,\"range\":[0,360],\"backgroundColor\":\"#0000ff\"}");
    }

    private ExampleHost.Reply draw(String background, String elements) {
        // With save set to true the plugin writes the drawing to a file and replies with its path,
        // which the tests decode.
        String template = "{\"save\":true,\"template\":{\"width\":200,\"height\":150,\"background\":{\"color\":\"" + background + "\"},"
                + "\"elements\":[" + elements + "]}}";
        return ExampleHost.call(host.messenger(), "flutter_painter", "drawImage",
                Collections.singletonMap("template", template), 20000);
    }

    private static void assertColor(int expected, Bitmap bitmap, int x, int y) {
        int actual = bitmap.getPixel(x, y);
        String message = String.format("pixel %d,%d: %08x, expected %08x", x, y, actual, expected);
        // Compares red, green and blue only, each within 15, so compression noise and alpha are
        // ignored.
        assertTrue(message, Math.abs(Color.red(actual) - Color.red(expected)) < 16
                && Math.abs(Color.green(actual) - Color.green(expected)) < 16
                && Math.abs(Color.blue(actual) - Color.blue(expected)) < 16);
    }

    @Test
    public void drawImageSavesTheShareImageAndRepliesWithItsPath() {
        ExampleHost.Reply reply = drawImage("/green.png");
        assertEquals(reply.toString(), "success", reply.kind);
        File file = new File((String) reply.value);
        assertTrue(file.exists());
        Bitmap image = BitmapFactory.decodeFile(file.getPath());
        assertEquals(200, image.getWidth());
        assertEquals(150, image.getHeight());
        assertColor(Color.RED, image, 40, 90);
        assertColor(Color.GREEN, image, 140, 30);
        assertColor(Color.BLUE, image, 160, 110);
        assertColor(Color.WHITE, image, 100, 140);
        // No download folder named rn_down_bitmap is left behind in external storage after
        // drawing.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "rn_down_bitmap").exists());
    }

    @Test
    public void roundedCornersAndBordersAreDrawnAsGivenAndAShortColourIsSkipped() {
        // "#fff" is not a colour Android parses, so the background stays unpainted (black in the JPEG).
        ExampleHost.Reply reply = draw("#fff", "{\"type\":\"image\",\"x\":10,\"y\":10,\"width\":60,\"height\":30,\"borderRadius\":10,\"url\":\"" + url("/green.png") + "\"},"
                + "{\"type\":\"square\",\"x\":100,\"y\":10,\"width\":60,\"height\":60,\"borderColor\":\"#ff0000\",\"borderWidth\":16}");
        assertEquals(reply.toString(), "success", reply.kind);
        Bitmap image = BitmapFactory.decodeFile((String) reply.value);
        // The 60 by 30 image at 10,10 spans 10..70 by 10..40; its centre 40,25 is green, while the
        // corner pixel 10,39 falls outside the 10-pixel rounding and shows the unpainted black
        // background.
        assertColor(Color.GREEN, image, 40, 25);
        assertColor(Color.BLACK, image, 10, 39);
        // The square's left edge is at 100, yet 97,40 is red, so the 16-wide border reaches past
        // the edge; the centre 130,40 stays black because the square has no fill.
        assertColor(Color.RED, image, 97, 40);
        assertColor(Color.BLACK, image, 130, 40);
    }

    @Test
    public void anImageThatFailsToDownloadIsLeftOutAndTheRestIsDrawn() {
        // No context serves /missing.png, so the server answers 404; /truncated.png ends halfway;
        // in both cases the image area stays white while the other elements are still drawn.
        for (String path : new String[]{"/missing.png", "/truncated.png"}) {
            ExampleHost.Reply reply = drawImage(path);
            assertEquals(path + ": " + reply, "success", reply.kind);
            Bitmap image = BitmapFactory.decodeFile((String) reply.value);
            assertColor(Color.WHITE, image, 140, 30);
            assertColor(Color.RED, image, 40, 90);
        }
    }

    @Test
    public void aCallWithoutTemplateFailsAndOtherMethodsAreNotImplemented() {
        // A call with no template key and one with an empty template both fail with code failed,
        // and an unknown method answers notImplemented even when given a template.
        ExampleHost.Reply reply = ExampleHost.call(host.messenger(), "flutter_painter", "drawImage",
                Collections.emptyMap(), 5000);
        assertEquals("error", reply.kind);
        assertEquals("failed", reply.errorCode);
        reply = ExampleHost.call(host.messenger(), "flutter_painter", "drawImage",
                Collections.singletonMap("template", ""), 5000);
        assertEquals("failed", reply.errorCode);
        reply = ExampleHost.call(host.messenger(), "flutter_painter", "drawText",
                Collections.singletonMap("template", "{}"), 5000);
        assertEquals("notImplemented", reply.kind);
    }
}
