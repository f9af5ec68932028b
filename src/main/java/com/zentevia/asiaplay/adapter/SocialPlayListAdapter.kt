/*
 * Shows a social playlist's detail page as one RecyclerView list of four card kinds: a
 * description, videos, the sharer's created playlists and recommended playlists, picked per row
 * from the PlaylistDetailItem subtype. Attaching to a RecyclerView builds a PlaylistPageHighlight
 * for the starting highlightPosition, which turns Highlightable holders on and off as it reports
 * them; detaching tears it down and releases video holders. Video holders are kept in playables
 * from creation onwards, so window detach can stop one, recycling can reset and release one, and
 * handleResume or destroy can act on all of them at once. Playlist cards report impressions
 * through the tracker passed to setCardImpressionTracker.
 */
package com.zentevia.asiaplay.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.adapter.holder.PlaylistClickListener
import com.zentevia.asiaplay.adapter.holder.PlaylistCreatedViewHolder
import com.zentevia.asiaplay.adapter.holder.PlaylistDescriptionClickListener
import com.zentevia.asiaplay.adapter.holder.PlaylistDescriptionViewHolder
import com.zentevia.asiaplay.adapter.holder.PlaylistRecommendViewHolder
import com.zentevia.asiaplay.adapter.holder.PlaylistVideoClickListener
import com.zentevia.asiaplay.adapter.holder.PlaylistVideoViewHolder
import com.zentevia.asiaplay.adapter.social.Highlightable
import com.zentevia.asiaplay.adapter.social.ViewHolderPlayable
import com.zentevia.asiaplay.commonlib.impression.CardImpressionAdapter
import com.zentevia.asiaplay.commonlib.impression.CardImpressionDelegateImpl
import com.zentevia.asiaplay.commonlib.impression.CardImpressionTracker
import com.zentevia.asiaplay.commonlib.impression.ICardImpressionViewHolder
import com.zentevia.asiaplay.databinding.ItemPlaylistDetailAboutSharerCardBinding
import com.zentevia.asiaplay.databinding.ItemPlaylistDetailRecommendCardBinding
import com.zentevia.asiaplay.databinding.ItemPlaylistProgramCardBinding
import com.zentevia.asiaplay.databinding.ItemSocialPlaylistDetailDescriptionBinding
import com.zentevia.asiaplay.fragment.social.PlaylistPageHighlight
import com.zentevia.asiaplay.model.social.PlaylistDetailItem

/**
 * highlightPosition is handed to a new PlaylistPageHighlight each time the adapter attaches; any
 * of the three click listeners may be null and is passed to its holders as it is.
 */
