/*
 * Renders one RecyclerView row of recommended playlist cards. bind shows the header only when the
 * first pair's index is 0, then renderCards clears the container and builds one card per pair.
 * Each card is a SavedPlaylistAdapter.VisibleViewHolder whose clicks come back through
 * handleItemClickAction. That method forwards them to the optional PlaylistClickListener. Every
 * card gets the same span count and shares this holder's holderCache. Cards with a playlist are
 * bound, tagged and registered for impression tracking, while empty slots stay INVISIBLE so the
 * row keeps its layout.
 */
package com.zentevia.asiaplay.adapter.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.adapter.SavedPlaylistAdapter
import com.zentevia.asiaplay.commonlib.impression.CardImpressionDelegateImpl
import com.zentevia.asiaplay.commonlib.impression.ICardImpressionViewHolder
import com.zentevia.asiaplay.commonlib.impression.ICardImpressionViewHolder.LoadImpressionImageCallBack
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.databinding.ItemPlaylistDetailRecommendCardBinding
import com.zentevia.asiaplay.databinding.ItemSavedPlaylistCardBinding
import com.zentevia.asiaplay.model.social.PlayListUIModel
import com.zentevia.asiaplay.model.social.PlaylistDetailItem
import com.zentevia.asiaplay.utils.ScreenUtils
import com.zentevia.asiaplay.viewmodel.social.SaveUnDoCache
import com.zentevia.asiaplay.viewmodel.social.SocialProfileViewModel

