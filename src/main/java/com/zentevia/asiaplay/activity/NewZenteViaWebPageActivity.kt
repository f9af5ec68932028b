/*
 * Full-screen activity that hosts MyAccountWebViewFragment for a URL passed in its intent.
 * WebPageLauncher writes the URL, title, display flags, animation code and optional analytics
 * screen name and content group into the intent. onCreate reads them back, copies them into the
 * fragment's arguments and adds the fragment to R.id.webPage. Back presses go to a
 * FragmentBackCallback, which is given a lookup of that fragment and a finish fallback. onResume
 * reports a screen view whenever a custom screen name was supplied.
 */
package com.zentevia.asiaplay.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit

import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.analytics.AnalyticsTrackManager
import com.zentevia.asiaplay.fragment.MyAccountWebViewFragment

import unnamed.FragmentBackCallback

class NewZenteViaWebPageActivity : AppCompatActivity() {

    /**
     * The launcher passes 1 for the slide-in animation. The value stays 0 when the intent lacks
     * the extra.
     */
    var animation: Int = DEFAULT_ANIMATION
    var customizedScreenName: String? = null
    var customizedContentGroup: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the content view is set and tied to this activity's lifecycle. The
        // fragment lookup is a lambda, so it resolves the container's fragment when the callback
        // invokes it, not at registration.
        this.onBackPressedDispatcher.addCallback(this, FragmentBackCallback(this, {
            supportFragmentManager.findFragmentById(R.id.webPage)
        }, {
            finish()
        }))
        setContentView(R.layout.activity_webpage)

        val intent = getIntent()
        val targetUrl = intent.getStringExtra(WebPageLauncher.WEBPAGE_TARGET_URL)
        val pageTitle = intent.getStringExtra(WEBPAGE_PAGE_TITLE)
        val isCanBeShared = intent.getBooleanExtra(WEBPAGE_IS_SHARED, false)
        val isShowNav = intent.getBooleanExtra(WEBPAGE_HAS_NAVBAR, false)
        val isEdgedToEdge = intent.getBooleanExtra(WEBPAGE_IS_EDGED_TO_EDGE, false)
        customizedScreenName =
            intent.getStringExtra(WebPageLauncher.WEBPAGE_CUSTOMIZED_SCREEN_NAME)
        customizedContentGroup =
            intent.getBundleExtra(WebPageLauncher.WEBPAGE_CUSTOMIZED_CONTENT_GROUP)

        // Without a target URL the activity finishes before adding any fragment and before reading
        // the animation extra, leaving only the empty layout.
        targetUrl ?: finish().also { return }
        this.animation = intent.getIntExtra(WebPageLauncher.WEBPAGE_ANIMATION, DEFAULT_ANIMATION)

        // arguments of MyAccountWebViewFragment
        val argument = Bundle().apply {
            putString("target_url", targetUrl)
            putString("page_title", pageTitle)
            putBoolean("isCanShare", isCanBeShared)
            putBoolean("ARG_HAS_NAV", isShowNav)
            // The fragment receives these literal keys, which are separate from the intent keys.
            // For example, the edge-to-edge flag arrives under ARG_EDGED_TO_EDGED but is handed on
            // as isEdgedToEdged.
            putBoolean("isEdgedToEdged", isEdgedToEdge)
            putString("customizedScreenName", customizedScreenName)
            putBundle("customizedContentGroup", customizedContentGroup)
        }
        val myAccountWebViewFragment = MyAccountWebViewFragment().apply {
            arguments = argument
        }

        // allowStateLoss lets the transaction commit without throwing even if the activity's state
        // was already saved. The cost is that the added fragment can be missing when the activity
        // is later restored from that state.
        supportFragmentManager.commit(allowStateLoss = true) {
            add(R.id.webPage, myAccountWebViewFragment)
        }
    }

    override fun onResume() {
        super.onResume()

        // The cast below is needed because a mutable property can't be smart-cast after the null
        // check. The content group may still be null.
        if (this.customizedScreenName != null) {
            AnalyticsTrackManager.getInstance().trackScreenView(
                this,
                this.customizedScreenName as String,
                this.customizedContentGroup,
            )
        }
    }

    companion object {
        const val DEFAULT_ANIMATION = 0
        const val WEBPAGE_PAGE_TITLE = "page_title"
        const val WEBPAGE_IS_SHARED = "isCanShare"
        const val WEBPAGE_HAS_NAVBAR = "ARG_HAS_NAV"
        const val WEBPAGE_IS_EDGED_TO_EDGE = "ARG_EDGED_TO_EDGED"
    }

    object WebPageLauncher {
        /**
         * Does nothing when targetUrl is null. Otherwise it opens the page with sharing off, the
         * nav bar and edge-to-edge on, the slide animation, and the given analytics values, which
         * may be null.
         */
        fun start(
            activity: Activity,
            targetUrl: String?,
            pageTitle: String?,
            customizedScreenName: String?,
            customizedContentGroup: Bundle?
        ) {
            targetUrl ?: return

            val intent = Intent()

            intent.putExtra(WEBPAGE_TARGET_URL, targetUrl)
            intent.putExtra(WEBPAGE_PAGE_TITLE, pageTitle)
            intent.putExtra(WEBPAGE_IS_SHARED, false)

            intent.putExtra(WEBPAGE_TARGET_URL, targetUrl)
            intent.putExtra(WEBPAGE_HAS_NAVBAR, true)
            intent.putExtra(WEBPAGE_IS_EDGED_TO_EDGE, true)

            // slide-in animation
            intent.putExtra(
                WebPageLauncher.WEBPAGE_ANIMATION,
                1
            )

            intent.putExtra(
                WebPageLauncher.WEBPAGE_CUSTOMIZED_SCREEN_NAME,
                customizedScreenName
            )
            intent.putExtra(
                WebPageLauncher.WEBPAGE_CUSTOMIZED_CONTENT_GROUP,
                customizedContentGroup
            )

            intent.setClass(activity, NewZenteViaWebPageActivity::class.java)
            activity.startActivity(intent)
            // Called right after startActivity so the slide_right_in and slide_left_out pair
            // replaces the default transition for this launch.
            activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        }

        const val WEBPAGE_ANIMATION = "ARG_ANIMATION"
        const val WEBPAGE_CUSTOMIZED_SCREEN_NAME = "customizedScreenName"
        const val WEBPAGE_CUSTOMIZED_CONTENT_GROUP = "customizedContentGroup"

        const val WEBPAGE_TARGET_URL = "target_url"
    }

}
