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
import androidx.lifecycle.viewModelScope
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
import com.google.android.material.tabs.TabLayout

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.launch

import unnamed.ActivityAlertDialogBuilder
import unnamed.BackPressDialogClickListener
import unnamed.BindViewDelayRunnable
import unnamed.BundleSource
import unnamed.ZenteViaTvClickListener
import com.zentevia.asiaplay.utils.CategoryTab
import unnamed.ChannelProgramViewModel
import unnamed.ChannelScheduleAdapter
import unnamed.ClickBlocker
import unnamed.DeviceUtils
import unnamed.EpgContentScrollListener
import unnamed.EpgItemClickListener
import unnamed.EpgPlaceholderAdapter
import unnamed.EpgScrollListener
import unnamed.EpgViewModelFactoryProducer
import unnamed.FakeStatusBarInsets
import unnamed.OnViewHeightReadyCallback
import unnamed.SpacingItemDecoration
import unnamed.ToolbarNavigationClickListener
import unnamed.TvPlayerUiUtils

class LiveTvEpgFragment : BaseTabFragment(), ForegroundMonitor.ForegroundListener, BundleSource {
    private var packageCache: ChannelProgramRepository? = null
    private val viewModel by viewModels<ChannelProgramViewModel>(
        factoryProducer = EpgViewModelFactoryProducer(this)
    )
    private var binding: LayoutLiveTvEpgFragmentBinding? = null
    private val skeleton = SkeletonOverlay()
    private var channelAdapter: EpgPlaceholderAdapter? = null
    private var programAdapter: ChannelScheduleAdapter? = null
    @JvmField
    val loadingFlag = AtomicBoolean(false)
    private val channelSelector = { channel: CategoryTab ->
        viewModel.setSelectedChannel(channel)
    }
    private val debugFadeDistance = 25f
    private var itemGap: Int = 0
    private var unitPartialWidth: Int = 0
    private var headerHeight: Int = 0
    private var itemHeight: Int = 0
    private var categoryArg: String? = null
    private var selectedTab: Int = 0
    /**
     * The cache is fetched only on the first attach and kept across later attaches. The dimensions
     * and the category argument are re-read every time.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (packageCache == null) {
            packageCache = ChannelProgramRepository.getRepository(context)
        }
        itemGap = resources.getDimensionPixelSize(R.dimen.epgPageItemGap)
        unitPartialWidth = resources.getDimensionPixelSize(R.dimen.epgPageUnitPartialWidth)
        itemHeight = resources.getDimensionPixelSize(R.dimen.epgPageItemHeight)
        // This is null when the argument is absent. The current view-model category is then logged
        // instead.
        categoryArg = arguments?.getString("extra_live_tv_epg_category")
    }

    private val scrollListener = EpgItemClickListener(this)
    private val channelTabListener = ChannelTabListener(this)
    private val categoryTabListener = CategoryTabListener(this)
    private val resumeCallback = OnViewHeightReadyCallback(this)

    /**
     * Tied to the view lifecycle, not the fragment's, so every piece of view work here ends with
     * the view. binding has been assigned by onCreateView before onCreate runs here.
     */
    private val viewLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {

        }

        // The insets listener is registered only while resumed and removed again in onPause, so
        // insets are not handled while the screen is paused.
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

