/*
 * Builds a ShortDramaPlayerRepository on a real ShortDramaPlayerActivity and checks the player's
 * data chain against the local backend. The test signs a member in, launches the activity for one
 * title and puts the device on Wi-Fi. It then queries the drama, flattens it into episode order
 * and asks for play tokens for two of its episodes. MainLooperWait.await runs each repository call
 * and waits for its result.
 */
package com.zentevia.asiaplay.repository

import android.content.Intent
import com.zentevia.asiaplay.activity.ShortDramaPlayerActivity
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import com.zentevia.asiaplay.commonlib.helper.SubtitleHelper
import com.zentevia.asiaplay.model.player.DramaPrograms
import com.zentevia.asiaplay.player.domain.usecase.PlayTokenDataSource
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait
import com.zentevia.asiaplay.testing.PlayChainSetup
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.AnimationOrAudioFunction
import unnamed.UserAccountIdProvider

/**
 * The short-drama player's data: a portrait title's drama comes with its episodes in play order,
 * a free episode gets a play token on this device, and an episode the member's plan does not
 * cover is refused as unauthorized.
 */
@RunWith(RobolectricTestRunner::class)
class ShortDramaPlayerRepositoryTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    @Test
    fun aPortraitTitlesEpisodesLoadAndOnlyTheCoveredOnesGetAToken() {
        PlayChainSetup.signIn("0955777111", "red-umbrella-1", "Mei")
        val intent = Intent().putExtra(ShortDramaPlayerActivity.EXTRA_PROGRAM_ID, "daf9fcb3-c1a5-5eab-b634-2566996f7662")
        val activity = Robolectric.buildActivity(ShortDramaPlayerActivity::class.java, intent).setup().get()
        // onWifiWithDevice takes the activity, so it can only run after the activity has been
        // built and set up.
        PlayChainSetup.onWifiWithDevice(activity)
        // The repository gets the activity's application plus a play-token source, a subtitle
        // helper, an AnimationOrAudioFunction and an account-id provider, all built here rather
        // than taken from the activity.
        val repository = ShortDramaPlayerRepository(
            activity.application,
            PlayTokenDataSource(),
            SubtitleHelper.Builder(activity).build(),
            AnimationOrAudioFunction(activity, 1),
            UserAccountIdProvider()
        )

        val result = MainLooperWait.await { repository.queryDramaProgramResult("daf9fcb3-c1a5-5eab-b634-2566996f7662") }!!
        val drama = DramaPrograms.create(result)
        assertTrue(drama.isTVSeries)
        // flattenList must give exactly these three episodes in this order, so any change in how
        // episodes are ordered breaks the assertion.
        assertEquals(listOf("d9f2348e-9d47-5eed-8341-f7f0cd8d35c8", "ec0313bc-bbea-5ac5-acf5-2c0c161ac4b9", "6aa992bc-5966-5f9a-805f-0906844a230c"), drama.flattenList.map { it.id })

        // getPlayToken takes the series as a generic program model, so the queried program is
        // converted once and reused for both token requests.
        val series = GenericModelUtils.toGenericProgramModel(result.program)
        val token = MainLooperWait.await { repository.getPlayToken(series, "d9f2348e-9d47-5eed-8341-f7f0cd8d35c8", null, "") }
        assertFalse(token.playToken.isNullOrEmpty())

        // runCatching turns the expected throw into the value that await returns. The cast then
        // fails the test if something else was thrown, or if nothing was.
        val refused = MainLooperWait.await {
            runCatching { repository.getPlayToken(series, "6aa992bc-5966-5f9a-805f-0906844a230c", null, "") }.exceptionOrNull()
        } as ShortDramaPlayerRepository.PlayTokenException
        // The last episode is outside the member's plan, so the failure must be classed as
        // UNAUTHORIZED and not as any other error type.
        assertEquals(PlayTokenDataSource.PlayTokenErrorType.UNAUTHORIZED, refused.errorType)
    }
}
