/*
 * Supplies the shared base for playlist list adapters: it maps each PlaylistVideoItem subtype to a
 * view type, diffs lists so only changed rows rebind, and hands card impression tracking to one
 * CardImpressionDelegateImpl. Subclasses create and bind the holders and call applyLayoutMargins
 * on card roots. They register bound holders through addImpressionViewHolderOnBound and report
 * user actions through dispatchItemSelected, which forwards to the optional listener. A tracker
 * set through setCardImpressionTracker is stored on the same delegate that markImpressed and
 * isImpressed read.
 */
package com.zentevia.asiaplay.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.cloud.model3.GqlPlaylistItemOutput
import com.zentevia.asiaplay.commonlib.impression.CardImpressionDelegateImpl
import com.zentevia.asiaplay.commonlib.impression.CardImpressionTracker
import com.zentevia.asiaplay.commonlib.impression.CardImpressionViewHolder
import com.zentevia.asiaplay.commonlib.impression.ICardImpressionAdapter
import com.zentevia.asiaplay.commonlib.impression.ICardImpressionViewHolder
import com.zentevia.asiaplay.model.social.PlayListUIModel
import com.zentevia.asiaplay.model.social.PlaylistVideoItem
import com.zentevia.asiaplay.viewmodel.social.SocialProfileViewModel

