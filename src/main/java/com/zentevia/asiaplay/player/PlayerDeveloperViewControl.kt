/*
 * Drives a developer overlay for the player. bind stores the player wrapper and the overlay view
 * group, and every other method reads both, so bind must run first or the lateinit fields throw. A
 * long press on a chosen view shows or hides the overlay. refreshInfo fills its text views with
 * resource labels followed by analytics values, DRM support and playlist descriptions. It also
 * wires the selection view to open a video track selection dialog, built on the core player from
 * the wrapper and skipped when no player exists.
 */
package com.zentevia.asiaplay.player

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.media3.common.C
import androidx.media3.ui.TrackSelectionDialogBuilder
import com.zentevia.asiaplay.R
import com.zentevia.asiaplayplayerkit.DeviceMediaProfileCollector

class PlayerDeveloperViewControl {
    private lateinit var playerDeveloperModeView: ViewGroup
    private lateinit var zenteViaStPlayerKitWrap: ZenteViaPlayerKitWrap

    fun bind(playerKitInterface: ZenteViaPlayerKitWrap, view: ViewGroup) {
        zenteViaStPlayerKitWrap = playerKitInterface
        playerDeveloperModeView = view
    }

    /**
     * Throws UninitializedPropertyAccessException if bind has not been called yet.
     */
    fun isDeveloperViewVisible(): Boolean = playerDeveloperModeView.visibility == View.VISIBLE

    fun showTrackSelectionDialog() {
        // Returns without showing anything when the wrapper has no player or that player yields no
        // core player.
        val player = zenteViaStPlayerKitWrap.player?.obtainCorePlayer() ?: return
        // Only video tracks are offered, under the fixed title "Selection".
        val tracksDialog = TrackSelectionDialogBuilder(
            playerDeveloperModeView.context,
            "Selection",
            player,
            C.TRACK_TYPE_VIDEO,
        )
            .build()

        tracksDialog.show()
    }

    fun bindLongClickListener(view: View) {
        // A long press toggles the developer overlay between visible and gone.
        view.setOnLongClickListener {
            // Only GONE switches to VISIBLE; VISIBLE and INVISIBLE both switch to GONE.
            if (playerDeveloperModeView.visibility == View.GONE) {
                playerDeveloperModeView.visibility = View.VISIBLE
            } else {
                playerDeveloperModeView.visibility = View.GONE
            }
            // Returning true marks the long press as consumed, so no click is delivered after it.
            true
        }
    }

    fun refreshInfo() {
        val isSupportWidevine =
            if (DeviceMediaProfileCollector.isSupportWidevine(false)) "support Widevine" else "Not Support"
        val securityLevel: String = DeviceMediaProfileCollector.getSecurityLevelByMediaDrm()

        // Each lookup uses a safe call, so a layout lacking one of these ids just skips that line
        // instead of failing.
        playerDeveloperModeView.findViewById<TextView?>(R.id.scheme)?.text =
            playerDeveloperModeView.resources.getString(R.string.scheme) +
                    zenteViaStPlayerKitWrap.playerAnalytics.schemeType
        playerDeveloperModeView.findViewById<TextView?>(R.id.drm_info)?.text =
            playerDeveloperModeView.resources.getString(R.string.drm_info) +
                    "$isSupportWidevine, $securityLevel"
        playerDeveloperModeView.findViewById<TextView?>(R.id.bitrate)?.text =
            playerDeveloperModeView.resources.getString(R.string.bitrate) +
                    zenteViaStPlayerKitWrap.playerAnalytics.videoBitrate
        playerDeveloperModeView.findViewById<TextView?>(R.id.bandwidth)?.text =
            playerDeveloperModeView.resources.getString(R.string.bandwidth) +
                    zenteViaStPlayerKitWrap.playerAnalytics.bandwidth
        // With a width of 1920 and a height of 1080, the text becomes the resolution label
        // followed by "1920 x 1080".
        playerDeveloperModeView.findViewById<TextView?>(R.id.resolution)?.text =
            playerDeveloperModeView.resources.getString(R.string.resolution) +
                    zenteViaStPlayerKitWrap.playerAnalytics.resolutionWidth +
                    " x " +
                    zenteViaStPlayerKitWrap.playerAnalytics.resolutionHeight
        playerDeveloperModeView.findViewById<TextView?>(R.id.frame_rate)?.text =
            playerDeveloperModeView.resources.getString(R.string.frame_rate) +
                    zenteViaStPlayerKitWrap.playerAnalytics.videoFrameRate
        playerDeveloperModeView.findViewById<TextView?>(R.id.codec)?.text =
            playerDeveloperModeView.resources.getString(R.string.codec) +
                    zenteViaStPlayerKitWrap.playerAnalytics.codec
        playerDeveloperModeView.findViewById<TextView?>(R.id.type)?.text =
            playerDeveloperModeView.resources.getString(R.string.type) +
                    zenteViaStPlayerKitWrap.mediaStreamingInfo.videoType
        playerDeveloperModeView.findViewById<TextView?>(R.id.speed_rate)?.text =
            playerDeveloperModeView.resources.getString(R.string.speed_rate) +
                    zenteViaStPlayerKitWrap.playerAnalytics.speedRate

        // Cleared first so repeated refreshes do not pile up old entries; each description then
        // gets its own line, including a trailing newline after the last.
        playerDeveloperModeView.findViewById<TextView?>(R.id.playlist_info)?.text = ""
        zenteViaStPlayerKitWrap.playListDescriptions.forEach { desc ->
            playerDeveloperModeView.findViewById<TextView?>(R.id.playlist_info)?.append(desc)
            playerDeveloperModeView.findViewById<TextView?>(R.id.playlist_info)?.append("\n")
        }

        // The listener is set again on every refresh, replacing the previous one.
        playerDeveloperModeView.findViewById<View?>(R.id.selection)?.setOnClickListener {
            showTrackSelectionDialog()
        }
    }
}
