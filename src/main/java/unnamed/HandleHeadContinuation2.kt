/*
 * Turns a failed live TV player state into a localized error message and shows it through
 * host.showDialogAndWait. Platform errors choose a message by hint and append the error code for
 * the check-by-self and reinstall hints. Every stream failure maps to the generic unexpected hint.
 * Program errors map NetworkApi to the check-by-self text and all others to the generic hint.
 */
package unnamed

import com.zentevia.asiaplay.R

internal suspend fun EffectHost.handleHead(effect: LiveTvEffect) {
    val host = this.host
    // An effect whose player state is not Failed returns here and shows no dialog.
    val playerState = effect.playerState as? LiveTvPlayerState.Failed ?: return
    val context = host.activity
    // Each `when` here is used as a value with no else branch, so a new error kind, hint or
    // failure case will not compile until it is mapped here.
    val errorMessage = when (val error = playerState.error) {
        is LiveTvPlayerError.Platform -> {
            val platformError = error.detail
            when (platformError.hint) {
                PlatformErrorHint.CheckBySelf -> MessageFormats.withErrorCode(
                    context.getString(R.string.watcherrormsg_checkbyself),
                    platformError.code
                )

                PlatformErrorHint.Reinstall -> MessageFormats.withErrorCode(
                    context.getString(R.string.watcherrormsg_reinstall),
                    platformError.code
                )

                PlatformErrorHint.Unsupported,
                PlatformErrorHint.Unexpected,
                    -> {
                    context.getString(R.string.Channel_Commom_Unexpected_Hint)
                }
            }
        }

        is LiveTvPlayerError.Stream -> {
            when (error.reason) {
                is StreamFailure.Http -> context.getString(R.string.Channel_Commom_Unexpected_Hint)
                StreamFailure.Forbidden,
                StreamFailure.Timeout,
                StreamFailure.ServerError,
                StreamFailure.EmptyResponse,
                StreamFailure.ParseError,
                StreamFailure.Unauthorized,
                StreamFailure.Cancelled,
                StreamFailure.NotFound,
                StreamFailure.Offline,
                    -> context.getString(R.string.Channel_Commom_Unexpected_Hint)
            }
        }

        is LiveTvPlayerError.Program -> {
            when (error.failure) {
                ProgramFailure.NetworkApi -> context.getString(R.string.watcherrormsg_checkbyself)
                ProgramFailure.InitializationFailed,
                ProgramFailure.LoadingProgramFailed,
                ProgramFailure.Unknown,
                    -> context.getString(R.string.Channel_Commom_Unexpected_Hint)
            }
        }
    }
    host.showDialogAndWait(
        errorMessage,
        R.string.Channel_Commom_Unexpected_Confirm,
    )
}
