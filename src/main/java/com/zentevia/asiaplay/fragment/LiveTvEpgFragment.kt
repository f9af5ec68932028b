/*
 * Shows a live-TV programme guide: a channel column beside a two-way scrolling programme grid, a
 * time header row above the grid, and category and channel tabs. All setup happens in the
 * view-lifecycle observer's onCreate, which wires the lists, adapters, tab listeners and skeleton
 * overlay, then collects the view model's category and program results while STARTED and observes
 * its live data, and only then asks for the categories. Category results rebuild the tabs.
 * Selecting a tab goes back into the view model, whose channel list fills both adapters and
 * removes the skeleton. The unit width is computed after layout and again on each configuration
 * change, and the view references are cleared when the view lifecycle is destroyed.
 */
package com.zentevia.asiaplay.fragment

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.repository.ChannelProgramRepository
import com.zentevia.asiaplay.databinding.LayoutLiveTvEpgFragmentBinding
import com.zentevia.asiaplay.databinding.SkeletonLayoutLiveTvEpgFragmentBinding
import com.zentevia.asiaplay.base.BaseTabFragment
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.commonlib.skeletonscreen.OverlaySkeleton
import com.zentevia.asiaplay.commonlib.widget.TwoDimGridLayoutManager
import com.zentevia.asiaplay.helper.ForegroundMonitor
import com.zentevia.asiaplay.helper.LiveTvTrackingHelper
import com.zentevia.asiaplay.adapter.LiveTvEpgColumnHeaderAdapter
import com.zentevia.asiaplay.adapter.LiveTvEpgGridAdapter
import com.zentevia.asiaplay.utils.LiveTvEpgUtils
import com.zentevia.asiaplay.utils.ScreenUtils
import com.zentevia.asiaplay.viewmodel.LiveTvEpgViewModel
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.google.android.material.tabs.TabLayout

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.launch

import unnamed.ActivityAlertDialogBuilder
import unnamed.BackPressDialogClickListener
import unnamed.BundleSource
import com.zentevia.asiaplay.utils.CategoryTab
import com.zentevia.asiaplay.model.livetv.ChannelCategoryDataModel
import unnamed.EpgItemClickListener
import unnamed.EpgScrollListener
import unnamed.SpacingItemDecoration

/**
 * The ForegroundListener callbacks are empty, so foreground changes have no effect here.
 */
class LiveTvEpgFragment : BaseTabFragment(), ForegroundMonitor.ForegroundListener, BundleSource {
    /**
     * Filled once in onAttach and kept across re-attaches; the view model's factory asks
     * getRepository for its own repository.
     */
    private var packageCache: ChannelProgramRepository? = null
    /**
     * The factory runs on first access and needs requireContext, so the view model must not be
     * touched before the fragment is attached.
     */
    val viewModel by viewModels<LiveTvEpgViewModel>(
        factoryProducer = { LiveTvEpgViewModel.Factory(ChannelProgramRepository.getRepository(requireContext())) }
    )
    /**
     * Set in onCreateView and nulled in the view lifecycle's onDestroy; each use goes through a
     * null check, so calls that come after the view is gone do nothing.
     */
    private var binding: LayoutLiveTvEpgFragmentBinding? = null
    private val skeleton = SkeletonOverlay()
    private var channelAdapter: LiveTvEpgColumnHeaderAdapter? = null
    private var programAdapter: LiveTvEpgGridAdapter? = null
    /**
     * Re-entry guard for the grid's scroll mirroring; it is a public field, so code outside this
     * class that is handed the fragment can reach it.
     */
    @JvmField
    val loadingFlag = AtomicBoolean(false)
    /**
     * Called by ChannelTabListener with the tab found at the selected position.
     */
    private val channelSelector = { channel: CategoryTab ->
        viewModel.setSelectedTab(channel)
    }
    private val debugFadeDistance = 25f
    /**
     * Pixel sizes read from dimension resources in onAttach, before any view exists.
     */
    private var itemGap: Int = 0
    private var unitPartialWidth: Int = 0
    private var headerHeight: Int = 0
    private var itemHeight: Int = 0
    private var categoryArg: String? = null
    private var selectedTab: Int = 0
    /**
     * Runs on every attach, so the dimensions and the category argument are read again when the
     * fragment is re-attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (packageCache == null) {
            packageCache = ChannelProgramRepository.getRepository(context)
        }
        itemGap = resources.getDimensionPixelSize(R.dimen.epgPageItemGap)
        unitPartialWidth = resources.getDimensionPixelSize(R.dimen.epgPageUnitPartialWidth)
        itemHeight = resources.getDimensionPixelSize(R.dimen.epgPageItemHeight)
        // Optional category to open on; onCreate passes it to selectCategoryById before it falls
        // back to the current tab.
        categoryArg = arguments?.getString("extra_live_tv_epg_category")
    }

    /**
     * One instance is shared by the grid adapter and the column adapter.
     */
    private val scrollListener = EpgItemClickListener(this)
    /**
     * Kept as fields, so each TabLayout gets the same listener object on every view it builds.
     */
    private val channelTabListener = ChannelTabListener(this)
    private val categoryTabListener = CategoryTabListener(this)

