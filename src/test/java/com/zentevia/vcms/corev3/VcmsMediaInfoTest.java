/*
 * Starts the backend server on a free port, points the API clients at it with a system property,
 * and signs up an account through the account service. It then uses the video CMS helper with
 * basic client credentials to ask for play-video tokens. The free title's token is exchanged for
 * media info whose fields are checked; the second title must be refused with HTTP 403. The
 * property is cleared and the server stopped after the class.
 */
package com.zentevia.vcms.corev3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Build;

import com.zentevia.asiaplay.backend.BackendServer;
import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.CreateAccountParams;
import com.zentevia.asiaplay.cloud.apiparam.ObtainActivationTokenParams;
import com.zentevia.asiaplay.cloud.apiservice.AccountApiService;
import com.zentevia.asiaplay.cloud.constants.ApiHostEnvironment;
import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model.CreateAccountResult;
import com.zentevia.vcms.base.DeviceType;
import com.zentevia.vcms.base.OsType;
import com.zentevia.vcms.base.PlatformType;
import com.zentevia.vcms.base.VideoType;
import com.zentevia.vcms.base.WatchType;
import com.zentevia.vcms.core.VCMSResponseException;
import com.zentevia.vcms.model3.CPMediaInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

/**
 * The video-CMS client the player uses, against the stand-in backend: a signed-in user gets a
 * play-video token for a free title and its media info (the DASH manifest to play); a title the
 * user has no right to gets no token.
 */
@RunWith(RobolectricTestRunner.class)
public class VcmsMediaInfoTest {
    private static final String PHONE = "0911222333";
    private static String base;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Port 0 picks a free port; the returned base is both the CMS host and the prefix of the
        // expected manifest URL.
        base = BackendServer.start(0);
        System.setProperty(ApiHostEnvironment.LOCAL_BACKEND_PROPERTY, base);
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(ApiHostEnvironment.LOCAL_BACKEND_PROPERTY);
        BackendServer.stop();
    }

    @Test
    public void freeTitleGetsTokenAndMediaInfoPaidTitleGetsNoToken() throws Exception {
        String accountId = signUp();
        VCMSHelperV3 vcms = new VCMSHelperV3().setupHostAndTerritory(base + "/vcms", "TW");
        // A Basic OAuth header built from the test client id and secret, sent with every token
        // request below.
        String client = VCMSHelperV3.generateBasicOAuth("asiaplay-android", "test-client-secret");

        VCMSToken token = vcms.obtainVCMSToken(client, "video-5644a450-911f-5977-9c30-ac5685f28066", WatchType.PREMIUM, null, accountId);
        // A non-empty token with a positive lifetime is enough to use it at once in the next call.
        assertFalse(token.access_token.isEmpty());
        assertTrue(token.expires_in > 0);

        // The device fields describe this Android client; Build.MODEL is the model Robolectric
        // reports.
        CPMediaInfo info = vcms.obtainVideoResource(token.access_token, "video-5644a450-911f-5977-9c30-ac5685f28066",
                PlatformType.MOBILE, DeviceType.ANDROID, Build.MODEL, OsType.APP, "35", "3.0");
        assertEquals("video-5644a450-911f-5977-9c30-ac5685f28066", info.videoId);
        assertEquals(VideoType.VOD, info.videoType);
        // The manifest URL points back at the same server, so its host part equals base.
        assertEquals(base + "/media/clip/manifest.mpd", info.videoUrl);
        assertEquals("zh-TW", info.mediaInfoDefaultLanguage.audio);
        // Offline download is not offered for this title.
        assertFalse(info.offline.support);

        // This account has no right to the second title, so obtainVCMSToken must throw instead of
        // returning a token; reaching fail means it returned one.
        try {
            vcms.obtainVCMSToken(client, "video-6b3beac2-c65c-5f9d-858f-57d1dc7fe77e", WatchType.PREMIUM, null, accountId);
            fail("a title without a right got a play-video token");
        } catch (VCMSResponseException e) {
            // The exception keeps the HTTP status, and 403 is the forbidden status.
            assertEquals(403, e.responseCode);
        }
    }

    private static String signUp() throws Exception {
        AccountApiService accounts = ServiceGenerator.createService(AccountApiService.class);
        // Asking for an activation token gets the server to keep a one-time code for this phone,
        // which lastOtp reads back.
        assertTrue(accounts.obtainActivationToken(new ObtainActivationTokenParams(PHONE)).execute().isSuccessful());
        String otp = BackendServer.lastOtp(PHONE);
        assertNotNull(otp);
        Response<ApiResponse<CreateAccountResult>> created = accounts.createAccount(
                new CreateAccountParams.Builder(otp, PHONE, "window-seat-7").name("Lan").build()).execute();
        // Putting the status code in the message shows why sign-up failed, before body() is read.
        assertTrue("sign-up: " + created.code(), created.isSuccessful());
        return created.body().data.getAccountId();
    }
}
