package com.zentevia.asiaplay.fragment

import com.zentevia.asiaplay.utils.ScreenUtils
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.view.CPTextView
import com.zentevia.asiaplay.view.SlidingConstraintLayout
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.DummyCardAdapter
import unnamed.ItemClickListener
import unnamed.ItemSpacingDecoration
import unnamed.JsonObjectMap
import unnamed.NavigationCloseClickListener
import unnamed.NavigationClickListener
import unnamed.NavigationBarBinding
import unnamed.PosterGridAdapter
import unnamed.ProgramEventMapper
import unnamed.ProgramFetchCallback
import unnamed.ProgramRepository
import unnamed.ResultCallback
import unnamed.ScrollPosterListener
import unnamed.SeeAllBinding
import unnamed.SeeAllGridItemClickListener
import unnamed.SeeAllSpanSizeLookup
import androidx.viewbinding.ViewBindings
import unnamed.Flaggable
import unnamed.BundleSource

class GenericSearchSeeAllProgramFragment : BaseFragment(), Flaggable, BundleSource {

    companion object {
        // Grid columns: tablets show 4 in landscape and 3 in portrait, phones 2.
        @JvmStatic
        fun spanCountFor(context: Context?, configuration: Configuration): Int =
            if (ScreenUtils.isTabletDevice(context)) {
                if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 4 else 3
            } else 2
    }

    // ── Views ─────────────────────────────────────────────────────────────────

    var emptyText: CPTextView? = null
    var programRecyclerView: RecyclerView? = null
    var adapter: PosterGridAdapter? = null
    var navigationBar: ConstraintLayout? = null
    var titleTextView: CPTextView? = null
    var headerLeftTextView: CPTextView? = null
    var headerContainer: LinearLayout? = null
    var binding: SeeAllBinding? = null

    // ── Data ──────────────────────────────────────────────────────────────────

    var programs: ArrayList<GenericProgramModel>? = null

    // Query filters; the first complete one is sent with the request.
    var personId: String? = null
    var awardId: String?   = null
    var awardName: String? = null
    var awardYear: Int? = null

    // ── Fetch state ───────────────────────────────────────────────────────────

    var fetchCallback: ProgramPageCallback? = null
    val handler = Handler()

    // ── Flags ─────────────────────────────────────────────────────────────────

    var sectionTitle: String? = null
    var sourceName: String? = null
    @JvmField var screenName: String? = null
    var pageArgs: Bundle? = null
    val isEndReached = AtomicBoolean(false)
    val canLoadMore  = AtomicBoolean(true)
    var lastOrientation = -1
    var scrolledDistance = 0

    // ── Flaggable ─────────────────────────────────────────────────────────────

    override val isStatusBarPadded: Boolean = true
    override fun isFullScreen(): Boolean = false
    override fun getScreenName(): String? = screenName

    // ── BundleSource ──────────────────────────────────────────────────────────

    override fun getScreenParams(): Bundle? = pageArgs

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        programs    = ArrayList()
        val callback = ProgramPageCallback()
        // The callback holds the fragment only weakly, so a pending fetch does not keep a finished
        // fragment in memory.
        callback.fragmentRef = WeakReference(this)
        fetchCallback = callback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showRouteButton()

        // The list outlives the view, so a recreated view only fetches when nothing is loaded yet.
        if (programs.isNullOrEmpty()) {
            loadNextPage()
        } else {
            // A restored list shorter than one page of 20 means the last page was already loaded.
            isEndReached.set((programs?.size ?: 0) < 20)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflate = inflater.inflate(R.layout.fragment_see_all_search_generic, container, false)
        val emptyTextView = ViewBindings.findChildViewById<View>(inflate, R.id.emptyText) as CPTextView?
            ?: throw missingViewException(inflate, R.id.emptyText)
        val navigationBarView: View = ViewBindings.findChildViewById<View>(inflate, R.id.navigation_bar)
            ?: throw missingViewException(inflate, R.id.navigation_bar)
        val navigationBarBinding = NavigationBarBinding.bind(navigationBarView)
        val recyclerView = ViewBindings.findChildViewById<View>(inflate, R.id.seeAllRecyclerView) as RecyclerView?
            ?: throw missingViewException(inflate, R.id.seeAllRecyclerView)
        val reminderText = ViewBindings.findChildViewById<View>(inflate, R.id.see_all_reminder) as CPTextView?
            ?: throw missingViewException(inflate, R.id.see_all_reminder)
        val statusBar: View = ViewBindings.findChildViewById<View>(inflate, R.id.status_bar)
            ?: throw missingViewException(inflate, R.id.status_bar)
        // The layout root must be a SlidingConstraintLayout or this cast throws.
        this.binding = SeeAllBinding(
            inflate as SlidingConstraintLayout,
            emptyTextView,
            navigationBarBinding,
            recyclerView,
            reminderText,
            statusBar
        )

        navigationBar = navigationBarBinding.root
        navigationBarBinding.backButton
            .setOnClickListener(NavigationClickListener(this, 0))

        titleTextView = this.binding?.navigationBar?.title

        this.binding?.navigationBar?.closeButton?.setOnClickListener(NavigationCloseClickListener(this, 0))

        programRecyclerView = this.binding?.seeAllRecyclerView
        emptyText = this.binding?.emptyText

        // The header row only exists when a section title is set.
        if (sectionTitle != null) {
            val containerLayout = LinearLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                orientation = LinearLayout.VERTICAL
            }

            if (sectionTitle != null) {
                val headerView = inflater.inflate(R.layout.item_header, container, false)
                val headerLeft = ViewBindings.findChildViewById<View>(headerView, R.id.headerLeft) as CPTextView?
                    ?: throw missingViewException(headerView, R.id.headerLeft)
                val headerRight = ViewBindings.findChildViewById<View>(headerView, R.id.headerRight) as CPTextView?
                    ?: throw missingViewException(headerView, R.id.headerRight)
                val headerRoot = headerView as RelativeLayout
                headerLeftTextView = headerLeft
                // Only the left header text is used.
                headerRight.visibility = View.GONE

                containerLayout.addView(headerRoot)
            }
            headerContainer = containerLayout
        }

