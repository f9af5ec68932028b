package com.zentevia.asiaplay.player

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.commonlib.util.CPLog

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch

import unnamed.ClickHandlerFunction
import unnamed.EpisodeGridAdapter
import unnamed.EpisodePickerStateContinuation
import unnamed.EpisodeTabAdapter
import unnamed.EpisodeTabSelectListener
import unnamed.GridSpacingItemDecoration
import unnamed.ListLayoutBinding
import unnamed.MathUtils
import unnamed.SeasonSelectListener
import unnamed.SeasonTabAdapter
import unnamed.ShortDramaViewModel
import unnamed.SpacingItemDecoration
import androidx.viewbinding.ViewBindings
import unnamed.TitledFragment
import unnamed.GridLayoutListener
import unnamed.EpisodeGridScrollListener
import unnamed.EpisodeTabsScrollListener
import unnamed.SeasonTabsScrollListener
import unnamed.EpisodeGridPostLayout

class ShortDramaEpisodePickerFragment : Fragment(), TitledFragment {

    companion object {
        fun scheduleEpisodeRefresh(fragment: ShortDramaEpisodePickerFragment) {
            val logLevel = CPLog.LOG_LEVEL
            fragment.viewLifecycleOwner.lifecycleScope.launch(
                block = EpisodePickerStateContinuation(fragment, null)
            )
        }

        /**
         * Selects the episode tab whose first episode sits in the upper half of the grid. Example:
         * with 30 episodes per page and first visible item 28, tabIndex is 0. Only pages 0 and 1
         * are checked, and page 1 wins if position 30 is visible with its top at or above
         * height/2.
         */
        fun updateTabSelection(fragment: ShortDramaEpisodePickerFragment, isScrolling: Boolean) {
            val listBinding = fragment.binding!!

            // Any layout manager other than a grid leaves the tabs unchanged.
            val layoutManager = listBinding.primaryList.layoutManager as? GridLayoutManager ?: return
            val currentUiState = fragment.viewModel.isPlayingFlow.state.value
            val episodeTabs = currentUiState.episodeTabs
            val episodesPerPage = currentUiState.episodesPerPage
            val tabsCount = episodeTabs.size

            // With a single tab there is nothing to switch between.
            if (tabsCount <= 1) return

            val firstPosition = layoutManager.findFirstVisibleItemPosition()
            val lastPosition = layoutManager.findLastVisibleItemPosition()
            if (firstPosition == RecyclerView.NO_POSITION) return

            val topThreshold = listBinding.primaryList.height / 2

            val tabIndex = (firstPosition / episodesPerPage)
            var calculatedTabIndex: Int? = null

            for (pageIndex in 0 until tabsCount) {
                val startPos = pageIndex * episodesPerPage

                if (!(pageIndex in (tabIndex-1)..(tabIndex+1) && startPos in firstPosition..lastPosition)) {
                    continue
                }

                val rv = listBinding.primaryList
                val viewHolder = rv.findViewHolderForAdapterPosition(startPos)
                // Later pages overwrite earlier ones, so the highest qualifying page wins.
                if (viewHolder == null || viewHolder.itemView.top > topThreshold) continue
                calculatedTabIndex = pageIndex
            }

            // These fallbacks apply when no page start is in the upper half. The top of the list
            // picks the first tab, the end picks the last tab, and otherwise the first visible
            // item's tab is used, clamped to range.
            if (firstPosition == 0 && calculatedTabIndex == null) {
                calculatedTabIndex = 0
            }

            if (lastPosition >= (layoutManager.itemCount - 1) && calculatedTabIndex == null) {
                calculatedTabIndex = tabsCount - 1
            }

            if (calculatedTabIndex == null) {
                calculatedTabIndex = MathUtils.clamp(tabIndex, 0, tabsCount - 1)
            }

            // isScrolling forces the check even when currentEpisodeIndex already matches. The
            // adapter check skips reselecting a tab that is already shown.
            if (calculatedTabIndex != fragment.currentEpisodeIndex || isScrolling) {
                if (calculatedTabIndex != fragment.episodeTabsAdapter.selectedPosition) {
                    val logLevel = CPLog.LOG_LEVEL
                    fragment.currentEpisodeIndex = calculatedTabIndex
                    fragment.episodeTabsAdapter.selectTab(calculatedTabIndex)
                    fragment.binding!!.secondaryList.scrollToPosition(calculatedTabIndex)
                }
            }
        }
    }

