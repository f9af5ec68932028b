/*
 * Loads the feed plug-in from its BlinkFeedPlugin annotation, builds the named timeline provider
 * by its no-argument constructor, and sets the field annotated Inject(name = "context") by
 * reflection before awaiting getTimeline. The first test follows the trailer story's action into
 * PlayerActivity and an article story's action into MainActivity. It checks each resolved
 * activity, then the media URI the player loads and the URL the web view loads. The second test
 * seeds the provider's shared preferences with a trailer list dated a year back and expects the
 * served trailer title in its place. Both tests read from LocalBackend, which runs for the whole
 * class.
 */
package com.zentevia.asiaplay.blinkfeed

import android.content.Intent
import android.webkit.WebView
import com.htc.blinkfeed.annotation.BlinkFeedPlugin
import com.htc.blinkfeed.annotation.Inject
import com.htc.blinkfeed.data.Story
import com.htc.blinkfeed.provider.TimelineProvider
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.activity.PlayerActivity
import com.zentevia.asiaplay.fragment.ArticleWebUrlFragment
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.await
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The launcher feed plug-in, loaded as the launcher loads it (the provider its annotation names,
 * the context injected by name): its timeline holds the hot picks' trailer and the newest articles,
 * and their actions open the player on the trailer and the article page.
 */
@RunWith(RobolectricTestRunner::class)
class ZenteViaTimelineProviderTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    @Test
    fun theFeedsStoriesPlayTheTrailerAndOpenTheArticle() {
        val app = RuntimeEnvironment.getApplication()
        // The `!!` fails the test at once if the plug-in class carries no BlinkFeedPlugin
        // annotation.
        val plugin = ZenteViaBlinkFeedPlugin::class.java.getAnnotation(BlinkFeedPlugin::class.java)!!
        // A provider class without a declared no-argument constructor throws here, before any
        // timeline is read.
        val provider = plugin.timelineProvider.java.getDeclaredConstructor().newInstance() as TimelineProvider<*>
        // single demands exactly one field whose Inject name is "context", so none or two such
        // fields fail the test; isAccessible lets set reach a non-public field.
        val context = provider.javaClass.declaredFields.single { it.getAnnotation(Inject::class.java)?.name == "context" }
        context.isAccessible = true
        context.set(provider, app)
        // All three getTimeline arguments are null; the stories come from LocalBackend's
        // responses.
        val stories: List<Story> = await { provider.getTimeline(null, null, null) }.stories

        // Comparing whole lists checks count and order: the trailer story is first, then the two
        // articles.
        assertEquals(listOf("港灣燈火", "Brewing The Tea House", "River City, season two"), stories.map { it.title })
        val trailer = stories[0].action
        // resolveActivity matches the story's intent against the manifest's filters, so this
        // checks the action as built rather than a class set by hand; the `!!` fails when nothing
        // resolves.
        assertEquals(PlayerActivity::class.java.name, app.packageManager.resolveActivity(trailer, 0)!!.activityInfo.name)
        // The copy is pinned to PlayerActivity with setClass; the story's own intent is left as it
        // was.
        val player = Robolectric.buildActivity(PlayerActivity::class.java, Intent(trailer).setClass(app, PlayerActivity::class.java)).setup()
        // The player sets its media item some time after setup, so the test polls until one is
        // there.
        waitFor { player.get().player?.exoPlayer?.player?.currentMediaItem != null }
        val clip = player.get().player!!.exoPlayer!!.player.currentMediaItem!!.localConfiguration!!.uri.toString()
        // Only the path suffix is compared, leaving out the server part of the URI.
        assertTrue(clip, clip.endsWith("/media/clip/manifest-stream0.mp4"))
        // The player is torn down before the article half starts a second activity.
        player.pause().stop().destroy()

        val article = stories[1].action
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(article, 0)!!.activityInfo.name)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(article).setClass(app, MainActivity::class.java)).setup().get()
        // The article fragment is pushed after setup, so the test polls the top of the feature
        // stack.
        waitFor { main.featureStack.lastOrNull() is ArticleWebUrlFragment }
        val page = main.featureStack.last().requireView().findViewById<WebView>(R.id.webView)
        // The web view's last URL must begin with the action's data URL; anything the fragment
        // appends after it is allowed.
        assertTrue(shadowOf(page).lastLoadedUrl.startsWith(article.dataString!!))
    }

    /** A trailer cached on this day a year ago is stale: the timeline asks the server again. */
    @Test
    fun aTrailerCachedOnThisDayLastYearIsFetchedAgain() {
        val app = RuntimeEnvironment.getApplication()
        // Calendar.add(YEAR, -1) keeps month and day, so a run on the 15th of a month records the
        // 15th of that month one year back.
        val lastYear = java.util.Calendar.getInstance().apply { add(java.util.Calendar.YEAR, -1) }.timeInMillis
        // commit writes synchronously, so the cached list and its time are stored before the
        // provider is made; the cached title differs from the served one so the assertion shows
        // which source was used.
        app.getSharedPreferences("cp_blintfeed_data", android.content.Context.MODE_PRIVATE).edit()
            .putString("PREF_TRAILER_INFO_LIST", """[{"programId":"old","trailerVideoUrl":"http://old/clip.mp4","programTitleLocal":"Last year"}]""")
            .putLong("PREF_TRAILER_REFRESH_TIME", lastYear).commit()
        // Here the provider is made directly rather than through the annotation, then given the
        // context the same way.
        val provider = ZenteViaTimelineProvider()
        val context = provider.javaClass.declaredFields.single { it.getAnnotation(Inject::class.java)?.name == "context" }
        context.isAccessible = true
        context.set(provider, app)

        val stories: List<Story> = await { provider.getTimeline(null, null, null) }.stories

        // The served title in first place shows the year-old entry titled "Last year" was not
        // used.
        assertEquals("港灣燈火", stories[0].title)
    }
}
