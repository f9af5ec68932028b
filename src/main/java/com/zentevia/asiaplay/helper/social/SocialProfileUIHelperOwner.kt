/*
 * Drives the social profile fragment's views when the viewer owns the profile, and reports the
 * OWNER character. It switches captions and buttons to their owner forms. It fills the avatar,
 * name, bio, status label and social links from a SocialProfileUIModel. From the list of playlist
 * types it chooses which sections, grid shapes and New Playlist button width to show. Every method
 * writes to the one binding given at construction, so calls only make sense while that fragment's
 * views exist.
 */
package com.zentevia.asiaplay.helper.social

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.adapter.SocialMediaItem
import com.zentevia.asiaplay.databinding.FragmentSocialProfileBinding
import com.zentevia.asiaplay.model.social.PrivacyStatus
import com.zentevia.asiaplay.model.social.SocialProfileUIModel

class SocialProfileUIHelperOwner(private val binding: FragmentSocialProfileBinding) : SocialProfileUIHelper {

    override fun getCharacter(): SocialProfileUIHelper.ViewerCharacter = SocialProfileUIHelper.ViewerCharacter.OWNER

    override fun getBinding(): FragmentSocialProfileBinding {
        return binding
    }

    override fun showViewerLayout() {
        val context = binding.root.context

        // The visitors' author captions and the empty-sofa view are hidden, and the saved-playlist description appears
        // only in this owner view.
        binding.socialProfileEmptySofaContainer.visibility = View.GONE
        binding.socialProfileCreatedPlaylistUserName.visibility = View.GONE
        binding.socialProfileSavedPlaylistUserName.visibility = View.GONE
        binding.socialProfileCreatedPlaylistText.text = context.getString(R.string.playlist_my_playlists)
        binding.socialProfileSavedPlaylistText.text = context.getString(R.string.playlist_my_followed_playlists)
        binding.socialProfileSavedPlaylistDescription.visibility = View.VISIBLE

        // This runs after the owner-specific changes above.
        applySharedLayout()
    }

    override fun updateSocialBadge() {
        // The status badge is always visible to the owner; its text and state are set in
        // updateProfileStatus.
        binding.socialProfileLabel.visibility = View.VISIBLE
    }

    /**
     * The owner gets the edit, share-my-profile and new-playlist buttons, and the visitor share
     * button is hidden. updateProfileStatus may hide share-my-profile again for a HIDDEN profile.
     */
    override fun resetProfileViews() {
        binding.socialProfileEditProfileButton.visibility = View.VISIBLE
        binding.socialProfileShareMyProfileButton.visibility = View.VISIBLE
        binding.socialProfileShareProfileButton.visibility = View.GONE
        binding.socialProfileNewPlaylistButton.visibility = View.VISIBLE
    }

    /**
     * Links are added in a fixed order: Facebook, Instagram, Threads, TikTok, X. A null URL skips
     * that network, and with all five null the result is empty. Empty strings are not filtered.
     */
    override fun buildSocialMediaItems(socialProfileUIModel: SocialProfileUIModel): List<SocialMediaItem> {
        val socialMediaItems = mutableListOf<SocialMediaItem>()
        socialProfileUIModel.facebookSocialUrl?.let {
            socialMediaItems.add(SocialMediaItem(it, R.drawable.ic_facebook_square))
        }
        socialProfileUIModel.instagramSocialUrl?.let {
            socialMediaItems.add(SocialMediaItem(it, R.drawable.ic_instagram))
        }
        socialProfileUIModel.threadsSocialUrl?.let {
            socialMediaItems.add(SocialMediaItem(it, R.drawable.ic_threads))
        }
        socialProfileUIModel.tiktokSocialUrl?.let {
            socialMediaItems.add(SocialMediaItem(it, R.drawable.ic_tiktok))
        }
        socialProfileUIModel.xSocialUrl?.let {
            socialMediaItems.add(SocialMediaItem(it, R.drawable.ic_twitter))
        }
        return socialMediaItems
    }

    /**
     * The returned string is the text actually shown, so the caller receives the add-bio prompt
     * when the bio is null or empty.
     */
    override fun setIntroduction(context: Context, introduction: String?): String {
        // Owners see a prompt to add a bio when none is set
        val text = if (introduction.isNullOrEmpty()) {
            context.resources.getString(R.string.profile_add_bio)
        } else {
            introduction
        }
        binding.socialProfileIntroduction.text = text
        return text
    }

