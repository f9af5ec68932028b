/*
 * Shows a paged grid of programs found by one search, either a person's programs or an award's,
 * and opens a program's page when a cell is tapped. The Builder fills the query filters, title,
 * screen name and screen parameters before the fragment is shown. onCreate makes the programs list
 * and a ProgramPageCallback that holds the fragment weakly, and onCreateView puts a placeholder
 * DummyCardAdapter on the grid. loadNextPage asks SearchQuery for the next 20 records and passes
 * the result to that callback, which swaps in the real adapter, appends the batch, sets
 * isEndReached and shows the empty text when nothing was loaded. The column count comes from
 * spanCountFor and is applied again by applyOrientation on each configuration change.
 */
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
import com.google.gson.JsonObject
import com.zentevia.asiaplay.adapter.GenericSeeAllProgramRecyclerAdapter
import com.zentevia.asiaplay.analytics.AnalyticsTrackUtils
import com.zentevia.asiaplay.analytics.UserTrackEvent
import com.zentevia.asiaplay.cloud.callback.GqlApiCallback
import com.zentevia.asiaplay.cloud.model3.GqlSearchPrograms
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import com.zentevia.asiaplay.commonlib.analytics.Event
import com.zentevia.asiaplay.databinding.FragmentSeeAllSearchGenericBinding
import com.zentevia.asiaplay.navigation.ItemPageNavigation
import com.zentevia.asiaplay.navigation.toLaunchableFromModel
import com.zentevia.asiaplay.query.SearchQuery
import com.zentevia.asiaplay.tool.ClickBlocker
import com.zentevia.asiaplay.widget.SeeAllItemDecoration
import unnamed.DummyCardAdapter
import unnamed.ScrollPosterListener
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
    /**
     * Set in onCreateView; the callback checks it before appending, so a result that arrives with
     * no view only updates the empty state.
     */
    var programRecyclerView: RecyclerView? = null
    /**
     * Created once per view, with the fragment's programs list and a click handler that routes to
     * onProgramClick; it is attached in place of the placeholder when the first fetch ends or when
     * onViewCreated finds programs already loaded.
     */
    var adapter: GenericSeeAllProgramRecyclerAdapter? = null
    var navigationBar: ConstraintLayout? = null
    var titleTextView: CPTextView? = null
    var headerLeftTextView: CPTextView? = null
    var headerContainer: LinearLayout? = null
    /**
     * Cleared in onDestroyView, while the view fields above keep their last values.
     */
    var binding: FragmentSeeAllSearchGenericBinding? = null

    // ── Data ──────────────────────────────────────────────────────────────────

    var programs: ArrayList<GenericProgramModel>? = null

    // Query filters; the first complete one is sent with the request.
    var personId: String? = null
    var awardId: String?   = null
    var awardName: String? = null
    /**
     * Both award queries need a year; loadNextPage tries the id before the name.
     */
    var awardYear: Int? = null

    // ── Fetch state ───────────────────────────────────────────────────────────

    var fetchCallback: ProgramPageCallback? = null
    val handler = Handler()

    // ── Flags ─────────────────────────────────────────────────────────────────

    var sectionTitle: String? = null
    var sourceName: String? = null
    @JvmField var screenName: String? = null
    var pageArgs: Bundle? = null
    /**
     * Set by the callback from each batch's size and by onViewCreated from the size of an already
     * loaded list.
     */
    val isEndReached = AtomicBoolean(false)
    /**
     * Only the callback's full-page branch writes this here, setting it true.
     */
    val canLoadMore  = AtomicBoolean(true)
    /**
     * The data observer resets this to -1 on every full data change.
     */
    var lastOrientation = -1
    var scrolledDistance = 0

    // ── Flaggable ─────────────────────────────────────────────────────────────

    val isStatusBarPadded: Boolean = true
    fun isFullScreen(): Boolean = false
    override fun handleBackPressed(): Boolean = false
    /**
     * Returns the content group that the Builder copied into screenName.
     */
    override fun getScreenName(): String? = screenName

    // ── BundleSource ──────────────────────────────────────────────────────────

    override fun getScreenParams(): Bundle? = pageArgs

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The list is made here and not with the view, so it outlives a destroyed view and
        // onViewCreated can reuse it.
        programs    = ArrayList()
        val callback = ProgramPageCallback()
        // The weak reference keeps a pending request from holding the fragment; if the fragment is
        // collected, the callback finds null and stops.
        callback.fragmentRef = WeakReference(this)
        fetchCallback = callback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showRouteButton()

        // A new view with no loaded programs starts the first fetch; a recreated view over loaded
        // data skips the request.
        if (programs.isNullOrEmpty()) {
            loadNextPage()
        } else {
            // A list shorter than one page means the last fetch was short: 12 items set the flag
            // true, while 40 set it false.
            isEndReached.set((programs?.size ?: 0) < 20)
            // onCreateView has just attached the placeholder adapter, so the real one replaces it
            // here, because no callback will arrive to swap it.
            programRecyclerView?.adapter = adapter
            adapter?.setColumnCount(spanCountFor(context, resources.configuration), true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflate = inflater.inflate(R.layout.fragment_see_all_search_generic, container, false)
        // The binding reports the first missing view by its resource name.
        val viewBinding = FragmentSeeAllSearchGenericBinding.bind(inflate)
        this.binding = viewBinding
        val navigationBarBinding = viewBinding.navigationBar

        navigationBar = navigationBarBinding.rootView
        // The back and close buttons leave the page as the system back key does.
        navigationBarBinding.navBack.setOnClickListener { activity?.onBackPressed() }

        titleTextView = navigationBarBinding.navTitle

        // The delete button also leaves the page.
        navigationBarBinding.deleteButton.setOnClickListener { activity?.onBackPressed() }

        programRecyclerView = this.binding?.seeAllRecyclerView
        emptyText = this.binding?.emptyText

        // The header container exists only when a section title was given; configureLayoutManager
        // then passes it to the adapter as its header.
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
                // The item_header root must be a RelativeLayout, or this cast throws.
                val headerRoot = headerView as RelativeLayout
                headerLeftTextView = headerLeft
                // Only the left header text is used; the right one is hidden.
                headerRight.visibility = View.GONE

                containerLayout.addView(headerRoot)
            }
            headerContainer = containerLayout
        }

        sectionTitle?.let { titleTextView?.text = it }

        val hostContext = context
        val hostActivity = activity
        if (hostActivity != null) {
            // The item decoration needs the activity, so a fragment with no activity gets none.
            val decoration = SeeAllItemDecoration(hostActivity)
            programRecyclerView?.addItemDecoration(decoration)
        }

        // The adapter must exist before configureLayoutManager below, because that call gives it
        // the header container.
        adapter = GenericSeeAllProgramRecyclerAdapter(requireContext(), programs
            , { view, program, position -> onProgramClick(view, program, position) }
            , null
        )
        programRecyclerView?.addOnScrollListener(ScrollPosterListener(hostActivity, this))
        // A changed list reports its scroll end again.
        adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                lastOrientation = -1
            }
        })

        val spanCount = spanCountFor(hostContext, resources.configuration)
        // With no layout manager yet, this creates the grid manager; with one already present, it
        // only changes its span count when that differs.
        configureLayoutManager(programRecyclerView, spanCount)
        // Dummy cards fill the grid until the first success or error callback swaps in the real
        // adapter.
        programRecyclerView?.adapter = DummyCardAdapter(hostContext)
        // The real adapter gets the column count now, although it is attached later.
        adapter?.setColumnCount(spanCount, true)

        // Resets the navigation bar for portrait, scrolls to the top and applies the span count
        // again.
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

        // In portrait the navigation bar gets back its resting offset and full opacity.
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            navigationBar?.translationY = 0f
            navigationBar?.alpha = 1f
        }

        // Scrolls to the top so the grid rebuilds from its first row after the column count
        // changes.
        programRecyclerView?.scrollToPosition(0)
        val spanCount = spanCountFor(hostContext, configuration)

        configureLayoutManager(programRecyclerView, spanCount)
        // Whichever adapter is attached gets the new column count; the placeholder's setter takes
        // only the count.
        when (val recyclerAdapter = programRecyclerView?.adapter) {
            is GenericSeeAllProgramRecyclerAdapter -> recyclerAdapter.setColumnCount(spanCount, true)
            is DummyCardAdapter  -> recyclerAdapter.setColumnCount(spanCount)
        }
    }

    fun configureLayoutManager(recyclerView: RecyclerView?, spanCount: Int) {
        val manager = recyclerView?.layoutManager as? GridLayoutManager
        // With no grid manager the comparison is against null and always false, so a new manager
        // is made; a manager of another type is also replaced.
        val sameSpanCount = manager?.spanCount == spanCount

        if (!sameSpanCount) {
            if (manager != null) {
                manager.spanCount = spanCount
            } else {
                // The new manager lays out extra space beyond the visible area, so rows just off
                // screen are prepared before scrolling reaches them.
                val gridManager = object : GridLayoutManager(requireContext(), spanCount) {
                    override fun getExtraLayoutSpace(state: RecyclerView.State): Int = 300
                }
                // The span lookup is given the span count at creation; a later change of count
                // through the branch above leaves it as it is.
                gridManager.spanSizeLookup = SeeAllSpanSizeLookup(
                    this@GenericSearchSeeAllProgramFragment,
                    spanCount,
                )
                recyclerView?.layoutManager = gridManager
            }
        }

        recyclerView?.clipToPadding = false
        resources
        // Each call gives the adapter the header container again, at position 0.
        headerContainer?.let { header ->
            adapter?.let { currentAdapter ->
                currentAdapter.updateHeader(header, 0, true)
            }
        }
        // Keeps the side and bottom padding and sets the top padding to 0.
        programRecyclerView?.setPadding(
            programRecyclerView?.paddingLeft ?: 0,
            0,
            programRecyclerView?.paddingRight ?: 0,
            programRecyclerView?.paddingBottom ?: 0
        )

    }

    fun loadNextPage() {
        // Without an activity no request is made and the callback is never called, so the
        // placeholder stays.
        if (activity == null) return
        val currentSize      = programs?.size ?: 0
        // Rounds the loaded count up to a whole page of 20.
        val pageCount        = if (currentSize % 20 != 0) currentSize / 20 + 1 else currentSize / 20
        val offset           = pageCount * 20
        val logLevel         = CPLog.LOG_LEVEL
        val fetchStartTime   = SystemClock.uptimeMillis()

        val callback         = fetchCallback
        // A destroyed fragment makes no request.
        if (PageLifeUtils.isFragmentDestroyed(this)) return

        val output = ArrayList<GenericProgramModel>()

        val person = personId
        val award = awardId
        val awardTitle = awardName
        val year = awardYear
        // The first complete filter wins: a person id, then award id with year, then award name
        // with year.
        val searchParams: JsonObject? = when {
            person != null -> SearchQuery.personParams(person)
            award != null && year != null -> SearchQuery.awardIdParams(award, year, null)
            awardTitle != null && year != null -> SearchQuery.awardNameParams(awardTitle, year, null)
            else -> null
        }

        val hostContext = context
        // With no context or no filter the request is skipped and onError(null, null) runs, which
        // drops the placeholder and shows the empty text for an empty list.
        if (hostContext != null && searchParams != null) {
            // Asks for 20 records at the computed offset; the callback later compares the batch
            // with that size to decide whether more pages follow.
            SearchQuery.searchProgramSummaries2(hostContext, offset, 20, searchParams, object : GqlApiCallback<GqlSearchPrograms?> {
                override fun onSuccess(dataResponse: GqlSearchPrograms?) {
                    @Suppress("UNCHECKED_CAST")
                    output.addAll(GenericModelUtils.transferModelList(dataResponse?.records) as List<GenericProgramModel>)
                    callback?.onSuccess(output)
                }

                override fun onFailure(throwable: Throwable?, errorResponse: GqlBaseErrors?) {
                    callback?.onError(throwable, errorResponse)
                }
            })
        } else {
            callback?.onError(null, null)
        }
    }

    /**
     * A grid click opens the program's page and sends a VIEW_ITEM event; a click while the view is
     * locked, or once the activity is going, does nothing.
     */
    fun onProgramClick(view: View, program: GenericProgramModel?, position: Int) {
        program ?: return
        val hostActivity = activity
        // Taps on a view that is still locked from an earlier tap are ignored here.
        if (PageLifeUtils.isActivityDestroyed(hostActivity) || ClickBlocker.isLocked(view)) return
        // Locks the tapped view so the isLocked check above turns away repeated taps until the
        // lock ends.
        ClickBlocker.lockClickable(view, 1000)
        ItemPageNavigation.launchItemPage(hostActivity, program.toLaunchableFromModel(), null)
        val event = UserTrackEvent()
            .setItemName(AnalyticsTrackUtils.getProgramTitle(program))
            .setItemId(program.id)
            .setItemVariant(AnalyticsTrackUtils.getGenericProgramTrackType(program))
            .setSeqNumber(position)
            .setList("SeeAll(Grid)")
            .setTab("ALL")
            .setLabel(AnalyticsTrackUtils.getTagTypes(program))
        // The section title, when set, names the list instead.
        sectionTitle?.let { event.setList(it) }
        // The event is tracked after the launch call, with the grid position as its sequence
        // number.
        event.track(requireContext(), Event.VIEW_ITEM)
    }

    // ── Callback ──────────────────────────────────────────────────────────────

    class ProgramPageCallback {

        /**
         * Must be set before either callback method runs; onCreate sets it as soon as the callback
         * is made.
         */
        lateinit var fragmentRef: WeakReference<GenericSearchSeeAllProgramFragment>

        fun onSuccess(data: Any?) {
            @Suppress("UNCHECKED_CAST")
            val fetchedPrograms = data as List<GenericProgramModel>?
            val fragment = fragmentRef.get()
            // A collected or destroyed fragment ends the callback here, so the non-null assertion
            // below only runs on a live fragment.
            if (PageLifeUtils.isFragmentDestroyed(fragment)) return

            val logLevel = CPLog.LOG_LEVEL
            val receivedTime = SystemClock.uptimeMillis()

            // This is the fragment's own isEndReached flag, so setting it below changes the
            // fragment.
            val isLastPage = fragment!!.isEndReached
            if (fragment.programRecyclerView != null) {
                // Copies the fetched list before it is appended.
                val batch      = ArrayList(fetchedPrograms)
                val listAdapter = fragment.programRecyclerView?.adapter

                // The first result replaces the placeholder cards with the real adapter and gives
                // it the current column count.
                if (listAdapter is DummyCardAdapter) {
                    fragment.programRecyclerView?.adapter = fragment.adapter
                    fragment.adapter?.setColumnCount(spanCountFor(fragment.context, fragment.resources.configuration), true)
                }

                // After the swap above the attached adapter is expected to be the
                // GenericSeeAllProgramRecyclerAdapter; anything else fails this cast.
                val gridAdapter    = fragment.programRecyclerView!!.adapter as GenericSeeAllProgramRecyclerAdapter
                // Items insert after the adapter's current count: with 20 items and a batch of 20,
                // positions 20 to 39 are reported.
                val previousSize   = gridAdapter.itemCount
                // The batch goes into the fragment's list before the adapter is told of the
                // inserted range.
                fragment.programs?.addAll(batch)
                gridAdapter.notifyItemRangeInserted(previousSize, batch.size)

                // A full page of 20 means another page may follow; any shorter batch, even 0,
                // marks the end.
                if (batch.size == 20) {
                    isLastPage.set(false)
                    fragment.canLoadMore.set(true)
                } else {
                    isLastPage.set(true)
                }
            }

            // Runs even when there is no recycler view, and shows the empty text when the list is
            // still empty.
            updateEmptyState(fragment)
        }

        fun onError(error: Throwable?, errors: GqlBaseErrors?) {
            val fragment = fragmentRef.get()
            if (PageLifeUtils.isFragmentDestroyed(fragment)) return

            // An error leaves the list as it was and only drops the placeholder, so that the empty
            // text can show in place of dummy cards.
            val listAdapter = fragment?.programRecyclerView?.adapter
            if (fragment != null && listAdapter is DummyCardAdapter) {
                fragment.programRecyclerView?.adapter = fragment.adapter
                fragment.adapter?.setColumnCount(spanCountFor(fragment.context, fragment.resources.configuration), true)
            }

            updateEmptyState(fragment)
        }

        companion object {
            @JvmStatic
            fun updateEmptyState(fragment: GenericSearchSeeAllProgramFragment?) {
                // Without an empty-text view nothing changes.
                if (fragment == null || fragment.emptyText == null) return
                // A null or empty list shows the text; any loaded program hides it.
                if (fragment.programs.isNullOrEmpty()) {
                    fragment.emptyText?.visibility = View.VISIBLE
                } else {
                    fragment.emptyText?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Builds the page for one search: a person's programs or an award's. The extras are the page's
     * screen parameters.
     */
    class Builder {
        private var title: String? = null
        private var screenClass: String? = null
        private var personId: String? = null
        private var awardId: Int? = null
        private var contentGroup: String? = null
        private var searchCategory: String? = null
        /**
         * These are handed to the fragment as its screen parameters.
         */
        private var extras: Bundle? = null

        fun setTitle(title: String?): Builder = apply { this.title = title }

        fun setScreenClass(screenClass: String?): Builder = apply { this.screenClass = screenClass }

        /**
         * Writes the same field as setScreenClass, so the last of the two calls wins.
         */
        fun setEntryScreenClass(screenClass: String?): Builder = apply { this.screenClass = screenClass }

        /** The person page's screen class is the person's id: the page lists that person's programs. */
        fun setPersonScreenClass(screenClass: String?): Builder = apply { this.personId = screenClass }

        /**
         * The award id is kept as an Int here and turned into a String in build.
         */
        fun setAwardId(awardId: Int?): Builder = apply { this.awardId = awardId }

        fun setContentGroup(contentGroup: String?): Builder = apply { this.contentGroup = contentGroup }

        fun setSearchCategory(searchCategory: String?): Builder = apply { this.searchCategory = searchCategory }

        fun setExtras(extras: Bundle?): Builder = apply { this.extras = extras }

        fun build(): GenericSearchSeeAllProgramFragment {
            val fragment = GenericSearchSeeAllProgramFragment()
            fragment.sectionTitle = title
            // The content group becomes the name that getScreenName reports.
            fragment.screenName = contentGroup
            // The search category, when set, takes precedence over the screen class as the source
            // name.
            fragment.sourceName = searchCategory ?: screenClass
            fragment.pageArgs = extras
            fragment.personId = personId
            // A null award id stays null; otherwise, 7 becomes "7".
            fragment.awardId = awardId?.toString()
            return fragment
        }
    }
}
