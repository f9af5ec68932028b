/*
 * Runs a hot pick banner: a ViewPager2 carousel whose page changes rebind a blurred backdrop and a
 * title panel, plus timed auto-scroll, analytics impressions, and My List and coming-soon toggles.
 * createView, through bindTitle, must run before setData, because every pager operation goes
 * through the pager set there and does nothing while it is null. setData installs the adapter,
 * page callback and touch listener, seeds the toggle maps from server queries, and starts the
 * timer chain; touch, drag, onPause and onResume pause or restart it. The adapter reads the toggle
 * maps, while network callbacks and EventBus events update them and then refresh the current card.
 */
package com.zentevia.asiaplay.contract

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.accountflow.model.SnackbarIconType
import com.zentevia.asiaplay.activity.TopViewRecyclerViewAdapter
import com.zentevia.asiaplay.adapter.ItemListItemImpressionCallback
import com.zentevia.asiaplay.analytics.AnalyticsTrackUtils
import com.zentevia.asiaplay.analytics.UserTrackEvent
import com.zentevia.asiaplay.cloud.callback.GqlApiCallback
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.cloud.models.type.GenericPosterResolutionType
import com.zentevia.asiaplay.cloud.models.type.GenericResourceType
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.databinding.SectionHotpickBannerBinding
import com.zentevia.asiaplay.event.GenericProgramDrawerEvent
import com.zentevia.asiaplay.helper.PaymentControl
import com.zentevia.asiaplay.hotpick.HotPickFeatureFlag
import com.zentevia.asiaplay.model.PaymentExecuteInfo
import com.zentevia.asiaplay.model.home.FeatureTopModel
import com.zentevia.asiaplay.fragment.ThematicFragment
import com.zentevia.asiaplay.navigation.ItemPageNavigation
import com.zentevia.asiaplay.navigation.NavigationUtils
import com.zentevia.asiaplay.query.MyListQuery
import com.zentevia.asiaplay.tool.ClickBlocker
import com.zentevia.asiaplay.tool.LoginTool
import com.zentevia.asiaplay.utils.PulseTimer
import com.zentevia.asiaplay.utils.ScreenUtils
import com.zentevia.asiaplay.view.effect.BlurTransformation
import com.zentevia.asiaplay.widget.IndentViewPagerDecorator
import com.zentevia.asiaplay.widget.MessageSnackbar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Contract that owns the hot pick banner section: the inflated banner view, the pager and its adapter,
 * auto-scroll timing, impression tracking and the My List / coming-soon notice states.
 */
