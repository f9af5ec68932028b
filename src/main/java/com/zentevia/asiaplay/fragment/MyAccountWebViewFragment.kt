/*
 * A web-view fragment that takes its analytics screen name and params from its arguments, can hide
 * its back button, and reports whether its view is currently destroyed. The flag is false from
 * onCreateView until onDestroyView.
 */
package com.zentevia.asiaplay.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.tool.OnFragmentViewDestroyedListener

class MyAccountWebViewFragment : ZenteViaWebViewFragment(), OnFragmentViewDestroyedListener {

    private var fragmentViewDestroyed = false
    /**
     * Defaults to true; only an ARG_HAS_NAV argument of false hides the back button.
     */
    private var hasNavigation = true

    override fun getScreenParams(): Bundle? {
        return arguments?.getBundle("customizedContentGroup")
    }

    override fun getScreenName(): String {
        // Gives an empty name when the argument is missing.
        return arguments?.getString("customizedScreenName") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            hasNavigation = it.getBoolean("ARG_HAS_NAV", true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentViewDestroyed = false
        return super.onCreateView(inflater, container, savedInstanceState)?.apply {
            findViewById<View>(R.id.nav_back)?.let { navigationView ->
                if (!hasNavigation) {
                    // INVISIBLE keeps the button's space, so the rest of the layout does not
                    // shift.
                    navigationView.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Set after super.onDestroyView and reset when the view is created again.
        fragmentViewDestroyed = true
    }

    override fun isFragmentViewDestroyed() = fragmentViewDestroyed

}
