package com.zentevia.asiaplay.fragment.social

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.MyProfileCacheStore
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.adapter.PlaylistEditItemsAdapter
import com.zentevia.asiaplay.repository.SocialProfileRepository
import com.zentevia.asiaplay.repository.SocialProfileRepositoryInjector
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.await
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.testing.PlayChainSetup
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The playlist editor, opened by a notification's playlist-edit action (MainActivity) with a title
 * to put in a new playlist: the member names the list, adds a second title from the candidate sheet,
 * and saves; the backend then holds the playlist with both titles.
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
        PlayChainSetup.signIn("0911000871", "kite-list-1", "Ping")
        MyProfileCacheStore.getInstance().loadMe(null, false, true)
        waitFor { MyProfileCacheStore.getInstance().me != null }
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .setAction(MainActivity.ACTION_PLAY_LIST_EDIT)
            .putStringArrayListExtra("extra_id_list", arrayListOf("movie-paper-kites"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        waitFor { (activity.getTopFragment() as? PlaylistEditorFragment)?.viewModel?.playlistItems?.isNotEmpty() == true }
        val editor = activity.getTopFragment() as PlaylistEditorFragment
        val list = editor.binding!!.recyclerViewPlayList
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        val top = list.findViewHolderForAdapterPosition(0) as PlaylistEditItemsAdapter.PlaylistEditorTopViewHolder
        top.binding.inputPlaylistTitle.setText("Kites and markets")

        top.binding.btnAdd.performClick()
        waitFor { editor.childFragmentManager.findFragmentByTag("PlaylistCandidateFragment")?.isAdded == true }
        val sheet = editor.childFragmentManager.findFragmentByTag("PlaylistCandidateFragment") as PlaylistCandidateFragment
        val candidates = { sheet.childFragmentManager.fragments.filterIsInstance<PlaylistCandidateTabContentFragment>()
            .firstNotNullOfOrNull { page -> page.view?.findViewById<RecyclerView>(R.id.recyclerViewRecommended)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } } }
        waitFor { candidates()?.findViewHolderForAdapterPosition(0) != null }
        candidates()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { editor.viewModel.playlistItems.size == 2 }
        sheet.dismiss()

        editor.binding!!.toolbar.menu.performIdentifierAction(R.id.actionSave, 0)

        // The editor closes once the backend has the playlist.
        waitFor { activity.getTopFragment() !is PlaylistEditorFragment }
        val repository = SocialProfileRepositoryInjector.getDependency(SocialProfileRepository::class.java)
        val created = await { repository.getCreatedPlaylists(MyProfileCacheStore.getInstance().me!!.accountId) }.first!!.records!!.single()
        val playlist = await { repository.getPlaylist(created.id) }.first!!
        assertEquals("Kites and markets", playlist.title)
        assertEquals(editor.viewModel.playlistItems.map { it.id }, playlist.playlistItems!!.map { it.id })
    }
}
