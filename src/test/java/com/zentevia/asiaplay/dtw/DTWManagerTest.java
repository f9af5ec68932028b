/*
 * Signs a new account up and in against the local backend, stores its access token in RecordTool,
 * then asks DTWManager for the download info of two titles. The class-level setup starts
 * LocalBackend once and makes all four player-kit site getters return the backend's /vcms path, so
 * requests reach that server whichever site is chosen. The first title must yield a manifest URL
 * ending in manifest.mpd and an empty subtitle list. The second must fail with an
 * ExecutionException whose message mentions the missing download right.
 */
package com.zentevia.asiaplay.dtw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.zentevia.asiaplay.backend.BackendServer;
import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.CreateAccountParams;
import com.zentevia.asiaplay.cloud.apiparam.ObtainActivationTokenParams;
import com.zentevia.asiaplay.cloud.apiservice.AccountApiService;
import com.zentevia.asiaplay.cloud.apiservice.OAuthApiService;
import com.zentevia.asiaplay.cloud.constants.ApiHostEnvironment;
import com.zentevia.asiaplay.cloud.model.AccessToken;
import com.zentevia.asiaplay.cloud.model.VideoDownloadInfo;
import com.zentevia.asiaplay.tool.RecordTool;
import com.zentevia.asiaplayplayerkit.env.VcmsSiteProvider;
import com.zentevia.asiaplayplayerkit.env.VcmsSiteProviderHolder;

import java.util.concurrent.ExecutionException;

import com.zentevia.asiaplay.testing.LocalBackend;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

/**
 * The download info of a movie through DTWManager and the player kit, from the stand-in backend's
 * video CMS: served for a title the account may watch, refused for one it has not paid for.
 */
@RunWith(RobolectricTestRunner.class)
public class DTWManagerTest {
    private static final String PHONE = "0911000444";
    private static final String PASSWORD = "paper-boat-7";

    @BeforeClass
    public static void startBackend() throws Exception {
        LocalBackend.start();
        // The base URL is read after LocalBackend.start, so the video-CMS sites built from it
        // point at the backend just started.
        String base = System.getProperty(ApiHostEnvironment.LOCAL_BACKEND_PROPERTY);
        // ServiceGenerator points the video CMS at the backend once per process (its static
        // block); another test's backend may have been the first.
        String vcms = base + "/vcms";
        // All four getters return the same URL, so the test does not depend on which site the
        // player kit selects.
        VcmsSiteProviderHolder.set(new VcmsSiteProvider() {
            @Override public String uatSite() { return vcms; }
            @Override public String uatRcSite() { return vcms; }
            @Override public String prodSite() { return vcms; }
            @Override public String vipSite() { return vcms; }
        });
    }

    @AfterClass
    public static void stopBackend() {
        // Runs once after every test in the class has finished.
        LocalBackend.stop();
    }

    @Test
    public void downloadInfoIsServedForAWatchableTitleOnly() throws Exception {
        AccountApiService accounts = ServiceGenerator.createService(AccountApiService.class);
        // Requesting the activation token is what lets BackendServer.lastOtp hand back a code for
        // this phone on the next line, so this call must come before the sign-up.
        assertTrue(accounts.obtainActivationToken(new ObtainActivationTokenParams(PHONE)).execute().isSuccessful());
        CreateAccountParams signUp = new CreateAccountParams.Builder(BackendServer.lastOtp(PHONE), PHONE, PASSWORD).build();
        assertTrue(accounts.createAccount(signUp).execute().isSuccessful());
        // Password grant for the account just created. Its token is the only credential the test
        // gives DTWManager.
        Response<AccessToken> login = ServiceGenerator.getOAuthService()
                .getPasswordToken(OAuthApiService.GRANT_TYPE_PASSWORD, PHONE, PASSWORD).execute();
        Context context = RuntimeEnvironment.getApplication();
        // RecordTool is initialised with the application context before the token is set on it.
        RecordTool.INSTANCE.init(context);
        RecordTool.setAccessToken(login.body().accessToken);

        DTWManager manager = new DTWManager(context);
        VideoDownloadInfo info = manager.getDownloadVideoInfo("5644a450-911f-5977-9c30-ac5685f28066");
        // The URL itself is the assertion message, so a failure shows what came back.
        assertTrue(info.media_url, info.media_url.endsWith("/media/clip/manifest.mpd"));
        assertNotNull(info.subtitle_info);
        // The subtitle list must be present but empty, not null.
        assertEquals(0, info.subtitle_info.size());

        // fail() throws an AssertionError, which the ExecutionException catch does not swallow.
        // The test therefore fails if the second call returns normally, and passes only on the
        // wrapped refusal.
        try {
            manager.getDownloadVideoInfo("6b3beac2-c65c-5f9d-858f-57d1dc7fe77e");
            fail("a paid title was served for download");
        } catch (ExecutionException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("No right to download"));
        }
    }
}
