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

import unnamed.SeeAllSpanSizeLookup
import unnamed.ItemSpacingDecoration
import unnamed.LambdaObserver
import unnamed.SeeAllProgramViewModel
import unnamed.PosterGridAdapter
import unnamed.SeeAllGridClickListener
import unnamed.ViewHelper
import unnamed.BundleSource
import unnamed.FragmentSimpleSeeAllBinding
import unnamed.FragmentActionLambda
import unnamed.NavigationBarBinding
import unnamed.Flaggable
import unnamed.ProgramPageCallback
import unnamed.DrawerEvent
import unnamed.DrawerTypeEvent
import unnamed.SeeAllBackClickListener
import unnamed.SeeAllDeleteClickListener
import unnamed.SeeAllProgramScrollListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import unnamed.SeeAllProgramObserver
import unnamed.FilterOptions

class SimpleSeeAllProgramFragment : BaseFragment(), Flaggable, BundleSource {

    var programAdapter: PosterGridAdapter? = null
    var programs: ProgramPageCallback<GenericProgramModel>? = null
    var contentGroup: String? = null
    var showSeeAllButton = false
    var screenId: String? = null
    var binding: FragmentSimpleSeeAllBinding? = null
    var reminder: String? = null
    var extraTitle: String? = null
    var eventBus: EventBus? = null
    var viewModel: SeeAllProgramViewModel? = null
    var columnCount = -1
    var videoSelection: FilterOptions.Option? = null
    var isFirstLoad = false

    override fun isScreenTrackable(): Boolean {
        return true
    }

    override fun handleBackPressed(): Boolean {
        return false
    }

