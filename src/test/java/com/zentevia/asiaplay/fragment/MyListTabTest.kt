/*
 * Checks the home's my-list tab against LocalBackend, which the companion starts once for the
 * class. myListWithTitle is the shared setup: it signs a member in and adds one title through
 * MyListQuery. It then waits on an AtomicReference until the callback answers, opens the tab and
 * waits for the list to fill. Each test signs in with a different phone number, so no test sees
 * another's list. The continue-watching test instead plays the title in PlayerActivity and polls
 * the backend's continue-watch list until the saved second appears; only then does it open the
 * tab.
 */
package com.zentevia.asiaplay.fragment

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.activity.PlayerActivity
import com.zentevia.asiaplay.activity.PlayerActivityTest
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiservice2.ProgramApiService
import com.zentevia.asiaplay.cloud.callback.GqlApiCallback
import com.zentevia.asiaplay.cloud.model2.ProgramWrap
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.modelutils.ProgramModelUtils
import com.zentevia.asiaplay.commonlib.util.DurationTimeUtils
import com.zentevia.asiaplay.query.MyListQuery
import com.zentevia.asiaplay.region.RegionSku
import com.zentevia.asiaplay.testing.HomeLauncher
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.testing.PlayChainSetup
import java.util.concurrent.atomic.AtomicReference
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * The home's my-list tab: a signed-in member's list shows the title they added (under its local
 * name); the deletion page removes it; a title left mid-play is on continue watching at that second.
 */
@RunWith(RobolectricTestRunner::class)
class MyListTabTest {
    /**
     * One backend is started and stopped around the whole class.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    /** Signs a member in, adds the title to their list and opens the my-list tab once the list shows it. */
    private fun myListWithTitle(phone: String): Pair<MainActivity, MyListFragment> {
        // Sign-in comes first, so the add below is made for this member.
        PlayChainSetup.signIn(phone, "kite-tail-16", "Mei")
        // Holds either the returned list or an AssertionError; null means the callback has not run
        // yet, which is what waitFor polls.
        val added = AtomicReference<Any>()
        MyListQuery.createDrawers(RuntimeEnvironment.getApplication(), listOf("5644a450-911f-5977-9c30-ac5685f28066"), object : GqlApiCallback<List<String>> {
            // A null success result is stored as an empty list, so success always leaves the
            // reference non-null.
            override fun onSuccess(data: List<String>?) = added.set(data ?: emptyList<String>())
            // A failure is stored as an AssertionError wrapping the throwable, and the line after
            // the wait rethrows it so the test fails with that cause.
            override fun onFailure(throwable: Throwable?, errors: GqlBaseErrors?) = added.set(AssertionError("not added", throwable))
        })
        waitFor { added.get() != null }
        (added.get() as? AssertionError)?.let { throw it }

        val activity = HomeLauncher.launch()
        // The tab icon is awaited before clicking, since it may not be in the layout right after
        // launch.
        waitFor { activity.findViewById<View>(R.id.tabMyListIcon) != null }
        activity.findViewById<View>(R.id.tabMyListIcon).performClick()
        waitFor { activity.myListStack.isNotEmpty() && activity.myListStack.peek().view != null }
        // single() also asserts that the tab's stack holds exactly one fragment.
        val page = activity.myListStack.single() as MyListFragment
        waitFor { (page.drawerList.recyclerView.adapter?.itemCount ?: 0) > 0 }
        return activity to page
    }

    @Test
    fun myListTabShowsTheAddedTitle() {
        val (_, page) = myListWithTitle("0911000516")
        val list = page.drawerList.recyclerView
        // Measured and laid out by hand at 1080×600, so findViewHolderForAdapterPosition(0) has a
        // bound holder to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 600)
        assertEquals(1, list.adapter!!.itemCount)
        val card = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The card shows the title's local name.
        assertEquals("紙風箏", card.findViewById<TextView>(R.id.title)!!.text.toString())
    }

