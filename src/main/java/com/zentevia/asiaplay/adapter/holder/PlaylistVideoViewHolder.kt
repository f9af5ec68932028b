/*
 * Drives one playlist card that shows a program's title, synopsis, poster and buttons, and plays
 * the program's trailer inline. bind stores the item, resets the layout and fills in the content,
 * then builds a fresh trailer controller for published items. setHighlighted later starts or
 * pauses playback and fades the dimming overlay and, on tablets, the buttons. The fields
 * videoItem, playRequest, playerController and highlighted are shared across these calls: playback
 * runs from a delayed post that rechecks highlighted, and terminatePlayer clears the request and
 * controller before a new controller is built. Clicks go through companion functions that ignore
 * unpublished items.
 */
package com.zentevia.asiaplay.adapter.holder

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.adapter.social.Highlightable
import com.zentevia.asiaplay.adapter.social.ViewHolderPlayable
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceStatus
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.commonlib.util.throttle.setOnThrottleClickListener
import com.zentevia.asiaplay.commonlib.widget.CheckedTextLayout
import com.zentevia.asiaplay.databinding.ItemPlaylistProgramCardBinding
import com.zentevia.asiaplay.image.builder.CustomImageLoader
import com.zentevia.asiaplay.image.builder.PosterImageLoader
import com.zentevia.asiaplay.media.GlobalVolumeManager
import com.zentevia.asiaplay.media.PlaylistTrailerPlayerUIController
import com.zentevia.asiaplay.model.social.PlaylistDetailItem
import com.zentevia.asiaplay.utils.ScreenUtils
import com.zentevia.asiaplayplayerkit.PlayRequest
import com.zentevia.asiaplayplayerkit.player.watchlogv3.PlayVideoType

