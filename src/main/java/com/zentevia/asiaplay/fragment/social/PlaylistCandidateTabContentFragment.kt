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
import kotlinx.coroutines.launch
import unnamed.CandidateTabViewModelFactoryProducer
import unnamed.ContinueWatchErrorHandler
import unnamed.ContinueWatchResultDispatcher
import unnamed.DialogHelper
import unnamed.DispatcherHolder
import unnamed.FragmentPlaylistCandidateTabContentBinding
import unnamed.GenericFeatureContentPoolContract
import unnamed.GqlErrorHandler
import unnamed.HistoryErrorHandler
import unnamed.HistoryResultDispatcher
import unnamed.PlaylistCandidateAdapter
import com.zentevia.asiaplay.viewmodel.social.PlaylistEditorViewModel
import unnamed.PlaylistTab
import unnamed.PlaylistTabContentFragmentLifecycleObserver
import unnamed.RecyclerViewAutoLoader
import unnamed.ResultDispatcher
import unnamed.ServiceLocator
import androidx.viewbinding.ViewBindings

/**
 * 影片(playlist)編輯中的候選list tab page
 */
class PlaylistCandidateTabContentFragment : BaseFragment() {
    /**
     * This is the same activity-scoped instance the bottom sheet uses, so searchQuery and the list
     * data are shared across all tab pages.
     */
    val viewModel: PlaylistEditorViewModel by activityViewModels(
        factoryProducer = CandidateTabViewModelFactoryProducer(this)
    )
    var binding: FragmentPlaylistCandidateTabContentBinding? = null

    val serviceLocator = ServiceLocator
    var contentPool: GenericFeatureContentPoolContract?=null

    var userPreferences: DispatcherHolder?=null

