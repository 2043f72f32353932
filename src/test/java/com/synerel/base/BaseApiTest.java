/*
 * Tests the base channel's HTTP calls against a MockWebServer on loopback: apiGet puts params on
 * the query, apiPost sends them as a form body, and failures come back as error replies carrying
 * the exception text. setUp starts the server, registers the host, runs setup and sets an API key
 * before any request; tearDown turns smart routing off before shutting the server down. Retrying
 * is checked for a plain URL and for one on the white list.
 */
package com.synerel.base;

import static com.synerel.base.BasePluginTest.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralvevo.jalsalia.commons.api.ApiConfig;
import com.ralvevo.jalsalia.commons.api.middleware.param.BaseParam;
import com.ralvevo.jalsalia.commons.api.middleware.param.ParametersUtils;
import com.ralvevo.jalsalia.commons.api.utils.SmartRouteUrl;

import example.ExampleHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** apiGet / apiPost / setupSmartRouter on channel base, against a server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class BaseApiTest {
    private static final String BODY = "{\"code\":1,\"data\":\"ok\"}";

    private final MockWebServer server = new MockWebServer();
    private ExampleHost.Host host;

    @Before
    public void setUp() throws Exception {
        server.start();
        host = ExampleHost.register();
        // Runs setup first, which fills ApiConfig with the app name and version the requests are
        // built from.
        call("setup", map("appName", "test", "appVersion", "1.0"));
        // The app's API key is a setting the host app gives; UrlFactory requires one.
        ApiConfig.getInstance().setApi_key("test-key");
    }

    @After
    public void tearDown() throws Exception {
        // Routing is switched off after every test so the state set in
        // smartRouterOnStillReachesTheServer does not carry into the others.
        call("setupSmartRouter", map("enableSmartRouter", false, "srKey", null));
        server.shutdown();
    }

    private ExampleHost.Reply call(String method, Object arguments) {
        return ExampleHost.call(host.messenger(), "base", method, arguments, 20000);
    }

    private ExampleHost.Reply api(String method, String path, Map<String, Object> params) {
        // server.url turns a path into a full loopback URL carrying the server's port.
        return call(method, map("url", server.url(path).toString(), "params", params));
    }

    @Test
    public void apiGetSendsParamsOnTheQueryAndRepliesWithTheBody() throws Exception {
        server.enqueue(new MockResponse().setBody(BODY));
        ExampleHost.Reply reply = api("apiGet", "/get", map("a", 1, "b", "two"));
        assertEquals(reply.toString(), BODY, reply.value);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("GET", request.getMethod());
        assertEquals("1", request.getRequestUrl().queryParameter("a"));
        assertEquals("two", request.getRequestUrl().queryParameter("b"));
        // The client adds its own client parameter, android, beside the caller's.
        assertEquals("android", request.getRequestUrl().queryParameter("client"));
    }

    @Test
    public void apiPostSendsParamsAsTheFormBody() throws Exception {
        server.enqueue(new MockResponse().setBody(BODY));
        ExampleHost.Reply reply = api("apiPost", "/post", map("a", 1, "b", "two"));
        assertEquals(reply.toString(), BODY, reply.value);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertTrue(request.getHeader("Content-Type").startsWith("application/x-www-form-urlencoded"));
        String form = request.getBody().readUtf8();
        assertTrue(form, form.contains("a=1") && form.contains("b=two"));
        // A POST carries everything in the body and leaves the query empty.
        assertNull(request.getRequestUrl().query());
    }

    @Test
    public void paramsAreUrlEncodedAsUtf8() throws Exception {
        server.enqueue(new MockResponse().setBody(BODY));
        api("apiGet", "/get", map("q", "a b&c=d/\u00e9"));
        // Spaces become +, reserved characters are percent-encoded, and é becomes its two UTF-8
        // bytes %C3%A9.
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().contains("q=a+b%26c%3Dd%2F%C3%A9"));
    }

    @Test
    public void aRequestUrlForAPortCarriesThatPort() {
        // getReqURL inserts :8443 after the prefix's host, keeps the /rest path and puts the
        // service on the query.
        ApiConfig.getInstance().setApiUrlPrefix("http://api.example/rest");
        BaseParam param = new BaseParam();
        param.setService("svc");
        String url = new ParametersUtils(param).getReqURL(8443);
        assertTrue(url, url.startsWith("http://api.example:8443/rest?") && url.contains("service=svc"));
    }

    @Test
    public void serverErrorRepliesWithTheExceptionAndIsTriedOnce() {
        // Two responses are queued so that a retry would succeed; a request count of one shows no
        // retry happens for a URL not on the white list.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody(BODY));
        ExampleHost.Reply reply = api("apiGet", "/get", null);
        assertEquals("error", reply.kind);
        assertTrue(reply.errorMessage, reply.errorMessage.contains("NetworkErrorException: http status:500"));
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void whiteListedUrlIsRetried() {
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody(BODY));
        String url = server.url("/retry").toString();
        // With the URL on the retry white list the 500 is retried, so the second queued response
        // answers and two requests are counted.
        ExampleHost.call(host.messenger(), "base", "setAPIRetryWhiteList", new ArrayList<>(Arrays.asList(url)), 100);
        ExampleHost.Reply reply = call("apiGet", map("url", url, "params", null));
        assertEquals(reply.toString(), BODY, reply.value);
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void refusedConnectionRepliesWithTheException() throws Exception {
        String url = server.url("/get").toString();
        // Shutting the server down first leaves the port closed, so the connection is refused.
        server.shutdown();
        ExampleHost.Reply reply = call("apiGet", map("url", url, "params", null));
        assertEquals("error", reply.kind);
        assertTrue(reply.errorMessage, reply.errorMessage.contains("ConnectException"));
    }

    @Test
    public void emptyUrlMakesNoRequestAndRepliesWithAnError() {
        // An empty url fails before any request is sent; the reply is awaited for at most 500 ms.
        ExampleHost.Reply reply = ExampleHost.call(host.messenger(), "base", "apiGet", map("url", "", "params", null), 500);
        assertEquals("error", reply.kind);
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void tokenInvalidAnswerIsAnErrorAndUnsignedRequestHasNoAuthorization() throws Exception {
        // A body whose code is the string 11000 becomes a UserTokenErrorException error reply.
        server.enqueue(new MockResponse().setBody("{\"code\":\"11000\"}"));
        ExampleHost.Reply reply = api("apiGet", "/get", null);
        assertTrue(reply.errorMessage, reply.errorMessage.contains("UserTokenErrorException"));
        // No native signer here: the header step adds no Authorization header.
        assertNull(server.takeRequest(5, TimeUnit.SECONDS).getHeader("Authorization"));
    }

    @Test
    public void smartRouterOnStillReachesTheServer() throws Exception {
        call("setMid", "mid-1");
        // setupSmartRouter answers "1" on success, the same success value setup and setMid use.
        assertEquals("1", call("setupSmartRouter", map("enableSmartRouter", true, "srKey", "k")).value);
        server.enqueue(new MockResponse().setBody(BODY));
        assertEquals(BODY, api("apiGet", "/routed", null).value);
        // Routing started (with the resolver library absent, it leaves the url as it is).
        assertTrue(SmartRouteUrl.isgInitialized());
        // The request still reaches the original path unchanged.
        assertEquals("/routed", server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl().encodedPath());
    }
}