class PlaylistRecommendViewHolder(binding: ItemPlaylistDetailRecommendCardBinding, clickListener: PlaylistClickListener?) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        private const val VISIBLE_SPAN_COUNT = 5

        /**
         * Picks a column count from the device type and orientation: a landscape tablet gives 4, a
         * portrait tablet gives 3, and any phone gives 1.
         */
        fun getColumnCount(context: Context): Int =
            if (ScreenUtils.isTabletDevice(context)) {
                if (ScreenUtils.isLandscape(context.resources)) 4 else 3
            } else {
                1
            }
    }

    private val logTag = PlaylistRecommendViewHolder::class.java.simpleName
    /**
     * A single map that every card holder created in renderCards receives, so its entries outlive
     * individual rebinds of this row.
     */
    private val holderCache = mutableMapOf<Int, Any>()

    private val clickListener: PlaylistClickListener? = clickListener

    val binding: ItemPlaylistDetailRecommendCardBinding = binding

    /**
     * Fixed at VISIBLE_SPAN_COUNT (5) and passed to every card holder; it does not follow
     * getColumnCount.
     */
    private val spanCount: Int = VISIBLE_SPAN_COUNT

    /**
     * Receives each card's action as a method reference. A null model is ignored, and with no
     * listener every branch is a no-op.
     */
    private fun handleItemClickAction(
        playListActionType: SocialProfileViewModel.PlayListActionType,
        playlistUIModel: PlayListUIModel?,
    ) {
        if (playlistUIModel != null) {
            CPLog.d(logTag, "in handleItemClickAction $playListActionType, $playlistUIModel")
            when (playListActionType) {
                SocialProfileViewModel.PlayListActionType.ACCESS,
                SocialProfileViewModel.PlayListActionType.OPEN -> {
                    clickListener?.onAccess(playlistUIModel)
                }

                SocialProfileViewModel.PlayListActionType.ACCESS_PROFILE -> {
                    clickListener?.onAccessProfile(playlistUIModel)
                }

                // LIKE and UN_LIKE share one callback; the Boolean is true only for LIKE.
                SocialProfileViewModel.PlayListActionType.LIKE,
                SocialProfileViewModel.PlayListActionType.UN_LIKE,
                -> {
                    clickListener?.onLikeToggled(
                        playlistUIModel,
                        playListActionType == SocialProfileViewModel.PlayListActionType.LIKE,
                    )
                }

                SocialProfileViewModel.PlayListActionType.SAVE,
                SocialProfileViewModel.PlayListActionType.UN_SAVED,
                -> {
                    // Captures the id, saved flag and savedCount before the toggle is reported, so
                    // the listener holds the prior state for an undo.
                    val saveUnDoCache =
                        SaveUnDoCache(playlistUIModel.id, playlistUIModel.saved, playlistUIModel.savedCount)
                    clickListener?.onSaveToggled(
                        playlistUIModel,
                        playListActionType == SocialProfileViewModel.PlayListActionType.SAVE,
                        saveUnDoCache,
                    )
                }

                // EDIT and DELETE are deliberately handled with empty branches.
                SocialProfileViewModel.PlayListActionType.EDIT -> {
                }

                SocialProfileViewModel.PlayListActionType.DELETE -> {
                }

                SocialProfileViewModel.PlayListActionType.DELETE_SAVED -> {
                    // do nothing for savedItem
                }

                SocialProfileViewModel.PlayListActionType.CLICK_HIDDEN_ITEM -> {
                    // do nothing for hidden item
                }

                SocialProfileViewModel.PlayListActionType.SHARE -> {
                    clickListener?.onShare(playlistUIModel)
                }
            }
        }
    }

    /**
     * Requires pairs to be non-empty, since pairs[0] throws on an empty list. For example, pairs
     * starting with (0, …) show the header, while (5, …) hide it.
     */
    fun bind(
        recommendPlaylist: PlaylistDetailItem.RecommendPlaylist,
        cardImpressionAdapter: CardImpressionDelegateImpl,
        loadImpressionImageCallback: LoadImpressionImageCallBack,
    ) {
        setSectionVisible(recommendPlaylist.pairs[0].first == 0)
        renderCards(
            recommendPlaylist.pairs,
            cardImpressionAdapter = cardImpressionAdapter,
            loadImpressionImageCallback = loadImpressionImageCallback,
        )
    }

    fun addImpressionHolder(
        holder: ICardImpressionViewHolder,
        cardImpressionAdapter: CardImpressionDelegateImpl,
        impressionContentKey: String,
    ) {
        cardImpressionAdapter.trackHolder(holder, impressionContentKey)
    }

    fun renderCards(
        pairs: List<Pair<Int, PlayListUIModel?>>,
        cardImpressionAdapter: CardImpressionDelegateImpl,
        loadImpressionImageCallback: LoadImpressionImageCallBack,
    ) {
        binding.itemPlaylistDetailRecommendContentContainer.run {
            // Clearing first keeps a rebind from stacking new cards and spacers onto those from
            // the previous bind.
            removeAllViews()
            pairs.forEachIndexed { index, pair ->
                val binding =
                    ItemSavedPlaylistCardBinding.inflate(LayoutInflater.from(itemView.context), this, false)
                val vh =
                    SavedPlaylistAdapter.VisibleViewHolder(
                        binding,
                        this@PlaylistRecommendViewHolder::handleItemClickAction,
                        spanCount,
                        holderCache,
                        loadImpressionImageCallback,
                    )
                addView(vh.itemView)
                // Only a pair with a playlist is tagged, bound and tracked. A null slot still adds
                // its view but as INVISIBLE, so it keeps its space and the other cards keep their
                // positions.
                pair.second?.let { playlistUIModel ->
                    vh.itemView.setTag(R.id.tag_data, pair)
                    vh.bind(playlistUIModel)
                    // The impression key is "recommend_" plus the playlist id, so two cards with
                    // the same id share one key.
                    addImpressionHolder(vh, cardImpressionAdapter, "recommend_${playlistUIModel.id}")
                    vh.itemView.visibility = View.VISIBLE
                } ?: run {
                    vh.itemView.visibility = View.INVISIBLE
                }
                // The cast relies on the card being inflated with this container as its parent, so
                // its params are LinearLayout.LayoutParams. Weight 1 on each card lets the cards
                // share the row.
                if (ScreenUtils.isTabletDevice(vh.itemView.context)) {
                    val lp = vh.itemView.layoutParams as LinearLayout.LayoutParams
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    lp.weight = 1F
                    // spacer between cards on tablets
                    if (index < pairs.size - 1) {
                        addView(
                            View(vh.itemView.context).apply {
                                layoutParams =
                                    LinearLayout.LayoutParams(
                                        context.resources.getDimensionPixelSize(R.dimen.playlist_detail_recommend_card_videos_tablet_item_decoration_size),
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                    )
                            },
                        )
                    }
                } else {
                    // On phones each card spans the full width and wraps its height, without
                    // weights or spacers.
                    vh.itemView.layoutParams =
                        vh.itemView.layoutParams.apply {
                            this.width = ViewGroup.LayoutParams.MATCH_PARENT
                            this.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                }
            }
        }
    }

    /**
     * GONE, unlike INVISIBLE, also frees the header's space in the layout.
     */
    fun setSectionVisible(display: Boolean) {
        binding.itemPlaylistDetailRecommendHeader.visibility = if (display) View.VISIBLE else View.GONE
    }
}
