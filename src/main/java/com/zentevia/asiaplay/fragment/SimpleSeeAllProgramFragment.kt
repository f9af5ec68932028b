/*
 * Shows a scrollable grid of programs with a title bar and an optional delete button, filled page
 * by page from a view model fed by the fragment's program source. A Builder sets the title, screen
 * name, content group, program source, click handler and deletion request before the fragment is
 * shown. onCreate reads the arguments, onCreateView builds the bar, adapter and grid and registers
 * for bus events, and onViewCreated creates the view model, observes its results and asks for the
 * first page. Rotation reruns the column rule, and a matching deletion event reloads from the
 * first page.
 */
package com.zentevia.asiaplay.fragment

import com.zentevia.asiaplay.utils.ScreenUtils
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.view.CPTextView
import com.zentevia.asiaplay.view.SlidingConstraintLayout

import org.greenrobot.eventbus.ThreadMode

import com.zentevia.asiaplay.analytics.AnalyticsTrackUtils
import com.zentevia.asiaplay.analytics.UserTrackEvent
import com.zentevia.asiaplay.commonlib.analytics.Event
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import com.zentevia.asiaplay.navigation.ItemPageNavigation
import com.zentevia.asiaplay.navigation.toLaunchableFromModel
import com.zentevia.asiaplay.tool.ClickBlocker

import com.zentevia.asiaplay.adapter.DataItemClickListener
import com.zentevia.asiaplay.adapter.GenericSeeAllProgramRecyclerAdapter
import com.zentevia.asiaplay.contract.ItemListResponseGettable
import com.zentevia.asiaplay.databinding.FragmentSimpleSeeAllBinding
import com.zentevia.asiaplay.event.GenericProgramDrawerEvent
import com.zentevia.asiaplay.helper.SeeAllHelper
import com.zentevia.asiaplay.viewmodel.SimpleSeeAllViewModel
import com.zentevia.asiaplay.widget.SeeAllItemDecoration
import unnamed.SeeAllSpanSizeLookup
import unnamed.BundleSource
import unnamed.Flaggable
import com.zentevia.asiaplay.event.DeleteVideoActionEvent
import unnamed.SeeAllDeleteClickListener
import unnamed.SeeAllProgramScrollListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import unnamed.SeeAllProgramObserver

class SimpleSeeAllProgramFragment : BaseFragment(), Flaggable, BundleSource {

    /**
     * Made in onCreateView only when the layout has the recycler view; onLoadResult drops results
     * while it is null.
     */
    var programAdapter: GenericSeeAllProgramRecyclerAdapter? = null
    /**
     * Handed to the view model factory in onViewCreated as the source of pages; set only by the
     * Builder.
     */
    @JvmField
    var programs: ItemListResponseGettable<GenericProgramModel>? = null
    /**
     * When non-null it receives every grid click, including clicks on null programs, and the
     * built-in navigation never runs.
     */
    var itemClickListener: DataItemClickListener<GenericProgramModel>? = null
    /**
     * Its actionType is compared with posted DeleteVideoActionEvents to decide on a reload.
     */
    var deletionApiRequest: SeeAllHelper.GenericDeletionApiRequest? = null
    /**
     * Reported under KEY_CONTENT_GROUP by getScreenParams.
     */
    var contentGroup: String? = null
    @JvmField
    var showSeeAllButton = false
    /**
     * Returned as the screen name.
     */
    var screenId: String? = null
    var binding: FragmentSimpleSeeAllBinding? = null
    /**
     * Read from the "reminder" argument, which the Builder does not put.
     */
    var reminder: String? = null
    var extraTitle: String? = null
    var eventBus: EventBus? = null
    var viewModel: SimpleSeeAllViewModel? = null
    @JvmField
    var columnCount = -1
    var isFirstLoad = false

    override fun isScreenTrackable(): Boolean {
        return true
    }

    override fun handleBackPressed(): Boolean {
        return false
    }

    /**
     * A fresh bundle on each call holding only the content group, which may be null.
     */
    override fun getScreenParams(): Bundle {
        val reportingParams = Bundle()
        reportingParams.putString(EventParams.KEY_CONTENT_GROUP, contentGroup)
        return reportingParams
    }