    /**
     * The ViewModel is scoped to the activity's store, so it is shared with other users of that
     * activity.
     */
    val viewModelLazy: ViewModelLazy<ShortDramaViewModel> = ViewModelLazy(
        viewModelClass = ShortDramaViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras }
    )

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: ListLayoutBinding? = null

    lateinit var seasonTabsAdapter: SeasonTabAdapter
    lateinit var episodeTabsAdapter: EpisodeTabAdapter
    lateinit var episodeGridAdapter: EpisodeGridAdapter
    /**
     * -1 matches no tab, so the first computed index always counts as a change.
     */
    var currentEpisodeIndex: Int = -1
    var lastScrollTime: Long = 0L
    val scrollDelayMs: Long = 50L
    var scrollPending: Boolean = false

    val viewModel: ShortDramaViewModel get() = viewModelLazy.value

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_short_drama_episode_picker, container, false)
        val layout = view as ConstraintLayout
        // Tracks the view being looked up, so the exception names the first one absent from the
        // layout.
        var missingId = R.id.rvEpisodeGrid
        val episodeGridList = ViewBindings.findChildViewById<View>(view, R.id.rvEpisodeGrid) as RecyclerView?
        if (episodeGridList != null) {
            missingId = R.id.rvEpisodeTabs
            val episodeTabsList = ViewBindings.findChildViewById<View>(view, R.id.rvEpisodeTabs) as RecyclerView?
            if (episodeTabsList != null) {
                missingId = R.id.rvSeasonTabs
                val seasonTabsList = ViewBindings.findChildViewById<View>(view, R.id.rvSeasonTabs) as RecyclerView?
                if (seasonTabsList != null) {
                    binding = ListLayoutBinding(layout, episodeGridList, episodeTabsList, seasonTabsList)
                    return layout
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        seasonTabsAdapter = SeasonTabAdapter(SeasonSelectListener(this))

        episodeTabsAdapter = EpisodeTabAdapter(EpisodeTabSelectListener(this))

        episodeGridAdapter = EpisodeGridAdapter(ClickHandlerFunction(this, 3))

        val logLevel = CPLog.LOG_LEVEL
        binding!!.apply {
            tertiaryList.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = seasonTabsAdapter
                itemAnimator = null
                // 8dp in pixels. For example, density 2.0 gives 16px.
                val margin = (8 * resources.displayMetrics.density).toInt()
                addItemDecoration(SpacingItemDecoration(margin))
            }

            secondaryList.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = episodeTabsAdapter
                itemAnimator = null
                val margin = (8 * resources.displayMetrics.density).toInt()
                addItemDecoration(SpacingItemDecoration(margin))
            }

            val spanCount = 5
            primaryList.apply {
                val gridLayoutManager = GridLayoutManager(context, spanCount)
                layoutManager = gridLayoutManager
                adapter = episodeGridAdapter
                itemAnimator = null
                val gap = resources.getDimensionPixelSize(R.dimen.episode_picker_grid_item_gap)
                // Holder for the grid decoration, handed to the layout listener
                val decorRef = Ref.ObjectRef<GridSpacingItemDecoration>()
                val decor = GridSpacingItemDecoration(spanCount, gap)
                decorRef.element = decor
                addItemDecoration(decor)
                addOnLayoutChangeListener(GridLayoutListener(this@ShortDramaEpisodePickerFragment,
                    gridLayoutManager,
                    this,
                    decorRef,
                    gap))
                addOnScrollListener(EpisodeGridScrollListener())
            }
            tertiaryList.addOnScrollListener(SeasonTabsScrollListener())
            secondaryList.addOnScrollListener(EpisodeTabsScrollListener())
        }

        val root = binding!!.root
        val onLayoutChangeListener = object : View.OnLayoutChangeListener{
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int,
                oldRight: Int, oldBottom: Int
            ) {
                // Removed first so the refresh runs only on the first layout.
                v.removeOnLayoutChangeListener(this)
                // The view may be destroyed before its first layout arrives.
                if (binding != null) {
                    val logLevel = CPLog.LOG_LEVEL
                    ShortDramaEpisodePickerFragment.scheduleEpisodeRefresh(this@ShortDramaEpisodePickerFragment)
                    binding!!.primaryList.l(EpisodeGridPostLayout(this@ShortDramaEpisodePickerFragment))
                }
            }
        }

        // An already laid-out root may get no further layout callback, so the refresh runs at
        // once.
        if (root.isLaidOut && !root.isLayoutRequested) {
            if (binding != null) {
                ShortDramaEpisodePickerFragment.scheduleEpisodeRefresh(fragment = this)
                binding!!.primaryList.l(EpisodeGridPostLayout(this))
            }
        } else {
            root.addOnLayoutChangeListener(onLayoutChangeListener)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views so the fragment does not keep the destroyed hierarchy.
        binding = null
    }

    override fun getTitle(context: Context?): String? {
        return context?.getString(R.string.portraitplayer_infotitle_seasonepisodes)
    }
}