    override fun getScreenParams(): Bundle {
        val reportingParams = Bundle()
        // contentGroup may be null, in which case the key is stored with a null value.
        reportingParams.putString(EventParams.KEY_CONTENT_GROUP, contentGroup)
        return reportingParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, reminder and extraTitle stay null.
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
        // Bind the layout's child views; the first missing one is reported by its resource name.
        var missingId = R.id.emptyText
        val emptyText = ViewHelper.findChildViewById(view, R.id.emptyText) as CPTextView?
        if (emptyText != null) {
            missingId = R.id.navigation_bar
            val navigationBarView = ViewHelper.findChildViewById(view, R.id.navigation_bar)
            if (navigationBarView != null) {
                val statusBarBinding = NavigationBarBinding.bind(navigationBarView)
                missingId = R.id.seeAllRecyclerView
                val seeAllRecyclerView = ViewHelper.findChildViewById(view, R.id.seeAllRecyclerView) as RecyclerView?
                if (seeAllRecyclerView != null) {
                    missingId = R.id.see_all_reminder
                    val seeAllReminder = ViewHelper.findChildViewById(view, R.id.see_all_reminder) as CPTextView?
                    if (seeAllReminder != null) {
                        missingId = R.id.status_bar
                        val statusBar = ViewHelper.findChildViewById(view, R.id.status_bar)
                        if (statusBar != null) {
                            val viewBindingPropertyWrapper = FragmentSimpleSeeAllBinding(
                                view as SlidingConstraintLayout,
                                emptyText,
                                statusBarBinding,
                                seeAllRecyclerView,
                                seeAllReminder,
                                statusBar
                            )
                            binding = viewBindingPropertyWrapper
                            statusBarBinding.backButton.setOnClickListener(SeeAllBackClickListener(this))
                            viewBindingPropertyWrapper.navigationBar.deleteButton.setOnClickListener(SeeAllDeleteClickListener(this))
                            // The reminder shows only when non-empty. Otherwise the view keeps its
                            // layout visibility.
                            if (!TextUtils.isEmpty(reminder)) {
                                val reminderTextView = viewBindingPropertyWrapper.seeAllReminder
                                reminderTextView.text = reminder
                                reminderTextView.visibility = View.VISIBLE
                            }
                            // A null extraTitle, such as when the arguments lack "extra_title",
                            // leaves the title empty.
                            viewBindingPropertyWrapper.navigationBar.title.text = extraTitle
                            // Only ever made visible here, never hidden.
                            if (showSeeAllButton) {
                                viewBindingPropertyWrapper.navigationBar.deleteButton.visibility = View.VISIBLE
                            }
                            val recyclerView: RecyclerView? = binding?.seeAllRecyclerView
                            if (recyclerView != null) {
                                val context: Context = requireContext()
                                recyclerView.addItemDecoration(ItemSpacingDecoration(requireContext()))
                                programAdapter = PosterGridAdapter(
                                    context,
                                    ArrayList(),
                                    SeeAllGridClickListener(this, context),
                                    null
                                )
                                recyclerView.addOnScrollListener(SeeAllProgramScrollListener(this))
                                val programAdapter = programAdapter
                                programAdapter?.registerAdapterDataObserver(SeeAllProgramObserver(this))
                                val configuration = resources.configuration
                                val orientation: Int = configuration.orientation
                                // Phones use 2 columns. Tablets use 3 in portrait and 4 in
                                // landscape. applyOrientation repeats this rule, so the two must
                                // stay in step.
                                var columnCount = 2
                                if (ScreenUtils.isTabletDevice(context)) {
                                    columnCount = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                        4
                                    } else {
                                        3
                                    }
                                }
                                setLayoutManagerAndPadding(recyclerView, columnCount)
                                recyclerView.setAdapter(programAdapter)
                                programAdapter?.setColumnCount(columnCount)
                            }
                            val eventBus = EventBus.getDefault()
                            // Registered on each view creation and unregistered in onDestroyView. Both
                            // handlers below run on the main thread.
                            eventBus.register(this)
                            this.eventBus = eventBus
                            val configuration = requireActivity().resources.configuration
                            // This runs setLayoutManagerAndPadding a second time with the same
                            // column count. The grid then already has that span count and is kept
                            // as is.
                            applyOrientation(configuration)
                            return binding!!.root
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId then holds that view's ID.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getScreenName(): String? {
        return screenId
    }

    fun setLayoutManagerAndPadding(recyclerView: RecyclerView, columnCount: Int) {
        val existingLayoutManager = recyclerView.getLayoutManager()
        var gridLayoutManagerValid = false
        var gridLayoutManager: GridLayoutManager? = null
        if (existingLayoutManager is GridLayoutManager) {
            gridLayoutManager = existingLayoutManager
            // A grid that already has the wanted span count is reused untouched. One with a
            // different count is changed in place, not replaced.
            val spansOk = gridLayoutManager.spanCount == columnCount

            if (spansOk) {
                gridLayoutManagerValid = true
            }
        }
        if (!gridLayoutManagerValid) {

            if (gridLayoutManager != null) {
                gridLayoutManager.spanCount = columnCount
            } else {
                // A new grid is created and installed only when the RecyclerView has no
                // GridLayoutManager yet.
                gridLayoutManager = object : GridLayoutManager(requireContext(), columnCount) {
                    override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
                        return 300
                    }
                }
                gridLayoutManager.spanSizeLookup = SeeAllSpanSizeLookup(this, columnCount)
                recyclerView.setLayoutManager(gridLayoutManager)
            }
        }

        val p = this.binding
        if (p != null) {
            // Applied on every call, including when the existing grid was kept.
            p.seeAllRecyclerView.setClipToPadding(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (eventBus != null) {
            eventBus!!.unregister(this)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyOrientation(newConfig)
    }

    fun applyOrientation(configuration: Configuration) {
        val context: Context = requireContext()
        val orientation = configuration.orientation
        // Landscape leaves the navigation bar content where it is. Portrait puts it back at its
        // resting offset and fully opaque.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // do nothing
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            val p = this.binding
            if (p != null) {
                p.navigationBar.contentLayout.setTranslationY(0f)
            }
            val p3 = this.binding
            p3?.navigationBar?.contentLayout?.alpha = 1.0f
        }
        val p4 = this.binding
        // Jumps back to the top before the column count may change.
        p4?.seeAllRecyclerView?.scrollTo(0, 0)
        var columnCount = 2
        if (ScreenUtils.isTabletDevice(context)) {
            columnCount = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                4
            } else {
                3
            }
        }
        val p2 = binding
        if (p2 != null) {
            val recyclerView = p2.seeAllRecyclerView
            setLayoutManagerAndPadding(recyclerView, columnCount)
            // The adapter is null if none was set, and then only the layout manager is updated.
            val adapter = recyclerView.getAdapter() as PosterGridAdapter?
            adapter?.setColumnCount(columnCount)
        }
    }

    fun reload(resetPage: Boolean) {
        SystemClock.uptimeMillis()
        // A reset only rewinds the view model's paging state (page 0, refreshing, not finished)
        // and issues no page request here. A non-reset asks for the next page. With no view model
        // yet, both branches do nothing.
        if (resetPage) {
            val viewModel = viewModel
            if (viewModel != null) {
                viewModel.loadFinished = false
                viewModel.refreshing = true
                viewModel.pageIndex.value = 0
                return
            }
        } else {
            val viewModel2 = viewModel
            viewModel2?.loadNextPage()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(drawerEvent: DrawerEvent) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(deleteVideoActionEvent: DrawerTypeEvent) {
        val drawerViewType = deleteVideoActionEvent.tabType
        val viewType = videoSelection?.tabType()
        // Reference equality: the event reloads the list only when its tab type is the very same
        // object as the current selection's. With no selection, viewType is null and only an event
        // whose tabType is also null matches.
        if (drawerViewType === viewType) {
            reload(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showRouteButton()
        // Scoped to this fragment, so the same view model outlives configuration changes. The
        // factory, and with it programs (possibly null), is used only when no instance exists yet.
        viewModel = ViewModelProvider(
            this, SeeAllProgramViewModel.Factory(
                requireActivity().application, programs
            )
        ).get(SeeAllProgramViewModel::class.java)
        // The observer is attached before the first reload so the first page's result reaches it.
        viewModel?.programList?.observe(viewLifecycleOwner, LambdaObserver(FragmentActionLambda(this, 3)))
        reload(true)
    }
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        val logLevel: Int = CPLog.LOG_LEVEL
    }
}
