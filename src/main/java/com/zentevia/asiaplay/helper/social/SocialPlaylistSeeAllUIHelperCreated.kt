/*
 * Supplies the playlist "see all" screen with the layout and wording for playlists the user
 * created. It sets a two-column span and adds card spacing, with an end margin only on tablets. It
 * builds an adapter around the caller's selection listener and shows the action control only to
 * the owner. The title differs for the owner and for a visitor. Callers reach all of this through
 * SocialPlaylistSeeAllUIHelper, so the created and saved variants can be swapped without changing
 * the caller.
 */
package com.zentevia.asiaplay.helper.social

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.adapter.CreatedPlaylistAdapter
import com.zentevia.asiaplay.commonlib.SpacingGridItemDecoration
import com.zentevia.asiaplay.commonlib.impression.CardImpressionTracker
import com.zentevia.asiaplay.commonlib.impression.ICardImpressionViewHolder
import com.zentevia.asiaplay.model.social.PlayListUIModel
import com.zentevia.asiaplay.viewmodel.social.SocialProfileViewModel

class SocialPlaylistSeeAllUIHelperCreated(
    override val isTablet: Boolean,
    override val isOwner: Boolean,
    override val userName: String,
    override val cardImpressionTracker: CardImpressionTracker?,
    override val loadImpressionImageCallback: ICardImpressionViewHolder.LoadImpressionImageCallBack?
) : SocialPlaylistSeeAllUIHelper {
    private val spanCount = 2

    override fun getItemSpacing(context: Context): SpacingGridItemDecoration.DecorationSpacing {
        val size = context.resources.getDimensionPixelSize(R.dimen.social_profile_created_video_card_margin_bottom)
        val endMargin = if (isTablet) {
            context.resources.getDimensionPixelSize(R.dimen.social_profile_created_video_card_margin_end)
        } else {
            0
        }
        // Only the last two spacing values are set. On a phone the third is 0, so each card gets
        // only the gap taken from the bottom-margin dimension.
        return SpacingGridItemDecoration.DecorationSpacing(0, 0, endMargin, size)
    }

    override fun createAdapter(onItemSelectedListener: (SocialProfileViewModel.PlayListActionType, PlayListUIModel?) -> Unit): RecyclerView.Adapter<*> {
        // The impression tracker goes straight into the constructor, even when it is null; the
        // saved variant attaches it afterwards instead.
        return CreatedPlaylistAdapter(onItemSelectedListener, true, cardImpressionTracker, loadImpressionImageCallback)
    }

    override fun getActionVisibility(): Int {
        // Only the profile owner sees the action control on this list.
        return if (isOwner) View.VISIBLE else View.GONE
    }

    override fun getMaxSpanCount(): Int {
        return spanCount
    }

    override fun getTitle(context: Context): String {
        val res = context.resources
        return if (isOwner) {
            res.getString(R.string.playlist_my_playlists)
        } else {
            // For a visitor, the profile's userName is formatted into the title string.
            res.getString(R.string.playlist_num_playlists_created, userName)
        }
    }
}
