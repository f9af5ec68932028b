/*
 * Runs the top carousel of a feature page. It is a ViewPager2 of program cards, and a title block
 * and a blurred poster background follow whichever page is nearest the middle. It also
 * auto-scrolls on a timer and reports impressions. initViews must run first: it binds and measures
 * the views, and until then every view call here does nothing. setData then installs the adapter,
 * jumps to the adapter's center position and registers a page-change callback that rebinds the
 * title block. A PulseTimer drives auto-scroll by posting scrollNextRunnable on the pager;
 * touches, drags and onPause pause it, while touch-up, settling and onResume replace it with a
 * fresh timer. Card impressions are keyed by position and id, and the list impression is sent once
 * per pager hash code.
 */
package com.zentevia.asiaplay.contract

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.activity.TopViewRecyclerViewAdapter
import com.zentevia.asiaplay.adapter.ItemListItemImpressionCallback
import com.zentevia.asiaplay.analytics.AnalyticsTrackUtils
import com.zentevia.asiaplay.analytics.UserTrackEvent
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.cloud.models.type.GenericPosterResolutionType
import com.zentevia.asiaplay.cloud.models.type.GenericResourceType
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import com.zentevia.asiaplay.commonlib.EllipsizeTextViewHelper
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.databinding.FragmentFeature2Binding
import com.zentevia.asiaplay.fragment.GenericFeatureFragment
import com.zentevia.asiaplay.image.CommonImageLoadingListener
import com.zentevia.asiaplay.image.builder.PosterImageLoader
import com.zentevia.asiaplay.model.home.FeatureTopModel
import com.zentevia.asiaplay.utils.PulseTimer
import com.zentevia.asiaplay.utils.ScreenUtils
import com.zentevia.asiaplay.utils.StyleTextUtils
import com.zentevia.asiaplay.view.BlurMaskView
import com.zentevia.asiaplay.view.FeatureScrollView
import com.zentevia.asiaplay.widget.IndentViewPagerDecorator
import org.greenrobot.eventbus.EventBus

/**
 * A positive autoScrollSecond turns auto-scroll on with that many seconds between ticks (the init
 * block turns 5 into 5000 ms). Zero or a negative value leaves autoScrollEnabled false, so
 * startAutoScroll never posts a resume.
 */
