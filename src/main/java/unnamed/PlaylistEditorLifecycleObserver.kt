package unnamed

import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.adapter.DragAllowedOrientation
import com.zentevia.asiaplay.adapter.PlaylistEditItemTouchHelperCallback
import com.zentevia.asiaplay.adapter.PlaylistEditItemsAdapter
import com.zentevia.asiaplay.fragment.social.PlaylistEditorFragment
import com.zentevia.asiaplay.fragment.social.PlaylistEditorInputValidType
import com.zentevia.asiaplay.fragment.social.PlaylistEditorFragment.Companion.onError
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch

/**
 * Sets up the playlist editor's view each time it is created: the toolbar's save menu, the list of
 * the playlist's items with its top row (title, synopsis, privacy, add button), the playlist to
 * edit (the one named in the arguments, one made of the insertion items, or a blank one), and the
 * view model's results: the loaded playlist, items added from or removed through the candidate
 * sheet, and the save result, which hands the new id back under requestFragmentKey and closes
 * the page.
 */
class PlaylistEditorLifecycleObserver(private val fragment: PlaylistEditorFragment) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        val binding = fragment.binding ?: return
        val viewModel = fragment.viewModel
        val context = fragment.requireContext()

        // The save menu lives on the page's own toolbar.
        binding.toolbar.addMenuProvider(fragment.menuCallback, owner)
        binding.toolbar.setNavigationOnClickListener {
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // The top row's fields write into the playlist being edited; each change re-checks Save.
        val adapter = PlaylistEditItemsAdapter(
            inputValidateCallback = { type, text, valid ->
                when (type) {
                    PlaylistEditorInputValidType.PlaylistTitle -> {
                        viewModel.currentPlaylist.title = text
                        fragment.isTitleValid = valid
                    }

                    PlaylistEditorInputValidType.PlaylistSynopsis -> {
                        viewModel.currentPlaylist.synopsis = text
                        fragment.isSynopsisValid = valid
                    }

                    PlaylistEditorInputValidType.PlaylistItemSynopsis -> {}
                }
                fragment.updateSaveMenuState()
            },
            privacyStatusChangedCallback = { status -> viewModel.currentPlaylist.privacyStatus = status },
            addClickCallback = { fragment.showCandidateDialog() },
            addSomeContentIconClickCallback = { fragment.showCandidateDialog() }
        )
        // The items move up and down by their drag handles; the top row (position 0) stays in place.
        val touchHelper = ItemTouchHelper(PlaylistEditItemTouchHelperCallback(adapter, DragAllowedOrientation.Vertical, listOf(0)))
        adapter.itemTouchHelper = touchHelper
        fragment.playlistItemAdapter = adapter
        binding.recyclerViewPlayList.layoutManager = LinearLayoutManager(context)
        binding.recyclerViewPlayList.adapter = adapter
        touchHelper.attachToRecyclerView(binding.recyclerViewPlayList)
        binding.includeTitlePlaylistItemsSnapped.root.setOnClickListener { fragment.showCandidateDialog() }

        val scope = owner.lifecycleScope
        scope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // The playlist to edit is asked for once this listens, so an answer that comes at
                    // once (a blank one's) is not lost: the one named, one made of the insertion
                    // items, or a blank one.
                    viewModel.playlistLoadSharedFlow.onSubscription {
                        val playlistId = fragment.playlistId
                        val insertionItems = fragment.insertionItems
                        when {
                            !playlistId.isNullOrEmpty() -> viewModel.getPlayList(context, playlistId)
                            !insertionItems.isNullOrEmpty() -> viewModel.createPlayListByItemIds(context, insertionItems)

                            else -> viewModel.createBlankPlayListForEdit(context)
                        }
                    }.collect { (playlist, _, throwable) ->
                        fragment.dismissProgressDialog()
                        adapter.setPlaylistInfo(viewModel.currentPlaylist)
                        adapter.setPlaylistItems(viewModel.playlistItems, false)
                        if (playlist == null && throwable != null) onError(fragment, throwable)
                        fragment.updateSaveMenuState()
                    }
                }
                launch {
                    viewModel.itemAddedSharedFlow.collect { (item, index) ->
                        adapter.insertItem(item, index)
                        fragment.updateSaveMenuState()
                    }
                }
                launch {
                    viewModel.itemRemovedSharedFlow.collect { item ->
                        adapter.removeItem(item)
                        fragment.updateSaveMenuState()
                    }
                }
                launch {
                    viewModel.saveResultSharedFlow.collect { (resultPlaylistId, _, exception) ->
                        fragment.dismissProgressDialog()
                        if (resultPlaylistId != null) {
                            fragment.requestFragmentKey?.let {
                                fragment.parentFragmentManager.setFragmentResult(
                                    it,
                                    Bundle().apply { putString("resultPlaylistId", resultPlaylistId) }
                                )
                            }
                            fragment.activity?.onBackPressedDispatcher?.onBackPressed()
                        } else {
                            onError(fragment, exception)
                        }
                    }
                }
            }
        }

        // The loading dialog shows until the playlist asked for above comes.
        fragment.showProgressDialog()
    }
}
