/*
 * Starts the backend server on a free port before the class and points the API clients at it
 * through a system property. It then has the player prepare two premium requests. The first uses a
 * play-video token obtained for an account signed up on that server; the second uses an unknown
 * token. Each player gets its own error list through a listener, and the main looper is pumped
 * until the expected state or an error shows. A second test applies a preferred subtitle language
 * directly through the preferred-track task.
 */
package com.zentevia.asiaplayplayerkit.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.zentevia.asiaplay.backend.BackendServer;
import com.zentevia.asiaplay.cloud.ServiceGenerator;
import com.zentevia.asiaplay.cloud.apiparam.CreateAccountParams;
import com.zentevia.asiaplay.cloud.apiparam.ObtainActivationTokenParams;
import com.zentevia.asiaplay.cloud.apiservice.AccountApiService;
import com.zentevia.asiaplay.cloud.constants.ApiHostEnvironment;
import com.zentevia.asiaplayplayerkit.EnvironmentConfig;
import com.zentevia.asiaplayplayerkit.PlayRequest;
import com.zentevia.asiaplayplayerkit.base.TrackPreferredParameters;
import com.zentevia.asiaplayplayerkit.error.PlayerErrorCode;
import com.zentevia.asiaplayplayerkit.listener.CPPlayerStateBasePlayerListener;
import com.zentevia.vcms.base.VideoType;
import com.zentevia.vcms.base.WatchType;
import com.zentevia.vcms.corev3.VCMSHelperV3;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The player's start for a title without a video url, against the stand-in backend's video CMS:
 * with the play-video token of a free title CPPlayer2 gets the media info and starts loading its
 * manifest; with a token the CMS does not know it reports the refusal to its listeners and loads
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CPPlayer2VcmsTest {
    private static final String PHONE = "0911333444";
    private static String base;

    @BeforeClass
    public static void startBackend() {
        // Port 0 lets the server pick a free port; the returned base address is reused for the CMS
        // host and for the expected manifest URL.
        base = BackendServer.start(0);
        // The property is set before signUp creates its service and cleared after the class, so it
        // holds only while these tests run.
        System.setProperty(ApiHostEnvironment.LOCAL_BACKEND_PROPERTY, base);
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(ApiHostEnvironment.LOCAL_BACKEND_PROPERTY);
        BackendServer.stop();
    }

    @Test
    public void freeTitleStartsLoadingAndARefusedTokenReachesTheListeners() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The token request uses basic client credentials and the new account's id from signUp;
        // only the access token string goes on to the player.
        String token = new VCMSHelperV3().setupHostAndTerritory(base + "/vcms", "TW")
                .obtainVCMSToken(VCMSHelperV3.generateBasicOAuth("asiaplay-android", "test-client-secret"),
                        "video-5644a450-911f-5977-9c30-ac5685f28066", WatchType.PREMIUM, null, signUp()).access_token;

        CPPlayer2 player = newPlayer(context);
        List<String> errors = listen(player);
        player.preparePlayerInfo(context, PlayRequest.createPremiumRequest("video-5644a450-911f-5977-9c30-ac5685f28066", token, 0, null));
        // A set video type shows the media info was fetched and applied. Any reported error also
        // ends the wait, so the assertion below can show it.
        idleUntil(() -> player.streamingInfo.videoType != null || !errors.isEmpty());
        assertTrue("errors: " + errors, errors.isEmpty());
        assertEquals(base + "/media/clip/manifest.mpd", player.mediaInfo.videoUrl);
        assertEquals(VideoType.VOD, player.streamingInfo.videoType);
        // hasMediaItem being true means the manifest URL reached the underlying player.
        assertTrue(player.exoPlayer.hasMediaItem());
        player.release();

        CPPlayer2 refused = newPlayer(context);
        List<String> refusals = listen(refused);
        // The unknown token must fail at the CMS; exactly one NETWORK_API_0002 code is expected,
        // with no duplicates.
        refused.preparePlayerInfo(context, PlayRequest.createPremiumRequest("video-6b3beac2-c65c-5f9d-858f-57d1dc7fe77e", "no-such-token", 0, null));
        idleUntil(() -> !refusals.isEmpty());
        assertEquals(List.of(PlayerErrorCode.NETWORK_API_0002), refusals);
        // When the token is refused, no media info is stored and no item is loaded.
        assertNull(refused.mediaInfo);
        assertTrue(!refused.exoPlayer.hasMediaItem());
        refused.release();
    }

    @Test
    public void aPreferredSubtitleLanguageLeavesTheSubtitlesShown() {
        CPPlayer2 player = newPlayer(ApplicationProvider.getApplicationContext());
        // The preferred parameters are set on the field directly and the task is run on the test
        // thread, so no playback is needed.
        player.preferredParameters = new TrackPreferredParameters.Builder().preferredTextLanguage("zh").build();
        new PreferredTrackTask(player.exoPlayerListener).run();
        assertTrue(player.exoPlayer.isSubtitleShown());
        player.release();
    }

    private static CPPlayer2 newPlayer(Context context) {
        // Every player is pointed at the CMS path of the same server, so both tests use one
        // backend.
        CPPlayer2 player = new CPPlayer2.Factory(context).create();
        player.setEnvironConfiguration(new EnvironmentConfig(base + "/vcms"));
        return player;
    }

    private static List<String> listen(CPPlayer2 player) {
        // A copy-on-write list, since the callback may add codes from another thread while the
        // test thread reads it.
        List<String> errors = new CopyOnWriteArrayList<>();
        // Only the error callback records anything; the other callbacks are left empty.
        player.addListener(new CPPlayerStateBasePlayerListener() {
            @Override public void onContentReadyToPlay() { }
            @Override public void onContentStartToPlay() { }
            @Override public void onContentProgress(int playbackPositionMs, int bufferedPositionMs) { }
            @Override public void onContentCompleted() { }
            @Override public void onContentPlayerError(String errorCode, String methodName, Throwable throwable) {
                errors.add(errorCode);
            }
        });
        return errors;
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // A ten-second cap. The loop returns quietly on timeout, so the assertions that follow
        // report the failure.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Runs main-looper tasks up to 10 ms ahead, then sleeps so work on other threads can
            // post back.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
    }

    private static String signUp() throws Exception {
        AccountApiService accounts = ServiceGenerator.createService(AccountApiService.class);
        // Requesting an activation token gets the server to produce a one-time code for this
        // phone, which lastOtp reads back to complete sign-up.
        assertTrue(accounts.obtainActivationToken(new ObtainActivationTokenParams(PHONE)).execute().isSuccessful());
        String otp = BackendServer.lastOtp(PHONE);
        assertNotNull(otp);
        return accounts.createAccount(new CreateAccountParams.Builder(otp, PHONE, "window-seat-8").name("Mei").build())
                .execute().body().data.getAccountId();
    }
}