class GenericFeatureFragmentTopPageViewItr(
    private val fragment: GenericFeatureFragment?,
    autoScrollSecond: Int
) : IViewInterface {
    private var scrollView: FeatureScrollView? = null
    private var headerView: View? = null
    private var navigationView: View? = null
    private var contentPoolSelector: View? = null
    private var viewPagerContainer: View? = null
    private var contentContainer: View? = null
    private var blurredImage: ImageView? = null
    private var blurMaskView: BlurMaskView? = null
    private var viewPager: ViewPager2? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var publishedNoteView: TextView? = null
    private var thematicView: View? = null
    private var titleInfoView: View? = null
    /**
     * The last page index worked out by onPageScrolled after rounding at the halfway point. It is
     * an adapter position, not a data index, and resetAdapterDelayed restores it.
     */
    private var currentPage = 0
    /**
     * The adapter's center position, saved in setData. It is used by scrollToCurrent and
     * resetToInitialPosition.
     */
    private var initialPosition = 0
    /**
     * Set in measureViews to the navigation height plus the status bar height. isViewCentered only
     * accepts a card whose vertical center lies below this offset.
     */
    private var viewPagerTopOffset = 0
    /**
     * Null after cancelTimer or resumeTimerRunnable clears it. startTimer only builds a new timer
     * while this is null.
     */
    private var pulseTimer: PulseTimer? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * These scratch rects are reused on every visibility check, so each check allocates nothing
     * new. isViewCentered fills the local and global visible rects, and isViewMostlyVisible fills
     * globalRect.
     */
    private val localVisibleRect = Rect()
    private val globalVisibleRect = Rect()
    private val globalRect = Rect()
    /**
     * False between onPause and onResume. While it is false, a timer tick stops auto-scroll
     * instead of moving to the next page, and startAutoScroll returns early.
     */
    private var scrollAllowed = true
    /**
     * Holds hash codes of the pager, not positions. A MovieListImpression is sent once per code
     * until clearTrackedPositions.
     */
    private val trackedPositions: MutableSet<Int> = HashSet()
    /**
     * Holds "position_id" keys of cards already reported. It is cleared on each setData because
     * the keys refer to the previous list.
     */
    private val trackedImpressions: MutableSet<String> = HashSet()
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private var configStrategy: String? = null
    private var curation3: String? = null
    /**
     * A tick only acts while the pager is attached. It removes any pending next-page runnable
     * before posting a new one, so delayed ticks never queue two scrolls.
     */
    private val tickCallback: PulseTimer.TickCallback = object : PulseTimer.TickCallback {
        override fun onTick() {
            if (viewPager != null && viewPager?.isAttachedToWindow == true) {
                viewPager?.removeCallbacks(scrollNextRunnable)
                if (scrollAllowed) {
                    viewPager?.post(scrollNextRunnable)
                } else {
                    stopAutoScroll()
                }
            }
        }
    }
    private val startTimerRunnable = Runnable { startTimer() }
    private val scrollNextRunnable = Runnable { scrollToNextPage() }
    private val stopTimerRunnable = Runnable { stopTimer() }
    /**
     * The timer is cancelled and nulled first because startTimer keeps an existing instance.
     * Without that, a paused timer would be left in place instead of replaced.
     */
    private val resumeTimerRunnable = Runnable {
        pulseTimer?.cancel()
        pulseTimer = null
        startTimer()
    }
    private var autoScrollInterval = 0
    private var autoScrollEnabled = false
    /**
     * The adapter is given this as its item touch handler. Down pauses auto-scroll and up resumes
     * it; other actions are ignored.
     */
    fun onViewTouch(v: View?, event: MotionEvent) {
        if (event.action == MotionEvent.ACTION_DOWN) {
            onTouchDown()
        } else if (event.action == MotionEvent.ACTION_UP) {
            onTouchUp()
        }
    }

    private fun onTouchDown() {
        stopAutoScroll()
    }

    private fun onTouchUp() {
        startAutoScroll()
    }

    fun scrollToCurrent() {
        scrollToPage(initialPosition, false)
    }

    /**
     * Does the same as onViewTouch, and also asks the pager's parent not to intercept the gesture.
     * It returns false so the event still goes on to the pager itself.
     */
    fun onViewPagerTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            onTouchDown()
        } else if (event.action == MotionEvent.ACTION_UP) {
            onTouchUp()
        }
        val parent = viewPager?.parent
        parent?.requestDisallowInterceptTouchEvent(true)
        return false
    }

    /**
     * Runs in a post after resetAdapter has swapped the adapter. It jumps to the position without
     * animation and then restarts the timer and auto-scroll.
     */
    fun restoreAfterReset(position: Int) {
        scrollToPage(position, false)
        postStartTimer()
        startAutoScroll()
    }

    fun resetAdapterDelayed() {
        resetAdapter(currentPage)
    }

    private fun onScrollDragged() {
        stopAutoScroll()
    }

    private fun onScrollSettled() {
        startAutoScroll()
    }

    fun startTimer() {
        if (pulseTimer == null) {
            pulseTimer = PulseTimer(autoScrollInterval, tickCallback)
        }
    }

    /**
     * Only stops the timer and keeps the instance. cancelTimer is the call that drops it.
     */
    fun stopTimer() {
        if (pulseTimer != null) {
            pulseTimer?.stop()
        }
    }

    /**
     * Returns early, keeping the old adapter, when the fragment is destroyed or data is null.
     * Otherwise the order matters: the timer is cancelled and the old callback unregistered first,
     * so the previous list cannot rebind the title block, and old impression keys are cleared
     * before the new adapter starts reporting.
     */
    fun setData(
        data: ArrayList<GenericProgramModel>?,
        curation3List: ArrayList<String>?,
        configStrategy: String?,
        curation3: String?
    ) {
        if (PageLifeUtils.isFragmentDestroyed(fragment) || data == null) return

        this.configStrategy = configStrategy
        this.curation3 = curation3

        cancelTimer()

        pageChangeCallback?.let {
            viewPager?.unregisterOnPageChangeCallback(it)
            pageChangeCallback = null
        }

        clearImpressions()

        val adapter = TopViewRecyclerViewAdapter(
            fragment?.activity,
            curation3List,
            object : ItemListItemImpressionCallback {
                override fun onImpression() {
                    trackVisibleItems()
                }
            },
            this::onViewTouch
        )

        adapter.setData(data, configStrategy, curation3)
        viewPager?.adapter = adapter

        // The jump to the center position is posted, so it runs in a later main-thread message
        // after the pager has taken the new adapter.
        initialPosition = adapter.getCenterPosition()
        viewPager?.post { scrollToCurrent() }

        // The title block shows data[0] until the first onPageScrolled rebinds it from the rounded
        // page.
        bindProgram(data, 0)
        viewPager?.offscreenPageLimit = 3

        postStartTimer()
        startAutoScroll()
        // The listener assumes a non-null event; the `!!` throws if one is ever null.
        viewPager?.setOnTouchListener { view: View?, event: MotionEvent? ->
            onViewPagerTouch(
                view,
                event!!
            )
        }

        // The callback reference is kept so the next setData can unregister it before registering
        // its own.
        val callback = createPageChangeCallback(data)
        viewPager?.registerOnPageChangeCallback(callback)
        this.pageChangeCallback = callback
    }

    fun postStartTimer() {
        viewPager?.post(startTimerRunnable)
    }

    /**
     * Only scrolls when the pager is attached and has items. At the last item, scrollToPage clamps
     * the target, so the pager stays where it is.
     */
    fun scrollToNextPage() {
        val viewPager = this.viewPager
        if (viewPager != null && viewPager.isAttachedToWindow) {
            val adapter = viewPager.adapter
            if (adapter != null && adapter.itemCount > 0) {
                scrollToPage(viewPager.currentItem + 1, true)
            }
        }
    }

    /**
     * Clamps the target into the adapter range. With 10 items, page 12 becomes 9 and page -1
     * becomes 0. An empty or missing adapter makes this do nothing.
     */
    fun scrollToPage(page: Int, animated: Boolean) {
        viewPager?.adapter?.itemCount?.let {
            if (it <= 0) return
            viewPager?.setCurrentItem(
                page.coerceIn(0, it - 1),
                animated
            )
        }
    }

    /**
     * The pager is moved up by distance pixels, because the translation is negated.
     */
    fun translateView(distance: Int) {
        viewPager?.setTranslationY(-distance.toFloat())
    }

    fun createPageChangeCallback(data: ArrayList<GenericProgramModel>): ViewPager2.OnPageChangeCallback {
        return object : ViewPager2.OnPageChangeCallback() {
            /**
             * Rounds the scroll to the nearer page, so the title block switches at the halfway
             * point. For example, position 4 with offset 0.6 becomes 5, and with 3 data items it
             * binds index 5 % 3 = 2. The rebind happens only when the rounded page changes, so
             * each drag frame does not reload the poster.
             */
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                var position = position
                if (positionOffset > 0.5f) {
                    position += 1
                }

                if (currentPage != position) {
                    currentPage = position
                    if (data.size > 0) {
                        val actualPosition = currentPage % data.size
                        bindProgram(data, actualPosition)
                    }
                }

                val viewPager = viewPager
                // On every scroll frame, the parent is asked again not to intercept touches.
                viewPager?.parent?.requestDisallowInterceptTouchEvent(true)
            }

            override fun onPageSelected(position: Int) {
            }

            /**
             * Dragging pauses auto-scroll and idle resumes it. SCROLL_STATE_SETTLING is ignored.
             */
            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager2.SCROLL_STATE_DRAGGING -> onScrollDragged()
                    ViewPager2.SCROLL_STATE_IDLE -> onScrollSettled()
                }
            }
        }
    }

    /**
     * Ignores positions outside data. For a valid position it fills the title, thematic label,
     * published note and subtitle, then loads that program's poster into the blurred background.
     */
    private fun bindProgram(
        data: ArrayList<GenericProgramModel>,
        position: Int
    ) {
        if (data.isEmpty() || position >= data.size) return
        val programModel = data[position]
        val title = programModel.title
        titleView?.text = title
        // publishedDate is always empty here, so the subtitle check below always styles the
        // editor's pick note.
        val publishedDate = ""

        thematicView?.visibility = if (TextUtils.equals(
                programModel.type,
                GenericResourceType.THEMATIC.type
            )
        ) View.VISIBLE else View.GONE

        var highlightMessage = programModel.highlightMessage.orEmpty()
        var editorPickNote = programModel.editorPickNote.orEmpty()
        val synopsis = programModel.synopsis.orEmpty()
        var publishedNote = programModel.publishedNote.orEmpty()

        // For a movie, the published note wins and the highlight message is used only when the
        // note is empty. For other types, a non-empty highlight wins over the note. When both are
        // empty, a series with children shows a season count: the singular string for 1 and the
        // plural for more (totalChildren 3 gives Home_Hotpicks_TotalSeasons formatted with 3).
        // Otherwise the note is empty. toString drops any styling.
        publishedNote = when {
            GenericModelUtils.isMovie(programModel) -> {
                if (TextUtils.isEmpty(publishedNote) && !TextUtils.isEmpty(highlightMessage)) {
                    buildStyledTitle(highlightMessage).toString()
                } else {
                    publishedNote
                }
            }
            !TextUtils.isEmpty(highlightMessage) -> {
                buildStyledTitle(highlightMessage).toString()
            }
            TextUtils.isEmpty(publishedNote) -> {
                if (GenericModelUtils.isSeries(programModel) && programModel.totalChildren > 0) {
                    val id = if (programModel.totalChildren > 1)
                        R.string.Home_Hotpicks_TotalSeasons
                    else
                        R.string.Home_Hotpicks_TotalSeason
                    fragment?.resources?.getString(id, programModel.totalChildren) ?: ""
                } else {
                    ""
                }
            }
            else -> publishedNote
        }

        // The view is made visible even when the note is an empty string.
        setPublishedNote(publishedNote)

        // The editor's pick note is shown first, the synopsis only when it is empty
        val subtitle: CharSequence =
            if (TextUtils.isEmpty(publishedDate)) buildStyledTitle(editorPickNote) else ""

        val properSubtitle =
            if (TextUtils.isEmpty(subtitle)) buildStyledSynopsis(synopsis) else subtitle
        if (TextUtils.isEmpty(properSubtitle)) {
            subtitleView?.text = ""
        } else {
            subtitleView?.text = properSubtitle
            // The width passed to the helper is the view's current measuredWidth, which is 0 if
            // the view has not been measured yet.
            subtitleView?.let {
                val rawWidth = it.measuredWidth
                val ellipsizeTextViewHelper = EllipsizeTextViewHelper(it, "", 2)
                ellipsizeTextViewHelper.bindText(properSubtitle, rawWidth)
                ellipsizeTextViewHelper.apply()
            }
        }

        // A new loader is built for each bind and fetches the medium-resolution poster. When it
        // completes, the bitmap goes into blurredImage and the mask view is invalidated, because
        // initViews registered that image as the mask's blurred source.
        val imageLoader = PosterImageLoader()
        imageLoader.setActivity(fragment?.activity)
        imageLoader.setUrl(
            GenericModelUtils.getPosterUrl(
                programModel,
                GenericPosterResolutionType.MEDIUM
            )
        )
        imageLoader.setTarget(blurredImage)
        imageLoader.setListener(object : CommonImageLoadingListener() {
            override fun onLoadingComplete(
                imageUri: String?,
                view: View?,
                loadedImage: Bitmap?
            ) {
                super.onLoadingComplete(imageUri, view, loadedImage)
                blurredImage?.setImageBitmap(loadedImage)
                if (blurredImage != null) {
                    blurMaskView?.invalidate()
                }
            }
        })
        imageLoader.load()
    }

    /**
     * Returns when the fragment's resources are unavailable. Only tablets change the title
     * margins; the page decorator is applied again for the new orientation on every device. The
     * adapter reset is delayed 100 ms through the class handler.
     */
    fun onConfigurationChanged(newConfig: Configuration) {
        val context = fragment?.context
        val resources = fragment?.resources ?: return

        // Tablet: horizontal margins of the title info follow the orientation
        if (ScreenUtils.isTablet(context)) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                (titleInfoView?.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    leftMargin = resources.getDimensionPixelSize(
                        R.dimen.feature_top_title_bottom_margin_horizontal_landscape
                    )
                    rightMargin = resources.getDimensionPixelSize(
                        R.dimen.feature_top_title_bottom_margin_horizontal_landscape
                    )
                }
                titleInfoView?.requestLayout()
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                (titleInfoView?.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    leftMargin = resources.getDimensionPixelSize(
                        R.dimen.feature_top_title_bottom_margin_horizontal_portrait
                    )
                    rightMargin = resources.getDimensionPixelSize(
                        R.dimen.feature_top_title_bottom_margin_horizontal_portrait
                    )
                }
                titleInfoView?.requestLayout()
            }
        }
        viewPager?.let {
            IndentViewPagerDecorator(it).setPageMargin(
                resources.getDimensionPixelOffset(
                    R.dimen.feature_page_top_page_interval_half
                )
            ).setOrientation(newConfig.orientation).apply()
        }

        handler.postDelayed({
            resetAdapterDelayed()
        }, 100)
    }

    /**
     * Setting the adapter to null and back to the same instance makes the pager rebuild its pages.
     * The timer is cancelled first, and restoreAfterReset then returns to curPos and restarts
     * auto-scroll on the next message. It does nothing once the fragment is destroyed.
     */
    fun resetAdapter(curPos: Int) {
        if (PageLifeUtils.isFragmentDestroyed(fragment)) return

        viewPager?.let {
            val adapter = it.adapter
            cancelTimer()
            it.adapter = null
            it.adapter = adapter
            it.post {
                restoreAfterReset(curPos)
            }
        }
    }

    /**
     * Adds the measured heights of the header, navigation and content pool selector, plus the
     * selector's vertical margins. Views that are unbound or not yet measured add 0.
     */
    fun getTopAreaHeight(): Int {
        return (headerView?.measuredHeight ?: 0) +
                (navigationView?.measuredHeight ?: 0) +
                (contentPoolSelector?.measuredHeight ?: 0) +
                getVerticalMargin(contentPoolSelector)
    }

    fun getContentContainer(): View? {
        return contentContainer
    }

    fun onResume() {
        scrollAllowed = true
        startAutoScroll()
    }

    fun resetToInitialPosition() {
        resetAdapter(initialPosition)
    }

    fun onPause() {
        scrollAllowed = false
        stopAutoScroll()
    }


    /**
     * Pauses the timer without discarding it and drops pending stop, resume and next-page
     * runnables. A pending startTimerRunnable is left queued.
     */
    fun stopAutoScroll() {
        viewPager?.let {
            it.removeCallbacks(stopTimerRunnable)
            it.removeCallbacks(resumeTimerRunnable)
            it.removeCallbacks(scrollNextRunnable)
        }
        pulseTimer?.pause()
    }

    /**
     * Pending stop and resume runnables are removed first, so at most one resume is queued. The
     * return exits the whole method when auto-scroll is disabled or paused by onPause.
     */
    fun startAutoScroll() {
        viewPager?.let {
            it.removeCallbacks(stopTimerRunnable)
            it.removeCallbacks(resumeTimerRunnable)
            if (!autoScrollEnabled || !scrollAllowed) return
            it.post(resumeTimerRunnable)
        }
    }

    fun onDestroy() {
        cancelTimer()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Removes all four runnables and discards the timer, so the next startTimer builds a new one.
     */
    fun cancelTimer() {
        viewPager?.let {
            it.removeCallbacks(stopTimerRunnable)
            it.removeCallbacks(startTimerRunnable)
            it.removeCallbacks(resumeTimerRunnable)
            it.removeCallbacks(scrollNextRunnable)
        }
        pulseTimer?.cancel()
        pulseTimer = null
    }

    fun onStart() {
        trackVisibleItems()
    }

    fun onResumeTrack() {
        trackMovieList()
        trackVisibleItems()
    }

    fun onStop() {
        trackMovieList()
    }

    /**
     * Posted so the check runs after the pager has laid out its current page.
     */
    fun trackVisibleItems() {
        if (!isTrackingEnabled()) return
        viewPager?.post { trackVisibleCards() }
    }

    /**
     * Only the current item is a candidate. It is queued when its view is attached, maps to a real
     * position other than -1, has a model, has not been reported yet, is centered, is at least 75%
     * visible and carries a true poster-loaded tag. A view that is not centered ends the loop.
     * Queued views are checked again after 1000 ms in trackCardImpressions.
     */
    fun trackVisibleCards() {
        val candidates: MutableList<Int> = ArrayList()
        viewPager?.currentItem?.let {
            candidates.add(it)
        }

        val hashMaps: MutableList<HashMap<View, Int>> = ArrayList()
        val adapter = viewPager?.adapter as TopViewRecyclerViewAdapter?
        adapter?.let {
            for (posInAdapter in candidates) {
                val view = adapter.getItemView(posInAdapter)
                if (view == null || !view.isAttachedToWindow) continue

                val realPosition = adapter.getItemPosition(posInAdapter)
                if (realPosition == -1) continue

                val model = adapter.getModel(realPosition) ?: continue
                if (isImpressed(model, realPosition)) continue

                if (!isViewCentered(view)) break

                if (!isViewMostlyVisible(view)) continue
                val posterLoaded = if (view.getTag(R.id.tag_poster_loaded) != null)
                    view.getTag(R.id.tag_poster_loaded) as Boolean
                else
                    false
                if (!posterLoaded) continue
                // Each single-entry map pairs a card view with its real data position.
                val pair: HashMap<View, Int> = hashMapOf(view to realPosition)
                hashMaps.add(pair)
            }

            if (hashMaps.isEmpty()) return

            // Cards are only counted when they are still visible a second later
            Handler(Looper.getMainLooper()).postDelayed({
                trackCardImpressions(hashMaps)
            }, 1000)
        }
    }

    /**
     * Checks attachment, the impression key, centering and visibility again, because a second has
     * passed since queuing. The model is read from the view's tag_data tag. After Card_Impression
     * is sent, the key is stored so that position and id are not reported again.
     */
    fun trackCardImpressions(items: List<HashMap<View, Int>>) {
        for (itemMap in items) {
            val view = itemMap.keys.iterator().next()
            if (!view.isAttachedToWindow) continue

            val model = view.getTag(R.id.tag_data) as FeatureTopModel
            val realPosition = itemMap[view] ?: continue
            if (isImpressed(model, realPosition)) continue

            if (!isViewCentered(view)) break

            if (isViewMostlyVisible(view)) {
                val event = UserTrackEvent()
                    .setContentTitle(AnalyticsTrackUtils.formatTitle(model.titleEng))
                    .setContentId(AnalyticsTrackUtils.formatId(model.id))
                    .setPosition(realPosition)
                    .setListInfo(
                        AnalyticsTrackUtils.buildItemList(
                            (viewPager?.adapter as TopViewRecyclerViewAdapter).getModels(),
                            model.configStrategy,
                            model.curation3
                        )
                    )
                    .setContentType(AnalyticsTrackUtils.formatType(model.type))
                    .setTagInfo(AnalyticsTrackUtils.formatTagInfo(model.tagInfoModel, null))
                    .setCuration3(model.curation3)
                    .setConfigStrategy(model.configStrategy)
                event.send(fragment?.context, "Card_Impression")
                val key = buildImpressionKey(model, realPosition)
                trackedImpressions.add(key)
            }
        }
    }

    /**
     * Compares areas. A 400x300 view measures 120000; a visible 400x240 is 96000, which passes the
     * 75% mark of 90000, while 400x200 (80000) does not. A view with no visible part returns false
     * at once.
     */
    fun isViewMostlyVisible(visibleItemView: View): Boolean {
        if (!visibleItemView.getGlobalVisibleRect(globalRect)) return false
        val visibleArea = (globalRect.height() * globalRect.width()).toFloat()
        val totalArea = (visibleItemView.measuredHeight * visibleItemView.measuredWidth).toFloat()
        return visibleArea >= totalArea * 0.75f
    }

    fun isTrackingEnabled(): Boolean {
        return true
    }

    fun isImpressed(model: FeatureTopModel, position: Int): Boolean {
        val key = buildImpressionKey(model, position)
        return trackedImpressions.contains(key)
    }

    /**
     * Position 2 with id 57 gives the key "2_57".
     */
    private fun buildImpressionKey(model: FeatureTopModel, position: Int): String {
        return "${position}_${model.id}"
    }

    fun clearImpressions() {
        trackedImpressions.clear()
    }

    /**
     * A null pager hashes to 0. The list impression for a given pager hash code is sent at most
     * once until clearTrackedPositions.
     */
    fun trackMovieList() {
        val hashCode = viewPager.hashCode()
        if (!isTrackingEnabled() || trackedPositions.contains(hashCode)) return

        viewPager?.post { trackMovieListImpression(hashCode) }
    }

    /**
     * Checks the hash code again, because a post can run after another send. A failure to read the
     * current view is logged and treated as no view. The event carries the adapter's whole model
     * list and the strategy and curation3 saved by setData.
     */
    fun trackMovieListImpression(hashCode: Int) {
        if (trackedPositions.contains(hashCode)) return

        var adapter: TopViewRecyclerViewAdapter? = null
        val centerView: View? = try {
            val currentItem = viewPager?.currentItem
            if (currentItem == null) {
                null
            } else {
                adapter = viewPager?.adapter as TopViewRecyclerViewAdapter?
                adapter?.getItemView(currentItem)
            }
        } catch (e: Exception) {
            CPLog.d("GenericFeatureFragmentTopPageViewItr", "get current feature top fragment failed")
            null
        }

        if (centerView == null || !centerView.isAttachedToWindow || !isViewCentered(centerView)) {
            return
        }
        if (PageLifeUtils.isFragmentDestroyed(fragment)) return

        val context = fragment?.requireContext()
        val models = adapter?.getModels()

        CPLog.d("currentCuration3:  $curation3, currentConfigStrategy: $configStrategy")

        val event = UserTrackEvent()
            .setListInfo(AnalyticsTrackUtils.buildItemList(models, configStrategy, curation3))
            .setConfigStrategy(configStrategy)
            .setCuration3(curation3)
        event.send(context, "MovieListImpression")

        trackedPositions.add(hashCode)
    }

    /**
     * The view's vertical middle must fall inside its locally visible span, and its global bottom
     * minus half its height must lie below viewPagerTopOffset. For example, height 600 gives a
     * half of 300; a local span of 0 to 500 contains it, and a global bottom of 900 gives a center
     * of 600, which passes an offset of 200. If the visible span starts at 350, the check fails.
     */
    fun isViewCentered(featureTopPageView: View): Boolean {
        featureTopPageView.getGlobalVisibleRect(globalVisibleRect)
        featureTopPageView.getLocalVisibleRect(localVisibleRect)
        val halfHeight = (featureTopPageView.height * 0.5f).toDouble()
        val centerY = globalVisibleRect.bottom - halfHeight
        return halfHeight > localVisibleRect.top && halfHeight < localVisibleRect.bottom && centerY > viewPagerTopOffset
    }

    fun clearTrackedPositions() {
        trackedPositions.clear()
    }

    /**
     * Clears both sets, so the list and card impressions can be sent again.
     */
    fun resetTracking() {
        clearTrackedPositions()
        clearImpressions()
    }

    fun setPublishedNote(publishedNote: String) {
        publishedNoteView?.let {
            it.text = publishedNote
            it.visibility = View.VISIBLE
        }
    }

    fun getViewPager(): ViewPager2? {
        return viewPager
    }

    init {
        if (autoScrollSecond > 0) {
            autoScrollInterval = autoScrollSecond * 1000
            autoScrollEnabled = true
        }
    }

    /**
     * Measures each view with UNSPECIFIED specs and takes its measured height, or the passed
     * fallback when that height is 0 or the view is missing. The sum plus the vertical margins of
     * the pager, selector and title info becomes the content container's height. The local val
     * viewPager shadows the field, and this.viewPager is the field. bindViews must have run first,
     * or contentContainer is null and no height is set.
     */
    private fun measureViews(
        binding: FragmentFeature2Binding,
        navigationHeight: Int,
        statusBarHeight: Int,
        viewPagerSize: Int,
        contentPoolSelectorHeight: Int
    ) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        headerView = binding.headerView.apply {
            measure(widthSpec, heightSpec)
        }
        // A null header gives a null height, and takeIf passes 0 through as null, so both cases
        // fall back to statusBarHeight.
        val statusBar = headerView?.measuredHeight.takeIf { it != 0 } ?: statusBarHeight

        navigationView = binding.navigation.navigationView.apply {
            measure(widthSpec, heightSpec)
        }
        val navigationBar = navigationView?.measuredHeight.takeIf { it != 0 } ?: navigationHeight

        viewPagerContainer = binding.viewPager.apply {
            measure(widthSpec, heightSpec)
        }
        val viewPager = viewPagerContainer?.measuredHeight.takeIf { it != 0 } ?: viewPagerSize

        contentPoolSelector = binding.contentPoolSelector.apply {
            measure(widthSpec, heightSpec)
        }
        val contentPoolSelector =
            this.contentPoolSelector?.measuredHeight.takeIf { it != 0 } ?: contentPoolSelectorHeight

        titleInfoView = binding.titleInfo.root.apply {
            measure(widthSpec, heightSpec)
        }

        val titleInfoViewHeight = titleInfoView?.measuredHeight ?: 0

        // For example, 60 + 120 + 800 + 100 + 200 plus 40 of margins gives 1320.
        val contentHeight =
            statusBar +
                    navigationBar +
                    viewPager +
                    contentPoolSelector +
                    titleInfoViewHeight +
                    (getVerticalMargin(this.viewPager)
                            + getVerticalMargin(this.contentPoolSelector)
                            + getVerticalMargin(titleInfoView))

        contentContainer?.layoutParams?.height = contentHeight
        titleInfoView?.layoutParams?.apply {
            height = titleInfoViewHeight
        }

        // The offset uses the passed navigation and status bar heights, not the measured ones. It
        // stays 0 when the pager's params are not margin params.
        if (this.viewPager?.layoutParams is ViewGroup.MarginLayoutParams) {
            viewPagerTopOffset = navigationHeight + statusBarHeight
        }
    }

    private fun bindViews(binding: FragmentFeature2Binding) {
        scrollView = binding.scrollView
        contentContainer = binding.contentContainer
        blurredImage = binding.blurredImage
        blurMaskView = binding.blurMaskView

        viewPager = binding.viewPager

        binding.titleInfo.apply {
            titleView = title
            subtitleView = subtitle
            publishedNoteView = publishedNote
            thematicView = thematicLabel
        }
    }

    /**
     * Views are bound before the blur source is set and before measuring, because both read the
     * bound fields.
     */
    fun initViews(
        binding: FragmentFeature2Binding,
        navigationHeight: Int,
        statusBarHeight: Int,
        viewPagerSize: Int,
        contentPoolSelectorHeight: Int
    ) {
        bindViews(binding)
        blurMaskView?.setBlurredView(blurredImage)
        measureViews(
            binding,
            navigationHeight,
            statusBarHeight,
            viewPagerSize,
            contentPoolSelectorHeight
        )
    }


    companion object {
        /**
         * Returns empty for null or blank text, or for text containing "null" in any case.
         * Trimming is only used for these checks; the untrimmed original is styled.
         */
        private fun buildStyledTitle(pickComment: String?): CharSequence {
            var properTitle: CharSequence = ""
            if (TextUtils.isEmpty(pickComment)) return properTitle
            val text = pickComment!!.trim { it <= ' ' }
            if (TextUtils.isEmpty(text) || text.contains("null", ignoreCase = true)) return ""
            val builder = SpannableStringBuilder()
            builder.append(StyleTextUtils.createStyledText(pickComment))
            properTitle = StyleTextUtils.setStyleSpan(builder, 2)
            return properTitle
        }

        /**
         * Follows the same empty and "null" rules as buildStyledTitle, but adds no extra span. A
         * rejected synopsis comes back as an empty builder.
         */
        private fun buildStyledSynopsis(synopsis: String?): CharSequence {
            val builder = SpannableStringBuilder()
            if (TextUtils.isEmpty(synopsis)) return builder
            val text = synopsis!!.trim { it <= ' ' }
            if (TextUtils.isEmpty(text) || text.contains("null", ignoreCase = true)) return builder
            builder.append(StyleTextUtils.createStyledText(synopsis))
            return builder
        }

        /**
         * Returns 0 for a null view or for layout params that are not margin params.
         */
        private fun getVerticalMargin(view: View?): Int {
            val layoutParams = view?.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
                return marginLayoutParams.topMargin + marginLayoutParams.bottomMargin
            }
            return 0
        }
    }
}
