/*
 * Wraps the generated binding of the episode page and drives its player views: showing and hiding
 * overlays, error and loading states, seek ripples, the play icon, the seek bar and the time
 * labels. Callers reach single views through the getters and change whole states through the show
 * and hide methods. The only state kept here is savedVisibilities. saveControlVisibility stores a
 * snapshot and hides the listed controls, and restoreControlVisibility puts them back and clears
 * the snapshot, so the two calls are meant to alternate. Companion helpers turn millisecond values
 * into clock strings.
 */
package com.zentevia.asiaplay.player.layout

import android.annotation.SuppressLint
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.core.view.isVisible

import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.databinding.PageDramaEpisodeBinding
import com.zentevia.asiaplay.image.builder.BaseImageLoader
import com.zentevia.asiaplay.image.builder.CustomImageLoader
import com.zentevia.asiaplay.player.domain.usecase.PlayerSeekBarState
import com.zentevia.asiaplay.player.util.PlayDuration
import com.zentevia.asiaplay.player.util.PlayPosition
import com.zentevia.asiaplay.widget.SubscriptionRibbonLayout
import com.zentevia.asiaplay.widget.UnifiedPlayerSeekBar
import com.zentevia.asiaplayplayerkit.view.CPPlayerView

import java.util.Locale

class EpisodeFragmentPlayerBinding(val binding:PageDramaEpisodeBinding){
    /**
     * Maps view id to visibility, filled by saveControlVisibility; while non-null the controls
     * count as hidden and a restore is pending.
     */
    var savedVisibilities: Map<Int, Int>? = null
    /**
     * Controls hidden and restored as a group; an id with no matching view under the root is
     * skipped both when saving and when restoring.
     */
    private val controlIds = listOf(
        R.id.centerControls,
        R.id.playbackSpeedBtnContainer,
        R.id.playbackSpeedDropdown,
        R.id.btnShareContainer,
        R.id.btnSelectEpisodeContainer,
        R.id.btnSubtitleContainer,
        R.id.subscriptionRibbon,
        R.id.titleContainer
    )

    val playerView: CPPlayerView
        get() = binding.playerView
    val controlsContainer: View
        get() = binding.controlsContainer
    val reloadButton: View
        get() = binding.buttonReload
    val thumbnailView: View
        get() = binding.thumbnailView
    val touchLayout: View
        get() = binding.touchLayout
    val seekBar: UnifiedPlayerSeekBar
        get() = binding.seekBar
    val subscriptionRibbon: SubscriptionRibbonLayout?
        get() = binding.subscriptionRibbon
    val playPauseButton: ImageButton
        get() = binding.btnPlayPause
    val forwardRipple: View
        get() = binding.forwardRipple
    val backwardRipple: View
        get() = binding.backwardRipple
    val selectEpisodeContainer: View
        get() = binding.btnSelectEpisodeContainer
    val replayOverlay: View?
        get() = binding.btnSkipIntro
    val skipOverlay: View?
        get() = binding.btnSkipRecap
    val countdownButton: TextView
        get() = binding.btnCountdownNextEps
    val titleView: TextView
        get() = binding.tvTitle
    val progressText: TextView?
        get() = binding.currentTimeOfDuration
    val currentTimeText: TextView?
        get() = null
    val episodeTitleView: TextView
        get() = binding.tvEpisodeTitle
    val btnWatchCredits: View
        get() = binding.btnWatchCredits
    val epsEndRemindContainer: View
        get() = binding.epsEndRemindContainer
    val skipContainer: View
        get() = binding.skipContainer
    val shareContainer: View
        get() = binding.btnShareContainer
    val subtitleContainer: View
        get() = binding.btnSubtitleContainer
    val thumbnailContainer: ViewGroup
        get() = binding.thumbnailContainer
    /**
     * Minus 500 dp in pixels using the system density, e.g. density 2.75 gives -1375 px, which
     * places the thumbnail container left of the screen while hidden.
     */
    val thumbnailOffsetX: Float
        get() = -500f * Resources.getSystem().displayMetrics.density

    private fun hideViews(playerContainer:View,iconView:View){
        playerContainer.visibility = View.INVISIBLE // hidden once the animation has ended
        iconView.visibility = View.INVISIBLE
    }
    /**
     * Shows the container, then over 400 ms grows the ripple from scale 0.3 to 1 while its alpha
     * drops from 0.8 to 0, and fades the icon from 1 to 0; the ripple's end action hides the views
     * again.
     */
    private fun animateSeekRipple(
        container: View,
        iconView: View,
        rippleView: View
    ) {
        container.visibility = View.VISIBLE

        // Ripple expanding from the center
        rippleView.animate().cancel()
        rippleView.visibility = View.VISIBLE
        rippleView.scaleX = 0.3f
        rippleView.scaleY = 0.3f
        rippleView.alpha = 0.8f
        rippleView.animate()
            .scaleX(1f)
            .scaleY(1f)
            .alpha(0f)
            .setDuration(400)
            .withEndAction {
                // Hide ripple and container after the animation
                hideViews(rippleView,container)
            }
            .start()

        // Fade out the icon
        iconView.animate().cancel()
        // A previous run leaves the icon at alpha 0, so it is reset before fading again.
        iconView.alpha = 1f
        iconView.animate()
            .alpha(0f)
            .setDuration(400)
            .start()
    }