        sectionTitle?.let { titleTextView?.text = it }

        val hostContext = context
        val hostActivity = activity
        if (hostActivity != null) {
            val decoration = ItemSpacingDecoration(hostActivity)
            programRecyclerView?.addItemDecoration(decoration)
        }

        adapter = PosterGridAdapter(hostContext, programs
            , SeeAllGridItemClickListener().apply { this.fragment = this@GenericSearchSeeAllProgramFragment }
            , ProgramEventMapper()
        )
        programRecyclerView?.addOnScrollListener(ScrollPosterListener(hostActivity, this))
        adapter?.registerAdapterDataObserver(ItemClickListener(this))

        val spanCount = spanCountFor(hostContext, resources.configuration)
        configureLayoutManager(programRecyclerView, spanCount)
        // A placeholder adapter is shown until the first fetch result or error arrives.
        programRecyclerView?.adapter = DummyCardAdapter(hostContext)
        adapter?.setColumnCount(spanCount)

        // Applies the current configuration once at creation; later changes come through
        // onConfigurationChanged.
        applyOrientation(resources.configuration)
        return this.binding?.root
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyOrientation(newConfig)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    // Same failure the generated view bindings raise for a missing child view.
    private fun missingViewException(root: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    // ── Layout / orientation ──────────────────────────────────────────────────

    fun applyOrientation(configuration: Configuration) {
        val hostContext = context
        ScreenUtils.isTabletDevice(hostContext)

        // Portrait always shows the navigation bar fully in place and opaque, clearing any offset
        // or fade.
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            navigationBar?.translationY = 0f
            navigationBar?.alpha = 1f
        }

        // The scroll position is reset before the column count changes.
        programRecyclerView?.scrollTo(0, 0)
        val spanCount = spanCountFor(hostContext, configuration)

        configureLayoutManager(programRecyclerView, spanCount)
        // The column count goes to whichever adapter is attached, placeholder or real.
        when (val recyclerAdapter = programRecyclerView?.adapter) {
            is PosterGridAdapter -> recyclerAdapter.setColumnCount(spanCount)
            is DummyCardAdapter  -> recyclerAdapter.setColumnCount(spanCount)
        }
    }

    fun configureLayoutManager(recyclerView: RecyclerView?, spanCount: Int) {
        val manager = recyclerView?.layoutManager as? GridLayoutManager
        // A missing or non-grid manager never matches, so a new grid manager is created.
        val sameSpanCount = manager?.spanCount == spanCount

        if (!sameSpanCount) {
            if (manager != null) {
                manager.spanCount = spanCount
            } else {
                val gridManager = object : GridLayoutManager(spanCount) {
                    // Lays out 300 extra pixels beyond the visible area.
                    override fun getExtraLayoutSpace(state: RecyclerView.State): Int = 300
                }
                // The span size lookup is only set when a new manager is created; a reused manager
                // keeps its lookup.
                gridManager.spanSizeLookup = SeeAllSpanSizeLookup(
                    this@GenericSearchSeeAllProgramFragment,
                    spanCount,
                )
                recyclerView?.layoutManager = gridManager
            }
        }

        recyclerView?.clipToPadding = false
        resources
        // The header is attached to the adapter, but the row insert is only signalled the first
        // time so repeat calls add no duplicate row.
        headerContainer?.let { header ->
            adapter?.let { currentAdapter ->
                val adapterWasEmpty = currentAdapter.headerView == null
                currentAdapter.headerView = header
                currentAdapter.updateDimensions()
                if (adapterWasEmpty) {
                    currentAdapter.notifyItemInserted(0)
                }
            }
        }
        // Top padding is forced to 0 while the other sides are kept.
        programRecyclerView?.setPadding(
            programRecyclerView?.paddingLeft ?: 0,
            0,
            programRecyclerView?.paddingRight ?: 0,
            programRecyclerView?.paddingBottom ?: 0
        )

    }

