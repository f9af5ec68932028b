/*
 * Extends the article web page so that a link the base deep-link handling declines, and which
 * parses as a MOVIE_TALK page, opens in a new article web fragment pushed as a feature page on the
 * hosting activity. Screen tracking reports the same name and content group as the base class.
 */
package com.zentevia.asiaplay.fragment

import com.zentevia.asiaplay.navigation.PushTarget
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkPage
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkParser
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import androidx.core.os.bundleOf
import com.zentevia.asiaplay.navigation.NavigationUtils

class ArticleListWebUrlFragment : ArticleWebUrlFragment() {
    override fun handleDeepLink(url: String): Boolean {
        var rtn = super.handleDeepLink(url)
        if (!rtn) {
            val deepLinkInfo = DeepLinkParser.parseDeepLink(url)
            if (deepLinkInfo.deepLinkPage == DeepLinkPage.MOVIE_TALK) {
                var safePage: Fragment? = this
                // A destroyed fragment yields no activity, so navigation is skipped and the base
                // result of false is returned.
                if (PageLifeUtils.isFragmentDestroyed(safePage)) {
                    safePage = null
                }
                val activity = safePage?.activity
                activity?.let {
                    if (!TextUtils.isEmpty(url)) {
                        // rtn takes the navigator's result, so the web view only skips loading the
                        // link when this navigation reports success.
                        rtn = NavigationUtils.navigateToTarget(
                            it,
                            ArticleWebUrlFragment().apply {
                                // The base class reads these two keys in onCreate. The empty title
                                // leaves the new page's title bar blank.
                                arguments =
                                    bundleOf("extra_title" to "", "url" to url)
                            },
                            PushTarget.Feature
                        )
                    }
                }

            }
        }
        return rtn
    }

    override fun getScreenName() = "EdSaysListWebPage"
    override fun getScreenParams(): Bundle {
        val params = Bundle()
        params.putString(EventParams.KEY_CONTENT_GROUP, "EdSaysPage")
        return params
    }
}