abstract class BaseSocialPlaylistAdapter(
    // block with selected playlist UI model
    private val onItemSelectedListener: ((SocialProfileViewModel.PlayListActionType, PlayListUIModel?) -> Unit)?,
    // If set true, the card width will be match parent
    private val isCardWidthMatchParent: Boolean,
) : ListAdapter<PlaylistVideoItem, RecyclerView.ViewHolder>(diffCallback), ICardImpressionAdapter {
    /**
     * One delegate per adapter holds the tracker and the tracked holders, so every forwarding
     * method below works on the same state.
     */
    protected val impressionDelegate = CardImpressionDelegateImpl()

    abstract inner class HiddenViewHolder(protected val rootView: View) :
        RecyclerView.ViewHolder(rootView)

    inner class EmptyViewHolder(protected val rootView: View) :
        RecyclerView.ViewHolder(rootView)

    // for Impression purpose
    abstract class VisibleViewHolder(rootView: View) : CardImpressionViewHolder(rootView) {
        protected val rootView: View = rootView
        // Public and mutable so code outside the holder can read or change which playlist the card
        // stands for; null until set.
        var playlist: PlayListUIModel? = null
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // The when has no else branch, so it compiles only while these three subtypes cover every
        // PlaylistVideoItem; a new subtype needs its own view type here.
        return when (item) {
            is PlaylistVideoItem.EmptyItem -> VIEW_TYPE_EMPTY
            is PlaylistVideoItem.HiddenItem -> VIEW_TYPE_HIDDEN
            is PlaylistVideoItem.VisibleItem -> VIEW_TYPE_VISIBLE
        }
    }

    protected fun applyLayoutMargins(rootView: View, spanCount: Int) {
        if (isCardWidthMatchParent) {
            // The view must already carry layout params, as it does when inflated with a parent,
            // or this read is null and the next line fails.
            val layoutParams = rootView.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Throws ClassCastException unless the parent layout uses margin-capable params.
            val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
            // With one column the end margin is dropped so the card reaches the edge: spanCount 1
            // gives 0, while spanCount 2 keeps the existing end margin.
            val newMarginEnd = if (spanCount > 1) marginLayoutParams.marginEnd else 0
            val newMarginStart = marginLayoutParams.marginStart
            val newMarginTop = marginLayoutParams.topMargin
            val newMarginBottom = marginLayoutParams.bottomMargin

            marginLayoutParams.setMargins(
                newMarginStart,
                newMarginTop,
                newMarginEnd,
                newMarginBottom
            )
            // setMargins writes only the right margin, so the relative end margin is written too,
            // keeping the end value right in both layout directions.
            marginLayoutParams.marginEnd = newMarginEnd
            rootView.setLayoutParams(marginLayoutParams)
        }
    }

    protected fun dispatchItemSelected(
        playListActionType: SocialProfileViewModel.PlayListActionType,
        playListUIModel: PlayListUIModel?
    ) {
        // Nothing happens when no listener was given.
        onItemSelectedListener?.invoke(playListActionType, playListUIModel)
    }

    companion object {
        private const val VIEW_TYPE_HIDDEN = 1
        private const val VIEW_TYPE_VISIBLE = 2
        private const val VIEW_TYPE_EMPTY = 0


        private val diffCallback = object : DiffUtil.ItemCallback<PlaylistVideoItem>() {
            override fun areItemsTheSame(
                oldItem: PlaylistVideoItem,
                newItem: PlaylistVideoItem
            ): Boolean {
                // Rows are matched by id alone, so a row keeps its identity even if its subtype
                // changes.
                return oldItem.id == newItem.id
            }

            // 檢查你應該被檢查的元素，再進行比對
            override fun areContentsTheSame(
                oldItem: PlaylistVideoItem,
                newItem: PlaylistVideoItem
            ): Boolean {
                // A matching id with a different subtype returns false, so the row is rebound.
                return when (oldItem) {
                    is PlaylistVideoItem.EmptyItem -> {
                        newItem is PlaylistVideoItem.EmptyItem && oldItem.message == newItem.message
                    }
                    is PlaylistVideoItem.HiddenItem -> {
                        // Hidden rows compare only the playlist id, so edits to other playlist
                        // fields do not rebind them.
                        newItem is PlaylistVideoItem.HiddenItem && oldItem.playList.id == newItem.playList.id
                    }
                    is PlaylistVideoItem.VisibleItem -> {
                        (newItem as? PlaylistVideoItem.VisibleItem)?.let {
                            isPlaylistEqual(oldItem.playList, it.playList)
                        } ?: false
                    }
                }
            }

            private fun isPlaylistEqual(
                oldPlaylist: PlayListUIModel,
                newPlaylist: PlayListUIModel
            ): Boolean {
                // Visible rows rebind when any shown field or the program list differs.
                return oldPlaylist.id == newPlaylist.id
                        && oldPlaylist.title == newPlaylist.title
                        && oldPlaylist.status == newPlaylist.status
                        && oldPlaylist.synopsis == newPlaylist.synopsis
                        && oldPlaylist.likedCount == newPlaylist.likedCount
                        && oldPlaylist.liked == newPlaylist.liked
                        && oldPlaylist.savedCount == newPlaylist.savedCount
                        && oldPlaylist.saved == newPlaylist.saved
                        && oldPlaylist.authorId == newPlaylist.authorId
                        && oldPlaylist.authorName == newPlaylist.authorName
                        && oldPlaylist.authorPhotoUrl  == newPlaylist.authorPhotoUrl
                        && isProgramListEqual(oldPlaylist.programList, newPlaylist.programList)
            }

            private fun isProgramListEqual(
                programList1: List<GqlPlaylistItemOutput>?,
                programList2: List<GqlPlaylistItemOutput>?,
            ): Boolean {
                // Two null lists count as equal, but null against an empty list does not. Programs
                // are compared by id in order, so the same ids in a new order count as a change.
                return if (programList1 == null && programList2 == null) {
                    true
                } else if (programList1 == null || programList2 == null) {
                    false
                } else if (programList1.size != programList2.size) {
                    false
                } else {
                    (0 until programList1.size).all { i ->
                        programList1[i].id == programList2[i].id
                    }
                }
            }
        }
    }

    /**
     * Registers a bound holder with the tracker under its content key.
     */
    fun addImpressionViewHolderOnBound(
        holder: ICardImpressionViewHolder,
        contentKey: String?
    ) {
        // Forwards to the delegate, passing contentKey through as given, null included.
        impressionDelegate.trackHolder(holder, contentKey)
    }

    open fun setCardImpressionTracker(cardImpressionTracker: CardImpressionTracker) {
        impressionDelegate.tracker = cardImpressionTracker
    }

    override fun markImpressed(key: String) {
        impressionDelegate.markImpressed(key)
    }

    override fun isImpressed(key: String): Boolean {
        return impressionDelegate.isImpressed(key)
    }
}
