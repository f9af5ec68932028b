package com.zentevia.asiaplayplayerkit.uicontroller

import android.content.Context
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import com.zentevia.asiaplayplayerkit.PlayRequest
import com.zentevia.asiaplayplayerkit.player.PlayBackAndPlayState

/**
 * GenericPlayerUIController
 */
abstract class PlayerUIController<Config : Any, StatusData : Parcelable, StatusStorage : PlayerUIController.StatusDataStorage<StatusData>, UIStateCoordinator : PlayerUIController.PlayerUIStateCoordinator> {

    /**
     * Concrete controllers supply config, status storage and coordinator; configReplace is the
     * hook for swapping config later and does nothing by default.
     */
    abstract var config: Config

    abstract var status: StatusStorage

    abstract var uiStateCoordinator: UIStateCoordinator

    /**
     * Variable field
     */
    var playRequest: PlayRequest? = null

    /**
     * Current play state.
     */
    val currentPlayState: PlayBackAndPlayState
        get() = getPlayStateFromPlayerKit()

    /**
     * Get current play state from player (kit).
     */
    abstract fun getPlayStateFromPlayerKit(): PlayBackAndPlayState

    /**
     * To hold the basic data
     */
    abstract class StatusDataStorage<StatusData : Parcelable> {

        /**
         * Full-screen state is a getter and setter pair, so each storage subclass decides where
         * the flag lives.
         */
        abstract fun getIsFullScreen(): Boolean

        abstract fun setIsFullScreen(value: Boolean)

        abstract var currentPlayTime: Int

        /** It's ok to be empty  */
        abstract var currentSubTitleCode: String?

        abstract var data: StatusData

    }

    /**
     * To hold all the UI controllers, [.uiState]
     */
    interface PlayerUIStateCoordinator {
        /**
         * To control an auto hiding duration time
         */
        fun setAutoHideTimer()

        /**
         * To control an auto hiding duration time
         */
        fun cancelAutoHideTimer()

        /**
         * To know which [UIState] is active
         */
        var uiState: UIState?

        /**
         * The caller could use this method to show controllers.
         *
         * @param viewSet The views you want to show
         * @param subtractSet
         * @param animate Enable/Disable fade in animation
         * @param setAutoHide Whether to set auto hide timer (it will auto hide after user touched screen)
         * @param duration
         * @param alphaFrom
         * @param startDelay
         */
        fun showControllers(
                viewSet: Set<View?>,
                subtractSet: Set<View?>?,
                animate: Boolean,
                setAutoHide: Boolean,
                duration: Long,
                alphaFrom: Float?,
                startDelay: Long,
        )

        /**
         * The caller could use this method to hide controllers.
         *
         * @param viewSet The views you want to hide
         * @param subtractSet
         * @param animate Enable/Disable fade in animation
         * @param duration
         * @param alphaTo
         */
        fun hideControllers(
                viewSet: Set<View?>,
                subtractSet: Set<View?>?,
                animate: Boolean,
                duration: Long,
                alphaTo: Float?,
        )

        /**
         * A helper function for showing/hiding multiple views.
         *
         * @param viewSet
         */
        fun setViewVisibility(visibility: Int, viewSet: Set<View?>)
    }

    /**
     * Does nothing when either argument is null. An ImageView gets the resource as its image; any
     * other view gets it as its background.
     */
    fun setViewResource(view: View?, resource: Int?) {
        if (view == null || resource == null)
            return
        //the view is image
        if (view is ImageView)
            view.setImageResource(resource)
        else
            view.setBackgroundResource(resource)
    }

    /**
     * To initialize all the components required.
     *
     * @return
     */
    abstract fun setup(): Boolean

    // Sub functions of setup()

    /**
     * To initialize the setting of playerBuilder.
     *
     * @return true if all the components required are fine, otherwise, false
     */
    abstract fun setupPlayer(context: Context): Boolean

    /**
     * To initialize the UI.
     *
     * @return
     */
    abstract fun setupViews(): Boolean

    /**
     * Playback control surface that each subclass implements against its own player.
     */
    abstract fun replay()

    /**
     * Method to start the player's playback.
     */
    abstract fun play(startSecond: Int?)

    /**
     * There might be several controllers needed to check current forward/rewind
     * status before playing.
     */
    abstract fun checkForwardAndRewindEnable()

    abstract fun resume()
    abstract fun pause()
    abstract fun isPlaying(): Boolean
    /**
     * prepareAndPlay requires a start second, whereas play accepts null for startSecond.
     */
    abstract fun prepareAndPlay(playRequest: PlayRequest?, startSecond: Int)
    abstract fun prepare(playRequest: PlayRequest?)
    /**
     * clearMediaItems is passed through to the implementation, which decides whether loaded items
     * are dropped along with stopping.
     */
    abstract fun stop(clearMediaItems: Boolean)

    /**
     * Replace the basic data configuration.
     */
    open fun configReplace(conf: Config) {
        //NOP
    }

    /**
     * To destroy the player and UI.
     */
    abstract fun destroy()

    /**
     * Show the subtitle selection view
     */
    abstract fun showSubtitleChooser(languageList: List<String>)
}
