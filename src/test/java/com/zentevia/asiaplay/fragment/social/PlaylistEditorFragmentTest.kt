/*
 * Drives the playlist editor under Robolectric against a local backend that runs for the whole
 * class. Each test signs a member in and opens the editor, either through MainActivity's
 * playlist-edit intent carrying title ids or through social navigation with no titles. It then
 * works the editor's rows: the title row sits at adapter position 0 and the titles follow from
 * position 1. The saving tests press the toolbar's save action, wait for the editor to leave the
 * top, and read the playlist back through SocialProfileRepository. waitFor runs the main looper
 * until a condition holds, and await gives a repository call's result pair, of which only first is
 * read.
 */
package com.zentevia.asiaplay.fragment.social

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.MyProfileCacheStore
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.adapter.PlaylistCandidateType
import com.zentevia.asiaplay.adapter.PlaylistEditItemsAdapter
import com.zentevia.asiaplay.navigation.PersonalPlaylistEditorFragmentArg
import com.zentevia.asiaplay.navigation.SocialNavigation
import com.zentevia.asiaplay.repository.SocialProfileRepository
import com.zentevia.asiaplay.repository.SocialProfileRepositoryInjector
import com.zentevia.asiaplay.testing.HomeLauncher
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.await
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.testing.PlayChainSetup
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The playlist editor, opened by a notification's playlist-edit action (MainActivity) with a title
 * to put in a new playlist: the member names the list, comments on the title, adds a second title
 * from the candidate sheet (whose search lists the matching titles), and saves; the backend then
 * holds the playlist with both titles and the comment.
 */
