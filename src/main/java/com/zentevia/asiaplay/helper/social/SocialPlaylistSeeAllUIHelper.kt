/*
 * Declares what a playlists see-all page needs from its layout helper: whether the device is a
 * tablet, whether the viewer owns the profile, the profile's name, optional impression tracking,
 * and a title, grid spacing, span limit and card adapter. The two playlist kinds are created and
 * saved.
 */
package com.zentevia.asiaplay.helper.social

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.commonlib.SpacingGridItemDecoration
import com.zentevia.asiaplay.commonlib.impression.CardImpressionTracker
import com.zentevia.asiaplay.commonlib.impression.ICardImpressionViewHolder
import com.zentevia.asiaplay.model.social.PlayListUIModel
import com.zentevia.asiaplay.viewmodel.social.SocialProfileViewModel

/**
 * Lays out a see-all page of a profile's playlists: the ones it created
 * ([SocialPlaylistSeeAllUIHelperCreated]) or the ones it saved ([SocialPlaylistSeeAllUIHelperSaved]).
 */
interface SocialPlaylistSeeAllUIHelper {

    enum class PlaylistsType {
        CREATED,
        SAVED
    }

    val isTablet: Boolean
    val isOwner: Boolean
    val userName: String
    val cardImpressionTracker: CardImpressionTracker?
    val loadImpressionImageCallback: ICardImpressionViewHolder.LoadImpressionImageCallBack?

    fun getItemSpacing(context: Context): SpacingGridItemDecoration.DecorationSpacing

    /**
     * The listener gets the action chosen on a card and the playlist it came from; that playlist
     * may be null.
     */
    fun createAdapter(onItemSelectedListener: (SocialProfileViewModel.PlayListActionType, PlayListUIModel?) -> Unit): RecyclerView.Adapter<*>

    fun getActionVisibility(): Int

    fun getMaxSpanCount(): Int

    fun getTitle(context: Context): String
}