    /**
     * The fake status bar takes the height of the status bar's inset, so the page draws under it.
     */
    private val resumeCallback = androidx.core.view.OnApplyWindowInsetsListener { _, insets ->
        binding?.viewFakeStatusBar?.updateLayoutParams<ViewGroup.LayoutParams> {
            height = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        }
        insets
    }

    /**
     * The observer is attached to each new view lifecycle, so this setup runs again for every view
     * the fragment creates.
     */
    private val viewLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {

        }

        // The insets listener is installed on resume and removed on pause, so the status-bar
        // spacer only follows insets while the page is resumed.
        override fun onResume(owner: LifecycleOwner) {
            binding?.let { binding ->
                ViewCompat.setOnApplyWindowInsetsListener(binding.root, resumeCallback)
            }
        }

        override fun onPause(owner: LifecycleOwner) {
            binding?.let { binding ->
                ViewCompat.setOnApplyWindowInsetsListener(binding.root, null)
            }
        }

        override fun onStop(owner: LifecycleOwner) {

        }

        override fun onCreate(owner: LifecycleOwner) {
            val skeleton = this@LiveTvEpgFragment.skeleton
            binding?.let { binding ->
                val root = binding.root
                val recycler = binding.listEpgContent
                val toolbar = binding.toolbar

                // An empty click listener makes the root clickable, so taps on empty areas are
                // consumed here and do not reach views behind the page.
                root.setOnClickListener { }

                (activity as? AppCompatActivity)?.let {
                    it.setSupportActionBar(toolbar)
                }

                // Cleared after the toolbar becomes the support action bar, so no title text shows
                // on it.
                toolbar.title = ""
                // The toolbar's back arrow leaves the guide as the back key does.
                toolbar.setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
                recycler.overScrollMode = View.OVER_SCROLL_NEVER
                recycler.addItemDecoration(SpacingItemDecoration(itemGap, itemGap))
                recycler.layoutManager = TwoDimGridLayoutManager()

                // The grid starts with a unit width of 0 until bindUnitWidth supplies the real
                // one.
                val grid = LiveTvEpgGridAdapter(0, itemHeight, scrollListener)
                programAdapter = grid
                recycler.adapter = grid

                // The grid's vertical scroll is mirrored onto the channel column, as the column's
                // own listener mirrors it back; the flag keeps the mirrored scroll from re-entering.
                recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // A zero dy has nothing to mirror, and a set flag means this scroll was
                        // itself caused by mirroring.
                        if (dy == 0 || loadingFlag.get()) return
                        loadingFlag.set(true)
                        binding.listEpgColumnHeader.scrollBy(0, dy)
                        loadingFlag.set(false)
                    }
                })

                binding.listEpgColumnHeader.overScrollMode = View.OVER_SCROLL_NEVER
                binding.listEpgColumnHeader.layoutManager = LinearLayoutManager(binding.listEpgColumnHeader.context)
                binding.listEpgColumnHeader.addItemDecoration(SpacingItemDecoration(0, itemGap))
                val column = LiveTvEpgColumnHeaderAdapter(scrollListener)
                channelAdapter = column
                binding.listEpgColumnHeader.adapter = column
                // The column's scroll listener gets the binding and the fragment, which lets it
                // reach the grid and the shared flag.
                binding.listEpgColumnHeader.addOnScrollListener(EpgScrollListener(binding, this@LiveTvEpgFragment))
                binding.containerCategory.addOnTabSelectedListener(categoryTabListener)
                binding.containerCategoryTabs.addOnTabSelectedListener(channelTabListener)
                skeleton.hideContent = false
                skeleton.setContentView(root)
                // Posted so the widths are worked out after the current layout pass instead of
                // inside this callback.
                root.post { bindUnitWidth(binding) }

            }

            // With no category argument, or when selectCategoryById returns null, tracking falls
            // back to the current tab. Example: a category id of "200001" logs "lite", and any
            // other id logs "cptv", always with no previous mode.
            val result = categoryArg?.let { viewModel.selectCategoryById(it) }
            if (result != null) {
                if (!result.equals(null)) {
                    val categoryType =
                        if (
                            result.categoryId != "200001"
                        ) "cptv"
                        else "lite"
                    LiveTvTrackingHelper.trackChannelModeSwitch(
                        categoryType,
                        null
                    )
                }
            } else {
                val selected = viewModel.getCurrentTab()
                if (selected != null && !selected.equals(null)) {
                    val categoryType =
                        if (
                            selected.categoryId != "200001"
                        ) "cptv"
                        else "lite"
                    LiveTvTrackingHelper.trackChannelModeSwitch(
                        categoryType,
                        null
                    )
                }
            }

            // flowWithLifecycle stops collecting below STARTED and starts again on the next start,
            // so results are handled only while the page is visible.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.getCategoryResults().flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.STARTED
                ).collect {
                    // A failed genre query shows the unexpected-error dialog; otherwise the genres
                    // become the category tabs and the first one is loaded.
                    if (it.first == null) {
                        showUnexpectedErrorDialog(this@LiveTvEpgFragment, it.third)
                    } else {
                        bindCategoryTabs()
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.getProgramResults().flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.STARTED
                ).collect {
                    // The column header shows only when channels came back.
                    binding?.listEpgColumnHeader?.isVisible = !it.first.isNullOrEmpty()
                    // A null first value marks a failed query, and its throwable is passed to the
                    // error dialog.
                    if (it.first == null) {
                        showUnexpectedErrorDialog(this@LiveTvEpgFragment, it.third)
                    }
                }
            }
            // The header's "now" is the time the guide's programmes run from; it is set once the
            // header's columns are laid out (the unit width's bind, posted above).
            viewModel.nowMillis.observe(viewLifecycleOwner) { now ->
                binding?.let { it.root.post { it.listEpgHeaderRow.setBaseTime(now) } }
            }
            // Both adapters get the same list. An empty list leaves the skeleton in place, so the
            // overlay only fades once channels arrive.
            viewModel.channelList.observe(viewLifecycleOwner) { channels ->
                programAdapter?.setItems(channels)
                channelAdapter?.setPrograms(channels)
                if (channels.isNotEmpty()) {
                    skeleton.fadeOutOverlay()
                }
            }

            // The overlay is not shown while the activity is finishing.
            if (requireActivity().isFinishing.not()) {
                skeleton.showOverlay()
            }

            // Called last, so the collectors and observers above are in place before any result
            // can arrive.
            viewModel.loadCategories()
        }

        // Dropping the adapters and binding here keeps the fragment from holding the dead view;
        // later callbacks that check binding then do nothing.
        override fun onDestroy(owner: LifecycleOwner) {
            programAdapter = null
            channelAdapter = null
            binding = null
        }
    }

    private val categorySelector = { index: Int, category: ChannelCategoryDataModel ->
        // A mode switch is logged only when the category's tab differs from the current one
        // ("200001" is "lite", any other id "cptv"); the selected tab itself is left as it is.
        val currentTab = viewModel.getCurrentTab()
        val newTab = viewModel.findTab(category.key)
        if (newTab != null && newTab != currentTab) {
            // Example: if the current tab has id "200001" and the new one has any other id, this
            // logs ("cptv", "lite"). With no current tab, the previous mode is null.
            LiveTvTrackingHelper.trackChannelModeSwitch(
                if (newTab.categoryId == "200001") "lite" else "cptv",
                currentTab?.let { if (it.categoryId == "200001") "lite" else "cptv" }
            )
        }
        viewModel.selectCategory(category.key, index)
    }

    /**
     * One tab per visible genre; selecting the chosen one (the first until one is chosen) loads its
     * channels. The genres' answer comes again each time the page starts.
     */
    private fun bindCategoryTabs() {
        val tabs = binding?.containerCategory ?: return
        // Tabs are added with setSelected false, so nothing fires while the list is rebuilt. The
        // final select() then calls CategoryTabListener once, which goes through categorySelector.
        tabs.removeAllTabs()
        viewModel.getVisibleCategories().forEach { category ->
            tabs.addTab(tabs.newTab().setText(category.title), false)
        }
        // If the selected id is not among the visible categories, indexOfFirst gives -1, which
        // becomes 0, so the first tab is chosen. With no categories, getTabAt(0) is null and
        // nothing is selected.
        tabs.getTabAt(viewModel.getVisibleCategories().indexOfFirst { it.key == viewModel.getSelectedCategoryId() }.coerceAtLeast(0))?.select()
    }

    /**
     * The grid's unit width: the page width holds whole programmes (one on a phone; two on a
     * tablet in portrait, three in landscape) and a part of the next one, with the gaps between
     * them. A grid not laid out yet reports width 0, which gives 0.
     */
    private fun bindUnitWidth(binding: LayoutLiveTvEpgFragmentBinding) {
        // Example: a tablet in landscape gives 3 whole units, the same tablet in portrait gives 2,
        // and any phone gives 1.
        val completeUnits = when {
            !ScreenUtils.isTabletDevice(binding.root.context) -> 1
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE -> 3
            else -> 2
        }
        val width = LiveTvEpgUtils.calculateColumnWidth(
            binding.listEpgContent.width, itemGap, completeUnits, unitPartialWidth
        )
        // A width of 0 leaves the grid's fixed cell size as it was.
        (binding.listEpgContent.layoutManager as? TwoDimGridLayoutManager)?.let { grid ->
            if (width > 0) grid.fixedItemWidth = width
            // A zero height from resources leaves the grid's existing fixed height unchanged.
            if (itemHeight > 0) grid.fixedItemHeight = itemHeight
        }
        // The adapter and header get the width even when it is 0, unlike the layout manager.
        programAdapter?.setUnitWidth(width)
        val header = binding.listEpgHeaderRow
        header.unitFullPixelWidth = width
        header.itemSpacing = itemGap
        // The last column gets no right spacing, so the header ends at the last cell.
        header.lastColumnRightSpacing = 0
        // The time header's cells (now, next, later) are its columns, each at its natural width,
        // laid out over the grid's units.
        header.columns.clear()
        header.columnWidths.clear()
        val cells = header.binding.containerHeadItem
        for (i in 0 until cells.childCount) {
            val cell = cells.getChildAt(i)
            header.columns.add(cell)
            // Measuring with UNSPECIFIED in both directions gives each cell its unconstrained
            // size, which is then stored as that column's width.
            cell.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            header.columnWidths.add(cell.measuredWidth)
        }
        header.layoutColumns()
    }

    /**
     * viewLifecycleOwner is new for each view, so adding the observer here hooks the setup into
     * every view created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycle.addObserver(viewLifecycleObserver)
    }

    override fun onForeground() {

    }

    override fun onBackground() {

    }

    /**
     * The screen name and content group are the same value, "EpgPage".
     */
    override fun getScreenParams(): Bundle {
        return bundleOf(
            EventParams.KEY_CONTENT_GROUP to "EpgPage"
        )
    }

    override fun getScreenName(): String {
        return "EpgPage"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated against its container without attaching, as the fragment manager adds it.
        val binding = LayoutLiveTvEpgFragmentBinding.bind(
            inflater.inflate(R.layout.layout_live_tv_epg_fragment, container, false)
        )
        this.binding = binding
        return binding.root
    }

    /**
     * The width depends on device type and orientation, so it is posted again to run after the new
     * layout. This only happens when the activity is kept across the change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding?.let {
            it.root.post { bindUnitWidth(it) }
        }
    }

    /**
     * Maps a tab's position to the view model's category tab list. A position outside that list,
     * such as -1 for a removed tab, is ignored.
     */
    class ChannelTabListener(private val fragment: LiveTvEpgFragment) :
        TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            if (tab != null) {
                val index = tab.position
                val channels = fragment.viewModel.categoryTabManager.getTabs()
                if (index < 0 || index >= channels.size) {
                    return
                }
                val channel = channels[index]
                fragment.channelSelector.invoke(channel)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {

        }

        override fun onTabReselected(tab: TabLayout.Tab?) {

        }
    }

    /**
     * Maps a tab's position to the visible categories, ignoring out-of-range positions in the same
     * way, and hands the index and category to categorySelector.
     */
    class CategoryTabListener(private val fragment: LiveTvEpgFragment) :
        TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            tab?.let {
                val categories = fragment.viewModel.getVisibleCategories()
                if (it.position >= 0 && it.position < categories.size) {
                    fragment.categorySelector.invoke(it.position, categories[it.position])
                }
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {

        }

        override fun onTabReselected(tab: TabLayout.Tab?) {

        }
    }

    /**
     * The skeleton layout through its binding, which fails on a missing view as onCreateView does.
     */
    private inner class SkeletonOverlay : OverlaySkeleton() {
        override fun createOverlayView(): View {
            // Inflated with no parent and without attaching, using the fragment's own inflater.
            return SkeletonLayoutLiveTvEpgFragmentBinding.inflate(this@LiveTvEpgFragment.layoutInflater, null, false).root
        }
    }

    companion object {
        @JvmStatic
        fun showUnexpectedErrorDialog(
            fragment: LiveTvEpgFragment,
            e: Throwable?
        ) {
            // With no activity attached, no dialog is shown and the throwable is not used.
            fragment.activity?.also { activity ->
                ActivityAlertDialogBuilder(activity).apply {
                    setMessage(R.string.Channel_Commom_Unexpected_Hint)
                    setPositiveButton(
                        R.string.Channel_Commom_Unexpected_Confirm,
                        BackPressDialogClickListener(activity)
                    )
                }.show()
            }
        }
    }
}