    fun loadNextPage() {
        // Returns without calling the callback, so the placeholder stays until the next attempt.
        if (activity == null) return
        val currentSize      = programs?.size ?: 0
        // Rounds the loaded count up to a whole page of 20.
        val pageCount        = if (currentSize % 20 != 0) currentSize / 20 + 1 else currentSize / 20
        // Offset is the page count times 20, so a list of 45 items gives 3 pages and offset 60, 40
        // gives offset 40, and an empty list gives 0.
        val offset           = pageCount * 20
        val logLevel         = CPLog.LOG_LEVEL
        val fetchStartTime   = SystemClock.uptimeMillis()

        val callback         = fetchCallback
        if (PageLifeUtils.isFragmentDestroyed(this)) return

        val output = ArrayList<GenericProgramModel>()

        val person = personId
        val award = awardId
        val awardTitle = awardName
        val year = awardYear
        // Only one filter is sent, in this priority: person, then award id with year, then award
        // name with year. An award filter without awardYear is skipped, and if nothing matches the
        // request is not made.
        val gs: JsonObjectMap? = when {
            person != null -> {
                JsonObjectMap().also { it.addProperty("personId", person) }
            }
            award != null && year != null -> {
                JsonObjectMap().also {
                    it.addProperty("awardId",    award)
                    it.addProperty("awardYear",  year)
                }
            }
            awardTitle != null && year != null -> {
                JsonObjectMap().also {
                    it.addProperty("awardName",  awardTitle)
                    it.addProperty("awardYear",  year)
                }
            }
            else -> null
        }

        val hostContext = context
        if (hostContext != null && gs != null) {
            ProgramRepository.fetchPrograms(
                hostContext, offset, gs,
                ProgramFetchCallback(this, output, callback)
            )
        } else {
            // With no context or no usable filter, the error path still runs so the placeholder
            // adapter is replaced and the empty text updated.
            callback?.onError(null, null)
        }
    }

    // ── Callback ──────────────────────────────────────────────────────────────

    class ProgramPageCallback : ResultCallback {

        lateinit var fragmentRef: WeakReference<GenericSearchSeeAllProgramFragment>

        override fun onSuccess(data: Any?) {
            @Suppress("UNCHECKED_CAST")
            val fetchedPrograms = data as List<GenericProgramModel>?
            val fragment = fragmentRef.get()
            // The reference may already be cleared or the fragment destroyed; either way the
            // result is dropped.
            if (PageLifeUtils.isFragmentDestroyed(fragment)) return

            val logLevel = CPLog.LOG_LEVEL
            val receivedTime = SystemClock.uptimeMillis()

            val isLastPage = fragment!!.isEndReached
            if (fragment.programRecyclerView != null) {
                val batch      = ArrayList(fetchedPrograms)
                val listAdapter = fragment.programRecyclerView?.adapter

                // The first response swaps the loading placeholder for the real adapter, which
                // needs the current column count.
                if (listAdapter is DummyCardAdapter) {
                    fragment.programRecyclerView?.adapter = fragment.adapter
                    fragment.adapter?.setColumnCount(spanCountFor(fragment.context, fragment.resources.configuration))
                }

                // After the swap above the attached adapter is expected to be the
                // PosterGridAdapter; anything else fails this cast.
                val gridAdapter    = fragment.programRecyclerView!!.adapter as PosterGridAdapter
                // Captured before addAll so the insert notification starts at the old end of the
                // list.
                val previousSize   = gridAdapter.itemCount
                fragment.programs?.addAll(batch)
                gridAdapter.notifyItemRangeInserted(previousSize, fragment.programs?.size ?: 0)

                // A full page of 20 means more may follow; a shorter or empty batch marks the end.
                if (batch.size == 20) {
                    isLastPage.set(false)
                    fragment.canLoadMore.set(true)
                } else {
                    isLastPage.set(true)
                }
            }

            // Runs even when the list view is gone, so the empty text still follows the data.
            updateEmptyState(fragment)
        }

        override fun onError(error: Throwable?, errors: GqlBaseErrors?) {
            val fragment = fragmentRef.get()
            if (PageLifeUtils.isFragmentDestroyed(fragment)) return

            val listAdapter = fragment?.programRecyclerView?.adapter
            if (fragment != null && listAdapter is DummyCardAdapter) {
                fragment.programRecyclerView?.adapter = fragment.adapter
                fragment.adapter?.setColumnCount(spanCountFor(fragment.context, fragment.resources.configuration))
            }

            updateEmptyState(fragment)
        }

        companion object {
            @JvmStatic
            fun updateEmptyState(fragment: GenericSearchSeeAllProgramFragment?) {
                // Does nothing when the fragment is gone or its empty text was never bound.
                if (fragment == null || fragment.emptyText == null) return
                if (fragment.programs.isNullOrEmpty()) {
                    fragment.emptyText?.visibility = View.VISIBLE
                } else {
                    fragment.emptyText?.visibility = View.GONE
                }
            }
        }
    }
}