    /**
     * Each of the three calls hides skipContainer as well, so the shared container ends hidden
     * whichever overlay was showing.
     */
    fun hideAllOverlays(){
        hideSkipOverlay()
        hideReplayOverlay()
        hideEndOverlays()
    }
    fun hideControlsContainer(){
        binding.controlsContainer.visibility = View.GONE
    }
    fun hideEndOverlays() {
        epsEndRemindContainer.isVisible = false
        skipContainer.isVisible = false
    }
    /**
     * Undoes showError: hides the message and reload button and brings the center controls back.
     */
    fun showErrorState(){
        binding.playerErrorMessage.visibility = View.GONE
        binding.buttonReload.visibility = View.GONE
        binding.centerControls.visibility = View.VISIBLE
    }
    fun hideCenterIndicator(){
        binding.loadingView.visibility = View.GONE
    }

    fun hideReplayOverlay(){
        replayOverlay?.isVisible = false
        skipContainer.isVisible = false
    }

    fun hideSkipOverlay(){
        skipOverlay?.isVisible = false
        skipContainer.isVisible = false
    }
    fun hideSpeedText(){
        binding.speedHintContainer.visibility = View.GONE
    }

    fun hideThumbnailContainer(){
        CPLog.d("Thumbnail: hideThumbnailContainer")
        thumbnailContainer.visibility = View.INVISIBLE
        // Move X back offscreen and reset Y
        thumbnailContainer.translationX = thumbnailOffsetX
        thumbnailContainer.translationY = 0f
    }
    /**
     * Applies each saved visibility by id, then drops the snapshot so the next save records fresh
     * values; with no snapshot nothing changes.
     */
    fun restoreControlVisibility() {
        savedVisibilities?.forEach { (id, visibility) ->
            binding.root.findViewById<View>(id)?.visibility = visibility
        }
        savedVisibilities = null
    }
    fun saveControlVisibility(){
        // Keeps the first snapshot; saving again while hidden would record GONE for every control,
        // and a restore would then leave them hidden.
        if (savedVisibilities != null) return
         // Records visibilities before hiding: views that are not found are left out of the map,
         // then every listed view that exists is set to GONE.
         savedVisibilities = controlIds.mapNotNull { id ->
            binding.root.findViewById<View>(id)?.let { view ->
                id to view.visibility
            }
         }.toMap().also {
            controlIds.forEach { id ->
                binding.root.findViewById<View>(id)?.visibility = View.GONE
            }
         }
    }
    @SuppressLint("CheckResult")
    fun loadThumbnail(thumbnailUrl: String?) {
        // Returns without changing anything if the image view has no context.
        val context = binding.ivThumbnail.context ?: return
        // The image view is shown only for a non-empty URL; a null or empty one hides it and skips
        // loading.
        binding.ivThumbnail.isVisible = thumbnailUrl?.isNotEmpty() == true
        thumbnailUrl?.takeIf { it.isNotEmpty() }?.let {
            CustomImageLoader()
                .setContext(context)
                .setUrl(it)
                .setImageView(binding.ivThumbnail)
                .setPlaceholder(R.drawable.ic_d4_image_new)
                .setScaleType(BaseImageLoader.ImageViewScaleType.CENTER_CROP)
                .setFadeIn(true)
                .loadIntoView()
        }
    }
    /**
     * Only the subtitle button, its container and its label are toggled; other controls keep their
     * state.
     */
    fun setControlsEnabled(enabled: Boolean) {
        binding.btnSubtitleContainer.isEnabled = enabled
        binding.btnSubtitle.isEnabled = enabled
        binding.tvSubtitle.isEnabled = enabled
    }
    fun playBackwardAnimation(){
        animateSeekRipple(binding.backwardReminder, binding.backwardIcon, binding.backwardRipple)
    }
    fun showControlsContainer(){
        binding.controlsContainer.visibility = View.VISIBLE
    }
    /**
     * GONE rather than INVISIBLE, so a hidden credits button takes no space next to the other end
     * controls.
     */
    fun showEndOverlays(showWatchCredits:Boolean) {
        epsEndRemindContainer.isVisible = true
        btnWatchCredits.visibility = if(showWatchCredits) View.VISIBLE else View.GONE
        skipContainer.isVisible = true
    }
    fun showError(message:String){
        binding.playerErrorMessage.text = message
        binding.playerErrorMessage.visibility = View.VISIBLE
        binding.buttonReload.visibility = View.VISIBLE
        binding.centerControls.visibility = View.GONE
    }
    fun playForwardAnimation(){
        animateSeekRipple(binding.forwardReminder, binding.forwardIcon, binding.forwardRipple)
    }
    fun showCenterIndicator(){
        binding.loadingView.visibility = View.VISIBLE
    }
    fun showReplayOverlay() {
        replayOverlay?.isVisible = true
        skipContainer.isVisible = true
    }
    fun showSkipOverlay() {
        skipOverlay?.isVisible = true
        skipContainer.isVisible = true

    }
    fun setPlaybackSpeedText(speedText:String){
        binding.tvSpeedHint.text = speedText
        binding.speedHintContainer.visibility = View.VISIBLE
    }
    /**
     * Turns off the subtitle controls and puts the seek bar into its unavailable state.
     */
    fun disableControls() {
        setControlsEnabled(false)
        binding.seekBar.setUnavailable()
    }
    fun showThumbnailContainer(){
        thumbnailContainer.isVisible = true
    }
    /**
     * PLAY and PAUSE swap the drawable and make the button visible; UNAVAILABLE maps to no icon
     * and removes the button with GONE.
     */
    fun updatePlayIcon(playIconStatus: PlayIconStatus) {
        val iconRes = when (playIconStatus) {
            PlayIconStatus.PLAY -> R.drawable.ic_circle_play
            PlayIconStatus.PAUSE -> R.drawable.ic_circle_pause
            PlayIconStatus.UNAVAILABLE -> null
        }
        if (iconRes == null) {
            binding.btnPlayPause.visibility = View.GONE
        } else {
            binding.btnPlayPause.visibility = View.VISIBLE
            binding.btnPlayPause.setImageResource(iconRes)
        }
    }
    /**
     * Fades the whole controls container to 40% or back to full opacity over 150 ms.
     */
    fun setControlsTransparency(transparent: Boolean) {
        binding.controlsContainer.animate()
            .alpha(if (transparent) 0.4f else 1f)
            .setDuration(150)
            .start()
    }
    /**
     * The seconds value fills the argument of the play-next string resource.
     */
    fun setCountdownText(seconds: Int,resources: Resources) {
        countdownButton.text = resources.getString(R.string.Player_Button_PlayNext, seconds)
    }
    /**
     * Seconds become milliseconds as Long before formatting, e.g. 75 and 3700 give "01:15 /
     * 1:01:40".
     */
    fun setProgressTime(progressTimeSecond:Int, durationSecond:Int) {
        progressText?.text = "${formatProgress(progressTimeSecond*1000L,durationSecond*1000L)}"
    }
    /**
     * Marking the view selected lets a TextView run a marquee if its layout sets one.
     */
    fun setEpisodeTitle(episodeTitle:String) {
        episodeTitleView.setText(episodeTitle)
        episodeTitleView.setSelected(true)
    }
    /**
     * Each seek bar state maps to one seek bar call; for Progress the millisecond values are
     * narrowed to Int.
     */
    internal fun updateSeekBar(playerSeekBarState: PlayerSeekBarState) {
        when(playerSeekBarState){
            is PlayerSeekBarState.LIVE -> {
                seekBar.setLive()
            }
            is PlayerSeekBarState.Progress -> {
                seekBar.setProgress(playerSeekBarState.playPosition.millis.toInt(),
                    playerSeekBarState.duration.millis.toInt())
            }
            is PlayerSeekBarState.UNAVAILABLE -> {
                seekBar.setUnavailable()
            }
        }
    }
    fun setCurrentTime(timeMillis:Long) {
        currentTimeText?.text = formatTime(timeMillis)
    }
    fun setTitle(title:String){
        titleView.setText(title)
        titleView.setSelected(true)
    }