        // Runs once per view, after onCreateView has filled binding or thrown.
        override fun onCreate(owner: LifecycleOwner) {
            val skeleton = this@LiveTvEpgFragment.skeleton
            binding?.let { binding ->
                val root = binding.root
                val recycler = binding.listEpgContent
                val toolbar = binding.toolbar

                // Setting a click listener makes the root clickable, so taps on empty areas are
                // consumed by the root instead of reaching views beneath the fragment.
                root.setOnClickListener(ClickBlocker())

                (activity as? AppCompatActivity)?.let {
                    it.setSupportActionBar(toolbar)
                }
                // 設置沉浸式 StatusBar
                (activity as? AppCompatActivity)?.let { activity ->
                    DeviceUtils.applyInsets(activity, FakeStatusBarInsets(binding.viewFakeStatusBar, activity))
                }

                toolbar.title = ""
                toolbar.setNavigationOnClickListener(ToolbarNavigationClickListener(this@LiveTvEpgFragment, 0))
                binding.imgZenteviaTv.setOnClickListener(ZenteViaTvClickListener(this@LiveTvEpgFragment, 0))
                // Turns off the edge glow on the content grid. The column header list below is set
                // the same way.
                recycler.overScrollMode = View.OVER_SCROLL_NEVER
                recycler.addItemDecoration(SpacingItemDecoration(itemGap, itemGap))
                recycler.layoutManager = TwoDimGridLayoutManager()

                recycler.addOnScrollListener(EpgContentScrollListener(binding, this@LiveTvEpgFragment))

                binding.listEpgColumnHeader.overScrollMode = View.OVER_SCROLL_NEVER
                binding.listEpgColumnHeader.layoutManager = LinearLayoutManager(binding.listEpgColumnHeader.context)
                binding.listEpgColumnHeader.addItemDecoration(SpacingItemDecoration(0, itemGap))
                binding.listEpgColumnHeader.addOnScrollListener(EpgScrollListener(binding, this@LiveTvEpgFragment))
                skeleton.hideContent = false
                skeleton.backOnClick(root)
                // Posted so the runnable runs after the current layout pass instead of inside this
                // callback.
                root.post(BindViewDelayRunnable(this@LiveTvEpgFragment, 2, binding))

            }

            // When a category argument was passed, the selection it produces is logged. Otherwise
            // the view model's current category is logged.
            val arg = categoryArg
            val result = arg?.let { viewModel.setSelectedCategory(it) }
            if (result != null) {
                if (!result.equals(null)) {
                    // A category whose id is "200001" is logged as "lite". Every other id is
                    // logged as "cptv".
                    val categoryType =
                        if (
                            result.id != "200001"
                        ) "cptv"
                        else "lite"
                    TvPlayerUiUtils.logSuggestionCategorySelection(
                        categoryType,
                        null
                    )
                }
            } else {
                val selected = viewModel.selectedCategory.value
                if (selected != null && !selected.equals(null)) {
                    val categoryType =
                        if (
                            selected.id != "200001"
                        ) "cptv"
                        else "lite"
                    TvPlayerUiUtils.logSuggestionCategorySelection(
                        categoryType,
                        null
                    )
                }
            }

            // Collection runs only while the view is at least STARTED and is cancelled with the
            // view's scope.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.categoryAndProgramShowFlow.flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.STARTED
                ).collect {
                    // The column header shows only when both flow values are true and loadingFlag
                    // is set. Any one of them false hides it.
                    binding?.listEpgColumnHeader?.isVisible = it.first && it.second && loadingFlag.get()
                }
            }

            // The skeleton overlay is not shown once the activity is finishing.
            if (requireActivity().isFinishing.not()) {
                skeleton.showOverlay()
            }

            // Launched in the view model's scope rather than the view's, so the page load outlives
            // a destroyed view.
            viewModel.viewModelScope.launch {
                viewModel.getCurrentPages()
            }
        }

        override fun onDestroy(owner: LifecycleOwner) {
        }
    }

    private val categorySelector = { _: Int, tab: CategoryTab ->
        viewModel.setSelectedCategory(tab, programChanged = true)
    }

    /**
     * Adding the observer here drives the observer's onCreate for each new view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycle.addObserver(viewLifecycleObserver)
    }

    override fun isEnabledNavigation(): Boolean {
        return true
    }

    override fun onForeground() {

    }

    override fun onBackground() {

    }

    /**
     * The same "EpgPage" name is reported as both the content group and the screen name.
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
        // Inflated without a parent, as the page has always been.
        val binding = LayoutLiveTvEpgFragmentBinding.inflate(inflater, null, false)
        this.binding = binding
        return binding.root
    }

    /**
     * Re-posts the same delayed bind used at creation, so it runs after the view has taken the new
     * configuration. Nothing is posted when there is no view.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding?.let {
            it.root.post(
                BindViewDelayRunnable(
                    this@LiveTvEpgFragment,
                    2,
                    it
                )
            )
        }
    }

    class ChannelTabListener(private val fragment: LiveTvEpgFragment) :
        TabLayout.OnTabSelectedListener {
        /**
         * Taps on tabs with no matching entry in highlights are ignored, so tabs and data that are
         * out of step cannot cause an index error.
         */
        override fun onTabSelected(tab: TabLayout.Tab) {
            if (tab != null) {
                val index = tab.position
                val channels = fragment.viewModel.highlights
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

    class CategoryTabListener(private val fragment: LiveTvEpgFragment) :
        TabLayout.OnTabSelectedListener {
        /**
         * Same bounds rule against pinnedItems. A valid tab selects its category with
         * programChanged set to true.
         */
        override fun onTabSelected(tab: TabLayout.Tab) {
            tab?.let {
                val categories = fragment.viewModel.pinnedItems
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
        override fun onCreateView(): View {
            return SkeletonLayoutLiveTvEpgFragmentBinding.inflate(this@LiveTvEpgFragment.layoutInflater, null, false).root
        }
    }

    companion object {
        /**
         * Does nothing when the fragment has no activity. Otherwise it shows the unexpected-error
         * message, and its confirm button is handled by BackPressDialogClickListener.
         */
        @JvmStatic
        fun showUnexpectedErrorDialog(
            fragment: LiveTvEpgFragment,
            e: Throwable?
        ) {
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
