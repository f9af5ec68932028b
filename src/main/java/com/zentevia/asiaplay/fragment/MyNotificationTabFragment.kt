/*
 * Shows the signed-in user's notification list and keeps it in step with login, logout and
 * tab-switch events from the default EventBus. onCreateView binds the layout, failing with the
 * first missing view id, then installs the adapter, a scroll watcher that asks the view model for
 * more items, and a listener that fades in the status bar. onViewCreated then gets the view model,
 * observes its notification list and registers for events; onDestroyView unregisters. Each list
 * update goes through showNotifications, which refills the adapter's list and toggles the
 * empty-state area.
 */
package com.zentevia.asiaplay.fragment

import com.zentevia.asiaplay.utils.ScreenUtils
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.app.MediaRouteButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.base.BaseTabFragment
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.model.notification.CpNotification
import com.zentevia.asiaplay.tool.LoginTool
import com.zentevia.asiaplay.view.CPTextView
import com.zentevia.asiaplay.view.NotificationImageView
import com.zentevia.asiaplay.view.SlidingConstraintLayout
import kotlin.math.abs
import org.greenrobot.eventbus.ThreadMode
import unnamed.BundleSource
import com.zentevia.asiaplay.adapter.NotificationRecyclerAdapter
import com.zentevia.asiaplay.databinding.FragmentMyNotificationTabBinding
import com.zentevia.asiaplay.event.LoginWithMeEvent
import com.zentevia.asiaplay.event.LogoutEvent
import com.zentevia.asiaplay.event.UserTabSwitchEvent
import com.zentevia.asiaplay.helper.CPRecyclerViewScrollWatcher
import com.zentevia.asiaplay.navigation.NavigationUtils
import com.zentevia.asiaplay.viewmodel.CpNotificationItemViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import androidx.viewbinding.ViewBindings

/**
 * Notification list tab. Paging state lives in CpNotificationItemViewModel; this fragment owns the
 * adapter, the bindings and the status bar tint that follows the scroll offset.
 */
class MyNotificationTabFragment : BaseTabFragment(), BundleSource {
    /**
     * Set in onViewCreated, which runs after onCreateView. Until then, the event handlers and the
     * scroll-watcher callback find it null and do nothing.
     */
    private var viewModel: CpNotificationItemViewModel? = null
    /**
     * Set in onCreateView. Other code reads it through safe calls, so an update that arrives
     * without a view only skips the UI work.
     */
    private var binding: FragmentMyNotificationTabBinding? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Registered in onViewCreated and unregistered in onDestroyView, so events reach this fragment
     * only while its view exists.
     */
    private val eventBus: EventBus = EventBus.getDefault()
    /**
     * Created once per view in onCreateView. showNotifications replaces the contents of its
     * notifications list rather than the list itself.
     */
    private var adapter: NotificationRecyclerAdapter? = null

