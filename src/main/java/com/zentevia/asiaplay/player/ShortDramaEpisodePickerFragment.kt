/*
 * Shows a row of season tabs, a row of episode page tabs and a five-column episode grid, all fed
 * from the picker state of a ShortDramaViewModel shared with the host activity. Once the root view
 * has been laid out, a collector pushes each state into the three adapters. Scrolling the grid
 * works out which page tab to highlight. Tapping a page tab scrolls the grid to that page's first
 * episode. Tapping an episode hands it to the player activity. The binding and adapters are valid
 * only from onViewCreated until onDestroyView.
 */
package com.zentevia.asiaplay.player

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.activity.ShortDramaPlayerActivity
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.databinding.FragmentShortDramaEpisodePickerBinding
import com.zentevia.asiaplay.player.adapter.EpisodeGridAdapter
import com.zentevia.asiaplay.player.adapter.EpisodeTabsAdapter
import com.zentevia.asiaplay.player.adapter.SeasonTabsAdapter
import com.zentevia.asiaplay.player.model.EpisodeItem
import com.zentevia.asiaplay.player.model.EpisodeTab
import com.zentevia.asiaplay.viewmodel.player.ShortDramaViewModel

import kotlinx.coroutines.launch

import unnamed.TitledFragment

class ShortDramaEpisodePickerFragment : Fragment(), TitledFragment {