class PlaylistVideoViewHolder(
    val binding: ItemPlaylistProgramCardBinding,
    private val clickListener: PlaylistVideoClickListener?
) : RecyclerView.ViewHolder(binding.root), Highlightable, ViewHolderPlayable {

    var playerController: PlaylistTrailerPlayerUIController? = null
    private var videoItem: PlaylistDetailItem.VideoItem? = null
    private val animationDuration = 300L
    var playRequest: PlayRequest? = null
    private var highlighted: Boolean = false

    init {
        // Assigning rather than OR-ing replaces any other paint flags, so underline is the only
        // flag on the title.
        binding.playlistVideoCardProgramTitle.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        // Registering even a null listener marks the overlay clickable, so touches on the dimmed
        // card are consumed by the overlay.
        binding.unhighlightOverlay.setOnClickListener(null)
        // No item is bound yet, so isUnpublished is false here: phones fade the buttons in and
        // tablets fade them to INVISIBLE.
        resetLayout()
        if (!GlobalVolumeManager.isInitialized()) {
            GlobalVolumeManager.init(binding.root.context)
        }
        // Starting as highlighted lets the first delayed playTrailer play without waiting for
        // setHighlighted.
        highlighted = true
    }

    override fun setHighlighted(highlighted: Boolean) {
        CPLog.d("$this: highlight: $highlighted")
        this.highlighted = highlighted

        // The flag is stored before startPlayback, so a playTrailer callback that is already
        // posted sees the latest value when it runs.
        if (highlighted) startPlayback() else pausePlayer()
        animateVisibility(binding.unhighlightOverlay, !highlighted)

        // Unpublished cards keep the overlay animation but never have their tablet buttons shown.
        if (isUnpublished()) return

        if (ScreenUtils.isTabletDevice(itemView.context)) {
            // Fading out ends at INVISIBLE rather than GONE, so the hidden buttons still keep
            // their space in the layout.
            animateVisibility(binding.playlistVideoCardButtonContainer, highlighted, if (highlighted) View.VISIBLE else View.INVISIBLE)
        }
    }

    fun bind(videoItem: PlaylistDetailItem.VideoItem) {
        CPLog.d("$this: bind")

        // This is set before resetLayout, so isUnpublished there reflects the new item.
        this.videoItem = videoItem

        resetLayout()
        bindContent()
        // Unpublished items get no controller, and highlighted is not forced back to true for
        // them.
        if (isUnpublished()) return

        highlighted = true
        bindPlayer()
    }

    fun bindPlayer() {
        CPLog.d("$this: bindPlayerUIController")
        val videoItem = this.videoItem ?: return

        val playerControl = binding.layoutPlayerControl ?: return

        // This destroys any controller left from a previous item and nulls playRequest, so the
        // next startPlayback builds a new request and plays with no delay.
        terminatePlayer()

        (videoItem.item.posters?.medium?.photoUrl ?: videoItem.item.posters?.large?.photoUrl)?.let {
            CustomImageLoader()
                .setUrl(it)
                .setImageView(playerControl.imgPoster)
                .setPlaceholder(R.drawable.ic_d4_image_new)
                .loadIntoView()
        }

        playerController =
            PlaylistTrailerPlayerUIController(
                PlaylistTrailerPlayerUIController.TrailerPlayerConfig(
                    playerView = playerControl.playerView,
                    playerViewRadius = itemView.resources.getDimensionPixelSize(R.dimen.social_profile_generic_component_radius_4dp).toFloat(),
                    playVideoType = PlayVideoType.TRAILER,
                    posterCover = playerControl.imgPoster,
                    timeBar = playerControl.controlTimeBar,
                    volumeView = playerControl.controlSound,
                    loadingIcon = playerControl.loadingIcon,
                    completeView = playerControl.controlReplay,
                    controlBg = playerControl.controlBg,
                    mediaContainer = playerControl.containerControlMedia
                )
            ).apply {
                // The status must be assigned before setup; playTrailer later resumes from this
                // same playerUi.currentPlayTime.
                status = videoItem.playerUi
                setup()
            }
    }

    fun bindContent() {
        val videoItem = this.videoItem ?: return

        videoItem.item.title?.let { binding.playlistVideoCardProgramTitle.text = it }
        updateSynopsis()

        // A tap anywhere on the card forwards the item to onItemRemoved, unless the item is
        // unpublished.
        binding.root.setOnThrottleClickListener { onPosterClick(this@PlaylistVideoViewHolder, videoItem, this) }
        binding.layoutPlayerControl.imgPoster.run {
            // This is read once, before the image request is made, and then applied to the poster
            // view after the load is started.
            val unPublished = isUnpublished()
            // Unlike bindPlayer, only the medium poster is tried here.
            videoItem.item.posters?.medium?.photoUrl?.let {
                PosterImageLoader()
                    .setUrl(it)
                    .setImageView(this)
                    .setPlaceholder(R.drawable.ic_d4_image_new)
                    .loadIntoView()
            }
            this.unPublished = unPublished
        }

        binding.playlistVideoCardPlayButton.setOnThrottleClickListener { onInfoClick(this@PlaylistVideoViewHolder, videoItem, this) }
        binding.playlistVideoCardAddMydrawerButton.run {
            // The checked state comes from the model; onFavoriteClick asks for the opposite state
            // but does not toggle the view itself.
            isChecked = videoItem.isFavorite
            setOnThrottleClickListener { onFavoriteClick(this@PlaylistVideoViewHolder, this@run, videoItem, this) }
        }
    }

    fun animateAlpha(view: View, alpha: Float, endAction: Runnable) {
        // The end action runs only when the 300 ms fade finishes.
        view.animate().alpha(alpha).setDuration(animationDuration).withEndAction(endAction).start()
    }

    /**
     * Returns false when no item is bound.
     */
    fun isUnpublished() = videoItem?.item?.status == GqlResourceStatus.UNPUBLISHED

    fun pausePlayer() {
        playerController?.pause()
    }

    fun updateSynopsis() {
        val videoItem = this.videoItem ?: return

        val isTablet = ScreenUtils.isTabletDevice(itemView.context)
        when {
            isTablet -> {
                binding.playlistVideoCardProgramSynopsis.run {
                    // On tablets the synopsis view is never hidden; a null synopsis becomes empty
                    // text.
                    text = videoItem.item.synopsis ?: ""

                    // Posting defers the margin check until after layout, so the measured heights
                    // read there are current.
                    post { alignButtonMargin(this@PlaylistVideoViewHolder) }
                }
            }

            else -> {
                binding.playlistVideoCardProgramSynopsis.run {
                    val synopsis = videoItem.item.synopsis
                    // On phones an empty or null synopsis hides the view with GONE.
                    if (!synopsis.isNullOrEmpty()) {
                        visibility = View.VISIBLE
                        text = videoItem.item.synopsis
                    } else {
                        visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun release() {
        CPLog.d("$this: release")

        terminatePlayer()
        // After the player is torn down, the card returns to its dimmed, unhighlighted look.
        resetLayout()
    }

    override fun reset() {
        CPLog.d("$this: reset")
        playerController?.stop(true) ?: return
    }

    fun resetLayout() {
        animateVisibility(binding.unhighlightOverlay, true)
        val isTabletDevice = ScreenUtils.isTabletDevice(itemView.context)
        // Phones fade the buttons in (ending VISIBLE), or fade them out to GONE for unpublished
        // items; tablets always fade them to INVISIBLE.
        animateVisibility(binding.playlistVideoCardButtonContainer, !isTabletDevice && !isUnpublished(), if (isTabletDevice) View.INVISIBLE else null)
        // This clears any offset that alignButtonMargin applied earlier.
        if (isTabletDevice) setButtonMarginTop(0)
    }

    override fun stop() {
        CPLog.d("$this: stop")
        // Unlike terminatePlayer, this stops playback but keeps the controller and playRequest, so
        // a later startPlayback waits 500 ms instead of 0.
        playerController?.stop(false)
        resetLayout()
    }

    /**
     * This changes the top margin of the player container and keeps its other margins; reassigning
     * layoutParams makes the change take effect.
     */
    fun setButtonMarginTop(marginTop: Int) = (binding.playlistVideoCardPlayerContainer.layoutParams as ViewGroup.MarginLayoutParams).run {
        setMargins(marginStart, marginTop, marginEnd, bottomMargin)
        binding.playlistVideoCardPlayerContainer.layoutParams = this
    }

    fun startPlayback() {
        val videoItem = this.videoItem ?: return

        // The first call, or the first after terminatePlayer, builds the request from the trailer
        // URL and plays at once. Later calls reuse it and wait 500 ms. The request is null when
        // the item has no trailer URL.
        val delayMs = if (playRequest == null) {
            CPLog.d("$this: start: playRequest == null: prepare and Play")
            playRequest = videoItem.item.trailerVideoUrl?.let { PlayRequest.createVideoRequest(it, null) }
            0L
        } else {
            500L
        }
        // The runnable rechecks highlighted when it runs, so pausing within the delay stops the
        // trailer from starting.
        itemView.postDelayed({ playTrailer(this, videoItem) }, delayMs)
    }

    fun terminatePlayer() {
        CPLog.d("$this: terminatePlayer")

        playRequest = null
        playerController?.run {
            // The controller is stopped before it is destroyed, and then dropped so that
            // pausePlayer and reset become no-ops.
            stop(true)
            destroy()
        }
        playerController = null
    }

    private fun animateVisibility(view: View, show: Boolean, visibility: Int? = null) {
        // Only alpha is animated; visibility changes after the fade ends. A GONE view being shown
        // therefore stays invisible for 300 ms and then appears at full alpha.
        animateAlpha(view, if (show) 1.0f else 0.0f) { applyVisibility(view, visibility, show) }
    }

    companion object {
        private fun onPosterClick(holder: PlaylistVideoViewHolder, videoItem: PlaylistDetailItem.VideoItem, view: View) {
            if (holder.isUnpublished()) return
            holder.clickListener?.onItemRemoved(videoItem.item)
        }

        private fun onFavoriteClick(holder: PlaylistVideoViewHolder, checkedTextLayout: CheckedTextLayout, videoItem: PlaylistDetailItem.VideoItem, view: View) {
            if (holder.isUnpublished()) return
            // The requested state is the opposite of the current checked state, e.g. a checked
            // button asks to be unchecked.
            holder.clickListener?.onItemChecked(checkedTextLayout, videoItem.item, (!checkedTextLayout.isChecked))
        }

        private fun onInfoClick(holder: PlaylistVideoViewHolder, videoItem: PlaylistDetailItem.VideoItem, v: View) {
            if (holder.isUnpublished()) return
            holder.clickListener?.onItemOpened(videoItem.item)
        }

        // Offsets the player container when the info block is taller than the poster by more than the reference height.
        private fun alignButtonMargin(holder: PlaylistVideoViewHolder) {
            val referenceHeight = holder.itemView.resources.getDimensionPixelSize(R.dimen.playlist_detail_video_card_synopsis_poster_differ_ref)
            // A missing info container counts as height 0.
            val programInfoHeight = holder.binding.playlistVideoCardProgramInfoContainer?.measuredHeight ?: 0
            val posterHeight = holder.binding.layoutPlayerControl.imgPoster.measuredHeight
            // Hidden buttons are counted as if present. Example: info 200, poster 150 and
            // reference 40 give a difference of 50 over 40, so the margin becomes 40; a difference
            // of 30 gives 0.
            val actualInfoHeight = if (holder.binding.playlistVideoCardButtonContainer.visibility == View.GONE)
                holder.itemView.resources.getDimensionPixelSize(R.dimen.playlist_detail_video_card_button_height) +
                        holder.itemView.resources.getDimensionPixelSize(R.dimen.playlist_detail_video_card_button_container_margin_top) +
                        programInfoHeight
            else programInfoHeight

            holder.setButtonMarginTop(
                when {
                    (actualInfoHeight - posterHeight) <= referenceHeight -> 0
                    else -> referenceHeight
                }
            )
        }

        private fun playTrailer(holder: PlaylistVideoViewHolder, videoItem: PlaylistDetailItem.VideoItem) {
            // Playback starts only if the card is still highlighted, from the position saved in
            // the item's playerUi.
            if (holder.highlighted) {
                holder.playerController?.prepareAndPlay(holder.playRequest, videoItem.playerUi.currentPlayTime)
            }
        }

        private fun applyVisibility(view: View, visibility: Int?, show: Boolean) {
            // An explicit visibility overrides the default of VISIBLE when shown and GONE when
            // hidden.
            view.visibility = visibility ?: if (show) View.VISIBLE else View.GONE
        }
    }
}