    /**
     * Delivered on the main thread, so it cannot race the view setup or showNotifications.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(logoutEvent: LogoutEvent) {
        // Nothing can be reset before the view, and with it the view model, has been set up.
        if (adapter == null) return
        val vm = viewModel ?: return

        // Reset liveData, but don't request data right away
        // The next page load starts again from the first page, as if the list had never been
        // fetched.
        vm.resetPaging()
    }

    /**
     * The portrait case returns the status bar to its resting offset at full opacity. Tablets then
     * reattach the same adapter and rebind every row for the new configuration. Phones jump back
     * to the first row.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val orientation = newConfig.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // landscape

        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding?.statusBar?.run {
                translationY = 0f
                alpha = 1f
            }
        }

        if (ScreenUtils.isTabletDevice(context)) {
            binding?.notificationRecyclerView?.adapter = adapter
            adapter?.notifyDataSetChanged()
        } else {
            binding?.notificationRecyclerView?.scrollToPosition(0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the fragment rather than to its view, so the paging state survives the view
        // being destroyed and recreated.
        val vm = ViewModelProvider(this)[CpNotificationItemViewModel::class.java]
        viewModel = vm

        // Tied to viewLifecycleOwner, so updates stop when the view goes away. The value is cast
        // because the wrapper observer takes Any?.
        @Suppress("UNCHECKED_CAST")
        vm.notifications.observe(viewLifecycleOwner, NotificationLiveDataObserver { showNotifications(it as List<CpNotification>?) })

        // Registered only after viewModel is assigned, so no handler can run against a missing
        // view model once events start arriving.
        eventBus.register(this)
        showRouteButton()
    }

    // Subscribe method must be public
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(loginWithMeEvent: LoginWithMeEvent) {
        if (adapter == null) return
        val vm = viewModel ?: return
        vm.loadNotifications(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(userTabSwitchEvent: UserTabSwitchEvent) {
        // Only a switch to the notification tab (3) is handled. Loading needs a logged-in user;
        // scrolling back to the top needs a user's tap on the tab already shown.
        if (userTabSwitchEvent.newTab == 3) {
            if (LoginTool.isLogin) {
                viewModel?.loadNotifications(true)
            }
            // The scroll is posted to the view's queue, so it runs on a later main-thread pass
            // rather than during event delivery.
            if (userTabSwitchEvent.oldTab == 3 && userTabSwitchEvent.userInitiated) {
                binding?.run {
                    val recyclerView = notificationRecyclerView
                    recyclerView.post { recyclerView.scrollToPosition(0) }
                }
            }
        }
    }

    override fun getScreenParams(): Bundle? {
        return Bundle().apply {
            // Tags this screen's analytics with the same content group as the other account pages.
            putString(EventParams.KEY_CONTENT_GROUP, "MyAccountPage")
        }
    }

    fun appContext(): Context? {
        return activity?.applicationContext
    }

    /**
     * Always false, so this tab never enables swiping.
     */
    fun isSwipeEnabled(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Pairs with the register call in onViewCreated. Without it, the bus would keep this
        // fragment and call its handlers after the view is gone.
        eventBus.unregister(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflated = inflater.inflate(R.layout.fragment_my_notification_tab, container, false)
        // Looks up every required child view; the id of the first missing one is reported
        var missingId = R.id.emptyText
        val binding = run lookup@{
            if (ViewBindings.findChildViewById<View>(inflated, R.id.emptyText) as CPTextView? != null) {
                missingId = R.id.emptyTextArea
                val emptyTextArea = ViewBindings.findChildViewById<View>(inflated, R.id.emptyTextArea) as ConstraintLayout?
                if (emptyTextArea != null) {
                    missingId = R.id.gift_ring
                    if (ViewBindings.findChildViewById<View>(inflated, R.id.gift_ring) as ImageView? != null) {
                        missingId = R.id.nav_title
                        val navTitle = ViewBindings.findChildViewById<View>(inflated, R.id.nav_title) as CPTextView?
                        if (navTitle != null) {
                            missingId = R.id.navigation_bar
                            val navigationBar = ViewBindings.findChildViewById<View>(inflated, R.id.navigation_bar) as RelativeLayout?
                            if (navigationBar != null) {
                                missingId = R.id.navigation_drawer
                                if (ViewBindings.findChildViewById<View>(inflated, R.id.navigation_drawer) as NotificationImageView? != null) {
                                    missingId = R.id.navigation_search
                                    val navigationSearch = ViewBindings.findChildViewById<View>(inflated, R.id.navigation_search) as ImageView?
                                    if (navigationSearch != null) {
                                        missingId = R.id.notificationRecyclerView
                                        val recyclerView = ViewBindings.findChildViewById<View>(inflated, R.id.notificationRecyclerView) as RecyclerView?
                                        if (recyclerView != null) {
                                            missingId = R.id.routeButton
                                            if (ViewBindings.findChildViewById<View>(inflated, R.id.routeButton) as MediaRouteButton? != null) {
                                                missingId = R.id.status_bar
                                                val statusBar = ViewBindings.findChildViewById<View>(inflated, R.id.status_bar)
                                                if (statusBar != null) {
                                                    // All ten checked views were found, so the generated
                                                    // binding can be built from the inflated root.
                                                    return@lookup FragmentMyNotificationTabBinding.bind(inflated)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            null
        } ?: throw NullPointerException("Missing required view with ID: " + inflated.resources.getResourceName(missingId))
        this.binding = binding

        binding.navigationSearch.setOnClickListener { NavigationUtils.navigateToTarget(activity, SearchFragment(), null) }
        binding.navTitle.setText(R.string.tab_notification)
        // The empty-state area starts out visible. showNotifications hides it once a non-empty
        // list arrives.
        binding.emptyTextArea.visibility = View.VISIBLE

        val recyclerView = binding.notificationRecyclerView
        // The custom layout manager lays out extra space beyond the screen; see
        // NotificationLayoutManager.
        recyclerView.layoutManager = NotificationLayoutManager(context, LinearLayoutManager.VERTICAL)
        // showNotifications clears and refills the adapter's list in place rather than replacing it.
        val adapter = NotificationRecyclerAdapter(this.requireContext())
        this.adapter = adapter
        recyclerView.adapter = adapter

        // The callback reads viewModel when it fires. A load triggered by scrolling before
        // onViewCreated has run therefore does nothing.
        CPRecyclerViewScrollWatcher(recyclerView).configure({ viewModel?.loadNotifications(false) }, 10)

        // The status bar takes the mask colour with an alpha that grows with the scroll offset,
        // and becomes fully opaque once the offset reaches the bar's height. For example, with a
        // 60 px bar and a 30 px offset, alpha is 255 * 30 / 60 = 127.5, truncated to 127.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val verticalScrollOffset = recyclerView.computeVerticalScrollOffset().toFloat()

                val statusBarHeight = binding.statusBar.measuredHeight
                // A bar that has not been measured yet has height 0. In that case its colour is
                // left unchanged, which also avoids dividing by zero.
                if (statusBarHeight > 0) {
                    // The fractional part of the offset is dropped before it is compared and used.
                    val absScroll = abs(verticalScrollOffset).toInt().toFloat()
                    if (absScroll < statusBarHeight) {
                        // Only the alpha changes. The red, green and blue values come from the
                        // mask colour.
                        val mask2Color: Int = resources.getColor(R.color.feature_nav_bar_mask_2)
                        val alpha: Int = (255 * absScroll / statusBarHeight).toInt()
                        val argbColor = Color.argb(alpha, Color.red(mask2Color), Color.green(mask2Color), Color.blue(mask2Color))
                        this@MyNotificationTabFragment.binding?.statusBar?.setBackgroundColor(argbColor)
                    } else {
                        val mask2Color: Int = resources.getColor(R.color.feature_nav_bar_mask_2)
                        val alpha: Int = 255
                        val argbColor = Color.argb(alpha, Color.red(mask2Color), Color.green(mask2Color), Color.blue(mask2Color))
                        this@MyNotificationTabFragment.binding?.statusBar?.setBackgroundColor(argbColor)
                    }
                }
            }
        })

        return this.binding?.root
    }

    public override fun getScreenName(): String {
        return "MyAccountNotificationPage"
    }

    /**
     * Wraps a lambda as a LiveData observer. Equality and hash code come from the callback, so two
     * wrappers count as equal when they hold equal callbacks.
     */
    class NotificationLiveDataObserver(private val callback: (Any?) -> Unit) : androidx.lifecycle.Observer<Any?> {

        override fun onChanged(value: Any?) {
            this.callback.invoke(value)
        }

        fun getCallback(): (Any?) -> Unit {
            return callback
        }

        override fun equals(other: Any?): Boolean {
            return if (other is NotificationLiveDataObserver) {
                callback == other.getCallback()
            } else false
        }

        override fun hashCode(): Int {
            return callback.hashCode()
        }
    }

    /**
     * A null list is treated as empty. The adapter is refilled only while the fragment is added,
     * but the empty-state area is updated whenever a binding exists.
     */
    fun showNotifications(notifications: List<CpNotification>?) {
        if (isAdded && adapter != null) {
            val items = adapter!!
            // The incoming items are copied before the adapter's list is cleared. This keeps the
            // refill working even when notifications is the adapter's own list, which clear()
            // would otherwise empty first.
            val tempList = ArrayList<CpNotification>(10)
            if (notifications != null) {
                tempList.addAll(notifications)
            }
            val itemList = items.notifications
            itemList.clear()
            itemList.addAll(tempList)
            // The whole list may have changed, so every row is redrawn.
            items.notifyDataSetChanged()
        }
        this.binding?.run {
            emptyTextArea.visibility = if (notifications == null || notifications.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