@RunWith(RobolectricTestRunner::class)
class PlaylistEditorFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    @Test
    fun aNewPlaylistWithAnAddedCandidateIsSaved() {
        // Each saving test signs in its own account, because the read-back's single() fails unless
        // that account has exactly one created playlist.
        PlayChainSetup.signIn("0911000871", "kite-list-1", "Ping")
        MyProfileCacheStore.getInstance().loadMe(null, false, true)
        // The profile loads asynchronously, and the test later reads me!!.accountId to find the
        // saved playlist, so it must be present before the editor opens.
        waitFor { MyProfileCacheStore.getInstance().me != null }
        // The intent carries ACTION_PLAY_LIST_EDIT and one title id under "extra_id_list", and
        // MainActivity opens the editor seeded with that title.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .setAction(MainActivity.ACTION_PLAY_LIST_EDIT)
            .putStringArrayListExtra("extra_id_list", arrayListOf("5644a450-911f-5977-9c30-ac5685f28066"))
        // setup() takes the activity through create, start, resume and visible, so the intent has
        // been handled before the waits begin.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The safe cast keeps the condition false, not throwing, while another fragment is on top
        // or the items are still loading.
        waitFor { (activity.getTopFragment() as? PlaylistEditorFragment)?.viewModel?.playlistItems?.isNotEmpty() == true }
        val editor = activity.getTopFragment() as PlaylistEditorFragment
        val list = editor.binding!!.recyclerViewPlayList
        // A view holder exists only after a layout pass binds that position, so the test waits
        // before casting it.
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        // Position 0 is the title row, whose btnAdd also opens the candidate sheet.
        val top = list.findViewHolderForAdapterPosition(0) as PlaylistEditItemsAdapter.PlaylistEditorTopViewHolder
        top.binding.inputPlaylistTitle.setText("Kites and markets")
        // Position 1 is the seeded title's row, and its inputDesc text comes back as that item's
        // synopsis.
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        (list.findViewHolderForAdapterPosition(1) as PlaylistEditItemsAdapter.PlaylistEditItemViewHolder).binding.inputDesc.setText("For a windy day")

        // The sheet is added to the editor's child fragment manager under the tag
        // "PlaylistCandidateFragment", which the next waits look up.
        top.binding.btnAdd.performClick()
        waitFor { editor.childFragmentManager.findFragmentByTag("PlaylistCandidateFragment")?.isAdded == true }
        val sheet = editor.childFragmentManager.findFragmentByTag("PlaylistCandidateFragment") as PlaylistCandidateFragment
        // The lambda is evaluated afresh on each call because the tab pages and their lists fill
        // in asynchronously. It gives the first page whose recyclerViewRecommended holds at least
        // one item, or null while none does.
        val candidates = { sheet.childFragmentManager.fragments.filterIsInstance<PlaylistCandidateTabContentFragment>()
            .firstNotNullOfOrNull { page -> page.view?.findViewById<RecyclerView>(R.id.recyclerViewRecommended)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } } }
        waitFor { candidates()?.findViewHolderForAdapterPosition(0) != null }
        // Tapping the first candidate adds it to the playlist, so playlistItems grows from 1 to 2.
        candidates()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { editor.viewModel.playlistItems.size == 2 }
        // The sheet is dismissed before the save, and the added title stays in the view model's
        // items.
        sheet.dismiss()

        // With flags 0, performIdentifierAction runs the save item as a tap on the menu would.
        editor.binding!!.toolbar.menu.performIdentifierAction(R.id.actionSave, 0)

        // The editor closes once the backend has the playlist.
        waitFor { activity.getTopFragment() !is PlaylistEditorFragment }
        // The playlist is read back through the repository that the injector provides.
        val repository = SocialProfileRepositoryInjector.getDependency(SocialProfileRepository::class.java)
        // The pair's first holds the response, and single() fails unless the account has exactly
        // one created playlist.
        val created = await { repository.getCreatedPlaylists(MyProfileCacheStore.getInstance().me!!.accountId) }.first!!.records!!.single()
        val playlist = await { repository.getPlaylist(created.id) }.first!!
        assertEquals("Kites and markets", playlist.title)
        // The ids are compared in order: the seeded title first, then the added candidate.
        assertEquals(editor.viewModel.playlistItems.map { it.id }, playlist.playlistItems!!.map { it.id })
        // The member's comment on the first title is kept with it.
        assertEquals("For a windy day", playlist.playlistItems!!.first().synopsis)
    }

    /**
     * A new playlist (the social profile's new-playlist button opens the editor with nothing to
     * put in it): the editor shows its default title, and no loading dialog stays over it.
     */
    @Test
    fun aNewPlaylistShowsItsDefaultTitleAndNoLoadingDialog() {
        PlayChainSetup.signIn("0911000981", "kite-list-5", "Yan")
        val activity = HomeLauncher.launch()
        // The argument holds null for both values, so the editor opens with nothing to put in the
        // playlist.
        SocialNavigation.navigateToPlaylistEditor(activity, PersonalPlaylistEditorFragmentArg(null, null), null)
        waitFor { (activity.getTopFragment() as? PlaylistEditorFragment)?.binding?.recyclerViewPlayList?.findViewHolderForAdapterPosition(0) != null }
        // Advancing the main looper's clock by one second runs any delayed tasks, so a loading
        // dialog that was going to close has already closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val editor = activity.getTopFragment() as PlaylistEditorFragment
        val top = editor.binding!!.recyclerViewPlayList.findViewHolderForAdapterPosition(0) as PlaylistEditItemsAdapter.PlaylistEditorTopViewHolder
        // The default title is the string resource createplaylist_recently_watched.
        assertEquals(activity.getString(R.string.createplaylist_recently_watched), top.binding.inputPlaylistTitle.text.toString())
        // A loading dialog is recognised by its R.id.DialogLayout view, and only dialogs still
        // showing count, so one that was shown and then dismissed passes.
        assertFalse("a loading dialog stays over the editor", ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.DialogLayout) != null })
    }

    /** The candidate sheet's search lists the titles that match the words typed. */
    @Test
    fun theAddVideosSearchListsTheMatchingTitles() {
        PlayChainSetup.signIn("0911000874", "kite-list-4", "Hui")
        MyProfileCacheStore.getInstance().loadMe(null, false, true)
        // Waiting for this member's nickname, and not just for a non-null me, ties the wait to the
        // profile of the account just signed in.
        waitFor { MyProfileCacheStore.getInstance().me?.nickName == "Hui" }
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .setAction(MainActivity.ACTION_PLAY_LIST_EDIT)
            .putStringArrayListExtra("extra_id_list", arrayListOf("5644a450-911f-5977-9c30-ac5685f28066"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        waitFor { (activity.getTopFragment() as? PlaylistEditorFragment)?.viewModel?.playlistItems?.isNotEmpty() == true }
        val editor = activity.getTopFragment() as PlaylistEditorFragment
        val list = editor.binding!!.recyclerViewPlayList
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        (list.findViewHolderForAdapterPosition(0) as PlaylistEditItemsAdapter.PlaylistEditorTopViewHolder).binding.btnAdd.performClick()
        waitFor { editor.childFragmentManager.findFragmentByTag("PlaylistCandidateFragment")?.isAdded == true }
        val sheet = editor.childFragmentManager.findFragmentByTag("PlaylistCandidateFragment") as PlaylistCandidateFragment
        // Only a page whose tab is Search and whose binding is non-null counts. The lookup is
        // repeated because the pages are created after the sheet is added.
        val search = { sheet.childFragmentManager.fragments.filterIsInstance<PlaylistCandidateTabContentFragment>()
            .firstOrNull { it.binding != null && it.tab == PlaylistCandidateType.Search } }
        waitFor { search() != null }

        // Setting the text and then sending IME_ACTION_SEARCH acts like pressing the keyboard's
        // search key on the typed words.
        search()!!.binding!!.inputSearchKey.setText("Ferry")
        search()!!.binding!!.inputSearchKey.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        // The wait ends when the search page's list has items. The assertion then checks that the
        // view model's searchResults hold the two matching ids in this order.
        waitFor { (search()!!.binding!!.recyclerView.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("6b3beac2-c65c-5f9d-858f-57d1dc7fe77e", "de8681b7-fd93-53f1-922a-ab6c40dd5069"), editor.viewModel.searchResults.map { it.id })
    }

    /**
     * A playlist made of two titles: the member drags the second item by its handle above the
     * first and saves; the backend holds the items in the dragged order.
     */
    @Test
    fun anItemDraggedAboveTheOtherIsSavedInThatOrder() {
        PlayChainSetup.signIn("0911000872", "kite-list-2", "Mei")
        MyProfileCacheStore.getInstance().loadMe(null, false, true)
        waitFor { MyProfileCacheStore.getInstance().me?.nickName == "Mei" }
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .setAction(MainActivity.ACTION_PLAY_LIST_EDIT)
            .putStringArrayListExtra("extra_id_list", arrayListOf("5644a450-911f-5977-9c30-ac5685f28066", "de8681b7-fd93-53f1-922a-ab6c40dd5069"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Both seeded titles must be loaded before the order is captured.
        waitFor { (activity.getTopFragment() as? PlaylistEditorFragment)?.viewModel?.playlistItems?.size == 2 }
        val editor = activity.getTopFragment() as PlaylistEditorFragment
        // The order before the drag is kept, because the saved playlist must hold it reversed.
        val before = editor.viewModel.playlistItems.map { it.id }
        val list = editor.binding!!.recyclerViewPlayList
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        (list.findViewHolderForAdapterPosition(0) as PlaylistEditItemsAdapter.PlaylistEditorTopViewHolder)
            .binding.inputPlaylistTitle.setText("Two for the road")

        // The list's end on screen: the first item and the second item's handle.
        list.scrollToPosition(2)
        // Idling lays out the scrolled list, so positions 1 and 2 have view holders.
        shadowOf(Looper.getMainLooper()).idle()
        // Position 1 is the first title and position 2 the second, since position 0 is the title
        // row.
        val first = list.findViewHolderForAdapterPosition(1)!!.itemView
        val second = list.findViewHolderForAdapterPosition(2) as PlaylistEditItemsAdapter.PlaylistEditItemViewHolder
        val handle = second.binding.imgDragIndicator
        // The handle's centre in the list's coordinates is the item's offset plus the handle's
        // offset within the item plus half its size. For example, an item top of 300, a handle top
        // of 20 and a height of 40 give a startY of 340.
        val x = second.itemView.left + handle.left + handle.width / 2f
        val startY = second.itemView.top + handle.top + handle.height / 2f
        // now serves as the downTime of every event in the gesture, while each event takes a fresh
        // eventTime.
        val now = SystemClock.uptimeMillis()
        // Every event is dispatched to the list itself, at the handle's x, with metaState 0.
        fun touch(action: Int, y: Float) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), action, x, y, 0))
        }
        // Pressing the handle starts the drag; the finger then moves up past the first item. The looper
        // runs only after the drop, so the list does not scroll away under the finger meanwhile.
        touch(MotionEvent.ACTION_DOWN, startY)
        // The finger travels the first item's height plus two handle heights, which ends it above
        // the first item. A first item of 200 px and a handle of 40 give 280 px.
        val distance = first.height + handle.height * 2f
        // Twenty moves of distance/20 each reach startY - distance on step 20, so the drag passes
        // over the first item in small steps rather than one jump.
        for (step in 1..20) touch(MotionEvent.ACTION_MOVE, startY - distance * step / 20)
        touch(MotionEvent.ACTION_UP, startY - distance)
        // Idling now runs the drop and the reorder it makes.
        shadowOf(Looper.getMainLooper()).idle()

        editor.binding!!.toolbar.menu.performIdentifierAction(R.id.actionSave, 0)
        waitFor { activity.getTopFragment() !is PlaylistEditorFragment }
        val repository = SocialProfileRepositoryInjector.getDependency(SocialProfileRepository::class.java)
        val created = await { repository.getCreatedPlaylists(MyProfileCacheStore.getInstance().me!!.accountId) }.first!!.records!!.single()
        val playlist = await { repository.getPlaylist(created.id) }.first!!
        // The backend must hold the titles in the reverse of their starting order.
        assertEquals(before.reversed(), playlist.playlistItems!!.map { it.id })
    }

    /** An item closed by its X is left out of the saved playlist. */
    @Test
    fun anItemClosedByItsXIsNotSaved() {
        PlayChainSetup.signIn("0911000873", "kite-list-3", "Lan")
        MyProfileCacheStore.getInstance().loadMe(null, false, true)
        waitFor { MyProfileCacheStore.getInstance().me?.nickName == "Lan" }
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .setAction(MainActivity.ACTION_PLAY_LIST_EDIT)
            .putStringArrayListExtra("extra_id_list", arrayListOf("5644a450-911f-5977-9c30-ac5685f28066", "de8681b7-fd93-53f1-922a-ab6c40dd5069"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        waitFor { (activity.getTopFragment() as? PlaylistEditorFragment)?.viewModel?.playlistItems?.size == 2 }
        val editor = activity.getTopFragment() as PlaylistEditorFragment
        // The first title's id is kept, because only the second title is closed.
        val kept = editor.viewModel.playlistItems.first().id
        val list = editor.binding!!.recyclerViewPlayList
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        (list.findViewHolderForAdapterPosition(0) as PlaylistEditItemsAdapter.PlaylistEditorTopViewHolder)
            .binding.inputPlaylistTitle.setText("Just the kites")

        // After scrolling, the test waits until position 2, the second title, has a bound holder
        // before it taps that holder's close button.
        list.scrollToPosition(2)
        waitFor { list.findViewHolderForAdapterPosition(2) != null }
        (list.findViewHolderForAdapterPosition(2) as PlaylistEditItemsAdapter.PlaylistEditItemViewHolder).binding.imageClose.performClick()
        editor.binding!!.toolbar.menu.performIdentifierAction(R.id.actionSave, 0)

        waitFor { activity.getTopFragment() !is PlaylistEditorFragment }
        val repository = SocialProfileRepositoryInjector.getDependency(SocialProfileRepository::class.java)
        val created = await { repository.getCreatedPlaylists(MyProfileCacheStore.getInstance().me!!.accountId) }.first!!.records!!.single()
        val playlist = await { repository.getPlaylist(created.id) }.first!!
        // Only the first title remains in the saved playlist.
        assertEquals(listOf(kept), playlist.playlistItems!!.map { it.id })
    }
}
