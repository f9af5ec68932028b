package com.zentevia.asiaplay.fragment

import com.zentevia.asiaplay.navigation.PushTarget
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkPage
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkParser
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import unnamed.FrameworkDrmProvider
import unnamed.MovieTalkCallback
import unnamed.ProgramRepository
import unnamed.PushNotificationParser

class ArticleListWebUrlFragment : ArticleWebUrlFragment() {
    override fun handleDeepLink(url: String): Boolean {
        var rtn = super.handleDeepLink(url)
        if (!rtn) {
            val deepLinkInfo = DeepLinkParser.parseDeepLink(url)
            if (deepLinkInfo.deepLinkPage == DeepLinkPage.MOVIE_TALK) {
                val threadId = deepLinkInfo.keyValue
                var safePage: Fragment? = this
                if (PageLifeUtils.isFragmentDestroyed(safePage)) {
                    safePage = null
                }
                val activity = safePage?.R()
                activity?.let {
                    if (!TextUtils.isEmpty(url)) {
                        rtn = PushNotificationParser.invokeOnFragment(
                            it,
                            ArticleWebUrlFragment().apply {
                                arguments =
                                    FrameworkDrmProvider.createBundle("extra_title", "", "url", url)
                            },
                            PushTarget.Feature
                        )
                    }
                    threadId?.let { id ->
                        ProgramRepository.openMovieTalk(it, id, MovieTalkCallback(this))
                    }
                }

            }
        }
        return rtn
    }

    override fun getScreenName() = "EdSaysListWebPage"
    override fun getAnalyticsParams(): Bundle {
        val params = Bundle()
        params.putString(EventParams.KEY_CONTENT_GROUP, "EdSaysPage")
        return params
    }
}