    /**
     * Runs before onCreateView, so reminder and extraTitle are ready when the bar is filled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            reminder = args.getString("reminder")
            extraTitle = args.getString("extra_title")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(
            R.layout.fragment_simple_see_all,
            container,
            false
        )
        // The binding reports the first missing view by its resource name.
        val viewBinding = FragmentSimpleSeeAllBinding.bind(view)
        val statusBarBinding = viewBinding.navigationBar
        binding = viewBinding
        // The back button leaves the page as the system back key does.
        statusBarBinding.navBack.setOnClickListener { activity?.onBackPressed() }
        viewBinding.navigationBar.deleteButton.setOnClickListener(SeeAllDeleteClickListener(this))
        // isEmpty is true for both null and "", so either leaves the reminder view untouched.
        if (!TextUtils.isEmpty(reminder)) {
            // This layout may have no reminder view; the reminder then stays hidden.
            view.findViewById<CPTextView?>(R.id.see_all_reminder)?.let { reminderTextView ->
                reminderTextView.text = reminder
                reminderTextView.visibility = View.VISIBLE
            }
        }
        // A null title leaves the title view empty.
        viewBinding.navigationBar.navTitle.text = extraTitle
        // The button is never hidden here, so its hidden state must come from the layout.
        if (showSeeAllButton) {
            viewBinding.navigationBar.deleteButton.visibility = View.VISIBLE
        }
        val recyclerView: RecyclerView? = binding?.seeAllRecyclerView
        if (recyclerView != null) {
            val context: Context = requireContext()
            // A new view gets a new recycler view, so the decoration is added once per view.
            recyclerView.addItemDecoration(SeeAllItemDecoration(requireContext()))
            // A click listener given to the builder takes the grid's clicks; otherwise a click
            // opens the program's page.
            programAdapter = GenericSeeAllProgramRecyclerAdapter(
                context,
                ArrayList(),
                { view, item, position -> onProgramClick(view, item, position) },
                null
            )
            // Attached before the adapter is set.
            recyclerView.addOnScrollListener(SeeAllProgramScrollListener(this))
            val programAdapter = programAdapter
            programAdapter?.registerAdapterDataObserver(SeeAllProgramObserver(this))
            // Phones use 2 columns; tablets use 4 in landscape and 3 otherwise, e.g. a tablet in
            // portrait gets 3. applyOrientation repeats the same rule.
            val configuration = resources.configuration
            val orientation: Int = configuration.orientation
            var columnCount = 2
            if (ScreenUtils.isTabletDevice(context)) {
                columnCount = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    4
                } else {
                    3
                }
            }
            // The layout manager is in place before the adapter is attached, so the first layout
            // already uses the right span count.
            setLayoutManagerAndPadding(recyclerView, columnCount)
            recyclerView.setAdapter(programAdapter)
            // The adapter is told the same count the grid was given.
            programAdapter?.setColumnCount(columnCount, true)
        }
        val eventBus = EventBus.getDefault()
        // Registered on each view creation and unregistered in onDestroyView. Both
        // handlers below run on the main thread.
        eventBus.register(this)
        this.eventBus = eventBus
        // Uses the activity's configuration; on a fresh view this reaches the same column count,
        // so the grid made above is kept and only its span count is rechecked.
        val configuration = requireActivity().resources.configuration
        applyOrientation(configuration)
        return viewBinding.root
    }

    override fun getScreenName(): String? {
        return screenId
    }

    /**
     * Keeps a GridLayoutManager whose span count already matches. One with a different count only
     * gets its span count changed, so its span size lookup stays the one built with the earlier
     * count; for example, a tablet rotating from portrait to landscape goes from 3 to 4 spans.
     * With no grid manager, a new one with its own lookup is created and set.
     */
    fun setLayoutManagerAndPadding(recyclerView: RecyclerView, columnCount: Int) {
        val existingLayoutManager = recyclerView.getLayoutManager()
        var gridLayoutManagerValid = false
        var gridLayoutManager: GridLayoutManager? = null
        if (existingLayoutManager is GridLayoutManager) {
            gridLayoutManager = existingLayoutManager
            val spansOk = gridLayoutManager.spanCount == columnCount

            if (spansOk) {
                gridLayoutManagerValid = true
            }
        }
        if (!gridLayoutManagerValid) {

            if (gridLayoutManager != null) {
                gridLayoutManager.spanCount = columnCount
            } else {
                gridLayoutManager = object : GridLayoutManager(requireContext(), columnCount) {
                    // Asks the grid to lay out 300 extra pixels beyond the visible area, so rows
                    // just off screen are bound before they scroll in.
                    override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
                        return 300
                    }
                }
                gridLayoutManager.spanSizeLookup = SeeAllSpanSizeLookup(this, columnCount)
                recyclerView.setLayoutManager(gridLayoutManager)
            }
        }