    @Test
    fun deletingTheTitleOnTheDeletionPageEmptiesTheList() {
        val (activity, page) = myListWithTitle("0911000517")
        // See all pushes SimpleSeeAllProgramFragment onto the my-list stack.
        page.drawerList.seeAllView.performClick()
        waitFor { activity.myListStack.peek() is SimpleSeeAllProgramFragment && activity.myListStack.peek().view != null }
        activity.myListStack.peek().requireView().findViewById<View>(R.id.delete_button).performClick()
        // The deletion page is found in the activity's fragment manager by a tag equal to its
        // class name.
        waitFor { activity.supportFragmentManager.findFragmentByTag(GenericMyListDeletionMVPFragment::class.java.name)?.view != null }
        val deletion = activity.supportFragmentManager.findFragmentByTag(GenericMyListDeletionMVPFragment::class.java.name) as GenericMyListDeletionMVPFragment
        val grid = deletion.recyclerView
        // The identity check waits until the grid uses deletionAdapter itself, holding the one
        // added title.
        waitFor { grid.adapter === deletion.deletionAdapter && deletion.deletionAdapter.itemCount == 1 }
        // A manual layout again, so the first card has a holder to click.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        // Tapping the card selects it; the delete button then asks for confirmation, and the
        // dialog's positive button confirms it.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        deletion.deleteButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Once the tab's list drops to zero items, the tab reflects the removal.
        waitFor { page.drawerList.recyclerView.adapter?.itemCount == 0 }
    }

    /**
     * A member who leaves a title mid-play (the back key while the ten-second clip plays) finds it
     * on the my-list tab's continue watching at the second they left it.
     */
    @Test
    fun aTitleLeftMidPlayIsOnContinueWatchingAtThatSecond() {
        // PlayerActivityTest.playerIntent builds the player intent for this member and title,
        // typed "MOVIE".
        val intent = PlayerActivityTest.playerIntent("0911000518", "kite-tail-18", "5644a450-911f-5977-9c30-ac5685f28066", "MOVIE")
        val player = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        // Waits until the player is playing and its position has reached at least 3. That
        // position, as an int, is the second the test expects back.
        waitFor { player.get().isPlaying() && player.get().player!!.currentPosition >= 3 }
        val second = player.get().player!!.currentPosition.toInt()
        // The back key is what leaves the title mid-play; the lifecycle is then run through to
        // destroy.
        player.get().onBackPressedDispatcher.onBackPressed()
        player.pause().stop().destroy()
        val programs = ServiceGenerator.createService(ProgramApiService::class.java)
        // Polls the backend's first continue-watch page (offset 0, 20 items) until the wraps'
        // timeElapsed list equals exactly [second]. That means one entry, saved at the recorded
        // position.
        waitFor {
            val watching = programs.getContinueWatchProgramListByCurrentUser(0, 20).execute().body()?.data.orEmpty()
            ProgramModelUtils.buildContinueWatchWraps(watching, RegionSku.getTerritoryCode()).map { w: ProgramWrap -> w.timeElapsed } == listOf(second)
        }

        val activity = HomeLauncher.launch()
        waitFor { activity.findViewById<View>(R.id.tabMyListIcon) != null }
        activity.findViewById<View>(R.id.tabMyListIcon).performClick()
        waitFor { activity.myListStack.isNotEmpty() && activity.myListStack.peek().view != null }
        // single() again asserts one fragment on the tab's stack.
        val watching = (activity.myListStack.single() as MyListFragment).watchingList.recyclerView
        waitFor { (watching.adapter?.itemCount ?: 0) > 0 }
        // A manual layout at 1080×600 gives position 0 a bound holder.
        watching.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        watching.layout(0, 0, 1080, 600)
        assertEquals(1, watching.adapter!!.itemCount)
        val card = watching.findViewHolderForAdapterPosition(0)!!.itemView
        // The card's time reads the saved second as DurationTimeUtils.formatClock formats it.
        assertEquals(DurationTimeUtils.formatClock(second), card.findViewById<TextView>(R.id.Time).text.toString())
    }
}
