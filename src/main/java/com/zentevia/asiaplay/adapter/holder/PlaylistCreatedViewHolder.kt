/*
 * Binds the about-the-sharer card: author name, biography and avatar on top, with a nested list of
 * playlists below. Item decoration is added once in init, while each bind sets a new layout
 * manager, reuses or creates the nested adapter, and submits fresh rows. Clicks from the nested
 * adapter go through handleItemClickAction, which turns each action type into one call on the
 * optional listener.
 */
package com.zentevia.asiaplay.adapter.holder

import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.adapter.AboutSharerPlaylistAdapter
import com.zentevia.asiaplay.commonlib.SpacingGridItemDecoration
import com.zentevia.asiaplay.commonlib.SpacingLinearItemDecoration
import com.zentevia.asiaplay.commonlib.impression.CardImpressionTracker
import com.zentevia.asiaplay.commonlib.impression.ICardImpressionViewHolder
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.commonlib.util.throttle.setOnThrottleClickListener
import com.zentevia.asiaplay.databinding.ItemPlaylistDetailAboutSharerCardBinding
import com.zentevia.asiaplay.image.builder.PosterImageLoader
import com.zentevia.asiaplay.model.social.PlayListUIModel
import com.zentevia.asiaplay.model.social.PlaylistDetailItem
import com.zentevia.asiaplay.model.social.PlaylistVideoItem
import com.zentevia.asiaplay.utils.ScreenUtils
import com.zentevia.asiaplay.viewmodel.social.SaveUnDoCache
import com.zentevia.asiaplay.viewmodel.social.SocialProfileViewModel