        val binding = this.binding
        if (binding != null) {
            // With clipping off, items are drawn into the recycler view's padding as well.
            binding.seeAllRecyclerView.setClipToPadding(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * eventBus is assigned only in onCreateView, so the null check covers a view that never
     * finished building.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (eventBus != null) {
            eventBus!!.unregister(this)
        }
    }

    /**
     * Android calls this only when the activity handles the configuration change itself; otherwise
     * the fragment is rebuilt and onCreateView applies the orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyOrientation(newConfig)
    }

    /**
     * Going to portrait puts the navigation bar container back at zero offset and full opacity,
     * whatever offset or fade it had. Landscape leaves the bar as it is. In both cases the column
     * count is worked out again and pushed to the grid and the adapter.
     */
    fun applyOrientation(configuration: Configuration) {
        val context: Context = requireContext()
        val orientation = configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // do nothing
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            val binding = this.binding
            if (binding != null) {
                binding.navigationBar.container.setTranslationY(0f)
            }
            this.binding?.navigationBar?.container?.alpha = 1.0f
        }
        this.binding?.seeAllRecyclerView?.scrollTo(0, 0)
        var columnCount = 2
        if (ScreenUtils.isTabletDevice(context)) {
            columnCount = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                4
            } else {
                3
            }
        }
        val binding = binding
        if (binding != null) {
            val recyclerView = binding.seeAllRecyclerView
            setLayoutManagerAndPadding(recyclerView, columnCount)
            // A recycler view with no adapter yields null here, and the adapter call is skipped.
            val adapter = recyclerView.getAdapter() as GenericSeeAllProgramRecyclerAdapter?
            adapter?.setColumnCount(columnCount, true)
        }
    }

    fun reload(resetPage: Boolean) {
        SystemClock.uptimeMillis()
        // A reset loads the first page again; a non-reset asks for the next page. With no view
        // model yet, both branches do nothing.
        if (resetPage) {
            viewModel?.refresh()
        } else {
            viewModel?.loadNextPage()
        }
    }

    /**
     * A page loaded by the view model: the first page replaces the grid's programs, a later page
     * is appended; a failed page changes nothing.
     */
    fun onLoadResult(result: SimpleSeeAllViewModel.SeeAllLoadModel) {
        // An early return here also leaves isFirstLoad unchanged.
        val adapter = programAdapter ?: return
        when (result.case) {
            SimpleSeeAllViewModel.LoadCase.INITIAL -> {
                adapter.replacePrograms(result.dataList)
                // A replaced list can differ anywhere, so the whole grid is refreshed.
                adapter.notifyDataSetChanged()
            }
            SimpleSeeAllViewModel.LoadCase.APPEND -> adapter.appendPrograms(result.dataList)
            SimpleSeeAllViewModel.LoadCase.UNAVAILABLE -> {}
        }
        // Cleared after every delivered result, including an unavailable page.
        isFirstLoad = false
    }

    /**
     * A grid click goes to the builder's item click listener when one was given. Otherwise the
     * program's page opens and a VIEW_ITEM event is sent; a click while the view is locked, or
     * once the activity is going, does nothing.
     */
    fun onProgramClick(view: View, program: GenericProgramModel?, position: Int) {
        val listener = itemClickListener
        if (listener != null) {
            listener.onItemClick(view, program, position)
            return
        }
        // The built-in navigation needs a program; a null one ends the click.
        program ?: return
        val hostActivity = activity
        if (PageLifeUtils.isActivityDestroyed(hostActivity) || ClickBlocker.isLocked(view)) {
            return
        }
        // The view is locked before the launch, so a repeat tap turns away at the isLocked check
        // above while the lock holds.
        ClickBlocker.lockClickable(view, 1000)
        ItemPageNavigation.launchItemPage(hostActivity, program.toLaunchableFromModel(), null)
        // The tracked position is the adapter position given to the click, under list
        // "SeeAll(Grid)" and tab "ALL", with an empty label.
        UserTrackEvent()
            .setItemName(AnalyticsTrackUtils.getProgramTitle(program))
            .setItemId(program.id)
            .setItemVariant(AnalyticsTrackUtils.getGenericProgramTrackType(program))
            .setSeqNumber(position)
            .setList("SeeAll(Grid)")
            .setLabel("")
            .setTab("ALL")
            .track(requireContext(), Event.VIEW_ITEM)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(drawerEvent: GenericProgramDrawerEvent) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(deleteVideoActionEvent: DeleteVideoActionEvent) {
        // Titles deleted from this page's list (the deletion page posts its request's action
        // type) bring the list back from the first page.
        if (deleteVideoActionEvent.actionType == deletionApiRequest?.actionType) {
            reload(true)
        }
    }

    /**
     * The view model is scoped to this fragment through ViewModelProvider(this), and its factory
     * gets the program source set by the Builder. Results are observed with the view's lifecycle
     * owner, so they stop once the view is destroyed. Each new view asks for the first page again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showRouteButton()
        viewModel = ViewModelProvider(
            this, SimpleSeeAllViewModel.SimpleSeeAllViewModelFactory(
                requireActivity().application, programs
            )
        ).get(SimpleSeeAllViewModel::class.java)
        viewModel?.loadResult?.observe(viewLifecycleOwner) { result -> onLoadResult(result) }
        reload(true)
    }
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        val logLevel: Int = CPLog.LOG_LEVEL
    }

    /**
     * Builds the page: the title goes into the arguments ("extra_title"), the rest is set on the
     * fragment. A deletion request shows the delete button.
     */
    class Builder {
        /**
         * The Builder's fields are copied into the fragment only by build; changes made after
         * build do not reach it.
         */
        private var title: String? = null
        private var screenName: String? = null
        private var contentGroup: String? = null
        private var itemListResponseGettable: ItemListResponseGettable<GenericProgramModel>? = null
        private var itemClickListener: DataItemClickListener<GenericProgramModel>? = null
        private var deletionApiRequest: SeeAllHelper.GenericDeletionApiRequest? = null

        fun setTitle(title: String?): Builder = apply { this.title = title }

        fun setScreenName(screenName: String?): Builder = apply { this.screenName = screenName }

        fun setContentGroup(contentGroup: String?): Builder = apply { this.contentGroup = contentGroup }

        fun setItemListResponseGettable(gettable: ItemListResponseGettable<GenericProgramModel>?): Builder =
            apply { this.itemListResponseGettable = gettable }

        fun setItemClickListener(listener: DataItemClickListener<GenericProgramModel>?): Builder =
            apply { this.itemClickListener = listener }

        fun setGenericDeletionApiRequest(request: SeeAllHelper.GenericDeletionApiRequest?): Builder =
            apply { this.deletionApiRequest = request }

        /**
         * Only the title goes into the arguments; every other value is set on this instance alone,
         * so a fragment the system rebuilds from its arguments has only the title.
         */
        fun build(): SimpleSeeAllProgramFragment {
            val fragment = SimpleSeeAllProgramFragment()
            fragment.arguments = Bundle().apply { putString("extra_title", title) }
            fragment.screenId = screenName
            fragment.contentGroup = contentGroup
            fragment.programs = itemListResponseGettable
            fragment.itemClickListener = itemClickListener
            fragment.deletionApiRequest = deletionApiRequest
            // The delete button flag follows the deletion request, so only pages that can delete
            // show the button.
            fragment.showSeeAllButton = deletionApiRequest != null
            return fragment
        }
    }
}
