/*
 * Shows one tab of the playlist editor's candidate list, the tab being picked by the "tab"
 * argument that onCreate turns into tab. loadTab asks the activity-scoped view model for that
 * tab's data once, until tabLoaded is cleared, and on a refresh covers the wait with a loading
 * dialog that dismissLoadingDialog closes. updateEmptyState chooses between the result list and
 * the empty layout, and on the search tab also sets the empty title and whether recommendations
 * show. refreshItemById rebinds the on-screen row of one item found by its id.
 */
package com.zentevia.asiaplay.fragment.social

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.CPApplication
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.dialog.AccountDialogHolder
import com.zentevia.asiaplay.widget.OuterFirstNestedScrollView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zentevia.asiaplay.adapter.PlaylistCandidateItemsAdapter
import com.zentevia.asiaplay.adapter.PlaylistCandidateType
import com.zentevia.asiaplay.databinding.FragmentPlaylistCandidateTabContentBinding
import com.zentevia.asiaplay.repository.MyListRepository
import com.zentevia.asiaplay.repository.SocialProfileRepository
import com.zentevia.asiaplay.repository.SocialProfileRepositoryInjector
import unnamed.DialogHelper
import com.zentevia.asiaplay.viewmodel.social.PlaylistEditorViewModel
import unnamed.PlaylistTabContentFragmentLifecycleObserver
import androidx.viewbinding.ViewBindings

/**
 * 影片(playlist)編輯中的候選list tab page
 */