    companion object {
        fun scheduleEpisodeRefresh(fragment: ShortDramaEpisodePickerFragment) {
            val logLevel = CPLog.LOG_LEVEL
            // Runs in the view lifecycle scope, so it is cancelled when the view is destroyed.
            // Collection pauses below STARTED and resumes on the next start.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                // While the view is at least started, every picker state is shown in the lists.
                fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    fragment.viewModel.episodePickerState.collect { state ->
                        val binding = fragment.binding ?: return@collect
                        // The grid stays hidden while the state reports loading.
                        binding.episodeGrid.visibility = if (!state.isLoading) View.VISIBLE else View.GONE
                        // The season is selected in the commit callback, after the new list is
                        // applied, so the index refers to the submitted seasons.
                        fragment.seasonTabsAdapter.submitList(state.seasons) { fragment.seasonTabsAdapter.selectSeason(state.selectedSeasonIndex) }
                        fragment.episodeTabsAdapter.submitList(state.episodeTabs)
                        fragment.episodeGridAdapter.submitList(state.episodes)
                    }
                }
            }
        }

        /**
         * Picks the page tab for the grid's scroll position. For example, with 30 episodes per
         * page, 4 tabs and items 28 to 52 visible, tabIndex is 0. Only page 1 (start 30) is both
         * in range and visible. If its first item's top is in the upper half of the grid, the
         * result is 1. Otherwise the result falls back to tab 0.
         */
        fun updateTabSelection(fragment: ShortDramaEpisodePickerFragment, isScrolling: Boolean) {
            // Throws if called after onDestroyView. In the shown code it is only called from the
            // grid's scroll listener.
            val listBinding = fragment.binding!!

            val layoutManager = listBinding.episodeGrid.layoutManager as? GridLayoutManager ?: return
            val currentUiState = fragment.viewModel.episodePickerState.value
            val episodeTabs = currentUiState.episodeTabs
            val episodesPerPage = currentUiState.episodesPerPage
            val tabsCount = episodeTabs.size

            // With zero or one tab there is no choice to make.
            if (tabsCount <= 1) return

            val firstPosition = layoutManager.findFirstVisibleItemPosition()
            val lastPosition = layoutManager.findLastVisibleItemPosition()
            if (firstPosition == RecyclerView.NO_POSITION) return

            // A page counts as reached once its first episode's row sits in the upper half of the
            // grid.
            val topThreshold = listBinding.episodeGrid.height / 2

            val tabIndex = (firstPosition / episodesPerPage)
            var calculatedTabIndex: Int? = null

            for (pageIndex in 0 until tabsCount) {
                val startPos = pageIndex * episodesPerPage

                // Only pages next to tabIndex whose first item is visible are checked. The loop
                // runs upward, so the last page that passes wins.
                if (!(pageIndex in (tabIndex-1)..(tabIndex+1) && startPos in firstPosition..lastPosition)) {
                    continue
                }

                val rv = listBinding.episodeGrid
                val viewHolder = rv.findViewHolderForAdapterPosition(startPos)
                // The holder is null when that position is not bound, and such a page is skipped.
                if (viewHolder == null || viewHolder.itemView.top > topThreshold) continue
                calculatedTabIndex = pageIndex
            }

            if (firstPosition == 0 && calculatedTabIndex == null) {
                calculatedTabIndex = 0
            }

            // At the end of the list the last tab is chosen, because the first item of a short
            // final page may never reach the threshold.
            if (lastPosition >= (layoutManager.itemCount - 1) && calculatedTabIndex == null) {
                calculatedTabIndex = tabsCount - 1
            }

            if (calculatedTabIndex == null) {
                calculatedTabIndex = tabIndex.coerceIn(0, tabsCount - 1)
            }

            // Passing isScrolling as true bypasses the first check, but the tab still changes only
            // when the adapter's selection differs.
            if (calculatedTabIndex != fragment.currentEpisodeIndex || isScrolling) {
                if (calculatedTabIndex != fragment.episodeTabsAdapter.selectedPosition) {
                    val logLevel = CPLog.LOG_LEVEL
                    fragment.currentEpisodeIndex = calculatedTabIndex
                    fragment.episodeTabsAdapter.selectTab(calculatedTabIndex)
                    // Keeps the highlighted tab in view within the tab row.
                    fragment.binding!!.episodeTabs.scrollToPosition(calculatedTabIndex)
                }
            }
        }
    }

    /**
     * The store, factory and extras all come from the activity, so this view model instance is
     * shared with the activity and its other fragments.
     */
    val viewModelLazy: ViewModelLazy<ShortDramaViewModel> = ViewModelLazy(
        viewModelClass = ShortDramaViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras }
    )

    /**
     * Null before onCreateView and after onDestroyView. The collector checks for null, but the
     * other uses force it with !!.
     */
    var binding: FragmentShortDramaEpisodePickerBinding? = null

    lateinit var seasonTabsAdapter: SeasonTabsAdapter
    lateinit var episodeTabsAdapter: EpisodeTabsAdapter
    lateinit var episodeGridAdapter: EpisodeGridAdapter
    /**
     * The last tab chosen by the scroll logic, -1 before any. Tab taps do not update it.
     */
    var currentEpisodeIndex: Int = -1
    var lastScrollTime: Long = 0L
    val scrollDelayMs: Long = 50L
    var scrollPending: Boolean = false

    /**
     * Resolved on first access, which needs the fragment to be attached to an activity.
     */
    val viewModel: ShortDramaViewModel get() = viewModelLazy.value

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentShortDramaEpisodePickerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Highlights the tab at once, then tells the view model. The next state submission selects
        // selectedSeasonIndex again.
        seasonTabsAdapter = SeasonTabsAdapter { position, _ ->
            seasonTabsAdapter.selectSeason(position)
            viewModel.selectSeason(position)
        }

        episodeTabsAdapter = EpisodeTabsAdapter { position, _ ->
            episodeTabsAdapter.selectTab(position)
            // Offset 0 puts the page's first episode at the top of the grid. The resulting scroll
            // runs updateTabSelection again.
            val first = EpisodeTab.firstEpisodeOfTab(position, viewModel.episodePickerState.value.episodesPerPage)
            (binding!!.episodeGrid.layoutManager as GridLayoutManager).scrollToPositionWithOffset(first, 0)
        }

        episodeGridAdapter = EpisodeGridAdapter { episode -> onEpisodePicked(episode) }

        val logLevel = CPLog.LOG_LEVEL
        binding!!.apply {
            seasonTabs.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = seasonTabsAdapter
                itemAnimator = null
                val margin = (8 * resources.displayMetrics.density).toInt()
            }

            episodeTabs.apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = episodeTabsAdapter
                itemAnimator = null
            }

            val spanCount = 5
            episodeGrid.apply {
                val gridLayoutManager = GridLayoutManager(context, spanCount)
                layoutManager = gridLayoutManager
                adapter = episodeGridAdapter
                itemAnimator = null
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // RecyclerView also calls onScrolled with zero deltas when a layout
                        // changes the visible range, so the tab is kept in sync after list updates
                        // too.
                        updateTabSelection(this@ShortDramaEpisodePickerFragment, false)
                    }
                })
            }
        }

        val root = binding!!.root
        val onLayoutChangeListener = object : View.OnLayoutChangeListener{
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int,
                oldRight: Int, oldBottom: Int
            ) {
                // The listener removes itself, so the collector is started once for this view.
                v.removeOnLayoutChangeListener(this)
                // The view may have been destroyed before this layout pass ran.
                if (binding != null) {
                    val logLevel = CPLog.LOG_LEVEL
                    ShortDramaEpisodePickerFragment.scheduleEpisodeRefresh(this@ShortDramaEpisodePickerFragment)
                }
            }
        }

        // If the root is already laid out with no layout pending, collection starts now. Otherwise
        // it waits for the next layout.
        if (root.isLaidOut && !root.isLayoutRequested) {
            if (binding != null) {
                ShortDramaEpisodePickerFragment.scheduleEpisodeRefresh(fragment = this)
            }
        } else {
            root.addOnLayoutChangeListener(onLayoutChangeListener)
        }

    }

    /**
     * A picked episode plays: the pager turns to its page, or the page on screen asks it again;
     * either way it passes the play gate, and a locked one shows its block. The bottom sheet that
     * holds the picker closes.
     */
    private fun onEpisodePicked(episode: EpisodeItem) {
        // Does nothing when the host is not a ShortDramaPlayerActivity.
        val activity = activity as? ShortDramaPlayerActivity ?: return
        activity.playEpisode(episode.episodeId)
        activity.refreshBottomSheet()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops later callbacks from touching views that belong to a
        // destroyed view hierarchy.
        binding = null
    }

    override fun getTitle(context: Context?): String? {
        // Returns null when no context is given.
        return context?.getString(R.string.portraitplayer_infotitle_seasonepisodes)
    }
}
