/*
 * Shows a full-screen welcome dialog whose pager the user cannot swipe, reports the current page
 * to screen analytics, and sends its buttons either to sign-in or to dismissal followed by
 * navigateToHome. The page index selectedPage drives getScreenName, and getScreenParams reads that
 * name, so the reported screen follows the selected indicator. setupPager keeps the adapter in
 * welcomeState, and onConfigurationChanged uses it to repopulate the pages when the configuration
 * differs from the one saved in onResume. Click listeners are attached in onCreateView only after
 * the base inflation has set binding.
 */
package com.zentevia.asiaplay.dialog

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.adapter.WelcomePagerAdapter
import com.zentevia.asiaplay.analytics.AnalyticsScreenHandle
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.zentevia.asiaplay.event.LoginEvent
import com.zentevia.asiaplay.utils.ScreenUtils
import com.zentevia.asiaplay.navigation.SignInNavigation

open class WelcomeDialog : BaseWelcomeDialog(),
    View.OnClickListener, AnalyticsScreenHandle {
    /**
     * Configuration saved at the last resume. It is null before the first onResume, and in that
     * case any configuration change repopulates the pager.
     */
    private var lastConfiguration: Configuration? = null
    override fun isScreenTrackable(): Boolean = true
    /**
     * Only the first page has parameters: index 0 gives "WelcomePage_1", which yields a bundle
     * with content group "WelcomePage". Every other name, including null, yields no bundle.
     */
    override fun getScreenParams(): Bundle? {
        return when (getScreenName()) {
            "WelcomePage_1" -> Bundle().apply {
                putString(EventParams.KEY_CONTENT_GROUP, "WelcomePage")
            }

            "WelcomePage_2" -> null
            "WelcomePage_3" -> null
            else -> null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, so it is in place before onCreateView builds the layout.
        ScreenUtils.setFullScreenDialogStyle(this)
    }

    override fun getScreenName(): String? {
        // Indexes 0, 1 and 2 map to the three page names. Any other index, such as -1 or 3, gives
        // null, and getScreenParams then also returns null.
        return when (selectedPage) {
            0 -> "WelcomePage_1"
            1 -> "WelcomePage_2"
            2 -> "WelcomePage_3"
            else -> null
        }
    }

    // Remembers the current configuration so a later change can be detected.
    override fun onResume() {
        super.onResume()
        lastConfiguration = resources.configuration
    }

    override fun setupPager() {
        WelcomePagerAdapter(this).also { adapter ->
            welcomeState = adapter
            // Swiping is disabled, so a page change must come from code rather than from a user
            // gesture.
            binding?.welcomeViewPager?.apply {
                this.adapter = adapter
                isUserInputEnabled = false
            }
        }
    }

    override fun selectIndicator(selectedIndex: Int) {
        super.selectIndicator(selectedIndex)
        // The base selection logic runs first, and then the title is set to the same hint text on
        // every indicator change.
        binding?.welcomeTitle?.setText(R.string.welcomeHint)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The !! assumes that super.onCreateView has set binding. A null binding here throws
        // NullPointerException.
        binding!!.welcomeTitle.setOnClickListener(this)
        binding!!.loginButton.setOnClickListener(this)
        binding!!.skipButton.setOnClickListener(this)
        return view
    }

    /**
     * Dismisses before navigating, in the same order as the skip and last-page title clicks.
     */
    override fun finishWelcome() {
        dismiss()
        navigateToHome()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.login_button -> {
                startLogin()
            }

            R.id.plan_details_link,
            R.id.skip,
                -> {
                dismiss()
                navigateToHome()
            }

            R.id.welcomeTitle -> {
                // A title tap ends the welcome only on the last page. With three indicators,
                // selectedPage 2 equals 3 - 1, so the dialog dismisses. Pages 0 and 1 do nothing,
                // and a null indicators list returns at once.
                val size = indicators?.size ?: return
                if (selectedPage == size - 1) {
                    dismiss()
                    navigateToHome()
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Rebuild the pager from its first page when the configuration differs from the captured one.
        if (lastConfiguration == null || lastConfiguration != newConfig) {
            welcomeState?.populateFragments()
        }

    }

    /**
     * EventBus delivers LoginEvent on the main thread. The handling itself is left to the base
     * dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: LoginEvent?) {
        super.onMessageEvent(event)
    }

    override fun onDestroyView() {
        (activity as? MainActivity)?.dismissLandingPage()
        super.onDestroyView()
    }

    /**
     * Opens sign-in with no callback intent. WelcomeSignUpLoginDialog overrides this to pass its
     * pending intent.
     */
    open fun startLogin() {
        activity?.let { activity ->
            SignInNavigation.navigateToSignIn(activity, callback = null)
        }
    }
}
