package unnamed

import android.content.Intent
import android.os.Bundle
import com.zentevia.asiaplay.commonlib.analytics.EventParams

/**
 * What the live-TV page opens: the channel program, its guide category, the row position and index
 * it was tapped at, and the channel's title and image when known. Written from
 * LiveTVPlayerActivity, the only user.
 */
data class PlayerArgs(
    val programId: String,
    val epgCategory: String?,
    val position: String?,
    val positionIndex: Int?,
    val title: String?,
    val imageUrl: String?
) {
    companion object {
        /**
         * Reads the keys that LiveTVNavigation's channel-player bundle and PayAndPlayerHelper put
         * on the intent; the program and category the page saved win over the intent's.
         */
        @JvmStatic
        fun parse(intent: Intent?, savedInstanceState: Bundle?): PlayerArgsResult {
            val programId = savedInstanceState?.getString("extra_program_id")
                ?: intent?.getStringExtra("extra_program_id")
            if (programId.isNullOrEmpty()) {
                return PlayerArgsResult.Empty
            }
            val epgCategory = savedInstanceState?.getString("extra_live_tv_epg_category")
                ?: intent?.getStringExtra("extra_live_tv_epg_category")
            val positionIndex = if (intent?.hasExtra(EventParams.KEY_INDEX) == true) intent.getIntExtra(EventParams.KEY_INDEX, 0) else null
            return PlayerArgsResult.Valid(
                PlayerArgs(programId, epgCategory, intent?.getStringExtra("position"), positionIndex, null, null)
            )
        }
    }
}

/** PlayerArgs.parse's answer: the args, or Empty when no program was given. */
sealed interface PlayerArgsResult {
    data class Valid(val args: PlayerArgs) : PlayerArgsResult

    data object Empty : PlayerArgsResult
}