    override fun updateProfileStatus(socialProfileUIModel: SocialProfileUIModel, messageAction: () -> Unit) {
        // The status falls back from profileStatus to privacySetting to UNPUBLISHED. For example,
        // with both null the label reads profile_hidden, is not activated, and share stays
        // visible.
        val profileStatus = socialProfileUIModel.profileStatus
            ?: socialProfileUIModel.privacySetting
            ?: PrivacyStatus.UNPUBLISHED
        loadAvatar(socialProfileUIModel.avatarUrl)
        setUserName(socialProfileUIModel.name)
        binding.socialProfileShareMyProfileButton.visibility =
            if (profileStatus == PrivacyStatus.HIDDEN) View.GONE else View.VISIBLE
        val context = binding.root.context
        // HIDDEN and UNPUBLISHED show the same text and differ only in the activated state.
        // messageAction fires only for HIDDEN, before the label changes.
        val (statusText, isStatusActivated) = when (profileStatus) {
            PrivacyStatus.PUBLISHED -> context.getString(R.string.profile_public) to false
            PrivacyStatus.UNPUBLISHED -> context.getString(R.string.profile_hidden) to false
            PrivacyStatus.HIDDEN -> {
                messageAction()
                context.getString(R.string.profile_hidden) to true
            }
        }
        val statusLabel = binding.socialProfileLabel
        statusLabel.text = statusText
        statusLabel.isActivated = isStatusActivated
    }

    override fun updatePlayLists(context: Context, list: List<SocialProfileUIHelper.PlayListUIType>) {
        // Layout orientation follows the created playlist entry; defaults to true when there is none
        val isHorizontal = list.firstOrNull { it is SocialProfileUIHelper.PlayListUIType.CREATED }?.isHorizontal ?: true
        // Branches are tried in order and the first match wins. If none matches, no view is
        // changed.
        when {
            isPlayListEmpty(list) -> {
                binding.socialProfileEmptySofaContainer.visibility = View.VISIBLE
                binding.socialProfileEmptySofaMsg.text =
                    context.resources.getString(R.string.playlist_create_first_playlist)
                // When there are no playlists, the button wraps its content and its text width is
                // capped by the banner-height dimension.
                updateNewPlaylistButtonWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                binding.socialProfileNewPlaylistButton.setCheckedTextViewMaxWidth(
                    context.resources.getDimensionPixelSize(R.dimen.social_profile_generic_banner_height)
                )
                binding.socialProfileCreatedPlaylistContainer.visibility = View.GONE
                binding.socialProfileSavedPlaylistContainer.visibility = View.GONE
            }
            hasBothPlayListTypes(list) -> {
                binding.socialProfileEmptySofaContainer.visibility = View.GONE
                binding.socialProfileCreatedPlaylistContainer.visibility = View.VISIBLE
                binding.socialProfileSavedPlaylistContainer.visibility = View.VISIBLE
                // When both kinds are present, the created grid gets 2 and the saved grid gets 1
                // as the third createLayoutManager argument.
                binding.socialProfileCreatedPlaylist.layoutManager =
                    createLayoutManager(context, isHorizontal, 2)
                binding.socialProfileSavedPlaylist.layoutManager =
                    createLayoutManager(context, isHorizontal, 1)
                // Every non-empty case sets the width to 0 and removes the text-width cap, which
                // undoes the empty-state sizing.
                updateNewPlaylistButtonWidth(0)
                binding.socialProfileNewPlaylistButton.setCheckedTextViewMaxWidth(Int.MAX_VALUE)
            }
            // The created grid gets 2 as the third argument, and the saved section is hidden.
            hasCreatedPlayListsOnly(list) -> {
                binding.socialProfileCreatedPlaylist.layoutManager =
                    createLayoutManager(context, isHorizontal, 2)
                updateNewPlaylistButtonWidth(0)
                binding.socialProfileNewPlaylistButton.setCheckedTextViewMaxWidth(Int.MAX_VALUE)
                binding.socialProfileCreatedPlaylistContainer.visibility = View.VISIBLE
                binding.socialProfileEmptySofaContainer.visibility = View.GONE
                binding.socialProfileSavedPlaylistContainer.visibility = View.GONE
            }
            // The saved grid gets 2 as the third argument, and the created container stays visible
            // next to it. The created grid's layout manager is left untouched.
            hasFollowedPlayListsOnly(list) -> {
                binding.socialProfileSavedPlaylist.layoutManager =
                    createLayoutManager(context, isHorizontal, 2)
                binding.socialProfileEmptySofaContainer.visibility = View.GONE
                binding.socialProfileCreatedPlaylistContainer.visibility = View.VISIBLE
                binding.socialProfileSavedPlaylistContainer.visibility = View.VISIBLE
                updateNewPlaylistButtonWidth(0)
                binding.socialProfileNewPlaylistButton.setCheckedTextViewMaxWidth(Int.MAX_VALUE)
            }
        }
    }

    /**
     * The params are assigned back to the view because changing the width field alone does not
     * tell the view to lay itself out again.
     */
    fun updateNewPlaylistButtonWidth(width: Int) {
        val layoutParams = binding.socialProfileNewPlaylistButton.layoutParams
        layoutParams.width = width
        binding.socialProfileNewPlaylistButton.layoutParams = layoutParams
    }

    override fun setUserName(userName: String?) {
        // A null or empty name is replaced by the hidden-nickname placeholder.
        binding.socialProfileUserName.text = if (userName.isNullOrEmpty()) {
            binding.root.context.resources.getString(R.string.profile_hidden_nickname)
        } else {
            userName
        }
    }
}
