/*
 * Reuses the playlist share card screen, shows its share button once the parent has built the
 * view, and takes the analytics content group and screen name from the navigation arguments.
 */
package com.zentevia.asiaplay.fragment.social.sharecard

import android.os.Bundle
import android.view.View
import com.zentevia.asiaplay.commonlib.analytics.EventParams
import com.zentevia.asiaplay.navigation.toRemindShareNewPlaylistArg

class RemindShareNewPlaylistFragment : SocialPersonalPlaylistShareCardFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.buttonShare.visibility = View.VISIBLE
    }

    override fun getScreenParams(): Bundle {
        return Bundle().apply {
            putString(EventParams.KEY_CONTENT_GROUP, arguments?.toRemindShareNewPlaylistArg()?.customizedContentGroup)
        }
    }

    override fun getScreenName(): String {
        // Falls back to the profile editor screen name when there are no arguments or no
        // customized name.
        return arguments?.toRemindShareNewPlaylistArg()?.customizedScreenName ?: "SocialProfileEditorShare"
    }
}
