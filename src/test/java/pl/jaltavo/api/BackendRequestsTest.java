/*
 * Starts a JDK HttpServer on a free loopback port for each test and feeds it requests through a
 * RequestQueue built on a cache that does nothing and the app's network stack. The server logs
 * every request into mSeen and answers by path. The I/O runs off the main thread while callbacks
 * land on the main looper, so await idles that looper in a polling loop until a result arrives or
 * twenty seconds pass. The tests cover a redirected form POST, the mapping of 404 and 401 answers
 * to error codes, and SOAP replies parsed into a message or a fault.
 */
package pl.jaltavo.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Looper;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.garlaro.cnl.android.networking.core.AuthFailureException;
import com.garlaro.cnl.android.networking.core.BasicNetwork;
import com.garlaro.cnl.android.networking.core.NetworkException;
import com.garlaro.cnl.android.networking.core.RequestQueue;
import com.garlaro.cnl.android.networking.core.Response;
import com.garlaro.cnl.android.networking.core.ServerException;
import com.garlaro.cnl.android.networking.core.http.HurlStack;
import com.garlaro.cnl.android.networking.toolbox.StringRequest;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import pl.jaltavo.R;
import pl.jaltavo.api.commonapi.CommonAPIFaultMessageException;
import pl.jaltavo.api.commonapi.CommonAPIRequest;
import pl.jaltavo.api.commonapi.soap.BaseMessageResponseType;
import pl.jaltavo.api.commonapi.soap.CreateCaptchaResponseType;
import pl.jaltavo.api.internal.GenericJSONRequest;
import pl.jaltavo.api.internal.NullCache;

