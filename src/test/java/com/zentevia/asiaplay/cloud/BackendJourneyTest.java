/*
 * Calls the app's Retrofit services directly, without any UI, against BackendServer on a free
 * loopback port. One test walks the steps in the order they depend on each other: an OTP request,
 * then account creation with the code read back from the server, then a password token. The access
 * token is set on ApiHeaderProvider before the home curation package and two play scenarios are
 * fetched. The feed arrives through an asynchronous callback that is awaited by polling while the
 * main looper is idled. Play scenarios come back synchronously as a CommonApiResultCompact.
 */
package com.zentevia.asiaplay.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.zentevia.asiaplay.backend.BackendServer;
import com.zentevia.asiaplay.cloud.api.PlayScenarioApi;
import com.zentevia.asiaplay.cloud.api.ProgramApiServiceApi;
import com.zentevia.asiaplay.cloud.apiparam.CreateAccountParams;
import com.zentevia.asiaplay.cloud.apiparam.ObtainActivationTokenParams;
import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResultCompact;
import com.zentevia.asiaplay.cloud.apiservice.AccountApiService;
import com.zentevia.asiaplay.cloud.apiservice.OAuthApiService;
import com.zentevia.asiaplay.cloud.callback.GqlApiCallback;
import com.zentevia.asiaplay.cloud.constants.ApiHostEnvironment;
import com.zentevia.asiaplay.cloud.model.AccessToken;
import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model.CreateAccountResult;
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors;
import com.zentevia.asiaplay.cloud.model3.GqlCuration;
import com.zentevia.asiaplay.cloud.model3.GqlCurationPackage;
import com.zentevia.asiaplay.cloud.model3.GqlNameValuePair;
import com.zentevia.asiaplay.cloud.model3.type.GqlCurationStyleType;
import com.zentevia.asiaplay.cloud.model3.type.PricePlanScenarioBehaviorType;
import com.zentevia.asiaplay.cloud.models.GenericPlayScenarioOutput;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;
import unnamed.ApiHeaderProvider;

/**
 * The app's own clients against the stand-in backend (stubs/backend) on loopback: sign-up with the
 * one-time password, password login, the home feed and the play scenario of two titles.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendJourneyTest {
    /**
     * The same phone and password serve the sign-up and, later, the password grant.
     */
    private static final String PHONE = "0912345678";
    private static final String PASSWORD = "kite-string-42";

    @BeforeClass
    public static void startBackend() throws Exception {
        // Port 0 picks a free port; the returned address goes into the system property that the
        // API host configuration checks, before any service is created.
        System.setProperty(ApiHostEnvironment.LOCAL_BACKEND_PROPERTY, BackendServer.start(0));
    }

    @AfterClass
    public static void stopBackend() {
        // The access token set during the test is dropped from ApiHeaderProvider before the server
        // stops.
        ApiHeaderProvider.reset();
        System.clearProperty(ApiHostEnvironment.LOCAL_BACKEND_PROPERTY);
        BackendServer.stop();
    }

    @Test
    public void signUpLogInLoadHomeFeedAndGetPlayScenarios() throws Exception {
        AccountApiService accounts = ServiceGenerator.createService(AccountApiService.class);
        Response<?> otpSent = accounts.obtainActivationToken(new ObtainActivationTokenParams(PHONE)).execute();
        assertTrue("OTP request: " + otpSent.code(), otpSent.isSuccessful());
        // lastOtp reads back the code the server issued for this phone; null means the OTP request
        // never reached it.
        String otp = BackendServer.lastOtp(PHONE);
        assertNotNull(otp);

        // The builder takes the OTP, phone and password; the display name is added on top.
        CreateAccountParams signUp = new CreateAccountParams.Builder(otp, PHONE, PASSWORD).name("Mei").build();
        Response<ApiResponse<CreateAccountResult>> created = accounts.createAccount(signUp).execute();
        assertTrue("sign-up: " + created.code(), created.isSuccessful());
        assertNotNull(created.body().data.getAccountId());

        Response<AccessToken> login = ServiceGenerator.getOAuthService()
                .getPasswordToken(OAuthApiService.GRANT_TYPE_PASSWORD, PHONE, PASSWORD).execute();
        assertTrue("login: " + login.code(), login.isSuccessful());
        AccessToken token = login.body();
        assertNotNull(token.accessToken);
        assertNotNull(token.refreshToken);
        // The feed and scenario calls below are made after the token is set on the shared header
        // provider.
        ApiHeaderProvider.INSTANCE.setAccessToken(token);

        Context context = RuntimeEnvironment.getApplication();
        GqlCurationPackage home = loadHomeFeed(context);
        GqlCuration newThisWeek = null;
        // The loop keeps the last curation with the key, leaving null if there is none.
        for (GqlCuration curation : home.curations) {
            if ("new-this-week".equals(curation.keyName)) newThisWeek = curation;
        }
        assertNotNull(newThisWeek);
        assertEquals(GqlCurationStyleType.STYLE_PROGRAMS, newThisWeek.style);
        List<String> ids = new ArrayList<>();
        // Every argument value of the curation is gathered so that the check finds the program id
        // wherever it stands.
        for (GqlNameValuePair argument : newThisWeek.arguments) ids.add(argument.value);
        assertTrue(ids.toString(), ids.contains("5644a450-911f-5977-9c30-ac5685f28066"));

        // One title is playable, while the other needs payment, and the paid title's scenario
        // still names that program as the one to play.
        assertEquals(PricePlanScenarioBehaviorType.PLAYABLE, playScenario(context, "5644a450-911f-5977-9c30-ac5685f28066").behaviorType);
        GenericPlayScenarioOutput paid = playScenario(context, "6b3beac2-c65c-5f9d-858f-57d1dc7fe77e");
        assertEquals(PricePlanScenarioBehaviorType.PAY_REQUIRED, paid.behaviorType);
        assertEquals("6b3beac2-c65c-5f9d-858f-57d1dc7fe77e", paid.playProgram.id);
    }

    private static GqlCurationPackage loadHomeFeed(Context context) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        ProgramApiServiceApi.INSTANCE.fetchCurationPackage(context).enqueue(new GqlApiCallback<GqlCurationPackage>() {
            @Override
            public void onSuccess(GqlCurationPackage data) {
                result.set(data);
            }

            @Override
            public void onFailure(Throwable throwable, GqlBaseErrors errors) {
                result.set(new AssertionError("curation package failed: "
                        + (errors == null ? null : errors.error_description), throwable));
            }
        });
        // Polling stops after 20 s, and a null result then fails at the assertNotNull below.
        long deadline = System.currentTimeMillis() + 20_000;
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            // Idling the main looper runs any callback posted to it.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A failure is stored as an AssertionError and rethrown here on the test thread, since an
        // error thrown inside the callback would not reach the test.
        if (result.get() instanceof AssertionError) throw (AssertionError) result.get();
        assertNotNull("no curation package", result.get());
        return (GqlCurationPackage) result.get();
    }

    private static GenericPlayScenarioOutput playScenario(Context context, String programId) {
        // fetchPlayScenario returns its result synchronously, with the last two arguments left
        // null.
        CommonApiResultCompact<GenericPlayScenarioOutput> result =
                PlayScenarioApi.fetchPlayScenario(context, programId, null, null);
        // The result's text goes into the message so that a failed call shows what came back.
        assertTrue(programId + ": " + result, result instanceof CommonApiResultCompact.Success);
        return ((CommonApiResultCompact.Success<GenericPlayScenarioOutput>) result).getData();
    }
}
