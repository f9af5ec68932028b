/*
 * Sets up the social profile screen for someone looking at another user's profile, and reports
 * VIEWER as its character. Callers pass in a SocialProfileUIModel or a list of playlists, and each
 * method writes visibility, text or layout managers straight onto the shared
 * FragmentSocialProfileBinding. The privacy status decides how much is shown:
 * buildSocialMediaItems and updateProfileStatus both hold content back for some statuses.
 * updateProfileStatus and updatePlayLists both write the playlist containers and the empty-message
 * container, so whichever of them runs last decides what is visible.
 */
package com.zentevia.asiaplay.helper.social

import android.content.Context
import android.view.View
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.adapter.SocialMediaItem
import com.zentevia.asiaplay.databinding.FragmentSocialProfileBinding
import com.zentevia.asiaplay.model.social.PrivacyStatus
import com.zentevia.asiaplay.model.social.SocialProfileUIModel

/**
 * Keeps no state besides the binding, so every call changes the live views directly.
 */
class SocialProfileUIHelperViewer(private val binding: FragmentSocialProfileBinding) : SocialProfileUIHelper {
    override fun getBinding(): FragmentSocialProfileBinding = binding

    override fun getCharacter(): SocialProfileUIHelper.ViewerCharacter = SocialProfileUIHelper.ViewerCharacter.VIEWER

    /**
     * Shows the owner-name line under each list and hides the saved-list description. Both list
     * titles get an empty format argument where a count would go, and then the interface's shared
     * layout step runs.
     */
    override fun showViewerLayout() = with(binding) {
        val context = root.context
        socialProfileCreatedPlaylistUserName.visibility = View.VISIBLE
        socialProfileSavedPlaylistUserName.visibility = View.VISIBLE
        socialProfileCreatedPlaylistText.text = context.getString(R.string.playlist_num_playlists_created, "")
        socialProfileSavedPlaylistText.text = context.getString(R.string.playlist_num_followed_playlists, "")
        socialProfileSavedPlaylistDescription.visibility = View.GONE
        applySharedLayout()
    }

    /**
     * A viewer never sees the profile label, whatever the profile's status.
     */
    override fun updateSocialBadge() = binding.run { socialProfileLabel.visibility = View.GONE }

    /**
     * Links are always added in the same order: Facebook, Instagram, Threads, TikTok, X. A null
     * URL is skipped, so a profile with only Instagram and X set gives two items in that order.
     */
    override fun buildSocialMediaItems(socialProfileUIModel: SocialProfileUIModel): List<SocialMediaItem> {
        val items = mutableListOf<SocialMediaItem>()
        // Only HIDDEN gives an empty list. A null profileStatus still lists links, because this
        // check reads profileStatus alone and does not fall back to privacySetting the way
        // updateProfileStatus does.
        if (socialProfileUIModel.profileStatus != PrivacyStatus.HIDDEN) {
            socialProfileUIModel.facebookSocialUrl?.let {
                items.add(SocialMediaItem(it, R.drawable.ic_facebook_square))
            }
            socialProfileUIModel.instagramSocialUrl?.let {
                items.add(SocialMediaItem(it, R.drawable.ic_instagram))
            }
            socialProfileUIModel.threadsSocialUrl?.let {
                items.add(SocialMediaItem(it, R.drawable.ic_threads))
            }
            socialProfileUIModel.tiktokSocialUrl?.let {
                items.add(SocialMediaItem(it, R.drawable.ic_tiktok))
            }
            socialProfileUIModel.xSocialUrl?.let {
                items.add(SocialMediaItem(it, R.drawable.ic_twitter))
            }
        }
        return items
    }

    /**
     * A viewer keeps only the share-profile button; the edit, share-my-profile and new-playlist
     * buttons are hidden.
     */
    override fun resetProfileViews() = with(binding) {
        socialProfileEditProfileButton.visibility = View.GONE
        socialProfileShareMyProfileButton.visibility = View.GONE
        socialProfileShareProfileButton.visibility = View.VISIBLE
        socialProfileNewPlaylistButton.visibility = View.GONE
    }

    /**
     * A null or empty introduction is replaced by the no-bio string. The text actually shown is
     * returned so the caller can reuse it.
     */
    override fun setIntroduction(context: Context, introduction: String?): String {
        val displayIntroduction = if (introduction.isNullOrEmpty()) {
            context.getString(R.string.profile_no_bio)
        } else {
            introduction
        }
        binding.socialProfileIntroduction.text = displayIntroduction
        return displayIntroduction
    }