/**
 * Requests go through the app's own RequestQueue, BasicNetwork and HurlStack to a small HTTP server
 * on 127.0.0.1, and their answers come back on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackendRequestsTest {

    /**
     * String.format puts the response element in place of %s inside the SOAP body.
     */
    private static final String SOAP_ENVELOPE = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
            + " xmlns:typ=\"http://www.payback.net/lmsglobal/ws/v1/extint/types\"><soapenv:Body>%s</soapenv:Body></soapenv:Envelope>";

    private HttpServer mServer;
    private String mBaseUrl;
    private RequestQueue mQueue;
    /** "METHOD path content-type header body" of every request the server saw */
    private final List<String> mSeen = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system choose a free port, which is read back for mBaseUrl; the second 0
        // keeps the system's default backlog.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One context on / sends every path to answer, which switches on the exact path.
        mServer.createContext("/", this::answer);
        mServer.start();
        mBaseUrl = "http://127.0.0.1:" + mServer.getAddress().getPort();

        Application app = RuntimeEnvironment.getApplication();
        mQueue = new RequestQueue(new NullCache(), new BasicNetwork(app, new HurlStack(app)), 4);
        mQueue.start();
    }

    @After
    public void tearDown() {
        mQueue.close();
        mServer.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        // The header logged is Authorization for /commonapi and X-API-TOKEN elsewhere, so each
        // entry shows the credential of the API that was called; a missing header appears as null.
        mSeen.add(exchange.getRequestMethod() + " " + path + " " + exchange.getRequestHeaders().getFirst("Content-Type")
                + " " + exchange.getRequestHeaders().getFirst(path.equals("/commonapi") ? "Authorization" : "X-API-TOKEN") + " " + body);
        switch (path) {
            case "/moved":
                // The 302 points at /topup, where the test expects the POST and its body to arrive
                // again.
                exchange.getResponseHeaders().set("Location", mBaseUrl + "/topup");
                reply(exchange, 302, "");
                break;
            case "/topup":
                reply(exchange, 200, "ErrorCode: 0");
                break;
            case "/locked":
                reply(exchange, 401, "locked");
                break;
            case "/commonapi":
                // A body containing CreateCaptchaRequest gets a captcha with ID c-1; any other
                // body gets a fault message inside a member-dashboard response.
                reply(exchange, 200, String.format(SOAP_ENVELOPE, body.contains("CreateCaptchaRequest")
                        ? "<typ:CreateCaptchaResponse><typ:Captcha><typ:CaptchaID>c-1</typ:CaptchaID>"
                        + "<typ:CaptchaURL>http://127.0.0.1/captcha</typ:CaptchaURL></typ:Captcha></typ:CreateCaptchaResponse>"
                        : "<typ:GetMemberDashboardResponse><typ:FaultMessage><typ:Code>LOY-00073</typ:Code>"
                        + "<typ:Message>Account does not exist</typ:Message></typ:FaultMessage></typ:GetMemberDashboardResponse>"));
                break;
            default:
                reply(exchange, 404, "no such page");
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // For sendResponseHeaders, -1 means no body while 0 would mean chunked with unknown
        // length, so an empty body has to pass -1.
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** Runs the main looper until the answer has arrived. */
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        // Polls every 10 ms for up to 20 s and returns null if nothing arrived, which the
        // assertions then report as a failure.
        long end = System.currentTimeMillis() + 20000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            // Idling runs the callbacks posted to the main looper; without it no listener would
            // ever be called.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }

    /** The error the request reached onErrorResponse with. */
    private static class Failure {
        final Response.ErrorCode code;
        final NetworkException exception;

        Failure(Response.ErrorCode code, NetworkException exception) {
            this.code = code;
            this.exception = exception;
        }
    }

    private Failure failureOf(String path) throws InterruptedException {
        final AtomicReference<Failure> failure = new AtomicReference<>();
        // Only onErrorResponse records a result, so a success would leave failure empty and await
        // would run out its time.
        mQueue.add(new GenericJSONRequest<Map>(mBaseUrl + path, Map.class, new ObjectMapper()) {
            @Override
            protected void onErrorResponse(Response.ErrorCode code, String message, NetworkException e) {
                failure.set(new Failure(code, e));
            }
        });
        return await(failure);
    }

    @Test
    public void formPostFollowsTheRedirectAsPostAndDeliversTheBody() throws Exception {
        final AtomicReference<String> loaded = new AtomicReference<>();
        StringRequest request = new StringRequest(mBaseUrl + "/moved") {
            @Override
            protected void onStringLoaded(String response) {
                loaded.set(response);
            }
        };
        // POST with a parameter makes a URL-encoded form body, points=100.
        request.setMethod("POST");
        request.addParameter("points", "100");
        request.setHeaders(Collections.singletonMap("X-API-TOKEN", "token"));
        mQueue.add(request);

        assertEquals("ErrorCode: 0", await(loaded));
        // The content type, the token header and the body that the server should log for both
        // hops.
        String form = "application/x-www-form-urlencoded; charset=UTF-8 token points=100";
        // Two requests: the 302 was followed with the same method, headers and body rather than as
        // a GET.
        assertEquals(2, mSeen.size());
        assertEquals("POST /moved " + form, mSeen.get(0));
        assertEquals("POST /topup " + form, mSeen.get(1));
    }

    @Test
    public void non200AnswersReachOnErrorResponseWithTheirCode() throws Exception {
        Failure notFound = failureOf("/missing");
        assertEquals(Response.ErrorCode.SERVER, notFound.code);
        assertTrue(notFound.exception instanceof ServerException);
        // The 404's status code and body are kept on the exception's network response.
        assertEquals(404, notFound.exception.networkResponse.statusCode);
        assertEquals("no such page", new String(notFound.exception.networkResponse.data, StandardCharsets.UTF_8));

        // An auth failure is retried once by the default retry policy, then given up.
        mSeen.clear();
        Failure locked = failureOf("/locked");
        assertEquals(Response.ErrorCode.AUTH, locked.code);
        assertTrue(locked.exception instanceof AuthFailureException);
        // mSeen was emptied just before, so both entries are attempts on /locked.
        assertEquals(2, mSeen.size());
    }

    @Test
    public void commonApiAnswerIsParsedIntoItsMessageOrItsFault() throws Exception {
        // Final so that the anonymous Resources below can read it.
        final String endpoint = mBaseUrl + "/commonapi";
        // The endpoint setting points at the test server.
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            // These Resources use the same assets, metrics and configuration and answer every
            // string as usual except the common API endpoint, which then points at this test's
            // server.
            final Resources mResources = new Resources(getAssets(), super.getResources().getDisplayMetrics(), super.getResources().getConfiguration()) {
                @Override
                public String getString(int id) {
                    return id == R.string.ENDPOINT_COMMON_API ? endpoint : super.getString(id);
                }
            };

            @Override
            public Resources getResources() {
                return mResources;
            }
        };
        final AtomicReference<BaseMessageResponseType> success = new AtomicReference<>();
        final AtomicReference<Failure> failure = new AtomicReference<>();
        CommonAPIRequest.CommonAPIListener listener = new CommonAPIRequest.CommonAPIListener() {
            @Override
            public void onSuccess(BaseMessageResponseType response) {
                success.set(response);
            }

            @Override
            public void onFailure(Response.ErrorCode error, NetworkException e) {
                failure.set(new Failure(error, e));
            }
        };

        mQueue.add(CommonAPIRequest.createCaptcha(context, listener));
        // The captcha ID parsed from the envelope shows the reply was mapped into
        // CreateCaptchaResponseType.
        assertEquals("c-1", ((CreateCaptchaResponseType) await(success)).Captcha.CaptchaID);
        String seen = mSeen.get(0);
        // The request is a text/xml POST carrying the configured basic auth header, and its body
        // names the configured principal.
        assertTrue(seen, seen.startsWith("POST /commonapi text/xml " + context.getString(R.string.COMMON_API_BASIC_AUTH_HEADER) + " "));
        assertTrue(seen, seen.contains("<typ1:Principal>" + context.getString(R.string.COMMON_API_PRINCIPAL) + "</typ1:Principal>"));

        // This lookup gets the fault envelope; failure has been empty until now, so await waits
        // for this answer alone.
        mQueue.add(CommonAPIRequest.memberExists(context, "3083590000000001", listener));
        Failure fault = await(failure);
        // The fault arrives as a SERVER error whose exception carries the parsed fault code.
        assertEquals(Response.ErrorCode.SERVER, fault.code);
        assertEquals("LOY-00073", ((CommonAPIFaultMessageException) fault.exception).getFaultMessage().Code);
    }
}
