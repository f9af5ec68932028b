/*
 * Shows a sharer's playlists as cards in a RecyclerView. Each card takes its title, poster and
 * synopsis from the playlist's first program in an accepted status, and shows like, save and share
 * controls. Every tap is sent as a PlayListActionType through dispatchItemSelected. The impression
 * callback fires once the poster has loaded or failed, and each bound card is registered for
 * impressions under the playlist id. Card width depends on the device type and on how many
 * playlists there are.
 */
package com.zentevia.asiaplay.adapter

import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceStatus
import com.zentevia.asiaplay.commonlib.impression.CardImpressionViewHolder
import com.zentevia.asiaplay.commonlib.impression.ICardImpressionViewHolder
import com.zentevia.asiaplay.commonlib.util.throttle.setOnThrottleClickListener
import com.zentevia.asiaplay.databinding.ItemPlaylistDetailAboutSharerVideosCardBinding
import com.zentevia.asiaplay.extension.formatCount
import com.zentevia.asiaplay.model.social.PlayListUIModel
import com.zentevia.asiaplay.model.social.PlaylistVideoItem
import com.zentevia.asiaplay.utils.ScreenUtils
import com.zentevia.asiaplay.viewmodel.social.SocialProfileViewModel

/**
 * The selection listener and width flag go to the base adapter, while the impression callback is
 * handed to every view holder it creates.
 */
