/*
 * Builds a full-screen welcome dialog around a ViewPager2 and a row of page indicators, and leaves
 * the pager's content to subclasses through setupPager. onCreateView checks that every required
 * view exists and binds them. It then registers a page-change callback, lets the subclass set up
 * the pager, collects the indicators and registers with the default EventBus, after which
 * onViewCreated marks the first indicator. A close request and a LoginEvent both dismiss the
 * dialog and send the user back towards Home. onDestroyView resets the main activity's landing
 * state and unregisters from the bus, pairing with the registration made in onCreateView.
 */
package com.zentevia.asiaplay.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.adapter.WelcomePagerAdapter
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.databinding.DialogWelcomeBinding
import com.zentevia.asiaplay.base.SpringDialogFragment2
import com.zentevia.asiaplay.fragment.HomeFragment
import com.zentevia.asiaplay.utils.ScreenUtils
import com.zentevia.asiaplay.view.CPTextView
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import com.zentevia.asiaplay.event.LoginEvent
import unnamed.PageChangeListener
import unnamed.ReturnToHomeTask
import org.greenrobot.eventbus.Subscribe

abstract class BaseWelcomeDialog : SpringDialogFragment2() {

    /**
     * Null until onCreateView has found every required view; code after that point reads it with
     * !!, so it must not be used earlier.
     */
    var binding: DialogWelcomeBinding? = null
    var eventBus: EventBus? = null
    /**
     * Filled in onCreateView with the children of progress_page; while it is null, selectIndicator
     * changes nothing.
     */
    var indicators: ArrayList<View>? = null
    var selectedPage = 0
    var welcomeState : WelcomePagerAdapter? = null

    /**
     * Called from onCreateView after binding is set and the page-change callback is registered, so
     * an implementation can use binding!!.welcomeViewPager, but indicators is still null at that
     * point.
     */
    abstract fun setupPager()

    /**
     * Final so every subclass closes the same way, but the work goes through finishWelcome, which
     * subclasses may override.
     */
    final override fun onCloseRequested() {
        finishWelcome()
    }

    final override fun animationType(): AnimationType {
        return AnimationType.TRANSITION
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ScreenUtils.setFullScreenDialogStyle(this)
    }

    /**
     * Marks only the view at index as selected and clears the rest; with three indicators and
     * index 1 only the second is selected, and an out-of-range index leaves none selected.
     */
    open fun selectIndicator(index: Int) {
        for (i in 0 until (indicators?.size ?: 0)) {
            indicators?.get(i)?.isSelected = (index == i)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout.
        val view = inflater.inflate(R.layout.dialog_welcome, container, false)
        // missingId always names the view being checked next, and each nested check runs only if
        // the one before it succeeded, so the exception below reports the first missing ID; if
        // login_button is absent, for example, missingId is still login_button when the throw is
        // reached.
        var missingId = R.id.button_frame
        if ((ViewBindings.findChildViewById<View>(view, R.id.button_frame) as LinearLayout?) != null) {
            missingId = R.id.login_button
            val loginButton = ViewBindings.findChildViewById<View>(view, R.id.login_button) as CPTextView?
            if (loginButton != null) {
                missingId = R.id.plan_details_link
                val planDetailsLink = ViewBindings.findChildViewById<View>(view, R.id.plan_details_link) as CPTextView?
                if (planDetailsLink != null) {
                    missingId = R.id.progress_page
                    if ((ViewBindings.findChildViewById<View>(view, R.id.progress_page) as LinearLayout?) != null) {
                        missingId = R.id.skip
                        if ((ViewBindings.findChildViewById<View>(view, R.id.skip) as CPTextView?) != null) {
                            missingId = R.id.welcomePaymentPage
                            if ((ViewBindings.findChildViewById<View>(view, R.id.welcomePaymentPage) as RelativeLayout?) != null) {
                                missingId = R.id.welcomeTitle
                                val welcomeTitle = ViewBindings.findChildViewById<View>(view, R.id.welcomeTitle) as CPTextView?
                                if (welcomeTitle != null) {
                                    missingId = R.id.welcomeViewPager
                                    val welcomeViewPager =
                                        ViewBindings.findChildViewById<View>(view, R.id.welcomeViewPager) as ViewPager2?
                                    if (welcomeViewPager != null) {
                                        binding = DialogWelcomeBinding.bind(view)
                                        ScreenUtils.applyDialogStatusBar(this)
                                        val rootView = binding!!.rootView

                                        binding!!.welcomeViewPager.registerOnPageChangeCallback(PageChangeListener(this))

                                        setupPager()

                                        // Indicators are the direct children of progress_page in
                                        // layout order, so child i answers to selectIndicator(i).
                                        val indicators = ArrayList<View>()
                                        val indicatorWrapper = rootView.findViewById<ViewGroup>(R.id.progress_page)
                                        if (indicatorWrapper != null) {
                                            for (i in 0 until indicatorWrapper.childCount) {
                                                val child = indicatorWrapper.getChildAt(i)
                                                indicators.add(child)
                                            }
                                        }
                                        this.indicators = indicators
                                        indicatorWrapper.visibility = View.GONE

                                        // Register with EventBus.
                                        eventBus = EventBus.getDefault()
                                        // This registration is undone in onDestroyView. Without that, the
                                        // bus would keep delivering LoginEvent to a finished dialog.
                                        eventBus!!.register(this)
                                        // The result of super.onCreateView is not used; the dialog
                                        // shows the binding root returned next.
                                        super.onCreateView(inflater, container, savedInstanceState)

                                        return binding!!.rootView
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        selectIndicator( 0)
    }

    /**
     * Overridable close path; onMessageEvent repeats these two steps directly instead of calling
     * this method, so an override here changes only close requests and not the reaction to
     * LoginEvent.
     */
    open fun finishWelcome() {
        // Dismiss the dialog.
        dismissAllowingStateLoss()

        // Return to Home.
        navigateToHome()
    }

    // Upon receiving a login event, close this dialog.
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(loginEvent: LoginEvent?) {
        // Allowing state loss lets the dismissal go through even after the host has saved its
        // state.
        dismissAllowingStateLoss()
        navigateToHome()
    }

    /**
     * Does nothing without an attached activity. On MainActivity it looks up HomeFragment by its
     * class name and calls selectTab(0, false); with any activity, ReturnToHomeTask is posted to
     * the main looper, so it runs in a later main-thread message rather than inside this call.
     */
    open fun navigateToHome() {
        val activity = activity
        if (activity != null) {
            (activity as? MainActivity)?.let { mainActivity ->
                val fragment = mainActivity.supportFragmentManager.findFragmentByTag(HomeFragment::class.java.name)
                if (fragment is HomeFragment) {
                    fragment.selectTab(0, false)
                }
            }

            // Post the return-to-home task on the main thread.
            Handler(Looper.getMainLooper()).post(ReturnToHomeTask())
        }
    }

    /**
     * Landing state is reset and the bus unregistered before super.onDestroyView runs.
     */
    override fun onDestroyView() {
        (activity as? MainActivity)?.also {
            // Called only when the host is MainActivity; other hosts skip it but still unregister
            // below.
            it.resetLandingState()
        }
        eventBus?.unregister(this)

        super.onDestroyView()
    }

    /** The pager adapter of the welcome pages; populateFragments (re)fills its pages. */
    abstract class LocalPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        abstract fun populateFragments()
    }
}
