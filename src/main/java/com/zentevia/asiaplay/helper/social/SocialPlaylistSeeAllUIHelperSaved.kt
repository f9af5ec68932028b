/*
 * Supplies the playlist "see all" screen with the layout and wording for playlists the user
 * follows. It uses three columns and the saved-card spacing dimensions, with an end margin only on
 * tablets. The action control stays hidden for every viewer. The adapter gets the impression
 * tracker after construction, and only when one was supplied. The title differs for the owner and
 * for a visitor.
 */
package com.zentevia.asiaplay.helper.social

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.adapter.BaseSocialPlaylistAdapter
import com.zentevia.asiaplay.adapter.SavedPlaylistAdapter
import com.zentevia.asiaplay.commonlib.SpacingGridItemDecoration
import com.zentevia.asiaplay.commonlib.impression.CardImpressionTracker
import com.zentevia.asiaplay.commonlib.impression.ICardImpressionViewHolder
import com.zentevia.asiaplay.model.social.PlayListUIModel
import com.zentevia.asiaplay.viewmodel.social.SocialProfileViewModel

class SocialPlaylistSeeAllUIHelperSaved(
    override val isTablet: Boolean,
    override val isOwner: Boolean,
    override val userName: String,
    override val cardImpressionTracker: CardImpressionTracker?,
    override val loadImpressionImageCallback: ICardImpressionViewHolder.LoadImpressionImageCallBack?
) :
    SocialPlaylistSeeAllUIHelper {
    private val spanCount = 3

    override fun getItemSpacing(context: Context): SpacingGridItemDecoration.DecorationSpacing {
        val size = context.resources.getDimensionPixelSize(R.dimen.social_profile_saved_video_card_margin_bottom)
        val endMargin = if (isTablet) {
            context.resources.getDimensionPixelSize(R.dimen.social_profile_saved_video_card_margin_end)
        } else {
            0
        }
        // The phone layout has no end margin; only the bottom gap from the saved-card dimension is
        // applied.
        return SpacingGridItemDecoration.DecorationSpacing(0, 0, endMargin, size)
    }

    override fun createAdapter(onItemSelectedListener: (SocialProfileViewModel.PlayListActionType, PlayListUIModel?) -> Unit): RecyclerView.Adapter<*> {
        // The adapter is typed as BaseSocialPlaylistAdapter because this constructor takes no
        // tracker; the tracker is attached through the base class's setter.
        val adapter: BaseSocialPlaylistAdapter = SavedPlaylistAdapter(onItemSelectedListener, true, loadImpressionImageCallback)
        // With a null tracker the setter is skipped, so the adapter is left without one.
        if (cardImpressionTracker != null) {
            adapter.setCardImpressionTracker(cardImpressionTracker)
        }
        return adapter
    }

    override fun getActionVisibility(): Int {
        // This is hidden even for the owner, unlike the created-playlist variant.
        return View.GONE
    }

    override fun getMaxSpanCount(): Int {
        return spanCount
    }

    override fun getTitle(context: Context): String {
        val res = context.resources
        return if (isOwner) {
            res.getString(R.string.playlist_my_followed_playlists)
        } else {
            // For a visitor, userName is formatted into the followed-playlists title.
            res.getString(R.string.playlist_num_followed_playlists, userName)
        }
    }

}