    override fun updateProfileStatus(socialProfileUIModel: SocialProfileUIModel, messageAction: () -> Unit) {
        // The status comes from profileStatus first, then privacySetting, then UNPUBLISHED. For
        // example, profileStatus null with privacySetting PUBLISHED takes the PUBLISHED branch,
        // and both null takes UNPUBLISHED.
        val profileStatus = socialProfileUIModel.profileStatus ?: socialProfileUIModel.privacySetting
        ?: PrivacyStatus.UNPUBLISHED
        when (profileStatus) {
            PrivacyStatus.PUBLISHED -> {
                loadAvatar(socialProfileUIModel.avatarUrl)
                setUserName(socialProfileUIModel.name)
            }
            // The avatar and name still load, but both playlist containers are replaced by the
            // empty container showing the private-account message.
            PrivacyStatus.UNPUBLISHED -> {
                loadAvatar(socialProfileUIModel.avatarUrl)
                setUserName(socialProfileUIModel.name)
                binding.run {
                    socialProfileCreatedPlaylistContainer.visibility = View.GONE
                    socialProfileSavedPlaylistContainer.visibility = View.GONE
                    socialProfileEmptySofaContainer.visibility = View.VISIBLE
                    socialProfileEmptySofaMsg.setText(R.string.profile_private_account)
                }
            }
            // HIDDEN touches no view, so the avatar and name keep whatever was set before.
            PrivacyStatus.HIDDEN -> Unit
        }
    }

    override fun updatePlayLists(
        context: Context,
        list: List<SocialProfileUIHelper.PlayListUIType>
    ) {
        // Uses the first CREATED entry. Its isHorizontal value is passed to both layout managers,
        // including the saved list's, and it defaults to true when there is no created entry.
        val createdPlayList = list.find { playList -> playList is SocialProfileUIHelper.PlayListUIType.CREATED }
        val isCreatedPlayListPublic = createdPlayList?.isHorizontal ?: true
        // The branches are checked in order and the first match wins. If none matches, every
        // container keeps its current visibility. The created list always gets 2 as its last
        // layout argument and the saved list gets 1.
        if (isPlayListEmpty(list)) {
            binding.run {
                socialProfileEmptySofaContainer.visibility = View.VISIBLE
                socialProfileEmptySofaMsg.text = context.getString(R.string.playlist_no_shared_playlists)
                socialProfileCreatedPlaylistContainer.visibility = View.GONE
                socialProfileSavedPlaylistContainer.visibility = View.GONE
            }
        } else if (hasBothPlayListTypes(list)) {
            binding.socialProfileCreatedPlaylist.run {
                layoutManager = createLayoutManager(context, isCreatedPlayListPublic, 2)
            }
            binding.socialProfileSavedPlaylist.run {
                layoutManager = createLayoutManager(context, isCreatedPlayListPublic, 1)
            }
            binding.run {
                socialProfileEmptySofaContainer.visibility = View.GONE
                socialProfileCreatedPlaylistContainer.visibility = View.VISIBLE
                socialProfileSavedPlaylistContainer.visibility = View.VISIBLE
            }
        } else if (hasCreatedPlayListsOnly(list)) {
            binding.socialProfileCreatedPlaylist.run {
                layoutManager = createLayoutManager(context, isCreatedPlayListPublic, 2)
            }
            binding.run {
                socialProfileEmptySofaContainer.visibility = View.GONE
                socialProfileCreatedPlaylistContainer.visibility = View.VISIBLE
                socialProfileSavedPlaylistContainer.visibility = View.GONE
            }
        } else if (hasFollowedPlayListsOnly(list)) {
            binding.socialProfileSavedPlaylist.run {
                layoutManager = createLayoutManager(context, isCreatedPlayListPublic, 1)
            }
            binding.run {
                socialProfileEmptySofaContainer.visibility = View.GONE
                socialProfileCreatedPlaylistContainer.visibility = View.GONE
                socialProfileSavedPlaylistContainer.visibility = View.VISIBLE
            }
        }
    }

    override fun setUserName(userName: String?) {
        // A null or empty name is replaced by the hidden-nickname string. The same value goes to
        // all three name views so the header and both list captions always match.
        val name = userName.takeIf { !it.isNullOrEmpty() } ?: binding.root.context.getString(
            com.zentevia.asiaplay.R.string.profile_hidden_nickname)
        binding.run {
            socialProfileUserName.text = name
            socialProfileCreatedPlaylistUserName.text = name
            socialProfileSavedPlaylistUserName.text = name
        }
    }
}
