package unnamed

import com.zentevia.asiaplay.tool.RecordTool
import kotlinx.coroutines.coroutineScope

/**
 * Null means no check ran; true or false come from the checker.
 */
suspend fun SocialShareReminderHelper.confirmPlayListOverLimit(): Boolean? = coroutineScope {
    // Without a signed-in account there is nothing to check.
    if (RecordTool.getUserAccountId() == null) {
        return@coroutineScope null
    }
    playListLimitChecker.isOverLimit()
}
