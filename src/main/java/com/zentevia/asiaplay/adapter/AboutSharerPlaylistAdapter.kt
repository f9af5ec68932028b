package com.zentevia.asiaplay.adapter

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
import kotlin.reflect.KFunction2

/**
 * Shows a sharer's playlists as cards. Card width depends on whether the device is a tablet and on
 * how many playlists there are.
 */
class AboutSharerPlaylistAdapter(
    onItemSelectedListener: (SocialProfileViewModel.PlayListActionType, PlayListUIModel) -> Unit,
    isCardWidthMatchParent: Boolean,
    private var mLoadImpressionImageCallback: ICardImpressionViewHolder.LoadImpressionImageCallBack
): BaseSocialPlaylistAdapter(onItemSelectedListener, isCardWidthMatchParent) {

    class CreatedPlaylistViewHolder(
        val binding: ItemPlaylistDetailAboutSharerVideosCardBinding,
        private val invokeOnItemSelectedListener: KFunction2<SocialProfileViewModel.PlayListActionType, PlayListUIModel, Unit>,
        private val loadImpressionImageCallback: ICardImpressionViewHolder.LoadImpressionImageCallBack
    ) : CardImpressionViewHolder(binding.root) {

        fun bindPlaylist(playList: PlayListUIModel, playListTotalCount: Int) {
            val binding = binding
            updateCardWidth(playListTotalCount)

            binding.title.text = playList.title

            // Poster
            setImpressionKeyImage(binding.poster)
            // Only the first program that is PUBLISHED, APPROVED or METADATA_READY supplies the
            // poster and synopsis. A null list or no matching program leaves both empty and shows
            // the placeholder image.
            val program = playList.programList
                ?.firstOrNull {
                    it.status == GqlResourceStatus.PUBLISHED ||
                            it.status == GqlResourceStatus.APPROVED ||
                            it.status == GqlResourceStatus.METADATA_READY
                }
            val poster = program
                ?.posters
                ?.medium
                ?.photoUrl
            val options = DrawableTransitionOptions.withCrossFade()
            loadImpressionKeyImage(
                poster,
                R.drawable.ic_d4_image_new,
                options,
                loadImpressionImageCallback
            )
            // The fake poster is shown only when an eligible program exists.
            binding.fakePoster.visibility = if (program == null) View.GONE else View.VISIBLE

            // description
            binding.description.text = program
                ?.synopsis
                .orEmpty()

            // like
            val likedCount = playList.likedCount?.takeIf { it >= 0 }
            // takeIf already drops negative counts. A count such as -1 shows empty text with no
            // drawable padding.
            if (likedCount != null && likedCount >= 0) {
                binding.likeCount.compoundDrawablePadding = binding.root.context.resources
                    .getDimensionPixelSize(R.dimen.social_play_list_drawable_padding)
                binding.likeCount.text = likedCount.formatCount()
            } else {
                binding.likeCount.compoundDrawablePadding = 0
                binding.likeCount.text = ""
            }
            binding.likeCount.isActivated = playList.liked
            binding.likeCount.setOnThrottleClickListener {
                // The action is picked from the activated state at click time: activated sends
                // UN_LIKE, otherwise LIKE. The state is not flipped here.
                val type = if (it.isActivated)
                    SocialProfileViewModel.PlayListActionType.UN_LIKE
                else
                    SocialProfileViewModel.PlayListActionType.LIKE
                invokeOnItemSelectedListener.invoke(type, playList)
            }

            // save
            binding.saveIcon.isActivated = playList.saved
            binding.saveIcon.setOnThrottleClickListener {
                // Same rule as like: activated sends UN_SAVED, otherwise SAVE.
                val type = if (it.isActivated)
                    SocialProfileViewModel.PlayListActionType.UN_SAVED
                else
                    SocialProfileViewModel.PlayListActionType.SAVE
                invokeOnItemSelectedListener.invoke(type, playList)
            }

            // share
            binding.shareButton.setOnThrottleClickListener {
                invokeOnItemSelectedListener(SocialProfileViewModel.PlayListActionType.SHARE, playList)
            }

            // open
            binding.contentRoot.setOnThrottleClickListener {
                invokeOnItemSelectedListener(SocialProfileViewModel.PlayListActionType.ACCESS, playList)
            }

        }

        /**
         * Tablets and a list with a single card stretch to the parent width. Phones with several
         * cards use the fixed card width dimension.
         */
        private fun updateCardWidth(totalItemCount: Int) {
            val binding = binding

            val context = binding.root.context
            if (ScreenUtils.isTablet(context)) {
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
            ::invokeOnItemSelectedListener,
            mLoadImpressionImageCallback
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        with(holder as CreatedPlaylistViewHolder) {
            // Every item must be a VisibleItem. Any other item type makes this cast throw
            // ClassCastException.
            val item = getItem(position) as PlaylistVideoItem.VisibleItem
            val playList = item.playList
            // The total item count is passed so each card's width reflects the whole list size at
            // bind time.
            bindPlaylist(playList, itemCount)

            /**
             * For impression trigger
             */
            addImpressionViewHolderOnBound(holder, playList.id)
        }
    }

}
