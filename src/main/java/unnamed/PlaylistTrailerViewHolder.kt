/*
 * Drives a playlist trailer card: on becoming visible it builds a PlayRequest from the trailer URL
 * if none exists and posts a delayed runnable asking the listener to play; on hiding it removes
 * that runnable and pauses the player. Play icon and control layout are faded by alpha, with
 * tablets showing controls only while the card is visible.
 */
package unnamed

import com.zentevia.asiaplay.utils.ScreenUtils
import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentevia.asiaplay.cloud.model3.type.GqlResourceStatus
import com.zentevia.asiaplay.media.PlaylistTrailerPlayerUIController
import com.zentevia.asiaplay.model.social.PlaylistDetailItem
import com.zentevia.asiaplayplayerkit.PlayRequest

class PlaylistTrailerViewHolder(
    val binding: ItemPlaylistProgramBinding,
    private val listener: PlaylistItemListener
) : RecyclerView.ViewHolder(binding.root), VisibilityListener2, PlayerCardViewHolder {
    var trailerPlayer: PlaylistTrailerPlayerUIController? = null
    var playRequest: PlayRequest? = null
    private var visible = false
    var videoItem: PlaylistDetailItem.VideoItem? = null
    private val animDuration = 300L
    /**
     * The one posted play not yet run, kept so it can be removed before reposting or on hide,
     * reset and release.
     */
    private var pendingPlay: Runnable? = null

    private fun cancelPendingPlay() {
        pendingPlay?.let { itemView.removeCallbacks(it) }
        pendingPlay = null
    }

    init {
        binding.linkText.apply { paintFlags = Paint.UNDERLINE_TEXT_FLAG }
        binding.playIcon.setOnClickListener(null)
        updateControlVisibility()
        // Set only when VolumeStateStore has no preferences yet, so an existing object is kept.
        if (VolumeStateStore.preferences == null) {
            itemView.context.let { ctx ->
                ctx.applicationContext
                VolumeStateStore.preferences =
                    ctx.getSharedPreferences("playlist_volume", Context.MODE_PRIVATE)
            }
        }
        visible = true
    }

    private fun isUnpublished(): Boolean {
        return videoItem?.item?.status == GqlResourceStatus.UNPUBLISHED
    }

    private fun updateControlVisibility() {
        fadeView(binding.playIcon, null, true)
        val isTablet = ScreenUtils.isTabletDevice(itemView.context)
        // Tablet: isPublished is false, so controls fade to 0 and end INVISIBLE; phone with a
        // published item: fade to 1, visibility untouched.
        val isPublished = !isTablet && !isUnpublished()
        fadeView(binding.controlLayout, if (isTablet && !isPublished) View.INVISIBLE else null, isPublished)
        if (isTablet) {
            setTopMargin(0)
        }
    }

    private fun setTopMargin(i: Int) {
        binding.contentLayout.apply {
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                setMargins(
                    marginStart,
                    i,
                    marginEnd,
                    bottomMargin
                )
            }
        }
    }

    private fun releaseTrailer() {
        toString()
        playRequest = null
        // Stopped with true then destroyed; the reference is dropped so later pause or stop calls
        // do nothing.
        trailerPlayer?.apply {
            this.stop(true)
            this.destroy()
        }
        trailerPlayer = null
    }

    private fun fadeView(view: View, visibility: Int?, visible: Boolean) {
        view.animate()
            .alpha(if (visible) 1f else 0f)
            .setDuration(animDuration)
            .withEndAction {
                // visibility is applied only after the animation ends; null changes alpha alone.
                if (visibility != null)
                    view.visibility = visibility
            }
            .start()
    }

    override fun onVisibilityChanged(visible: Boolean) {
        toString()
        this.visible = visible
        if (visible) {
            videoItem?.let {
                // An existing PlayRequest waits 500 ms; a newly built one plays at once, and with
                // no trailer URL playRequest stays null while the listener is still called.
                var delayMillis = 500L
                if (playRequest == null) {
                    toString()
                    playRequest = it.item.trailerVideoUrl?.let { videoUrl ->
                        PlayRequest.createVideoRequest(
                            videoUrl, null
                        )
                    }
                    delayMillis = 0
                }
                // Cancel first so repeated visibility changes leave at most one posted play.
                cancelPendingPlay()
                val play = Runnable {
                    pendingPlay = null
                    listener.playTrailer(this, it)
                }
                pendingPlay = play
                itemView.postDelayed(play, delayMillis)
            }
        } else {
            cancelPendingPlay()
            trailerPlayer?.pause()
        }
        fadeView(binding.playIcon, null, !visible)
        if (!isUnpublished() && ScreenUtils.isTabletDevice(itemView.context)) {
            // Made VISIBLE before fading in so the fade shows; when hiding, INVISIBLE is set only
            // after fading out.
            if (visible) binding.controlLayout.visibility = View.VISIBLE
            fadeView(binding.controlLayout, visibility = if (visible) View.VISIBLE else View.INVISIBLE, visible)
        }
    }

    override fun release() {
        toString()
        cancelPendingPlay()
        releaseTrailer()
        updateControlVisibility()
    }

    /**
     * Unlike release, keeps the controller and playRequest.
     */
    override fun reset() {
        toString()
        cancelPendingPlay()
        trailerPlayer?.stop(true)
    }

    override fun stop() {
        toString()
        trailerPlayer?.stop(false)
        updateControlVisibility()
    }
}
