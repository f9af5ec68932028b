/*
 * Fills the social profile page through a helper that owns the page's view binding. Each character
 * supplies its own badge, links, introduction, status and playlist sections. The default methods
 * work only through getBinding, so they act on whichever binding the implementation returns. Those
 * defaults show the shared buttons and links, load the avatar and build the playlist grid's layout
 * manager. They also sort a list of playlist sections into one of four cases.
 */
package com.zentevia.asiaplay.helper.social

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.adapter.SocialMediaItem
import com.zentevia.asiaplay.databinding.FragmentSocialProfileBinding
import com.zentevia.asiaplay.model.social.SocialProfileUIModel

/**
 * Fills the social profile page for whoever looks at it: the profile's owner
 * ([SocialProfileUIHelperOwner]) or another member ([SocialProfileUIHelperViewer]).
 */
interface SocialProfileUIHelper {

    enum class ViewerCharacter {
        OWNER,
        VIEWER
    }

    /**
     * A playlist section the profile has entries in; [isHorizontal] lays its cards out in a
     * sideways-scrolling grid.
     */
    sealed class PlayListUIType(val isHorizontal: Boolean) {
        class CREATED(isHorizontal: Boolean) : PlayListUIType(isHorizontal)
        class SAVED(isHorizontal: Boolean) : PlayListUIType(isHorizontal)
    }

    fun getBinding(): FragmentSocialProfileBinding

    fun getCharacter(): ViewerCharacter

    fun showViewerLayout()

    fun updateSocialBadge()

    fun buildSocialMediaItems(socialProfileUIModel: SocialProfileUIModel): List<SocialMediaItem>

    fun resetProfileViews()

    fun setIntroduction(context: Context, introduction: String?): String

    fun updateProfileStatus(socialProfileUIModel: SocialProfileUIModel, messageAction: () -> Unit)

    fun updatePlayLists(context: Context, list: List<PlayListUIType>)

    fun setUserName(userName: String?)

    /**
     * The page's parts that both characters see: the buttons and the social links.
     */
    fun applySharedLayout() {
        // Both views are set visible here, so any character's own layout that hides them must run
        // after this call.
        getBinding().socialProfileButtonContainer.visibility = View.VISIBLE
        getBinding().socialProfileMediaIcons.visibility = View.VISIBLE
    }

    fun loadAvatar(url: String?) {
        val avatar = getBinding().socialProfileAvatar
        // The default avatar serves as both placeholder and error image, so the avatar view shows
        // it while loading and when the url is null or fails to load.
        Glide.with(avatar).load(url).placeholder(R.drawable.ic_user_avatar)
            .error(R.drawable.ic_user_avatar).into(avatar)
    }

    fun createLayoutManager(context: Context, isHorizontal: Boolean, spanCount: Int): RecyclerView.LayoutManager {
        // A horizontal section scrolls sideways; any other section scrolls vertically, with
        // spanCount passed on unchanged.
        val orientation = if (isHorizontal) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL
        return ProfileLayoutManager(context, spanCount, orientation)
    }

    /**
     * For a list that holds only CREATED and SAVED entries, exactly one of these four checks is
     * true. An empty list answers only here. Both kinds give hasBothPlayListTypes, and a single
     * kind gives the matching "only" check.
     */
    fun isPlayListEmpty(list: List<PlayListUIType>): Boolean = list.isEmpty()

    /**
     * For example, [CREATED(true), SAVED(false)] is true, while [CREATED(true), CREATED(false)] is
     * false.
     */
    fun hasBothPlayListTypes(list: List<PlayListUIType>): Boolean =
        list.any { it is PlayListUIType.CREATED } && list.any { it is PlayListUIType.SAVED }

    /**
     * The isNotEmpty guard is needed because all on an empty list is true. Without it, an empty
     * list would count as "created only" as well as empty.
     */
    fun hasCreatedPlayListsOnly(list: List<PlayListUIType>): Boolean =
        list.isNotEmpty() && list.all { it is PlayListUIType.CREATED }

    fun hasFollowedPlayListsOnly(list: List<PlayListUIType>): Boolean =
        list.isNotEmpty() && list.all { it is PlayListUIType.SAVED }
}