class SocialPlayListAdapter(
    private val currentUserAccountId: String,
    dataList: List<PlaylistDetailItem>,
    private var highlightPosition: Int,
    private val descriptionClickListener: PlaylistDescriptionClickListener?,
    private val videoClickListener: PlaylistVideoClickListener?,
    private val playlistClickListener: PlaylistClickListener?,
) : CardImpressionAdapter() {
    private val tag = "SocialPlayListAdapter"
    /**
     * Replaced as a whole by updateData and by a copy in replaceItem, never changed in place, so
     * the list a caller passes in is not written to.
     */
    private var items: List<PlaylistDetailItem> = dataList
    private var attached = false
    /**
     * Held only while attached, so updateData can post the highlight refresh; while it is null no
     * refresh is scheduled.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Rebuilt on each attach and dropped on detach or destroy.
     */
    private var highlight: PlaylistPageHighlight? = null
    private var impressionTracker: CardImpressionTracker? = null
    /**
     * Registers the recommendation cards with the tracker set through setCardImpressionTracker.
     */
    private val impressionDelegate = CardImpressionDelegateImpl()
    /**
     * Shared by every created and recommended card: each image load asks the tracker for a fresh
     * impression check, and it does nothing until a tracker is set.
     */
    private var mLoadImpressionImageCallback =
        object : ICardImpressionViewHolder.LoadImpressionImageCallBack{
            override fun onLoaded() {
                impressionTracker?.scheduleImpressionCheck(true)
            }
        }

    private fun logDebug(descGen: () -> String) {
        // Debug output is disabled; the description is never evaluated
    }

    /**
     * Every video holder ever created is added here; entries leave only when releaseAllPlayables
     * clears the whole list.
     */
    private val playables = ArrayList<ViewHolderPlayable>()

    override fun getItemCount() = items.size

    /**
     * The when covers all four item subtypes, so each item maps to one of the companion view
     * types.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is PlaylistDetailItem.DescriptionItem -> ITEM_VIEW_TYPE_DESCRIPTION
        is PlaylistDetailItem.VideoItem -> ITEM_VIEW_TYPE_VIDEO
        is PlaylistDetailItem.CreatedPlaylist -> ITEM_VIEW_TYPE_CREATED_PLAYLIST
        is PlaylistDetailItem.RecommendPlaylist -> ITEM_VIEW_TYPE_RECOMMEND_PLAYLIST
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        logDebug { "onAttachedToRecyclerView" }

        this.recyclerView = recyclerView
        attached = true

        // Drops any earlier highlight before building a new one for this RecyclerView.
        highlight?.detach()
        // The listener only flips the holder's highlight state; holders that are not Highlightable
        // are ignored.
        highlight = PlaylistPageHighlight(highlightPosition = highlightPosition, listener = object: PlaylistPageHighlight.HighlightListener {
            override fun onItemHighlighted(viewHolder: RecyclerView.ViewHolder) {
                logDebug { "Into spotlight ${viewHolder.bindingAdapterPosition}" }
                (viewHolder as? Highlightable)?.setHighlighted(true)
            }

            override fun onItemUnhighlighted(viewHolder: RecyclerView.ViewHolder) {
                logDebug { "Out of spotlight ${viewHolder.bindingAdapterPosition}" }
                (viewHolder as? Highlightable)?.setHighlighted(false)
            }
        }).also {
            it.attach(recyclerView)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        logDebug { "onDetachedFromRecyclerView" }

        this.recyclerView = null
        highlight?.detach()
        highlight = null
        // The highlight is already null here, so destroy only releases and clears every tracked
        // video holder.
        destroy()
        attached = false
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        logDebug { "onViewAttachedToWindow ${holder.describeViewHolder()}" }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        logDebug { "onViewDetachedFromWindow ${holder.describeViewHolder()}" }

        // Only playable holders react: a card scrolled off screen stops, but stays tracked so it
        // can be reused.
        when (holder) {
            is ViewHolderPlayable -> {
                holder.stop()
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        logDebug { "onViewRecycled ${holder.describeViewHolder()}" }

        // Recycling resets the holder before releasing it, and the holder stays in playables
        // afterwards.
        when (holder) {
            is ViewHolderPlayable -> {
                holder.reset()
                holder.release()
            }
        }
    }

    /**
     * Resets every tracked video holder without releasing it or removing it from playables.
     */
    fun handleResume() {
        logDebug { "onResume" }
        attached = false
        resetAllPlayables()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            ITEM_VIEW_TYPE_DESCRIPTION -> {
                logDebug { "onCreateViewHolder ITEM_VIEW_TYPE_DESCRIPTION" }
                return PlaylistDescriptionViewHolder(
                    ItemSocialPlaylistDetailDescriptionBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    ),
                    parent.context,
                    currentUserAccountId,
                    descriptionClickListener
                )
            }
            ITEM_VIEW_TYPE_VIDEO -> {
                logDebug { "onCreateViewHolder ITEM_VIEW_TYPE_VIDEO" }
                PlaylistVideoViewHolder(
                    ItemPlaylistProgramCardBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    ),
                    videoClickListener,
                ).apply {
                    // Registered at creation rather than at bind, so each holder appears once
                    // however often it is rebound.
                    playables.add(this)
                }
            }
            ITEM_VIEW_TYPE_CREATED_PLAYLIST -> {
                logDebug { "onCreateViewHolder ITEM_VIEW_TYPE_CREATED_PLAYLIST" }
                PlaylistCreatedViewHolder(
                    ItemPlaylistDetailAboutSharerCardBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    ),
                    playlistClickListener,
                )
            }
            ITEM_VIEW_TYPE_RECOMMEND_PLAYLIST -> {
                logDebug { "onCreateViewHolder ITEM_VIEW_TYPE_RECOMMEND_PLAYLIST" }
                PlaylistRecommendViewHolder(
                    ItemPlaylistDetailRecommendCardBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    ),
                    playlistClickListener,
                )
            }
            else -> throw ClassCastException("Unknown view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        logDebug { "onBindViewHolder ${holder.describeViewHolder()}" }

        // Each branch casts with as?, so a holder whose item is of another subtype is left unbound
        // instead of failing.
        if (holder is PlaylistDescriptionViewHolder) {
            (item as? PlaylistDetailItem.DescriptionItem)?.let {
                holder.bind(it.item)
            }
        } else if (holder is PlaylistVideoViewHolder) {
            (item as? PlaylistDetailItem.VideoItem)?.let {
                holder.bind(it)
            }
        } else if (holder is PlaylistCreatedViewHolder) {
            (item as? PlaylistDetailItem.CreatedPlaylist)?.let {
                // Created-playlist cards get the tracker value as it is at bind time, so a tracker
                // set later reaches them only on their next bind; recommended cards share
                // impressionDelegate, whose tracker setCardImpressionTracker updates in place.
                holder.bind(
                    it,
                    impressionTracker,
                    mLoadImpressionImageCallback
                )
            }
        } else if(holder is PlaylistRecommendViewHolder) {
            (item as? PlaylistDetailItem.RecommendPlaylist)?.let {
                holder.bind(it, impressionDelegate, mLoadImpressionImageCallback)
            }
        }
    }

    fun updateData(dataList: List<PlaylistDetailItem>) {
        items = dataList
        notifyDataSetChanged()
        // The post runs after the current message, so the highlight is looked up again once the
        // RecyclerView has taken the new data; while detached nothing is posted.
        recyclerView?.post {
            refreshHighlight(this)
        }
    }

    /**
     * Swaps one item only when position is in range and the new item has the same class, so the
     * row's view type never changes; replacing a VideoItem at 2 with a DescriptionItem is ignored.
     * With notifyChange false the list changes without a rebind, and the card on screen keeps
     * showing the old item until it is next bound.
     */
    fun replaceItem(position: Int, item: PlaylistDetailItem, notifyChange: Boolean) {
        if(position < 0 || position >= items.size) return
        val currentItem = items.getOrNull(position)
        if(currentItem == null || currentItem::class.java != item::class.java) return
        // Copies into a new list so the previous list object is never written to.
        items = items.toMutableList().apply {
            this[position] = item
        }
        if (notifyChange) {
            notifyItemChanged(position)
        }
    }

    /**
     * Returns the first and last index holding a VideoItem, or (-1, -1) when there is none. For
     * Description, Video, Video, Recommend: index 0 leaves start at -1, index 1 sets both to 1,
     * index 2 moves end to 2 and index 3 changes nothing, giving (1, 2). Items in between are not
     * checked, so Video, Description, Video gives (0, 2).
     */
    fun getVideoItemRange(): Pair<Int, Int> {
        var startIndex: Int = -1
        var endIndex: Int = -1
        items.forEachIndexed { index, item ->
            when(item) {
                is PlaylistDetailItem.VideoItem -> {
                    if(startIndex == -1) {
                        startIndex = index
                    }
                    endIndex = index
                }
                else -> {
                    // Before the first video endIndex is still -1, so this keeps startIndex at -1.
                    if(startIndex == -1) {
                        startIndex = endIndex
                    }
                }
            }
        }
        return startIndex to endIndex
    }

    fun setCardImpressionTracker(cardImpressionTracker: CardImpressionTracker) {
        impressionTracker = cardImpressionTracker
        impressionDelegate.tracker = cardImpressionTracker
    }

    /**
     * Public so an owner can release the video holders without detaching;
     * onDetachedFromRecyclerView also calls it.
     */
    fun destroy() {
        logDebug { "destroy" }
        highlight?.detach()
        highlight = null
        releaseAllPlayables()
    }

    private fun resetAllPlayables() {
        playables.forEachIndexed { index: Int, playable: ViewHolderPlayable ->
            playable.reset()
        }
    }

    private fun releaseAllPlayables() {
        playables.forEach { playable: ViewHolderPlayable ->
            playable.release()
        }
        playables.clear()
    }

    private fun refreshHighlight(adapter: SocialPlayListAdapter) {
        // Only the call is made; any position it returns is discarded.
        adapter.highlight?.findHighlightedPosition()
    }

    /**
     * bindingAdapterPosition is RecyclerView.NO_POSITION (-1) for a holder not bound to this
     * adapter.
     */
    private fun RecyclerView.ViewHolder.describeViewHolder() = "${this::class.java.simpleName} on ${bindingAdapterPosition}"

    companion object {
        /**
         * Values returned by getItemViewType and switched on in onCreateViewHolder; any other view
         * type throws ClassCastException there.
         */
        const val ITEM_VIEW_TYPE_DESCRIPTION = 0
        const val ITEM_VIEW_TYPE_VIDEO = 1
        const val ITEM_VIEW_TYPE_CREATED_PLAYLIST = 2
        const val ITEM_VIEW_TYPE_RECOMMEND_PLAYLIST = 3
    }
}