    companion object{
        /**
         * Joins two durations with " / "; a non-positive side formats as empty, e.g. (0, 60000)
         * gives " / 01:00".
         */
        fun formatProgress(progressMs: Long, durationMs: Long): String {
            return "${formatDuration(progressMs)} / ${formatDuration(durationMs)}"
        }
        /**
         * Returns empty for zero or negative input; hours appear unpadded only from one hour up,
         * e.g. 3725000 ms gives 3725 s and "1:02:05", while 59999 ms gives "00:59".
         */
        fun formatDuration(timeMs: Long): String {
            if (timeMs <= 0) return ""

            val totalSeconds = timeMs / 1000
            val hours = totalSeconds / 3600
            val minutes = (totalSeconds % 3600) / 60
            val seconds = totalSeconds % 60

            return if (hours > 0) {
                String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format(Locale.US, "%02d:%02d", minutes, seconds)
            }
        }
        /**
         * Uses the same layout as formatDuration but with no empty case, so 0 ms gives "00:00".
         */
        fun formatTime(timeMs: Long): String {
            val totalSeconds = timeMs / 1000
            val hours = totalSeconds / 3600
            val minutes = (totalSeconds % 3600) / 60
            val seconds = totalSeconds % 60

            return if (hours > 0) {
                String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format(Locale.US, "%02d:%02d", minutes, seconds)
            }
        }

    }
}
