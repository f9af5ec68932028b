package com.zentevia.asiaplay.fragment

import com.zentevia.asiaplay.utils.ScreenUtils
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.app.MediaRouteButton
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.BaseTabFragment
import com.zentevia.asiaplay.cloud.model3.GqlCurationPackage
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.event.UserTabSwitchEvent
import android.text.TextUtils
import com.zentevia.asiaplay.cloud.callback.GqlApiCallback
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.model3.GqlCurationDetail
import com.zentevia.asiaplay.cloud.models.GenericCurationGenresModel
import com.zentevia.asiaplay.navigation.NavigationUtils
import com.zentevia.asiaplay.navigation.PushTarget
import com.zentevia.asiaplay.query.ProgramQuery
import unnamed.EventBundleBuilder
import com.zentevia.asiaplay.viewmodel.MainGenreListViewModel
import com.zentevia.asiaplay.widget.MainGenreDecoration
import com.zentevia.asiaplay.view.NotificationImageView
import com.zentevia.asiaplay.view.SlidingRelativeLayout
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import com.zentevia.asiaplay.databinding.FragmentGenreBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BundleSource
import unnamed.GenreLoadCallback
import unnamed.GenreScrollListener

class GenreFragment : BaseTabFragment(), BundleSource {
    @JvmField
    var binding: FragmentGenreBinding? = null

    private var hub: EventBus? = null

    private var viewModel: MainGenreListViewModel? = null

    override fun isScreenTrackable(): Boolean {
        return false
    }

    override fun onResumeFromTab() {
        super.onResumeFromTab()
        val vm = viewModel
        // Nothing is loaded if the view model is not yet set or already holds a package, so
        // repeated calls do not refetch.
        val curationPackage = vm?.getCurationPackage()?.value as GqlCurationPackage?
        if (curationPackage == null) {
            if (vm != null) {
                // load the genre curation package when nothing has been loaded yet
                vm.loadCurationPackage(requireContext())
            }
        }
    }

    /**
     * A genre link pushes its page over this one as the tab is switched, so the tab-switch message
     * reaches that page: back here, the list loads if it never has.
     */
    override fun onFragmentReShown() {
        super.onFragmentReShown()
        onResumeFromTab()
    }

    override fun getScreenParams(): Bundle {
        val bundle = Bundle()
        // The content group matches the name returned by x.
        bundle.putString(
            EventParams.KEY_CONTENT_GROUP, "GenrePage"
        )
        return bundle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val statusBarHeight = resources.getDimensionPixelSize(R.dimen.NavBarHeightDp)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_genre, container, false)