class AboutSharerPlaylistAdapter(
    onItemSelectedListener: (SocialProfileViewModel.PlayListActionType, PlayListUIModel?) -> Unit,
    isCardWidthMatchParent: Boolean,
    private var mLoadImpressionImageCallback: ICardImpressionViewHolder.LoadImpressionImageCallBack
): BaseSocialPlaylistAdapter(onItemSelectedListener, isCardWidthMatchParent) {

    class CreatedPlaylistViewHolder(
        val binding: ItemPlaylistDetailAboutSharerVideosCardBinding,
        private val invokeOnItemSelectedListener: (SocialProfileViewModel.PlayListActionType, PlayListUIModel) -> Unit,
        private val loadImpressionImageCallback: ICardImpressionViewHolder.LoadImpressionImageCallBack
    ) : CardImpressionViewHolder(binding.root) {

        /**
         * Holds the current Glide target so that a recycled holder can cancel its earlier load.
         * Without this, a late image for the previous playlist could overwrite the new one.
         */
        private var posterTarget: CustomTarget<Drawable>? = null

        fun bindPlaylist(playList: PlayListUIModel, playListTotalCount: Int) {
            val binding = binding
            // The width is set first so that the card's layout params are correct before content
            // is bound.
            updateCardWidth(playListTotalCount)

            binding.itemPlaylistDetailAboutSharerVideosTitle.text = playList.title

            // Poster
            imageView = binding.itemPlaylistDetailAboutSharerVideosPoster
            // Takes the first program in PUBLISHED, APPROVED or METADATA_READY status. If the
            // first program is in another status and the second is APPROVED, the second supplies
            // the poster and synopsis. A missing list or no match gives null.
            val program = playList.programList
                ?.firstOrNull {
                    it.status == GqlResourceStatus.PUBLISHED ||
                            it.status == GqlResourceStatus.APPROVED ||
                            it.status == GqlResourceStatus.METADATA_READY
                }
            // A null URL makes Glide fail the load, so the error drawable shows and the impression
            // callback still fires.
            val poster = program
                ?.posters
                ?.medium
                ?.photoUrl
            val options = DrawableTransitionOptions.withCrossFade()
            posterTarget?.let { Glide.with(binding.root.context).clear(it) }
            posterTarget = Glide.with(binding.root.context).load(poster).transition(options)
                .placeholder(R.drawable.ic_d4_image_new).error(R.drawable.ic_d4_image_new)
                .into(object : CustomTarget<Drawable>() {
                    // Both a loaded image and a failed load count as loaded for impressions, but
                    // clearing does not.
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        imageView?.setImageDrawable(resource)
                        onImageLoaded(loadImpressionImageCallback)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        imageView?.setImageDrawable(placeholder)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        imageView?.setImageDrawable(errorDrawable)
                        onImageLoaded(loadImpressionImageCallback)
                    }
                })
            // The extra poster layer appears only when an accepted program was found.
            binding.itemPlaylistDetailAboutSharerVideosFakePoster.visibility = if (program == null) View.GONE else View.VISIBLE

            // description
            binding.itemPlaylistDetailAboutSharerVideosDescription.text = program
                ?.synopsis
                .orEmpty()

            // like
            val likedCount = playList.likedCount?.takeIf { it >= 0 }
            // A null or negative count leaves the text blank and drops the icon padding. A count
            // such as 1200 is shown through formatCount with the dimension padding.
            if (likedCount != null && likedCount >= 0) {
                binding.itemPlaylistDetailAboutSharerVideosLikeCount.compoundDrawablePadding = binding.root.context.resources
                    .getDimensionPixelSize(R.dimen.social_play_list_drawable_padding)
                binding.itemPlaylistDetailAboutSharerVideosLikeCount.text = likedCount.formatCount()
            } else {
                binding.itemPlaylistDetailAboutSharerVideosLikeCount.compoundDrawablePadding = 0
                binding.itemPlaylistDetailAboutSharerVideosLikeCount.text = ""
            }
            // The click does not change the activated state itself; the new liked or saved state
            // appears only when the card is bound again.
            binding.itemPlaylistDetailAboutSharerVideosLikeCount.isActivated = playList.liked
            binding.itemPlaylistDetailAboutSharerVideosLikeCount.setOnThrottleClickListener {
                // The action is chosen from isActivated at click time: true sends UN_LIKE and
                // false sends LIKE. The save icon below follows the same rule with UN_SAVED and
                // SAVE.
                val type = if (isActivated)
                    SocialProfileViewModel.PlayListActionType.UN_LIKE
                else
                    SocialProfileViewModel.PlayListActionType.LIKE
                invokeOnItemSelectedListener.invoke(type, playList)
            }

            // save
            binding.itemPlaylistDetailAboutSharerVideosSaveIcon.isActivated = playList.saved
            binding.itemPlaylistDetailAboutSharerVideosSaveIcon.setOnThrottleClickListener {
                val type = if (isActivated)
                    SocialProfileViewModel.PlayListActionType.UN_SAVED
                else
                    SocialProfileViewModel.PlayListActionType.SAVE
                invokeOnItemSelectedListener.invoke(type, playList)
            }

            // share
            binding.itemPlaylistDetailAboutSharerVideosShareButton.setOnThrottleClickListener {
                invokeOnItemSelectedListener(SocialProfileViewModel.PlayListActionType.SHARE, playList)
            }

            // open
            binding.itemPlaylistDetailAboutSharerVideosContentRoot.setOnThrottleClickListener {
                invokeOnItemSelectedListener(SocialProfileViewModel.PlayListActionType.ACCESS, playList)
            }

        }

        /**
         * On a tablet the card always fills its parent's width. On a phone it fills the width only
         * when there is exactly one playlist. With two or more, each card gets the fixed width
         * from playlist_detail_about_sharer_videos_card_width.
         */
        private fun updateCardWidth(totalItemCount: Int) {
            val binding = binding

            val context = binding.root.context
            if (ScreenUtils.isTabletDevice(context)) {
                binding.root.updateLayoutParams {
                    this.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                    this.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            } else {
                if (totalItemCount == 1) {
                    binding.root.updateLayoutParams {
                        this.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                } else {
                    val width = context.resources.getDimensionPixelSize(R.dimen.playlist_detail_about_sharer_videos_card_width)
                    binding.root.updateLayoutParams {
                        this.width = width
                        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }
            }
        }

    }

    /**
     * viewType is ignored, so every row uses the same card layout and holder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return CreatedPlaylistViewHolder(
            ItemPlaylistDetailAboutSharerVideosCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            { actionType, playList -> dispatchItemSelected(actionType, playList) },
            mLoadImpressionImageCallback
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        with(holder as CreatedPlaylistViewHolder) {
            // Each bound position must hold a PlaylistVideoItem.VisibleItem, because the cast
            // requires it.
            val item = getItem(position) as PlaylistVideoItem.VisibleItem
            val playList = item.playList
            // The adapter's full itemCount is passed in, so the card width depends on the total
            // number of playlists, not on this card's position.
            bindPlaylist(playList, itemCount)

            /**
             * For impression trigger
             */
            addImpressionViewHolderOnBound(holder, playList.id)
        }
    }

}
