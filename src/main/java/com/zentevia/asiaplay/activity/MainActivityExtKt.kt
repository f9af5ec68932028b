/*
 * MainActivity extensions that turn entry data into navigation. A deep link opens an item page,
 * and an intent's playlist ID list goes to the view model, whose navigation answer leads to the
 * user's social profile or the playlist editor.
 */
package com.zentevia.asiaplay.activity

import android.content.Intent
import android.os.Bundle
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkInfo
import com.zentevia.asiaplay.commonlib.deeplink.DeepLinkParser
import com.zentevia.asiaplay.model.social.SocialProfileUIModel
import com.zentevia.asiaplay.navigation.ItemPageNavigation
import com.zentevia.asiaplay.navigation.NavigationToSocialProfileArg
import com.zentevia.asiaplay.navigation.PersonalPlaylistEditorFragmentArg
import com.zentevia.asiaplay.navigation.PlayListEditorInsertItem
import com.zentevia.asiaplay.navigation.SocialNavigation
import com.zentevia.asiaplay.tool.RecordTool
import com.zentevia.asiaplay.viewmodel.MainActivityViewModel

/**
 * Opens the item page of the deep link and, when a trailer index parameter is given,
 * plays that trailer once the item page has launched.
 */
internal fun MainActivity.openDeepLinkWithTrailerIndex(deepLinkInfo: DeepLinkInfo) {
    val strResumeTrailerIndex =
        deepLinkInfo.parameters?.get(DeepLinkParser.QueryParameterKey.PLAY_TRAILER_INDEX.key)
    // -1 means no trailer. A missing, empty or non-numeric value keeps it, and so does any
    // negative number because of the >= 0 check, e.g. "2" plays trailer 2 but "abc" or "-3" plays
    // none.
    var resumeTrailerIndex = -1
    if (strResumeTrailerIndex != null && strResumeTrailerIndex.isNotEmpty()) {
        try {
            resumeTrailerIndex = strResumeTrailerIndex.toInt()
        } catch (_: Exception) {
        }
    }

    // Without a keyValue nothing is launched and no failure handler runs.
    deepLinkInfo.keyValue?.let { assetId ->
        val extras = Bundle().apply { putString("position", "direct") }
        ItemPageNavigation.launchItemPageById(
            this@openDeepLinkWithTrailerIndex,
            assetId,
            extras
        ) { _, launched ->
            if (launched) {
                if (resumeTrailerIndex >= 0) {
                    this@openDeepLinkWithTrailerIndex.playTrailer(assetId, resumeTrailerIndex)
                }
            } else {
                this@openDeepLinkWithTrailerIndex.handleItemLaunchFailure()
            }
        }
    }
}

internal fun MainActivity.openSocialPlaylistFromIntent(intent: Intent?, selfProfileId: String?) {
    val playlistIDs = intent?.getStringArrayListExtra("extra_id_list")
    val viewModel: MainActivityViewModel = this.mainActivityViewModel
    // A missing intent or extra is sent as an empty list.
    viewModel.requestNewPlaylist(RecordTool.getUserAccountId(), playlistIDs ?: emptyList()) { pair ->
        val (navigationEnum, arguments) = pair
        // With a null selfProfileId this branch is skipped, and since the else-if tests a
        // different value, nothing navigates.
        if (navigationEnum == SocialNavigation.Navigation.SOCIAL_PROFILE && selfProfileId != null) {
            this.setHomeDrawerOpen(false)
            val selfProfileUIModel = SocialProfileUIModel(selfProfileId)
            val selfProfileArg = NavigationToSocialProfileArg(selfProfileUIModel)
            SocialNavigation.navigateToSocialProfile(this, selfProfileArg)
        } else if (navigationEnum == SocialNavigation.Navigation.SOCIAL_PROFILE_PLAYLIST_EDIT) {
            // Arguments of another type are replaced by ones built from the intent IDs, each with
            // a null second value. With no IDs the item list itself is null. Any other navigation
            // value is ignored.
            val playlistEditArguments = if (arguments is PersonalPlaylistEditorFragmentArg) {
                arguments
            } else {
                val insertItems = playlistIDs?.map { PlayListEditorInsertItem(it, null) }
                PersonalPlaylistEditorFragmentArg(null, insertItems)
            }

            SocialNavigation.navigateToPlaylistEditor(this, playlistEditArguments, null)
        }
    }
}
