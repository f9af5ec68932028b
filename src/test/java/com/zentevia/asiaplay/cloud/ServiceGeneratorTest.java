/*
 * Exercises the app's REST and GraphQL clients against a local MockWebServer. Setup points the
 * backend host property at the server and installs a guest access token in the shared header
 * provider, and teardown undoes both so nothing carries into later tests. The REST test queues an
 * asynchronous call and pumps the main looper until its callback fires. The GraphQL tests get
 * their result straight back from fetchProgramType, then check both the recorded request and
 * whether the result is Success or Failure.
 */
package com.zentevia.asiaplay.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zentevia.asiaplay.cloud.api.ProgramApiServiceApi;
import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResultCompact;
import com.zentevia.asiaplay.cloud.apiservice.ProfileInfoApiService;
import com.zentevia.asiaplay.cloud.callback.CompatibleApiResponseCallback;
import com.zentevia.asiaplay.cloud.constants.ApiHostEnvironment;
import com.zentevia.asiaplay.cloud.model.AccessToken;
import com.zentevia.asiaplay.cloud.model.Me;
import com.zentevia.asiaplay.cloud.model3.ProgramTypeInfo;
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceOrientationType;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiHeaderProvider;

/**
 * Robolectric supplies the Android Application and main Looper that the clients and the callback
 * delivery need.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceGeneratorTest {
    /**
     * Each test gets a fresh server, so its queue holds only the responses that test enqueues.
     */
    private MockWebServer server;

    @Before
    public void pointHostsAtLocalServer() throws Exception {
        server = new MockWebServer();
        server.start();
        // server.url("/") yields the server's base URL with a trailing slash; the tests rely on
        // the clients resolving their host from this property, since the recorded paths are
        // checked against this server.
        System.setProperty(ApiHostEnvironment.LOCAL_BACKEND_PROPERTY, server.url("/").toString());
        AccessToken token = new AccessToken();
        token.accessToken = "guest-token";
        // This is the value the REST test later expects, unchanged, in the Authorization header.
        ApiHeaderProvider.INSTANCE.setAccessToken(token);
    }

    @After
    public void stopServer() throws Exception {
        // ApiHeaderProvider is a shared INSTANCE, so without this reset the guest token would stay
        // set for other test classes.
        ApiHeaderProvider.reset();
        System.clearProperty(ApiHostEnvironment.LOCAL_BACKEND_PROPERTY);
        server.shutdown();
    }

    @Test
    public void profileIsReadFromTheRestEnvelopeWithTheAppHeaders() throws Exception {
        // The profile sits inside a "data" envelope; the assertions below only pass if the client
        // unwraps it into Me.
        server.enqueue(new MockResponse().setBody("{\"data\":{\"accountId\":\"a-1\",\"nickName\":\"Mei\",\"territory\":\"TW\"}}"));
        AtomicReference<Me> me = new AtomicReference<>();
        // enqueue returns at once; the result arrives later through the callback, and onFailure
        // turns a failed call into an AssertionError carrying the status code and cause.
        ServiceGenerator.createService(ProfileInfoApiService.class).getMe().enqueue(new CompatibleApiResponseCallback<Me>() {
            @Override
            public void onSuccess(Me data) {
                me.set(data);
            }

            @Override
            public void onFailure(int statusCode, JSONObject errorResponse, String message, Throwable throwable) {
                throw new AssertionError("getMe failed: " + statusCode, throwable);
            }
        });

        // takeRequest blocks up to 10 seconds and returns null on timeout, so a request that was
        // never sent surfaces as a NullPointerException on the next line.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/me", request.getPath());
        assertEquals("guest-token", request.getHeader("Authorization"));
        assertEquals("mobile", request.getHeader("ASIAPLAY-PLATFORM"));
        // Under Robolectric the main looper runs queued work only when idled, so this loop idles
        // it every 10 ms for up to 10 seconds; if the deadline passes, me stays null and the reads
        // below throw.
        long deadline = System.currentTimeMillis() + 10_000;
        while (me.get() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("a-1", me.get().accountId);
        assertEquals("Mei", me.get().nickName);
    }

    @Test
    public void programTypeQueryIsSentFromItsFileAndReadIntoTheModel() throws Exception {
        // A GraphQL reply with the program under data.getProgram; "PORTRAIT" must map to the enum
        // constant checked at the end.
        server.enqueue(new MockResponse().setBody(
                "{\"data\":{\"getProgram\":{\"id\":\"p-1\",\"type\":\"SERIES\",\"orientation\":\"PORTRAIT\"}}}"));

        CommonApiResultCompact<ProgramTypeInfo> result =
                ProgramApiServiceApi.INSTANCE.fetchProgramType(RuntimeEnvironment.getApplication(), "p-1");

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        // All program queries go to one GraphQL path, so the operation is told apart by the
        // API-name header and the query text.
        assertEquals("/program/v3/graphql", request.getPath());
        assertEquals("getProgram", request.getHeader("ASIAPLAY-API-NAME"));
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        // The query must open with the operation signature, which shows the text came from the
        // stored query rather than being built inline.
        assertTrue(body.getString("query").startsWith("query getProgram($id: ID)"));
        assertEquals("p-1", body.getJSONObject("variables").getString("id"));
        // The result's string form is the failure message, so a wrong outcome shows what actually
        // came back.
        assertTrue(String.valueOf(result), result instanceof CommonApiResultCompact.Success);
        ProgramTypeInfo info = ((CommonApiResultCompact.Success<ProgramTypeInfo>) result).getData();
        assertEquals("p-1", info.getId());
        assertEquals(GqlResourceOrientationType.PORTRAIT, info.getOrientation());
    }

    @Test
    public void graphQlErrorBodyBecomesFailureWithTheServerCode() throws Exception {
        // A 400 reply whose JSON body carries an error code; the client must still parse the body
        // so the code reaches the Failure.
        server.enqueue(new MockResponse().setResponseCode(400).setBody(
                "{\"code\":\"program-0001\",\"message\":\"Program p-2 not found\",\"errors\":[{\"code\":\"program-0001\"}]}"));

        CommonApiResultCompact<ProgramTypeInfo> result =
                ProgramApiServiceApi.INSTANCE.fetchProgramType(RuntimeEnvironment.getApplication(), "p-2");

        assertTrue(String.valueOf(result), result instanceof CommonApiResultCompact.Failure);
        CommonApiResultCompact.Failure failure = (CommonApiResultCompact.Failure) result;
        assertNotNull(failure.getErrors());
        assertEquals("program-0001", failure.getErrors().code);
    }
}
