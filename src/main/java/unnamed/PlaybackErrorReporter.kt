package unnamed

import com.zentevia.asiaplay.tool.CrashlyticUtils

/** Reports the live TV player's errors and retry warnings to the crash log. */
class PlaybackErrorReporter {
    fun report(errorCode: String?, throwable: Throwable?, isWarning: Boolean) {
        CrashlyticUtils.log((if (isWarning) "live TV player warning " else "live TV player error ") + errorCode)
        if (!isWarning && throwable != null) {
            CrashlyticUtils.logException(throwable)
        }
    }
}
