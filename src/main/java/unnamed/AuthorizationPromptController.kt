package unnamed

import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.player.domain.usecase.PlayTokenDataSource

/**
 * Answers a channel's access check: a visitor is asked to sign in; a member's device asks the
 * backend for the channel's play token, and the handler turns the reply into the answer. After
 * dispose, an answer still running is dropped (null).
 */
class AuthorizationPromptController(
    private val repository: PlayTokenDataSource,
    private val handler: AuthorizationPromptHandler
) {
    @Volatile
    var disposed = false

    suspend fun authorize(check: AccessCheck): AccessResult? {
        if (disposed) return null
        if (!check.device.isLogin) {
            return handler.signInRequired(check)
        }
        val channelId = check.key.channelId
        val channel = GenericProgramModel().apply {
            id = channelId
            type = "CHANNEL"
        }
        val reply = repository.requestPlayToken(channel, channelId)
        return if (disposed) null else handler.answer(check, reply)
    }

    fun dispose() {
        disposed = true
    }
}