class HotPickBannerSectionContract @JvmOverloads constructor(
    private var activity: FragmentActivity?,
    autoScrollSecond: Int,
    private val onWatchIconClick: ((FeatureTopModel, Int) -> Unit)? = null,
    private val onAddToDrawerClick: ((FeatureTopModel, Int) -> Unit)? = null
) {

    /**
     * Binding references required by the contract to read and update the hero banner feature.
     */
    private var binding: SectionHotpickBannerBinding? = null
    /**
     * Assigned only by bindTitle and cleared in onDestroy. The private setter lets callers read
     * the pager but not replace it.
     */
    var pager: ViewPager2? = null
        private set

    /**
     * Position hints used to rebuild adapters safely or preserve the current slide during runtime updates.
     */
    private var currentPosition = 0
    /**
     * Initial page reported by the adapter in setData; restoreAdapter returns the pager to this
     * page.
     */
    private var restorePosition = 0
    /**
     * Created lazily by startAutoScrollTimer, then destroyed and nulled by releaseTimerCallbacks,
     * so each setData or rebuild begins with a fresh timer.
     */
    private var autoScrollTimer: PulseTimer? = null
    /**
     * Sum of the status bar and nav bar heights from updateLayoutHeights. isViewInViewport
     * requires a page's center to sit below this offset. It stays 0 until that call.
     */
    private var topInset = 0
    /**
     * Cached root that lets createView return the same tree on later calls. It is also the anchor
     * for every snackbar, and snackbars are skipped once it is null.
     */
    private var rootView: View? = null
    /**
     * Kept so setData and onDestroy can unregister the previous callback; otherwise each setData
     * would add another callback to the same pager.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Copied from setData together with curation3 below, and sent with the movie-list impression
     * event.
     */
    private var configStrategy: String? = null
    private var curation3: String? = null
    /**
     * Written only by setTitle, which also forwards it to the adapter present at that moment.
     */
    private var title: String? = null
    /**
     * Program list from the last setData; openPaymentFlow maps a card position into it with a
     * modulo.
     */
    private var programList: ArrayList<GenericProgramModel>? = null

    /**
     * Main-looper handler. Network callbacks post snackbars and card refreshes through it, and
     * onConfigurationChanged posts its delayed rebuild through it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Scratch rectangles that each call of isViewInViewport and isMostlyVisible overwrites.
     */
    private val localVisibleRect = Rect()
    private val globalRect = Rect()
    private val globalVisibleRect = Rect()
    /**
     * Cleared by onPause and set by onResume. The tick callback and scheduleAutoScroll both check
     * it before letting auto-scroll continue.
     */
    private var resumed = true
    /**
     * Pager hashCodes already reported as a movie-list impression, so each pager instance is
     * reported once until clearMovieListImpressions.
     */
    private val trackedPageKeys = mutableSetOf<Int>()
    /**
     * Keys in the "position_id" form from buildImpressionKey. Cleared on every setData so new
     * content is tracked again.
     */
    private val trackedCardKeys = mutableSetOf<String>()

    // hotpick drawer/coming soon 狀態管理
    private val drawerStates = mutableMapOf<String, Boolean>()
    /**
     * Same shape for the coming-soon notice: true makes handleAddToDrawer delete the notice, and
     * any other value makes it create one.
     */
    private val comingSoonStates = mutableMapOf<String, Boolean>()

    /**
     * Set on the adapter only when the hot pick flag is on; it routes the three card actions into
     * the handlers further down.
     */
    private val hotPickActionListener = object : TopViewRecyclerViewAdapter.HotPickActionListener {
        override fun onToggleSelect(model: FeatureTopModel, position: Int) {
            handleWatchClick(model, position)
        }

        override fun onItemClick(model: FeatureTopModel, position: Int) {
            handleCardClick(model, position)
        }

        // The coming-soon button goes to handleAddToDrawer, which toggles the notice rather than
        // My List.
        override fun onComingSoonClick(model: FeatureTopModel, position: Int) {
            handleAddToDrawer(model)
        }
    }

    /**
     * Called by PulseTimer on each pulse. It first drops any pending scroll step so pulses never
     * queue more than one, then posts the next step, or quiets the timer when the section is not
     * resumed.
     */
    private val tickCallback: PulseTimer.TickCallback = object : PulseTimer.TickCallback {
        override fun onTick() {
            // A detached pager cannot scroll, so the pulse is skipped entirely.
            if (pager?.isAttachedToWindow != true) {
                return
            }
            pager?.removeCallbacks(autoScrollRunnable)
            if (resumed) {
                pager?.post(autoScrollRunnable)
            } else {
                pauseAutoScroll()
            }
        }
    }

    /**
     * Posted by postStartTimer; it creates the timer without starting it.
     */
    private val startTimerRunnable = Runnable {
        startAutoScrollTimer()
    }

    /**
     * One auto-scroll step that advances a single page with smooth scrolling. scrollToPage clamps
     * the target, so on the last page of a 10-item adapter the target 10 becomes 9 and the pager
     * stays put.
     */
    private val autoScrollRunnable = Runnable {
        val viewPager = pager ?: return@Runnable
        if (!viewPager.isAttachedToWindow) {
            return@Runnable
        }
        val adapter = viewPager.adapter
        val count = adapter?.itemCount ?: 0
        if (count <= 0) {
            return@Runnable
        }
        scrollToPage(viewPager.currentItem + 1, true)
    }

    /**
     * Posted by scheduleAutoScroll. It calls stopPulseTimer, which in turn calls start on the
     * timer.
     */
    private val stopTimerRunnable = Runnable {
        stopPulseTimer()
    }

    /**
     * Both keep these defaults when autoScrollSecond is zero or negative, and then
     * scheduleAutoScroll never starts the timer.
     */
    private var autoScrollDelayMs = 0
    private var autoScrollEnabled = false

    init {
        if (autoScrollSecond > 0) {
            // Converts seconds to milliseconds for PulseTimer; for example, 5 gives 5000.
            autoScrollDelayMs = autoScrollSecond * 1000
            autoScrollEnabled = true
        }
        // Registration depends on the flag, and onDestroy checks isRegistered before
        // unregistering, so both flag states tear down cleanly.
        if (HotPickFeatureFlag.enabled) {
            EventBus.getDefault().register(this)
        }
    }

    companion object

    /**
     * Triggers a card impression check for the visible page.
     */
    fun checkCardImpressions() {
        scheduleCardImpressionCheck()
    }

    /**
     * Triggers a movie-list impression check for the pager.
     */
    fun checkMovieListImpression() {
        scheduleMovieListImpressionCheck()
    }

    /**
     * Posts a card impression scan once the pager has laid out.
     */
    fun scheduleCardImpressionCheck() {
        // Posting defers the scan to a later main-thread turn, after the current binding or scroll
        // work has finished.
        if (isActive()) {
            pager?.post { trackVisibleImpressions() }
        }
    }

    /**
     * Posts a movie-list impression check keyed by the pager instance, unless it was already tracked.
     */
    fun scheduleMovieListImpressionCheck() {
        // The key is the pager's hashCode, or 0 without a pager. trackMovieListImpression repeats
        // the tracked check because several posts can be queued before the first one records the
        // key.
        val pagerKey = pager?.hashCode() ?: 0
        if (isActive() && pagerKey !in trackedPageKeys) {
            pager?.post { trackMovieListImpression(pagerKey) }
        }
    }

    /**
     * Sets the programs shown by the banner, rebuilds the pager adapter and restarts auto-scroll.
     */
    fun setData(
        combinedTopList: ArrayList<GenericProgramModel>,
        curationIds: ArrayList<String>,
        configStrategy: String?,
        curation3: String?
    ) {
        // Returns without changes when the activity is gone or the list is empty, so the previous
        // adapter, callback and timer stay as they were.
        if (PageLifeUtils.isActivityDestroyed(activity) || combinedTopList.isEmpty()) {
            return
        }
        this.configStrategy = configStrategy
        this.curation3 = curation3
        programList = combinedTopList
        // Removes the old timer and page callback before the new adapter goes in, so the old
        // callback, which holds the previous list, stops rebinding the banner.
        releaseTimerCallbacks()
        pageChangeCallback?.let { callback ->
            pager?.unregisterOnPageChangeCallback(callback)
            pageChangeCallback = null
        }
        // Card keys contain positions, and those positions now refer to the new list.
        clearCardImpressions()

        // The adapter reports card impressions and card touches back into this class through these
        // two callbacks.
        val adapter = TopViewRecyclerViewAdapter(
            activity,
            curationIds,
            object : ItemListItemImpressionCallback {
                override fun onImpression() {
                    scheduleCardImpressionCheck()
                }
            },
            { view, motionEvent -> onCardTouch(view, motionEvent) }
        )
        adapter.setItems(combinedTopList, configStrategy, curation3)
        if (HotPickFeatureFlag.enabled) {
            adapter.setActionListener(hotPickActionListener)
            // The checkers read the maps at bind time, so later map updates appear on the next
            // bind without pushing state into the adapter.
            adapter.setSelectedChecker { programId -> drawerStates[programId] == true }
            adapter.setComingSoonChecker { programId -> comingSoonStates[programId] == true }
        }
        pager?.adapter = adapter
        // The scroll is posted so it runs after the pager has taken the new adapter; the jump is
        // not animated.
        restorePosition = adapter.getInitialPosition()
        pager?.post { scrollToPage(restorePosition, false) }

        if (HotPickFeatureFlag.enabled) {
            // Splits the ids: coming-soon programs get notice state and all others get My List
            // state. Subtracting a set from a list removes every copy of a coming-soon id.
            val comingSoonIds = combinedTopList.filter { GenericModelUtils.isComingSoon(it) }.mapNotNull { it.id }
            val allIds = combinedTopList.mapNotNull { it.id }
            initDrawerStates(allIds - comingSoonIds.toSet())
            initComingSoonNoticeStates(comingSoonIds)
        }

        // Backdrop and title start from list item 0, and onPageScrolled rebinds them as pages
        // move.
        bindBannerAt(combinedTopList, 0)
        // Keeps up to three pages on each side of the current one attached.
        pager?.offscreenPageLimit = 3
        // The two posts run in order: the first creates the timer and the second starts it.
        postStartTimer()
        scheduleAutoScroll()
        // The pager's touch listener pauses auto-scroll on press and resumes it on release.
        pager?.setOnTouchListener { view, event -> onPagerTouch(view, event) }

        val callback = createPageChangeCallback(combinedTopList)
        pager?.registerOnPageChangeCallback(callback)
        pageChangeCallback = callback

        // With the flag on, only tablets get the page interval decoration; with it off, every
        // device gets it.
        if (HotPickFeatureFlag.enabled) {
            val currentActivity = activity
            if (currentActivity != null && ScreenUtils.isTabletDevice(currentActivity)) {
                pager?.post { applyPageDecoration() }
            }
        } else {
            pager?.post { applyPageDecoration() }
        }
    }

    /**
     * Loads the blurred backdrop and binds the title panel for the program at the given position.
     */
    fun bindBannerAt(programModels: ArrayList<GenericProgramModel>, position: Int) {
        // Guards against an empty list and an index past the end. Within this class, callers pass
        // either 0 or a modulo result.
        if (programModels.isEmpty() || position >= programModels.size) {
            return
        }

        val programModel = programModels[position]
        val imageView = binding?.topBlurBg
        val currentActivity = activity ?: return

        // Tablets use the general poster. Phones prefer the phone poster and fall back to the
        // general one when that returns null.
        val posterUrl = if (ScreenUtils.isTabletDevice(currentActivity)) {
            GenericModelUtils.getPosterUrl(programModel, GenericPosterResolutionType.MEDIUM)
        } else {
            GenericModelUtils.getPhonePosterUrl(programModel, GenericPosterResolutionType.MEDIUM)
                ?: GenericModelUtils.getPosterUrl(programModel, GenericPosterResolutionType.MEDIUM)
        }

        if (imageView != null) {
            // The same image view is reloaded on each page change, and Glide replaces the earlier
            // request for that view.
            Glide.with(currentActivity)
                .load(posterUrl)
                .transform(
                    CenterCrop(),
                    BlurTransformation(11, 8)
                )
                .into(imageView)
        }

        // With the flag on, only tablets rebind a title here and phones keep just the backdrop;
        // with it off, each device type binds its own panel.
        if (HotPickFeatureFlag.enabled) {
            if (ScreenUtils.isTabletDevice(activity)) {
                bindTabletTitle(programModel)
            }
        } else {
            if (ScreenUtils.isTabletDevice(activity)) {
                bindTabletTitle(programModel)
            } else {
                bindPhoneTitle(programModel)
            }
        }
    }

    /**
     * Stores the inflated binding and shows the title panel for the current feature flag branch.
     */
    fun bindTitle(binding: SectionHotpickBannerBinding) {
        // Must run before setData, because this is the only place pager is assigned.
        this@HotPickBannerSectionContract.binding = binding
        this@HotPickBannerSectionContract.pager = binding.topViewPager

        // Uses the same branching as bindBannerAt, so the panel made visible is the one that later
        // gets filled; a phone with the flag on shows neither panel.
        if (HotPickFeatureFlag.enabled) {
            if (ScreenUtils.isTabletDevice(activity)) {
                binding.tabletContentCard.root.visibility = View.VISIBLE
            }
        } else {
            if (ScreenUtils.isTabletDevice(activity)) {
                binding.tabletContentCard.root.visibility = View.VISIBLE
            } else {
                binding.phoneTitleLegacy.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Inflates or reuses the contract root depending on whether the view already exists.
     */
    fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        // A view can have only one parent, so the cached root is detached from its old container
        // before it is returned for reuse.
        rootView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            return it
        }
        // Passing false for attach leaves adding the returned view to the caller.
        val binding = SectionHotpickBannerBinding.inflate(inflater, container, false)
        bindTitle(binding)
        rootView = binding.root
        return binding.root
    }


    /**
     * Creates the page callback that rebinds the title on page changes and drives auto-scroll.
     */
    fun createPageChangeCallback(programModels: ArrayList<GenericProgramModel>): ViewPager2.OnPageChangeCallback {
        return object : ViewPager2.OnPageChangeCallback() {
            /**
             * Idle resumes auto-scroll and dragging pauses it; the settling state changes nothing.
             */
            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager2.SCROLL_STATE_IDLE -> onPageIdle()
                    ViewPager2.SCROLL_STATE_DRAGGING -> onDragStarted()
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixel: Int) {
                // Picks the page that covers most of the screen. For example, position 4 with
                // offset 0.6 gives 5, while offset 0.4 keeps 4.
                val mapPosition: Int = run {
                    if (positionOffset > 0.5f) {
                        position + 1
                    } else {
                        position
                    }
                }

                // Rebinding only when the mapped page changes stops the backdrop from reloading on
                // every scroll frame.
                if (currentPosition != mapPosition) {
                    currentPosition = mapPosition

                    val size = programModels.size
                    if (size > 0) {
                        // Pager positions can exceed the list size, so the modulo wraps them; with
                        // 3 programs, page 5 binds item 2.
                        val index = mapPosition % size
                        bindBannerAt(programModels, index)
                    }
                }

                // Requested on every scroll frame so the parent keeps intercepting touches away
                // from the pager while it moves.
                pager?.parent?.requestDisallowInterceptTouchEvent(true)
            }

            override fun onPageSelected(position: Int) {
            }
        }
    }

    /**
     * Updates the feature title used by the pager adapter.
     */
    fun setTitle(title: String) {
        this@HotPickBannerSectionContract.title = title

        // The title is stored even without an adapter, but only an adapter attached now receives
        // it.
        val adapter = this@HotPickBannerSectionContract.pager?.adapter as? TopViewRecyclerViewAdapter ?: return
        adapter.setTitle(title)
    }

    /**
     * Builds the impression tracking key used to prevent duplicate analytics for the same banner card.
     */
    fun buildImpressionKey(featureTopModel: FeatureTopModel, position: Int): String {
        // For example, position 3 and id "abc" give "3_abc"; the string template renders a null id
        // as "null".
        val id = featureTopModel.id
        return "${position}_${id}"
    }

    /**
     * Renders the phone-sized title layout from the same program model used by the banner image carousel.
     */
    fun bindPhoneTitle(programModel: GenericProgramModel) {
        // Does nothing until bindTitle has stored a binding.
        val binding = this@HotPickBannerSectionContract.binding ?: return
        val layout = binding.phoneTitleLegacy ?: return

        layout.topTitle.text = programModel.title ?: ""
        layout.topTitleBar.visibility = if (GenericModelUtils.isThematic(programModel)) View.VISIBLE else View.GONE

        val publishedNote = programModel.publishedNote.orEmpty()
        val highlightMessage = programModel.highlightMessage.orEmpty()

        // Movies show publishedNote, then highlightMessage, then nothing. Other types prefer
        // highlightMessage, then publishedNote, then a season count for a series with children: 1
        // picks the singular string, 2 or more the plural, each formatted with the count.
        val highlightCopy: CharSequence? = when {
            GenericModelUtils.isMovie(programModel) && publishedNote.isNotEmpty() -> publishedNote

            GenericModelUtils.isMovie(programModel) && highlightMessage.isNotEmpty() -> highlightMessage

            GenericModelUtils.isMovie(programModel) -> ""

            highlightMessage.isNotEmpty() -> highlightMessage

            publishedNote.isNotEmpty() -> publishedNote

            GenericModelUtils.isSeries(programModel) && (programModel.totalChildren > 0) -> {
                val copyResId = if (programModel.totalChildren > 1) {
                    R.string.Home_Hotpicks_TotalSeasons
                } else {
                    R.string.Home_Hotpicks_TotalSeason
                }
                activity?.resources?.getString(copyResId, programModel.totalChildren)
            }

            else -> ""
        }

        // INVISIBLE rather than GONE keeps the line's space, so the panel does not change height
        // between pages.
        if (highlightCopy.isNullOrBlank()) {
            layout.publishedNote.visibility = View.INVISIBLE
        } else {
            layout.publishedNote.text = highlightCopy
            layout.publishedNote.visibility = View.VISIBLE
        }

        // A non-empty editorPickNote takes precedence over synopsis; a blank result hides the
        // subtitle.
        val synopsisCopy: CharSequence? = programModel.editorPickNote?.takeIf { it.isNotEmpty() }
            ?: programModel.synopsis?.takeIf { it.isNotEmpty() }

        if (synopsisCopy.isNullOrBlank()) {
            layout.topSubTitle.visibility = View.INVISIBLE
        } else {
            layout.topSubTitle.text = synopsisCopy
            layout.topSubTitle.visibility = View.VISIBLE
        }
    }

    /**
     * Renders the tablet title panel from the same program model used by the banner image carousel.
     */
    fun bindTabletTitle(programModel: GenericProgramModel) {
        // Applies the same selection rules as bindPhoneTitle; changing one without the other makes
        // phone and tablet show different copy.
        val binding = this@HotPickBannerSectionContract.binding ?: return
        val layout = binding.tabletContentCard ?: return

        layout.topTitle.text = programModel.title ?: ""
        layout.topTitleBar.visibility = if (GenericModelUtils.isThematic(programModel)) View.VISIBLE else View.GONE

        val publishedNote = programModel.publishedNote.orEmpty()
        val highlightMessage = programModel.highlightMessage.orEmpty()

        // Same order as the phone panel, so a movie never falls through to the season count.
        val highlightCopy: CharSequence? = when {
            GenericModelUtils.isMovie(programModel) && publishedNote.isNotEmpty() -> publishedNote

            GenericModelUtils.isMovie(programModel) && highlightMessage.isNotEmpty() -> highlightMessage

            GenericModelUtils.isMovie(programModel) -> ""

            highlightMessage.isNotEmpty() -> highlightMessage

            publishedNote.isNotEmpty() -> publishedNote

            GenericModelUtils.isSeries(programModel) && (programModel.totalChildren > 0) -> {
                val copyResId = if (programModel.totalChildren > 1) {
                    R.string.Home_Hotpicks_TotalSeasons
                } else {
                    R.string.Home_Hotpicks_TotalSeason
                }
                activity?.resources?.getString(copyResId, programModel.totalChildren)
            }

            else -> ""
        }

        if (highlightCopy.isNullOrBlank()) {
            layout.publishedNote.visibility = View.INVISIBLE
        } else {
            layout.publishedNote.text = highlightCopy
            layout.publishedNote.visibility = View.VISIBLE
        }

        val synopsisCopy: CharSequence? = programModel.editorPickNote?.takeIf { it.isNotEmpty() }
            ?: programModel.synopsis?.takeIf { it.isNotEmpty() }

        if (synopsisCopy.isNullOrBlank()) {
            layout.topSubTitle.visibility = View.INVISIBLE
        } else {
            layout.topSubTitle.text = synopsisCopy
            layout.topSubTitle.visibility = View.VISIBLE
        }
    }

    /**
     * Updates the hero root layout heights after status bar, toolbar or selector measurements become available.
     */
    fun updateLayoutHeights(statusBarHeight: Int, navBarHeight: Int, selectorHeight: Int, selectorMarginTopBottom: Int) {
        this@HotPickBannerSectionContract.binding?.let { binding ->
            binding.topBlurMaskView.setBackgroundColor(Int.MIN_VALUE)
        }

        binding?.let { binding ->
            val pagerContainer = binding.topSpacer
            val params = pagerContainer.layoutParams
            // The spacer spans all four measurements, for example 24 + 56 + 40 + 16 = 136 px.
            params.height = statusBarHeight + navBarHeight + selectorHeight + selectorMarginTopBottom
            pagerContainer.layoutParams = params
        }

        // Only the status and nav bar heights go into topInset; the selector values size the
        // spacer alone.
        topInset = statusBarHeight + navBarHeight
        if (HotPickFeatureFlag.enabled) {
            // The pager height is recomputed only under the flag, and applyPagerHeight itself
            // skips tablets.
            applyPagerHeight()
        }
    }

    /**
     * Checks whether the provided card is sufficiently on-screen to count as an impression.
     */
    fun isMostlyVisible(visibleItemView: View): Boolean {
        // Returns false when no part of the view is on screen.
        if (!visibleItemView.getGlobalVisibleRect(globalVisibleRect)) return false
        // Uses the measured size as the full area. For example, a 400 × 300 card needs at least
        // 90,000 visible px, which is 75% of 120,000.
        val originArea = visibleItemView.measuredHeight * visibleItemView.measuredWidth
        val currentArea = globalVisibleRect.height() * globalVisibleRect.width()

        return currentArea >= originArea * 0.75f
    }

    /**
     * Guards against duplicate card impression tracking for the same card and position.
     */
    fun hasTrackedCard(featureTopModel: FeatureTopModel, position: Int): Boolean {
        val key = buildImpressionKey(featureTopModel, position)
        return key in trackedCardKeys
    }

    /**
     * Checks whether the page's vertical center is visible and lies below the top inset.
     */
    fun isViewInViewport(featureTopPageView: View): Boolean {
        // centerY is half the height. It must fall inside the locally visible band, and the global
        // bottom minus half the height must lie below topInset. For example, a 600 px page has
        // center 300; a global bottom of 900 gives 600, which passes with topInset 200.
        featureTopPageView.getGlobalVisibleRect(globalRect)
        featureTopPageView.getLocalVisibleRect(localVisibleRect)

        val centerY = featureTopPageView.height * 0.5f
        val globalRectOffsetY = globalRect.bottom - centerY
        return centerY > localVisibleRect.top && centerY < localVisibleRect.bottom && globalRectOffsetY > topInset
    }

    /**
     * Whether impression tracking is active; always true.
     */
    fun isActive(): Boolean {
        return true
    }

    /**
     * Opens the ad's call-to-action URL in an external activity.
     */
    fun launchAdUrl(activity: FragmentActivity, model: FeatureTopModel) {
        // Does nothing without an ad URL. If no app can handle the view intent, the exception is
        // caught and only logged when CPLog is enabled.
        val url = model.adCtaInfo?.url ?: return
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            if (CPLog.enabled) {
                Log.e(CPLog.TAG, "HotPick:BannerSection : launchAdUrl: ActivityNotFoundException for ${model.id}")
            }
        }
    }

    /**
     * Starts the payment flow for the program behind the clicked card.
     */
    fun openPaymentFlow(model: FeatureTopModel, position: Int) {
        val activity = activity ?: return
        val list = programList ?: return
        if (list.isEmpty()) return
        // Positions may exceed the list size, so they wrap: position 7 with 3 programs opens item
        // 1. Null payment info stops the flow.
        val index = position % list.size
        val item = list[index]
        val info = PaymentExecuteInfo.fromProgramModel(item) ?: return
        PaymentControl.Builder().build().execute(activity, info, null)
    }

    /**
     * Refreshes the action state of the currently visible banner card.
     */
    fun notifyCurrentItemChanged() {
        val currentItem = pager?.currentItem ?: return
        (pager?.adapter as? TopViewRecyclerViewAdapter)?.notifyItemChanged(currentItem, "action_state")
    }

    /**
     * Re-attaches the pager adapter and restores the given position and auto-scroll afterwards.
     */
    fun rebuildAdapter(position: Int) {
        // Drops the timer, then sets the adapter to null and back to the same instance. This makes
        // the pager discard and recreate its page views over unchanged data.
        if (PageLifeUtils.isActivityDestroyed(activity)) {
            return
        }
        val viewPager = pager ?: return
        val adapterRef = viewPager.adapter
        releaseTimerCallbacks()
        viewPager.adapter = null
        viewPager.adapter = adapterRef

        // The scroll and timer restart are posted so they run after the pager has re-attached its
        // pages; the jump is not animated.
        viewPager.post {
            scrollToPage(position, false)
            postStartTimer()
            scheduleAutoScroll()
        }
    }

    /**
     * Pauses auto-scroll while the section is not resumed.
     */
    fun onPause() {
        // The flag is set first, so a tick that arrives later quiets the timer instead of posting
        // a scroll step.
        resumed = false
        pauseAutoScroll()
    }

    /**
     * Resumes timer work when the banner becomes visible again.
     */
    fun onResume() {
        // Restarts an existing timer only. After releaseTimerCallbacks has destroyed it, a new one
        // comes only from setData or rebuildAdapter.
        resumed = true
        scheduleAutoScroll()
    }

    /**
     * Pauses pager auto-scroll through the pulse timer abstraction used by the banner.
     */
    fun pauseAutoScroll() {
        // Removes pending start and step callbacks but keeps the timer object, unlike
        // releaseTimerCallbacks.
        pager?.let { viewPager ->
            viewPager.removeCallbacks(stopTimerRunnable)
            viewPager.removeCallbacks(autoScrollRunnable)
        }
        autoScrollTimer?.quiet()
    }

    /**
     * Applies pager height and page decoration for the new configuration, then rebuilds the adapter.
     */
    fun onConfigurationChanged(newConfig: Configuration) {
        // Returns immediately once onDestroy has cleared the activity.
        if (activity?.resources == null) return
        if (HotPickFeatureFlag.enabled) {
            applyPagerHeight()
            if (ScreenUtils.isTabletDevice(activity)) {
                applyPageDecoration(newConfig.orientation)
            }
        } else {
            applyPageDecoration(newConfig.orientation)
        }
        // The rebuild runs 100 ms later through the main handler, at the last page mapped by
        // onPageScrolled.
        handler.postDelayed(
            {
                refreshPosition()
            },
            100
        )
    }

    // --- hotpick: EventBus 訂閱 GenericProgramDrawerEvent ---

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDrawerEvent(event: GenericProgramDrawerEvent) {
        // Ignores events without a program id. Events posted by this class's own addToDrawer and
        // deleteFromDrawer also arrive here and write the same value again.
        val programId = event.programId ?: return
        drawerStates[programId] = event.added
        notifyCurrentItemChanged()
    }

    /**
     * Removes dynamic callbacks and view references when the section is no longer needed.
     */
    fun onDestroy() {
        // Unregistering first stops EventBus from delivering events into a torn-down instance.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        releaseTimerCallbacks()
        run {
            // Unregistering needs the pager, so it happens before pager is nulled below.
            pageChangeCallback?.let { pager?.unregisterOnPageChangeCallback(it) }
        }
        pageChangeCallback = null

        pager = null
        binding = null
        rootView = null
        programList = null
        drawerStates.clear()
        comingSoonStates.clear()
        // With the activity cleared, every later handler and query returns early at its activity
        // check.
        activity = null
    }

    /**
     * Releases timer callbacks without destroying the root view tree.
     */
    fun releaseTimerCallbacks() {
        // Removes all three posted runnables and destroys the timer; setData and rebuildAdapter
        // call this before posting again.
        pager?.let { viewPager ->
            viewPager.removeCallbacks(stopTimerRunnable)
            viewPager.removeCallbacks(startTimerRunnable)
            viewPager.removeCallbacks(autoScrollRunnable)
        }
        autoScrollTimer?.let { timer ->
            timer.destroy()
            autoScrollTimer = null
        }
    }

    /**
     * Clears cached impression bookkeeping for banner cards.
     */
    fun clearCardImpressions() {
        trackedCardKeys.clear()
    }

    /**
     * Clears cached page-level impression bookkeeping.
     */
    fun clearMovieListImpressions() {
        trackedPageKeys.clear()
    }

    /**
     * Resets both page-level and card-level impression caches so new content can be tracked cleanly.
     */
    fun resetImpressions() {
        clearMovieListImpressions()
        clearCardImpressions()
    }

    /**
     * Rebuilds the adapter and returns the pager to the adapter's initial position.
     */
    fun restoreAdapter() {
        // Uses the position the adapter reported at the last setData.
        rebuildAdapter(this@HotPickBannerSectionContract.restorePosition)
    }

    /**
     * Moves the banner pager to a target page, clamped to the adapter's range.
     */
    fun scrollToPage(position: Int, smoothScroll: Boolean) {
        val viewPager = pager ?: return

        val adapter = viewPager.adapter
        // For example, with 10 pages, 12 becomes 9 and -1 becomes 0; with no adapter or no items,
        // nothing happens.
        val totalCount = adapter?.itemCount ?: 0
        if (totalCount > 0) {
            viewPager.setCurrentItem(position.coerceIn(0, totalCount - 1), smoothScroll)
        }
    }

    /**
     * Applies the page interval decoration to the banner pager for the given or current orientation.
     */
    fun applyPageDecoration(orientation: Int? = null) {
        val currentActivity = activity ?: return
        val resources = currentActivity.resources ?: return
        // A passed orientation takes precedence, which lets onConfigurationChanged apply the new
        // value; otherwise the current configuration is read.
        val orientationSnapshot = orientation ?: resources.configuration.orientation

        // Each call builds a new decorator whose page margin is half the page interval dimension.
        pager?.let { viewPager ->
            IndentViewPagerDecorator(viewPager)
                .setPageMargin(resources.getDimensionPixelOffset(R.dimen.feature_page_top_page_interval_half))
                .setOrientation(orientationSnapshot)
                .apply()
        }
    }

    /**
     * setComingSoon for a program
     */
    fun createComingSoonNotice(context: FragmentActivity, programId: String, lockView: View) {
        // The lock set by handleAddToDrawer is released on both outcomes. State turns true only
        // when the response lists this id; any other success leaves state and UI unchanged.
        MyListQuery.createComingSoonNotices(context, listOf(programId), object : GqlApiCallback<List<String>> {
            override fun onFailure(throwable: Throwable?, apiError: GqlBaseErrors?) {
                if (CPLog.enabled) {
                    throwable?.let { Log.e(CPLog.TAG, "HotPick:BannerSection : createComingSoonNotice failed: $programId", it) }
                            ?: Log.e(CPLog.TAG, "HotPick:BannerSection : createComingSoonNotice failed: $programId")
                }
                ClickBlocker.releaseLockClickable(lockView)
            }

            override fun onSuccess(dataResponse: List<String>?) {
                if (dataResponse?.contains(programId) == true) {
                    comingSoonStates[programId] = true
                    // Posted to the main looper, where the snackbar and card refresh run.
                    handler.post { setComingSoonNoticeSnackbar() }
                }
                ClickBlocker.releaseLockClickable(lockView)
            }
        })
    }

    private fun setComingSoonNoticeSnackbar() {
        // Without a root view, the card refresh is skipped along with the snackbar.
        val view = rootView ?: return
        MessageSnackbar.show(view, R.string.ComingSoon_setnotifymeok, SnackbarIconType.OK)
        notifyCurrentItemChanged()
    }

    /**
     * cancelComingSoon for a program
     */
    fun deleteComingSoonNotice(context: FragmentActivity, programId: String, lockView: View) {
        // Only a true response counts as success; the lock is released either way.
        MyListQuery.deleteComingSoonNotices2(context, listOf(programId), object : GqlApiCallback<Boolean> {
            override fun onFailure(throwable: Throwable?, apiError: GqlBaseErrors?) {
                if (CPLog.enabled) {
                    throwable?.let { Log.e(CPLog.TAG, "HotPick:BannerSection : deleteComingSoonNotice failed: $programId", it) }
                            ?: Log.e(CPLog.TAG, "HotPick:BannerSection : deleteComingSoonNotice failed: $programId")
                }
                ClickBlocker.releaseLockClickable(lockView)
            }

            override fun onSuccess(dataResponse: Boolean?) {
                if (dataResponse == true) {
                    comingSoonStates[programId] = false
                    handler.post { cancelComingSoonNoticeSnackbar() }
                }
                ClickBlocker.releaseLockClickable(lockView)
            }
        })
    }

    private fun cancelComingSoonNoticeSnackbar() {
        val view = rootView ?: return
        MessageSnackbar.show(view, R.string.ComingSoon_cancelnotifymeok, SnackbarIconType.CANCEL)
        notifyCurrentItemChanged()
    }

    /**
     * addToDrawer for a program
     */
    fun addToDrawer(context: FragmentActivity, programId: String, lockView: View) {
        // A confirmed add updates state, shows a snackbar and posts a GenericProgramDrawerEvent
        // with added true, so other EventBus subscribers see the change too.
        MyListQuery.createDrawers(context, listOf(programId), object : GqlApiCallback<List<String>> {
            override fun onFailure(throwable: Throwable?, apiError: GqlBaseErrors?) {
                if (CPLog.enabled) {
                    throwable?.let { Log.e(CPLog.TAG, "HotPick:BannerSection : addToDrawer failed: $programId", it) }
                            ?: Log.e(CPLog.TAG, "HotPick:BannerSection : addToDrawer failed: $programId")
                }
                ClickBlocker.releaseLockClickable(lockView)
            }

            override fun onSuccess(dataResponse: List<String>?) {
                if (dataResponse?.contains(programId) == true) {
                    drawerStates[programId] = true
                    handler.post { addToDrawerSnackbar() }
                    EventBus.getDefault().post(GenericProgramDrawerEvent(programId, null, true))
                }
                ClickBlocker.releaseLockClickable(lockView)
            }
        })
    }

    private fun addToDrawerSnackbar() {
        val view = rootView ?: return
        MessageSnackbar.show(view, R.string.addToMyList, SnackbarIconType.OK)
        notifyCurrentItemChanged()
    }

    /**
     * deleteFromDrawer for a program
     */
    fun deleteFromDrawer(context: FragmentActivity, programId: String, lockView: View) {
        // A confirmed removal mirrors addToDrawer with false, and the lock is released whatever
        // the response.
        MyListQuery.deleteDrawers(context, listOf(programId), object : GqlApiCallback<Boolean> {
            override fun onFailure(throwable: Throwable?, apiError: GqlBaseErrors?) {
                if (CPLog.enabled) {
                    throwable?.let { Log.e(CPLog.TAG, "HotPick:BannerSection : deleteFromDrawer failed: $programId", it) }
                            ?: Log.e(CPLog.TAG, "HotPick:BannerSection : deleteFromDrawer failed: $programId")
                }
                ClickBlocker.releaseLockClickable(lockView)
            }

            override fun onSuccess(dataResponse: Boolean?) {
                if (dataResponse == true) {
                    drawerStates[programId] = false
                    handler.post { removeFromDrawerSnackbar() }
                    EventBus.getDefault().post(GenericProgramDrawerEvent(programId, null, false))
                }
                ClickBlocker.releaseLockClickable(lockView)
            }
        })
    }

    private fun removeFromDrawerSnackbar() {
        val view = rootView ?: return
        MessageSnackbar.show(view, R.string.removeFromMyList, SnackbarIconType.CANCEL)
        notifyCurrentItemChanged()
    }

    /**
     * Toggles the program's My List state and reports the click to onAddToDrawerClick.
     */
    internal fun handleWatchClick(model: FeatureTopModel, position: Int) {
        // Guests are sent to login and no request is made. The pager acts as the lock view, so one
        // pending My List or notice request blocks further card actions until its callback
        // releases the lock.
        val currentActivity = activity ?: return
        val programId = model.id ?: return
        if (!LoginTool.isLogin) {
            LoginTool.launchLoginUIDueToGuest(currentActivity, null)
            return
        }
        val viewPager = pager ?: return
        if (ClickBlocker.isLocked(viewPager)) return
        ClickBlocker.lockClickable(viewPager)

        // A missing state counts as not in My List, so the first tap adds.
        if (drawerStates[programId] == true) {
            deleteFromDrawer(currentActivity, programId, viewPager)
        } else {
            addToDrawer(currentActivity, programId, viewPager)
        }
        // Invoked right after the request starts, before its result is known.
        onAddToDrawerClick?.invoke(model, position)
    }

    /**
     * Toggles the coming-soon notice for the program.
     */
    internal fun handleAddToDrawer(model: FeatureTopModel) {
        // Same guards and lock as handleWatchClick, applied to the coming-soon notice.
        val currentActivity = activity ?: return
        val programId = model.id ?: return
        if (!LoginTool.isLogin) {
            LoginTool.launchLoginUIDueToGuest(currentActivity, null)
            return
        }
        val viewPager = pager ?: return
        if (ClickBlocker.isLocked(viewPager)) return
        ClickBlocker.lockClickable(viewPager)

        if (comingSoonStates[programId] == true) {
            deleteComingSoonNotice(currentActivity, programId, viewPager)
        } else {
            createComingSoonNotice(currentActivity, programId, viewPager)
        }
    }

    /**
     * hotpick 卡片點擊處理。
     */
    internal fun handleCardClick(model: FeatureTopModel, position: Int) {
        val currentActivity = activity ?: return
        val programId = model.id ?: return
        val viewPager = pager ?: return
        // A locked pager returns here, so neither the navigation nor onWatchIconClick runs.
        if (ClickBlocker.isLocked(viewPager)) return
        ClickBlocker.lockClickable(viewPager)

        // Each branch releases the lock right away because none waits on a network result. Ad
        // cards open their URL, thematic cards navigate to ThematicFragment, and all other types
        // start payment.
        when (model.type) {
            GenericResourceType.AD_URL.type -> {
                launchAdUrl(currentActivity, model)
                ClickBlocker.releaseLockClickable(viewPager)
            }
            GenericResourceType.THEMATIC.type -> {
                NavigationUtils.navigateTo(currentActivity, ThematicFragment.newInstance(programId))
                ClickBlocker.releaseLockClickable(viewPager)
            }
            else -> {
                openPaymentFlow(model, position)
                ClickBlocker.releaseLockClickable(viewPager)
            }
        }

        // Reached for every type once the click has passed the checks above.
        onWatchIconClick?.invoke(model, position)
    }

    /**
     * Queries which of the given programs already have a coming-soon notice.
     */
    fun initComingSoonNoticeStates(programIds: List<String>) {
        val activity = activity ?: return
        // Guests and empty lists skip the query, so the map keeps its earlier values or stays
        // empty.
        if (programIds.isEmpty() || !LoginTool.isLogin) return

        MyListQuery.filterOutComingSoonNotice2(activity, programIds, object : GqlApiCallback<List<String>> {
            override fun onFailure(throwable: Throwable?, apiError: GqlBaseErrors?) {
                if (CPLog.enabled) {
                    throwable?.let { Log.e(CPLog.TAG, "HotPick:BannerSection : initComingSoonNoticeStates failed", it) }
                            ?: Log.e(CPLog.TAG, "HotPick:BannerSection : initComingSoonNoticeStates failed")
                }
            }

            override fun onSuccess(dataResponse: List<String>?) {
                // Each queried id becomes true when absent from the response and false when
                // listed, and a null response marks them all true. For example, ids a and b with
                // response [a] give a=false and b=true.
                val noticedIds = dataResponse?.toSet() ?: emptySet()
                programIds.forEach { id ->
                    comingSoonStates[id] = id !in noticedIds
                }
                handler.post { this@HotPickBannerSectionContract.notifyCurrentItemChanged() }
            }
        })
    }

    /**
     * Queries which of the given programs are already in My List.
     */
    fun initDrawerStates(programIds: List<String>) {
        val activity = activity ?: return
        if (programIds.isEmpty() || !LoginTool.isLogin) return

        MyListQuery.filterOutDrawer2(activity, programIds, object : GqlApiCallback<List<String>> {
            override fun onFailure(throwable: Throwable?, apiError: GqlBaseErrors?) {
                if (CPLog.enabled) {
                    throwable?.let { Log.e(CPLog.TAG, "HotPick:BannerSection : initDrawerStates failed", it) }
                            ?: Log.e(CPLog.TAG, "HotPick:BannerSection : initDrawerStates failed")
                }
            }

            override fun onSuccess(dataResponse: List<String>?) {
                // Same mapping for My List: absent from the response becomes true, listed becomes
                // false.
                val addedIds = dataResponse?.toSet() ?: emptySet()
                programIds.forEach { id ->
                    drawerStates[id] = id !in addedIds
                }
                // The refresh is posted to the main looper so the current card redraws with the
                // new map.
                handler.post { this@HotPickBannerSectionContract.notifyCurrentItemChanged() }
            }
        })
    }

    /**
     * Rebuilds the adapter at the current position after a configuration change.
     */
    fun refreshPosition() {
        // currentPosition is the page last mapped by onPageScrolled.
        rebuildAdapter(currentPosition)
    }

    /**
     * Posts creation of the auto-scroll pulse timer on the pager.
     */
    fun postStartTimer() {
        // Only creates the timer; scheduleAutoScroll is what starts it.
        pager?.post(startTimerRunnable)
    }

    /**
     * Sets the pager height from the screen width on non-tablet screens.
     */
    fun applyPagerHeight() {
        val currentActivity = activity ?: return
        if (ScreenUtils.isTabletDevice(currentActivity)) return
        val screenWidth = ScreenUtils.getScreenWidth(currentActivity)
        if (screenWidth <= 0) return

        // Height is a fixed multiple of the screen width; 1080 px wide gives 1465 px after
        // truncation.
        val targetHeight = (screenWidth * 1.3573333f).toInt()
        val viewPager = pager ?: return
        // Nothing is set when the pager has no layout params.
        val layoutParams = viewPager.layoutParams ?: return
        layoutParams.height = targetHeight
        viewPager.layoutParams = layoutParams
    }

    /**
     * Posts resumption of the pulse timer when auto-scroll is enabled and the section is resumed.
     */
    fun scheduleAutoScroll() {
        pager?.let { viewPager ->
            viewPager.removeCallbacks(stopTimerRunnable)
            // The only path that starts the timer, so disabled auto-scroll or a paused section
            // leaves it idle.
            if (autoScrollEnabled && resumed) {
                viewPager.post(stopTimerRunnable)
            }
        }
    }

    /**
     * Pauses auto-scroll whenever the user actively drags the pager.
     */
    fun onDragStarted() {
        pauseAutoScroll()
    }

    /**
     * Resumes auto-scroll once the pager becomes idle.
     */
    fun onPageIdle() {
        scheduleAutoScroll()
    }

    /**
     * Pauses pager auto-scroll when the user presses the banner directly.
     */
    fun onTouchDown() {
        pauseAutoScroll()
    }

    /**
     * Resumes auto-scroll after the user releases the direct banner touch.
     */
    fun onTouchUp() {
        scheduleAutoScroll()
    }

    /**
     * Creates the pulse timer that drives banner auto-scroll, if it does not exist yet.
     */
    fun startAutoScrollTimer() {
        // Keeps an existing timer; a new one is made only after releaseTimerCallbacks has nulled
        // the previous one.
        if (autoScrollTimer == null) {
            autoScrollTimer = PulseTimer(autoScrollDelayMs.toLong(), tickCallback)
        }
    }

    /**
     * Resumes the current pulse timer.
     */
    fun stopPulseTimer() {
        // Calls start on the timer if there is one; from then on the tick callback posts each
        // scroll step.
        autoScrollTimer?.start()
    }

    /**
     * Sends a tracking payload for each visible banner card and records its impression key.
     */
    fun sendCardImpressions(list: List<HashMap<View, Int>>) {
        // Each map holds one view-to-position entry built by trackVisibleImpressions. The checks
        // run again here because sending happens a second after the scan.
        for (pairs in list) {
            val view = pairs.keys.iterator().next()
            if (!view.isAttachedToWindow) continue
            // Reads the card's model from the view's tag_data tag.
            val featureTopModel = view.getTag(R.id.tag_data) as FeatureTopModel
            val position = pairs[view] ?: continue

            if (hasTrackedCard(featureTopModel, position)) continue
            // A card outside the viewport ends the loop, and the remaining entries are not
            // checked.
            if (!isViewInViewport(view)) break
            if (!isMostlyVisible(view)) continue

            UserTrackEvent()
                .setItemName(AnalyticsTrackUtils.nonNullTitle(featureTopModel.titleEng))
                .setItemId(AnalyticsTrackUtils.normalizeProgramId(featureTopModel.id))
                .setSeqNumber(position)
                .setCurations(
                    AnalyticsTrackUtils.buildCurationIds(
                        (pager?.adapter as TopViewRecyclerViewAdapter).getCurationIds(),
                        featureTopModel.configStrategy,
                        featureTopModel.curation3,
                        HotPickFeatureFlag.enabled
                    )
                )
                .setItemVariant(AnalyticsTrackUtils.toTrackType(featureTopModel.type))
                .setLabel(AnalyticsTrackUtils.getTagTypesFromInfo(featureTopModel.tagInfoModel, null))
                .setCuration3(featureTopModel.curation3)
                .setConfigStrategy(featureTopModel.configStrategy)
                .track(activity, "Card_Impression")
            // Recorded after sending, so the same position and id pair is sent once until
            // clearCardImpressions.
            trackedCardKeys.add(buildImpressionKey(featureTopModel, position))
        }
    }

    /**
     * Scans the current page for an untracked, visible card with a loaded poster and reports it after a delay.
     */
    fun trackVisibleImpressions() {
        val pagesToCheck = mutableListOf<Int>()
        // Only the current page is scanned.
        pager?.let { viewPager ->
            pagesToCheck.add(viewPager.currentItem)
        }

        val impressions = mutableListOf<HashMap<View, Int>>()
        val adapter = pager?.adapter as TopViewRecyclerViewAdapter? ?: return

        for (pageIndex in pagesToCheck) {
            val pageView = adapter.getItemView(pageIndex) ?: continue
            if (!pageView.isAttachedToWindow) continue
            // Converts the pager index to a list position; NO_POSITION means there is no valid
            // mapping.
            val realPosition = adapter.getRealPosition(pageIndex)
            if (realPosition == RecyclerView.NO_POSITION) continue
            val featureTopModel = adapter.getItemAt(realPosition) ?: continue

            if (hasTrackedCard(featureTopModel, realPosition)) continue
            if (!isViewInViewport(pageView)) break

            if (!isMostlyVisible(pageView)) continue

            // Only a page whose poster-loaded tag is true counts. A missing tag means not loaded,
            // so that card is tried again on the next scan.
            val isImageLoaded = if (pageView.getTag(R.id.tag_poster_loaded) != null) {
                pageView.getTag(R.id.tag_poster_loaded) as Boolean
            } else {
                false
            }
            if (!isImageLoaded) continue

            val impression = HashMap<View, Int>()
            impression.put(pageView, realPosition)
            impressions.add(impression)
        }

        if (impressions.isEmpty()) return

        // Sends one second later through a new main-looper handler, and sendCardImpressions
        // re-checks each view at that point.
        Handler(Looper.getMainLooper()).postDelayed({
            this@HotPickBannerSectionContract.sendCardImpressions(impressions)
        }, 1000L)
    }

    /**
     * Tracks a movie-list impression the first time the page becomes visible.
     */
    fun trackMovieListImpression(position: Int) {
        // The position here is the pager key from scheduleMovieListImpressionCheck, not a page
        // index.
        if (position in trackedPageKeys) return
        var adapter: TopViewRecyclerViewAdapter? = null
        // Any exception while reading the current page view ends the method without tracking.
        val pageView: View? = try {
            val viewPager = pager
            if (viewPager == null) {
                null
            } else {
                val currentItem = viewPager.currentItem
                adapter = pager?.adapter as TopViewRecyclerViewAdapter?
                adapter?.getItemView(currentItem)
            }
        } catch (e: Exception) {
            null
        }

        if (pageView == null || !pageView.isAttachedToWindow) return
        if (!isViewInViewport(pageView)) return

        // Checked last, right before the event is sent.
        if (PageLifeUtils.isActivityDestroyed(activity)) return

        UserTrackEvent()
            .setCurations(
                AnalyticsTrackUtils.buildCurationIds(
                    adapter?.getCurationIds(),
                    configStrategy,
                    curation3,
                    HotPickFeatureFlag.enabled
                )
            )
            .setConfigStrategy(configStrategy)
            .setCuration3(curation3)
            .track(activity, "MovieListImpression")
        // Recorded only after the event is sent, so a failed visibility check lets a later call
        // try again.
        trackedPageKeys.add(position)
    }

    /**
     * Responds to pager touch input by pausing auto-scroll immediately and resuming it when touch ends.
     */
    fun onPagerTouch(view: View, motionEvent: MotionEvent): Boolean {
        // Only ACTION_DOWN and ACTION_UP change auto-scroll; other actions just pass through.
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> onTouchDown()
            MotionEvent.ACTION_UP -> onTouchUp()
        }
        pager?.parent?.requestDisallowInterceptTouchEvent(true)
        // Returning false leaves the event to the pager's own handling.
        return false
    }

    /**
     * Forwards adapter card touch events into the section's auto-scroll lifecycle handling.
     */
    fun onCardTouch(view: View, motionEvent: MotionEvent) {
        // Same press and release mapping as onPagerTouch, but without asking the parent to stop
        // intercepting.
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> onTouchDown()
            MotionEvent.ACTION_UP -> onTouchUp()
        }
    }

}