    var adapter: PlaylistCandidateAdapter? = null
    var searchAdapter: PlaylistCandidateAdapter? = null
    var loadingDialog: AccountDialogHolder? = null
    var scheduledTask: RecyclerViewAutoLoader? = null
    lateinit var tab: PlaylistTab
    /**
     * Each page fetches once. Later loadTab calls do nothing until this is cleared again.
     */
    var tabLoaded: Boolean = false


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycle.addObserver(PlaylistTabContentFragmentLifecycleObserver(this))
    }


    /**
     * refresh is passed inverted to viewModel.loadTab. A loading dialog appears only when a fetch
     * actually starts with refresh true.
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
                // A Search refresh clears the stored query and empties the my-list data.
                // Recommendations are requested only when searchAdapter has no items.
                PlaylistTab.Search -> if (refresh) {
                    viewModel.searchQuery = null
                    viewModel.getMyListLiveData.setValue(ArrayList<GenericProgramModel>())

                    val searchHasData = searchAdapter?.items?.isNotEmpty() ?: false
                    if (!searchHasData) {
                        val editorViewModel = viewModel
                        editorViewModel.viewModelScope.launch {
                            editorViewModel.getRecommend()
                        }
                    } else {
                        // Both flags are reset, so no loading dialog is shown and the next loadTab
                        // call fetches again.
                        fetchContent = false
                        tabLoaded = false

                    }
                    updateEmptyState()
                } else {
                    // Without refresh, the stored query is searched again, using "" when none is
                    // stored. A detached page (null context) skips it.
                    context?.let { ctx ->
                        viewModel.search(ctx, viewModel.searchQuery ?: "")
                    }
                }
                // My List also needs the fragment's context and is skipped when the page is
                // detached.
                PlaylistTab.MyList -> context?.let { ctx ->
                    viewModel.loadTab(
                        PlaylistTab.MyList, refresh.not(), ctx,
                        ResultDispatcher(viewModel, 2),
                        GqlErrorHandler(),
                        null
                    )
                }
                // Continue Watch and History use the application context, so they still load while
                // the page is detached.
                PlaylistTab.ContinueWatch -> viewModel.loadTab (
                    PlaylistTab.ContinueWatch, refresh.not(), CPApplication.applicationContext,
                    ContinueWatchResultDispatcher(viewModel, 0),
                    ContinueWatchErrorHandler(),
                    null
                )
                PlaylistTab.History ->  viewModel.loadTab(
                    PlaylistTab.History, refresh.not(), CPApplication.applicationContext,
                    HistoryResultDispatcher(viewModel, 3),
                    HistoryErrorHandler(),
                    null
                )
            }
        }
        if (fetchContent && refresh) {
            showLoadingDialog()
        }
    }

    fun updateEmptyState() {
        // This does nothing once the view is destroyed. show == true means the empty layout is
        // visible and the list is hidden.
        val binding = binding ?: return
        val emptyTitle = binding.txtEmptyTitle
        val recommendedTitle = binding.txtRecommendedTitle
        val recommendedList = binding.recyclerViewRecommended
        val items = adapter?.items
        // A missing adapter counts as empty.
        val isEmptyState = items?.isEmpty() ?: true

        var show = true
        when (this.tab) {
            PlaylistTab.Search -> {
                // With no search text, show stays true and the empty layout always appears.
                // Recommendations are visible only if getAllBrandLiveData holds items.
                if (binding.inputSearchKey.text.isNullOrEmpty()) {
                    emptyTitle.text = getString(R.string.createplaylist_find_videos_to_add)

                    val allBrand = viewModel.getAllBrandLiveData.getValue() as List<GenericProgramModel>?

                    // 是否有推薦
                    if ((allBrand ?: ArrayList<GenericProgramModel>()).isNotEmpty()) {
                        recommendedList.visibility = View.VISIBLE
                        recommendedTitle.visibility = View.VISIBLE
                    } else {
                        recommendedList.visibility = View.GONE
                        recommendedTitle.visibility = View.GONE
                    }
                } else {
                    // The no-match title is set only when a stored query exists. Whether the empty
                    // layout shows depends on the adapter items alone.
                    if (!viewModel.searchQuery.isNullOrEmpty()) {
                        emptyTitle.visibility = View.VISIBLE
                        emptyTitle.text =
                            getString(R.string.createplaylist_no_matching_results)
                        recommendedList.visibility = View.GONE
                        recommendedTitle.visibility = View.GONE
                    }
                    show = isEmptyState
                }
            }
            PlaylistTab.MyList, PlaylistTab.ContinueWatch, PlaylistTab.History -> {
                recommendedList.visibility = View.GONE
                recommendedTitle.visibility = View.GONE
                emptyTitle.text = getString(R.string.createplaylist_no_videos)
                show = isEmptyState
            }

        }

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
        if (contentPool == null) {
            contentPool =
                serviceLocator.get(GenericFeatureContentPoolContract::class.java) as GenericFeatureContentPoolContract?
        }
        if (userPreferences == null) {
            userPreferences =
                serviceLocator.get(DispatcherHolder::class.java) as DispatcherHolder?
        }
        // A missing "tab" argument falls back to index 0.
        tab = PlaylistTab.fromIndex(arguments?.getInt("tab")?:0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_playlist_candidate_tab_content, container, false)
        // missingId tracks the id being checked, so the exception names the first required view
        // that is absent.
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

        // The previous dialog is dismissed before a new one is shown, so only one loading dialog
        // is tracked at a time.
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


    companion object {
        /**
         * 刷新影片編輯候選列表
         *
         * @param itemId 影片ID
         */
        @JvmStatic
        fun refreshItemById(recyclerView: RecyclerView?, adapter: PlaylistCandidateAdapter?, itemId: String?) {
            // If any argument is null, nothing happens.
            if (recyclerView == null || adapter == null || itemId == null) return
            var project: GenericProgramModel? = null
            // The first item with a matching id is used. Later duplicates are not rebound.
            for (item in adapter.items) {
                if (item.id == itemId) {
                    project = item
                    break
                }
            }
            if (project == null) return
            val viewHolder =
                recyclerView.L(adapter.items.indexOf(project))
            // The row is rebound in place only when the holder is a PlaylistCandidateViewHolder.
            // The adapter is not notified, so other rows are untouched.
            if (viewHolder is PlaylistCandidateAdapter.PlaylistCandidateViewHolder) {
                viewHolder.bind(project)
            }
        }
    }
}