class PlaylistCandidateTabContentFragment : BaseFragment() {
    /**
     * Created by this factory only if the activity's store has no PlaylistEditorViewModel yet;
     * otherwise the existing instance is reused, whatever repositories this page holds.
     */
    val viewModel: PlaylistEditorViewModel by activityViewModels(
        factoryProducer = {
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    PlaylistEditorViewModel(
                        socialProfileRepository ?: SocialProfileRepositoryInjector.getDependency(SocialProfileRepository::class.java),
                        myListRepository ?: SocialProfileRepositoryInjector.getDependency(MyListRepository::class.java)
                    ) as T
            }
        }
    )
    /**
     * Non-null once onCreateView succeeds; updateEmptyState does nothing while it is null.
     */
    var binding: FragmentPlaylistCandidateTabContentBinding? = null

    /**
     * Set by newInstance before onCreate; onCreate fills either repository from the injector only
     * if it is still null.
     */
    var socialProfileRepository: SocialProfileRepository?=null

    var myListRepository: MyListRepository?=null

    /**
     * Read for emptiness: a null adapter counts as empty in updateEmptyState, and a null or empty
     * searchAdapter makes a search refresh fetch recommendations.
     */
    var adapter: PlaylistCandidateItemsAdapter? = null
    var searchAdapter: PlaylistCandidateItemsAdapter? = null
    /**
     * Kept so a new loading dialog first closes the old one and dismissLoadingDialog can find it.
     */
    var loadingDialog: AccountDialogHolder? = null
    /**
     * Set in onCreate; loadTab and updateEmptyState throw if called before it.
     */
    lateinit var tab: PlaylistCandidateType
    /**
     * Turns true on the first loadTab call; this class sets it back to false only in a search
     * refresh that finds existing search results.
     */
    var tabLoaded: Boolean = false


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycle.addObserver(PlaylistTabContentFragmentLifecycleObserver(this))
    }


    /**
     * Does nothing when tabLoaded is already true. Otherwise it marks the tab loaded and starts
     * the fetch for the current tab; a refresh also shows the loading dialog, unless it is a
     * search refresh that found existing results, which fetches nothing and clears tabLoaded so
     * the next call tries again. E.g. the first onTabSelected on History fetches and shows the
     * dialog; a second call does nothing.
     */
    fun loadTab(refresh: Boolean) {
        val logLevel = CPLog.LOG_LEVEL

        var fetchContent = false
        if (!tabLoaded) {
            tabLoaded = true
            fetchContent = true
            tab.name
        }

        if (fetchContent) {
            when (tab) {
                // With refresh, the search is cleared and recommendations are fetched only if no
                // search results are listed yet.
                PlaylistCandidateType.Search -> if (refresh) {
                    viewModel.clearSearch()

                    val searchHasData = searchAdapter?.items?.isNotEmpty() ?: false
                    if (!searchHasData) {
                        viewModel.getRecommendedList()
                    } else {
                        // Nothing new is fetched, so no dialog is shown and the tab stays unloaded
                        // for the next call.
                        fetchContent = false
                        tabLoaded = false

                    }
                    // Runs right away, before any fetch finishes, so it reflects what the view
                    // model and adapters hold at this moment.
                    updateEmptyState()
                } else {
                    // Without refresh, runs the current keyword, or an empty one when none is set;
                    // with no context the call is skipped.
                    context?.let { ctx ->
                        viewModel.getSearch(ctx, viewModel.searchKeyword ?: "")
                    }
                }
                // These three calls pass the inverse of refresh, so a refresh sends false.
                PlaylistCandidateType.MyList -> context?.let { ctx ->
                    viewModel.getDrawers(ctx, refresh.not())
                }
                PlaylistCandidateType.ContinueWatch -> viewModel.getContinueWatchWithSummary(refresh.not())
                PlaylistCandidateType.History -> viewModel.getHistoryWithSummary(refresh.not())
            }
        }
        if (fetchContent && refresh) {
            showLoadingDialog()
        }
    }

    /**
     * Decides from the adapter and the search box whether the empty layout replaces the list. On
     * the search tab an empty box always shows the empty layout, with the recommended list shown
     * only if the view model holds recommendations; otherwise, as on the other tabs, the empty
     * layout shows only when the adapter has no items. E.g. MyList with 0 items shows the empty
     * layout, with 3 items the list.
     */
    fun updateEmptyState() {
        val binding = binding ?: return
        val emptyTitle = binding.txtEmptyTitle
        val recommendedTitle = binding.txtRecommendedTitle
        val recommendedList = binding.recyclerViewRecommended
        val items = adapter?.items
        // A null adapter counts as empty.
        val isEmptyState = items?.isEmpty() ?: true

        var show = true
        when (this.tab) {
            PlaylistCandidateType.Search -> {
                if (binding.inputSearchKey.text.isNullOrEmpty()) {
                    emptyTitle.text = getString(R.string.createplaylist_find_videos_to_add)

                    // The live data's value is cast to a list, and null is treated as an empty
                    // list below.
                    val allBrand = viewModel.recommendedListLiveData.value as List<GenericProgramModel>?

                    // 是否有推薦
                    if ((allBrand ?: ArrayList<GenericProgramModel>()).isNotEmpty()) {
                        recommendedList.visibility = View.VISIBLE
                        recommendedTitle.visibility = View.VISIBLE
                    } else {
                        recommendedList.visibility = View.GONE
                        recommendedTitle.visibility = View.GONE
                    }
                } else {
                    // The box may hold text while searchKeyword is still empty; then the titles
                    // are left as they are and only the list choice below changes.
                    if (!viewModel.searchKeyword.isNullOrEmpty()) {
                        emptyTitle.visibility = View.VISIBLE
                        emptyTitle.text =
                            getString(R.string.createplaylist_no_matching_results)
                        recommendedList.visibility = View.GONE
                        recommendedTitle.visibility = View.GONE
                    }
                    show = isEmptyState
                }
            }
            PlaylistCandidateType.MyList, PlaylistCandidateType.ContinueWatch, PlaylistCandidateType.History -> {
                recommendedList.visibility = View.GONE
                recommendedTitle.visibility = View.GONE
                emptyTitle.text = getString(R.string.createplaylist_no_videos)
                show = isEmptyState
            }

        }

        // Exactly one of the list and the empty layout is visible after this.
        if (show) {
            binding.recyclerView.visibility = View.GONE
            binding.layoutListEmpty.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.layoutListEmpty.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (socialProfileRepository == null) {
            socialProfileRepository = SocialProfileRepositoryInjector.getDependency(SocialProfileRepository::class.java)
        }
        if (myListRepository == null) {
            myListRepository = SocialProfileRepositoryInjector.getDependency(MyListRepository::class.java)
        }
        // newInstance writes the tab's ordinal under this key; with no arguments bundle, position
        // 0 is used.
        tab = PlaylistCandidateType.fromPosition(arguments?.getInt("tab")?:0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each lookup first stores its ID in missingId, so the exception names the first view the
        // layout lacks; the root must be a ConstraintLayout.
        val view = layoutInflater.inflate(R.layout.fragment_playlist_candidate_tab_content, container, false)
        var missingId = R.id.imageSearchClear
        val imageSearchClear = ViewBindings.findChildViewById<View>(view, R.id.imageSearchClear) as AppCompatImageView?
        if (imageSearchClear != null) {
            missingId = R.id.inputSearchKey
            val inputSearchKey = ViewBindings.findChildViewById<View>(view, R.id.inputSearchKey) as AppCompatEditText?
            if (inputSearchKey != null) {
                missingId = R.id.layoutListEmpty
                val layoutListEmpty =
                    ViewBindings.findChildViewById<View>(view, R.id.layoutListEmpty) as OuterFirstNestedScrollView?
                if (layoutListEmpty != null) {
                    missingId = R.id.recyclerView
                    val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.recyclerView) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = R.id.recyclerViewRecommended
                        val recyclerViewRecommended =
                            ViewBindings.findChildViewById<View>(view, R.id.recyclerViewRecommended) as RecyclerView?
                        if (recyclerViewRecommended != null) {
                            missingId = R.id.txtEmptyTitle
                            val txtEmptyTitle =
                                ViewBindings.findChildViewById<View>(view, R.id.txtEmptyTitle) as AppCompatTextView?
                            if (txtEmptyTitle != null) {
                                missingId = R.id.txtRecommendedTitle
                                val txtRecommendedTitle =
                                    ViewBindings.findChildViewById<View>(view, R.id.txtRecommendedTitle) as AppCompatTextView?
                                if (txtRecommendedTitle != null) {
                                    val root = view as ConstraintLayout
                                    binding = FragmentPlaylistCandidateTabContentBinding(
                                        root, imageSearchClear, inputSearchKey, layoutListEmpty,
                                        recyclerView, recyclerViewRecommended, txtEmptyTitle, txtRecommendedTitle
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun showLoadingDialog() {

        // Runs only while attached to an activity; the new dialog replaces any earlier one in
        // loadingDialog.
        if (activity != null) {
            // Make sure to dismiss the old dialog first.
            loadingDialog?.dismiss()
            val fragmentActivity = activity
            val dialog = AccountDialogHolder()
            if (fragmentActivity != null) {
                DialogHelper.show(fragmentActivity, dialog, true, 15000, false)
            }
            loadingDialog = dialog
        }
    }


    /**
     * The pager calls this when the page is swiped to: the first visit loads the tab.
     */
    fun onTabSelected() {
        loadTab(true)
    }

    fun dismissLoadingDialog() {
        // Dismisses only a showing dialog, but always clears the reference, so a second call does
        // nothing.
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
        loadingDialog = null
    }

    companion object {
        /**
         * The page of [tab]; the sheet's repositories are handed on, so the shared view model is
         * built on them whichever page comes first.
         */
        @JvmStatic
        fun newInstance(
            tab: PlaylistCandidateType,
            socialProfileRepository: SocialProfileRepository,
            myListRepository: MyListRepository
        ): PlaylistCandidateTabContentFragment = PlaylistCandidateTabContentFragment().apply {
            // Set before onCreate runs, so onCreate keeps them and skips the injector.
            this.socialProfileRepository = socialProfileRepository
            this.myListRepository = myListRepository
            arguments = Bundle().apply { putInt("tab", tab.ordinal) }
        }

        /**
         * 刷新影片編輯候選列表
         *
         * @param itemId 影片ID
         */
        @JvmStatic
        fun refreshItemById(recyclerView: RecyclerView?, adapter: PlaylistCandidateItemsAdapter?, itemId: String?) {
            // Any null argument, or an id no item has, makes this a no-op.
            if (recyclerView == null || adapter == null || itemId == null) return
            var project: GenericProgramModel? = null
            for (item in adapter.items) {
                if (item.id == itemId) {
                    project = item
                    break
                }
            }
            if (project == null) return
            // Returns null for a row that is not laid out, so only rows currently laid out are
            // rebound; others bind normally when they come into view.
            val viewHolder =
                recyclerView.findViewHolderForAdapterPosition(adapter.items.indexOf(project))
            // The row is rebound in place without notifying the adapter, and only if its holder is
            // a PlaylistCandidateItemViewHolder.
            if (viewHolder is PlaylistCandidateItemsAdapter.PlaylistCandidateItemViewHolder) {
                viewHolder.bind(project)
            }
        }
    }
}
