package unnamed

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.adapter.PlaylistCandidateItemsAdapter
import com.zentevia.asiaplay.adapter.PlaylistCandidateType
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.fragment.social.PlaylistCandidateTabContentFragment
import kotlinx.coroutines.launch

/**
 * Sets up a tab page of the playlist editor's "add videos" sheet each time its view is created:
 * the candidate list (a tap adds the program to the playlist being edited, or takes it out again),
 * on the search tab the search field and the recommendations shown before a search, paging when
 * the list is scrolled to its end, and the view model's results for this page's tab.
 */
class PlaylistTabContentFragmentLifecycleObserver(
    private val fragment: PlaylistCandidateTabContentFragment
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        val binding = fragment.binding ?: return
        val viewModel = fragment.viewModel
        val tab = fragment.tab

        val isInEditList = { model: GenericProgramModel -> viewModel.playlistItems.any { it.id == model.id } }
        val onItemClick: (GenericProgramModel, RecyclerView.ViewHolder) -> Unit = { model, holder ->
            if (isInEditList(model)) {
                viewModel.removeFromPlaylist(model)
            } else {
                viewModel.addToPlaylist(model, null)
            }
            (holder as? PlaylistCandidateItemsAdapter.PlaylistCandidateItemViewHolder)?.bind(model)
        }

        val adapter = PlaylistCandidateItemsAdapter(isInEditList, onItemClick)
        fragment.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(fragment.requireContext())
        binding.recyclerView.adapter = adapter
        // The next page is asked for once the list cannot scroll further down.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy <= 0 || recyclerView.canScrollVertically(1)) return
                val context = fragment.context ?: return
                when (tab) {
                    PlaylistCandidateType.Search -> viewModel.searchKeyword?.let { viewModel.getSearch(context, it) }
                    PlaylistCandidateType.MyList -> viewModel.getDrawers(context, true)
                    PlaylistCandidateType.ContinueWatch -> viewModel.getContinueWatchWithSummary(true)
                    PlaylistCandidateType.History -> viewModel.getHistoryWithSummary(true)
                }
            }
        })

        val isSearch = tab == PlaylistCandidateType.Search
        binding.inputSearchKey.visibility = if (isSearch) View.VISIBLE else View.GONE
        binding.imageSearchClear.visibility = if (isSearch) View.VISIBLE else View.GONE
        if (isSearch) {
            val searchAdapter = PlaylistCandidateItemsAdapter(isInEditList, onItemClick)
            fragment.searchAdapter = searchAdapter
            binding.recyclerViewRecommended.layoutManager = LinearLayoutManager(fragment.requireContext())
            binding.recyclerViewRecommended.adapter = searchAdapter
            binding.inputSearchKey.setOnEditorActionListener { textView, actionId, _ ->
                if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
                val key = textView.text?.toString()?.trim().orEmpty()
                if (key.isNotEmpty()) {
                    fragment.showLoadingDialog()
                    viewModel.getSearch(textView.context, key)
                }
                true
            }
            // Clearing the field drops the results and shows the recommendations again.
            binding.imageSearchClear.setOnClickListener {
                binding.inputSearchKey.setText("")
                viewModel.clearSearch()
                adapter.clearItems()
                fragment.updateEmptyState()
            }
            viewModel.recommendedListLiveData.observe(owner) { list ->
                searchAdapter.items = list ?: mutableListOf()
                searchAdapter.notifyDataSetChanged()
                fragment.dismissLoadingDialog()
                fragment.updateEmptyState()
            }
        }

        // The edited playlist changed: the rows' added marks are redrawn.
        viewModel.playlistEditItemsLiveData.observe(owner) {
            adapter.notifyDataSetChanged()
            fragment.searchAdapter?.notifyDataSetChanged()
        }

        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.candidateCountSharedFlow.collect { (type, _, _) ->
                    if (type != tab) return@collect
                    adapter.items = viewModel.getCandidateList(tab)
                    adapter.notifyDataSetChanged()
                    fragment.dismissLoadingDialog()
                    fragment.updateEmptyState()
                }
            }
        }
        fragment.updateEmptyState()
    }
}
