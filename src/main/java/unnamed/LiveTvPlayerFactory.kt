package unnamed

import android.content.Context
import com.zentevia.asiaplay.player.ZenteViaPlayerKitWrap
import com.zentevia.asiaplayplayerkit.player.CPPlayer2
import com.zentevia.asiaplayplayerkit.player.watchlogv3.WatchLogCollector
import com.zentevia.asiaplayplayerkit.watchlog.PlayerWatchable
import java.util.function.Supplier
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The live TV view model's player controller: it makes the channel player (the player kit's
 * wrapper, one for the view model's life), binds each session's watch log to it, hands the
 * player's events on as [LiveTvResponse] and reports the user's actions to the watch log.
 */
class LiveTvPlayerFactory(
    context: Context,
    siteUrl: String,
    private val regionConfig: String?,
    territory: String,
    @JvmField val loginChecker: LoginStateChecker,
    @JvmField val imaTrackerFactory: LiveTvImaTrackerFactory,
    @JvmField val errorReporter: PlaybackErrorReporter
) {
    /** What the player and the watch log are set up for: the app's context, the territory and the video CMS site. */
    class Environment(@JvmField val context: Context, @JvmField val territory: String, @JvmField val siteUrl: String)

    /** The watch log of the session playing now: its collector and the collector's player watcher. */
    class WatchLogBinder(@JvmField val environment: Environment) {
        @JvmField var collector: WatchLogCollector? = null
        @JvmField var watcher: PlayerWatchable? = null

        /** Takes the previous session's watcher off the player and stops its collector. */
        fun detach(holder: ZenteViaPlayerKitWrap) {
            val old = watcher
            if (old != null) {
                holder.player.removePlayerWatchable(old)
                holder.watchables.remove(old)
            }
            collector?.release()
            collector = null
            watcher = null
        }
    }

    /** Makes the player kit's wrapper on a new player, for the site and the territory (a developer's region setting first). */
    inner class PlayerFactory {
        fun create(context: Context): ZenteViaPlayerKitWrap {
            val player = CPPlayer2.Factory(context).create()
            return ZenteViaPlayerKitWrap(context, player, null, environment.siteUrl, regionConfig?.ifEmpty { null } ?: environment.territory)
        }
    }

    @JvmField val environment = Environment(context.applicationContext, territory, siteUrl)
    @JvmField val contextSource: Supplier<Context> = Supplier { environment.context }
    @JvmField val playerFactory = PlayerFactory()
    @JvmField val watchLogBinder = WatchLogBinder(environment)
    @JvmField var playerHolder: ZenteViaPlayerKitWrap? = null
    @JvmField var released = false

    private val mutableEvents = MutableSharedFlow<LiveTvResponse>(extraBufferCapacity = 64)
    val events: SharedFlow<LiveTvResponse> = mutableEvents

    /** The user's close and watch-next actions go to the session's watch log, at the player's clock and position. */
    @JvmField val playbackState: WatchLogActionPort = object : WatchLogActionPort {
        override fun report(action: ClickAction, snapshot: PlayerSnapshot, contentOnly: Boolean) {
            val collector = watchLogBinder.collector ?: return
            // With contentOnly, nothing is reported while an ad plays.
            if (contentOnly && snapshot.playingAd) return
            val watcher = collector.userWatcher
            val actionSecond = snapshot.tickClockMillis.toInt()
            val currentSecond = snapshot.position.toInt()
            when (action) {
                ClickAction.WatchNext -> watcher.onWatchNext(actionSecond, currentSecond)
                ClickAction.ClickClose -> watcher.onClickClose(actionSecond, currentSecond)
            }
        }
    }

    /** Hands a player event on to the view model; the buffer keeps the player's thread from waiting. */
    fun emit(event: LiveTvResponse) {
        mutableEvents.tryEmit(event)
    }

    /** Releases the player once; later calls and commands do nothing. */
    fun release() {
        if (released) return
        released = true
        val holder = playerHolder ?: return
        playerHolder = null
        watchLogBinder.detach(holder)
        holder.clearListeners()
        holder.release()
    }
}