        // look up the required views; the id of the first missing one is reported
        var missingId = R.id.gift_ring
        // gift_ring, navigation_drawer and routeButton must exist in the layout, but they are only
        // checked and are not kept in the binding.
        val giftRing: ImageView? = ViewBindings.findChildViewById(view, R.id.gift_ring)
        if (giftRing != null) {
            missingId = R.id.list
            val list: RecyclerView? = ViewBindings.findChildViewById(view, R.id.list)
            if (list != null) {
                missingId = R.id.navigation_bar
                val navigationBar: RelativeLayout? = ViewBindings.findChildViewById(view, R.id.navigation_bar)
                if (navigationBar != null) {
                    missingId = R.id.navigation_drawer
                    val navigationDrawer: NotificationImageView? =
                        ViewBindings.findChildViewById(view, R.id.navigation_drawer)
                    if (navigationDrawer != null) {
                        missingId = R.id.navigation_search
                        val navigationSearch: ImageView? = ViewBindings.findChildViewById(view, R.id.navigation_search)
                        if (navigationSearch != null) {
                            missingId = R.id.routeButton
                            val routeButton: MediaRouteButton? = ViewBindings.findChildViewById(view, R.id.routeButton)
                            if (routeButton != null) {
                                missingId = R.id.status_bar
                                val statusBar: View? = ViewBindings.findChildViewById(view, R.id.status_bar)
                                if (statusBar != null) {
                                    // The layout root must be a SlidingRelativeLayout, or this
                                    // cast throws ClassCastException.
                                    val root = view as SlidingRelativeLayout
                                    val binding = FragmentGenreBinding(root, giftRing, list, navigationBar, navigationDrawer, navigationSearch, routeButton, statusBar)

                                    var spanCount = 1
                                    list.setHasFixedSize(true)
                                    if (ScreenUtils.isTabletDevice(activity)) {
                                        spanCount = 2
                                    }
                                    list.layoutManager = GridLayoutManager(context, spanCount)

                                    val context = requireContext()
                                    val divider = MainGenreDecoration(context, spanCount)
                                    val resources = context.resources
                                    divider.horizontalInterval =
                                        resources.getDimensionPixelSize(R.dimen.main_genre_horizontal_interval)
                                    divider.rowDivider =
                                        resources.getDrawable(R.drawable.layer_list_main_genre_divider, null)
                                    divider.verticalInterval =
                                        resources.getDimensionPixelSize(R.dimen.main_genre_vertical_interval)
                                    val color = resources.getColor(R.color.black_ff000000)
                                    divider.columnDivider = ColorDrawable(color)
                                    // The decoration's spanCount must match the grid's, which is 1
                                    // on phones and 2 on tablets.
                                    divider.spanCount = spanCount
                                    list.addItemDecoration(divider)
                                    list.addOnScrollListener(GenreScrollListener(this, list))

                                    // navigation icons
                                    navigationSearch.setOnClickListener {
                                        NavigationUtils.navigateToTarget(activity, SearchFragment(), null)
                                    }
                                    // The hub is stored here, registered in onViewCreated and unregistered
                                    // in onDestroyView.
                                    this.hub = EventBus.getDefault()
                                    // binding is assigned only on success, so a thrown exception
                                    // leaves it null.
                                    this.binding = binding
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showRouteButton()

        // This registration is paired with the unregister in onDestroyView; register and unregister must stay
        // in these two callbacks.
        this.hub?.register(this)

        // listen genre list被load完畢
        this.viewModel = ViewModelProvider(
            requireActivity()
        ).get(
            MainGenreListViewModel::class.java
        )
        // The view model is assigned before the observer is attached, and onResumeFromTab relies on
        // it being set.
        this.viewModel?.getCurationPackage()?.observe(viewLifecycleOwner, ObserverAdapter(
            GenreLoadCallback(this)
        ))
    }

    class ObserverAdapter(private val callback: GenreLoadCallback) : Observer<Any?> {
        fun getCallback(): GenreLoadCallback {
            return callback
        }

        override fun onChanged(t: Any?) {
            callback.applyGenres(t)
        }

        /**
         * Two adapters are equal when they wrap equal callbacks, and hashCode follows the callback
         * to stay consistent with this.
         */
        override fun equals(other: Any?): Boolean {
            if (other !is ObserverAdapter) return false
            val otherCallback = other.getCallback()
            return callback == otherCallback
        }

        override fun hashCode(): Int {
            return callback.hashCode()
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, as touching the RecyclerView
     * requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(userTabSwitchEvent: UserTabSwitchEvent) {
        // The event is acted on only when the genre tab (1) is tapped again while shown (a user's
        // tap); any other event is ignored.
        if (userTabSwitchEvent.newTab != 1) return
        if (userTabSwitchEvent.oldTab != 1) return
        if (!userTabSwitchEvent.userInitiated) return

        // scroll the genre list back to the top
        val list = binding?.list as RecyclerView?
        list?.let {
            it.smoothScrollToPosition(0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.hub?.unregister(this)
        this.binding = null
    }

    /**
     * A genre tapped in the list: its curation detail is fetched and the genre's see-all page opens
     * on the genre tab with it; the tap is tracked with the genre's argument values. A genre without
     * an id, or a page no longer in an activity, does nothing.
     */
    fun onGenreClick(view: View, data: Any?, position: Int) {
        val model = data as GenericCurationGenresModel.GenericCurationGenreModel
        val id = model.id
        val activity = activity
        if (activity == null || TextUtils.isEmpty(id)) {
            return
        }
        val ids = arrayListOf(id)
        ProgramQuery.getCurationDetailAsync(activity, ids, object : GqlApiCallback<GqlCurationDetail> {
            override fun onSuccess(data: GqlCurationDetail?) {
                // A null result opens nothing.
                if (data == null) return
                val page = GenericSeeAllProgramFragment.Builder().setGenreIds(ids).setCurationDetail(data).build()
                NavigationUtils.navigateToTarget(activity, page, PushTarget.Genre)
            }

            // Errors are ignored, so nothing is opened.
            override fun onFailure(throwable: Throwable?, errors: GqlBaseErrors?) {
            }
        })
        val values = ArrayList<String>()
        model.argumentList?.forEach { argument ->
            if (argument != null && !TextUtils.isEmpty(argument.value)) {
                values.add(argument.value)
            }
        }
        val builder = EventBundleBuilder()
        builder.setCurations(values)
        builder.sendEvent(activity, "GenreIconClick")
    }

    override fun getScreenName(): String {
        return "GenrePage"
    }

    companion object {
        // fades the navigation bar mask in as the list scrolls, fully opaque past the given distance
        @JvmStatic
        fun updateNavBarMask(fragment: GenreFragment, mainSlideOffset: Float, thumbSize: Int) {
            // Returning on zero or negative sizes keeps the alpha division from dividing by zero
            // and leaves the bar colour unchanged.
            if (thumbSize <= 0) return

            // The sign is dropped so scrolling either way fades the mask alike, and the fraction
            // is truncated to whole pixels before the ratio is taken.
            val mainSlideOffsetAbs = Math.abs(mainSlideOffset).toInt().toFloat()
            val size = thumbSize.toFloat()
            var argb = fragment.resources.getColor(R.color.feature_nav_bar_mask_2)
            // Alpha grows linearly with scroll distance and saturates at 255 once the distance
            // reaches thumbSize. For example, offset -150 with thumbSize 300 gives alpha 150 * 255
            // / 300 = 127, and any distance of 300 or more gives 255.
            val alpha = if (mainSlideOffsetAbs < size) (mainSlideOffsetAbs * 255 / size).toInt() else 255
            // Only the RGB of feature_nav_bar_mask_2 is kept; its own alpha is replaced by the
            // computed one.
            argb = Color.argb(
                alpha, Color.red(argb), Color.green(argb), Color.blue(
                    argb
                )
            )
            // binding is null until onCreateView has found every required view, so before then this does
            // nothing.
            fragment.binding?.let {
                (it.navigationBar as RelativeLayout).setBackgroundColor(argb)
            }
        }

    }
}
