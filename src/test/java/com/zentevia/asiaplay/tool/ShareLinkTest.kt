/*
 * Drives the home activity against a local backend to open two item pages by id. It clicks each
 * page's share button and reads back the chooser intent that the click starts, then checks the
 * wrapped intent's title and link text. The series case also sends a copy action, builds the
 * activity that the resulting intent resolves to, and reads the clipboard. The backend is started
 * once before both tests and stopped after them. Each test waits for the page's program to load
 * before touching its buttons, because the assertions read ids from that program.
 */
package com.zentevia.asiaplay.tool

import android.content.ClipboardManager
import android.content.Intent
import com.zentevia.asiaplay.activity.ShareCopyActivity
import com.zentevia.asiaplay.adapter.NotificationRecyclerAdapter
import com.zentevia.asiaplay.fragment.GenericItemPageFragment
import com.zentevia.asiaplay.fragment.GenericSeriesItemPageFragment
import com.zentevia.asiaplay.navigation.ItemPageNavigation
import com.zentevia.asiaplay.testing.HomeLauncher
import com.zentevia.asiaplay.testing.LocalBackend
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
 * Sharing and copying: the item pages' share button (the series' and the movie's) hands the share
 * sheet the title's link, and a copy action goes through the app's copy page to the clipboard.
 */
@RunWith(RobolectricTestRunner::class)
class ShareLinkTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    @Test
    fun theShareButtonSharesTheTitlesLinkAndACopyReachesTheClipboard() {
        val app = RuntimeEnvironment.getApplication()
        val activity = HomeLauncher.launch()
        // Waits until the home feature is on the stack and has a view, so the item page is pushed
        // onto an activity that is ready for it.
        waitFor { activity.featureStack.isNotEmpty() && activity.featureStack.peek().view != null }
        ItemPageNavigation.launchItemPageById(activity, "be7b2415-cb2e-5a45-9dbb-7eaac2c19131", null, null)
        // The safe cast gives null while another fragment is on top, so the wait goes on until the
        // series page is pushed and its program has loaded.
        waitFor { (activity.featureStack.peek() as? GenericSeriesItemPageFragment)?.program != null }
        val page = activity.featureStack.peek() as GenericSeriesItemPageFragment

        page.mShareLinkButton.performClick()
        var chooser: Intent? = null
        // Drains started activities with generateSequence until one is a chooser.
        // nextStartedActivity returns null once the queue is empty, which ends the sequence. The
        // elvis keeps a chooser that an earlier poll already found.
        waitFor { chooser = chooser ?: generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }; chooser != null }
        // A chooser carries the actual share intent in EXTRA_INTENT, and the assertions below read
        // that inner intent.
        val shared = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The series is shared as its season on show.
        val season = page.program!!.selectedChild!!
        assertEquals(season.title, shared.getStringExtra(Intent.EXTRA_TITLE))
        // Only the suffix is checked, so the host of the link is not pinned. The id is the
        // selected season's, not the series id that was opened.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/video/${season.id}?utm_source=ItemPage&utm_medium=sh"))

        // A notice's code is copied through the app's copy page, which its action reaches.
        NotificationRecyclerAdapter.sendCopyAction(activity, "Promotion code", "SPRING-24", "", "", "", "")
        // The copy action starts an activity instead of writing the clipboard itself. Resolving
        // the intent through the package manager checks that it targets the copy page.
        val copy = shadowOf(activity).nextStartedActivity
        assertEquals(ShareCopyActivity::class.java.name, app.packageManager.resolveActivity(copy, 0)!!.activityInfo.name)
        // setup runs the copy page's lifecycle with the captured intent, and the clipboard is read
        // only after that.
        Robolectric.buildActivity(ShareCopyActivity::class.java, copy).setup()
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        assertEquals("SPRING-24", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun theMoviePagesShareButtonSharesItsLink() {
        val activity = HomeLauncher.launch()
        waitFor { activity.featureStack.isNotEmpty() && activity.featureStack.peek().view != null }
        ItemPageNavigation.launchItemPageById(activity, "de8681b7-fd93-53f1-922a-ab6c40dd5069", null, null)
        waitFor { (activity.featureStack.peek() as? GenericItemPageFragment)?.program != null }
        val page = activity.featureStack.peek() as GenericItemPageFragment

        // The page's top bar shows the button, as the series page's does.
        val share = page.viewBinding.navigationBar.shareButton
        // The click waits until the button is shown with a non-zero size, so the test also proves
        // that the top bar displays it.
        waitFor { share.isShown && share.width > 0 && share.height > 0 }
        share.performClick()
        var chooser: Intent? = null
        waitFor { chooser = chooser ?: generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }; chooser != null }
        val shared = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // For a movie, the opened id itself appears in the link, whereas the series case uses the
        // season's id.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/video/de8681b7-fd93-53f1-922a-ab6c40dd5069?utm_source=ItemPage&utm_medium=sh"))
    }
}