class PlaylistCreatedViewHolder(
    val binding: ItemPlaylistDetailAboutSharerCardBinding,
    val createdClickListener: PlaylistClickListener?
) :
    RecyclerView.ViewHolder(binding.root) {
    private val tag = PlaylistCreatedViewHolder::class.java.simpleName
    private val gridSpanCount = 3

    /**
     * Spacing is added here and not in bind because decorations stack, so each rebind would add
     * another gap. Tablets get grid spacing and phones linear spacing, matching the layout manager
     * picked in renderCreatedPlayList.
     */
    init {
        val gridSpacing = itemView.context.resources.getDimensionPixelSize(R.dimen.playlist_detail_about_sharer_card_videos_item_decoration_size)
        if (ScreenUtils.isTabletDevice(itemView.context)) {
            val spacing = SpacingGridItemDecoration.DecorationSpacing(0, 0, gridSpacing, 0)
            binding.itemPlaylistDetailAboutSharerVideos.addItemDecoration(SpacingGridItemDecoration(spacing))
        } else {
            binding.itemPlaylistDetailAboutSharerVideos.addItemDecoration(SpacingLinearItemDecoration(gridSpacing))
        }
    }

    fun bind(
        createdListItem: PlaylistDetailItem.CreatedPlaylist,
        cardImpressionTracker: CardImpressionTracker?,
        loadImpressionImageCallback: ICardImpressionViewHolder.LoadImpressionImageCallBack
    ) {
        // A null item list is treated as empty, so the nested list gets an empty submission
        // instead of keeping old rows.
        bindAuthorInfo(createdListItem.playlistInfo)
        renderCreatedPlayList(createdListItem.item ?: emptyList(), cardImpressionTracker, loadImpressionImageCallback)
    }


    private fun renderCreatedPlayList(
        playlistData: List<PlayListUIModel>,
        cardImpressionTracker: CardImpressionTracker?,
        loadImpressionImageCallback: ICardImpressionViewHolder.LoadImpressionImageCallBack
    ) {
        binding.itemPlaylistDetailAboutSharerVideos.apply {

            // Tablets show a vertical grid of three columns, and phones show a single horizontal
            // row.
            layoutManager = if (ScreenUtils.isTabletDevice(itemView.context)) {
                GridLayoutManager(itemView.context, gridSpanCount, RecyclerView.VERTICAL, false)
            } else {
                LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            }
            // An adapter already attached is reused as is. This means the tracker and image
            // callback passed to later binds are not applied; only the bind that created the
            // adapter sets them.
            val adapterCache = adapter
            val aboutSharerPlaylistAdapter = if (adapterCache !is AboutSharerPlaylistAdapter) {
                AboutSharerPlaylistAdapter({ type, data ->
                    handleItemClickAction(type, data)
                }, true, loadImpressionImageCallback).apply {
                    cardImpressionTracker?.let {
                        setCardImpressionTracker(it)
                    }
                }
            } else {
                adapterCache
            }


            // Each playlist is wrapped as a visible row before submission. The adapter is assigned
            // afterwards, and on reuse it is the same instance.
            aboutSharerPlaylistAdapter.submitList(playlistData.map {
                PlaylistVideoItem.VisibleItem(it)
            })

            adapter = aboutSharerPlaylistAdapter
        }


    }

    /**
     * Null models are dropped. LIKE and UN_LIKE share one callback whose flag is true only for
     * LIKE, and SAVE and UN_SAVED work the same way. Any other action type is ignored, and with no
     * listener nothing happens.
     */
    private fun handleItemClickAction(playListActionType: SocialProfileViewModel.PlayListActionType, playlistUIModel: PlayListUIModel?) {
        if (playlistUIModel == null) return

        CPLog.d(tag, "in handleItemClickAction $playListActionType, $playlistUIModel")
        when (playListActionType) {
            SocialProfileViewModel.PlayListActionType.ACCESS -> {
                createdClickListener?.onAccess(playlistUIModel)
            }

            SocialProfileViewModel.PlayListActionType.ACCESS_PROFILE -> {
                createdClickListener?.onAccessProfile(playlistUIModel)
            }

            SocialProfileViewModel.PlayListActionType.LIKE,
            SocialProfileViewModel.PlayListActionType.UN_LIKE -> {
                createdClickListener?.onLikeToggled(
                    playlistUIModel,
                    playListActionType == SocialProfileViewModel.PlayListActionType.LIKE
                )
            }

            SocialProfileViewModel.PlayListActionType.SAVE,
            SocialProfileViewModel.PlayListActionType.UN_SAVED -> {
                // Captures the model's id, saved flag and saved count as they are before the
                // listener acts, storing a null count as 0.
                val undoCache =
                    SaveUnDoCache(
                        playlistUIModel.id,
                        playlistUIModel.saved,
                        playlistUIModel.savedCount ?: 0
                    )
                createdClickListener?.onSaveToggled(
                    playlistUIModel,
                    playListActionType == SocialProfileViewModel.PlayListActionType.SAVE,
                    undoCache
                )
            }

            SocialProfileViewModel.PlayListActionType.SHARE -> {
                createdClickListener?.onShare(playlistUIModel)
            }

            else -> {

            }
        }
    }

    /**
     * An empty author name shows a fixed fallback label, and the biography view is hidden when its
     * text is null or empty. The avatar falls back to a placeholder icon, and tapping the user
     * info area opens the profile through a throttled listener.
     */
    private fun bindAuthorInfo(playlistInfo: PlayListUIModel) {

        binding.itemPlaylistDetailAboutSharerUserName.text = playlistInfo.authorName.ifEmpty { "使用者" }
        binding.itemPlaylistDetailAboutSharerDescription.apply {
            playlistInfo.authorBiography.let {
                isVisible = !it.isNullOrEmpty()
                text = it
            }
        }

        PosterImageLoader()
            .setUrl(playlistInfo.authorPhotoUrl)
            .setPlaceholder(R.drawable.ic_user_avatar)
            .setImageView(binding.itemPlaylistDetailAboutSharerAvatar)
            .load()
        binding.itemPlaylistDetailAboutSharerUserInfoContainer.setOnThrottleClickListener {
            createdClickListener?.onAccessProfile(playlistInfo)
        }
    }

}
