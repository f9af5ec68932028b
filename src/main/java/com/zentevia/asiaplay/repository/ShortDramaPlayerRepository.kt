package com.zentevia.asiaplay.repository

import android.app.Application
import com.zentevia.asiaplay.cloud.model3.GqlMainProgram
import com.zentevia.asiaplay.cloud.model3.GqlProgram
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.commonlib.helper.SubtitleHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AnimationOrAudioFunction
import unnamed.PlayTokenRepository
import unnamed.UserAccountIdProvider

/**
 * Player data access for short dramas; play token requests run on the IO dispatcher.
 */
class ShortDramaPlayerRepository(
    val application: Application,
    val playTokenRepository: PlayTokenRepository,
    val subtitleHelper: SubtitleHelper,
    val animationOrAudioFunction: AnimationOrAudioFunction,
    val userAccountIdProvider: UserAccountIdProvider
) {
    val dispatchers: CoroutineDispatcher = Dispatchers.IO

    /**
     * Requests a play token; throws [PlayTokenException] when the request fails or yields no result.
     */
    suspend fun getPlayToken(
        mainProgram: GenericProgramModel,
        programId: String,
        audioLanguage: String?,
        subtitleLanguage: String
    ) = withContext(dispatchers) {
        // A null audio language is passed to the token request as an empty string.
        val result = playTokenRepository.requestPlayToken(mainProgram, programId, audioLanguage ?: "", subtitleLanguage)

        // Returns the token on success. Both a failure result and a null result become
        // PlayTokenException, so callers need only one catch.
        when (result) {
            is PlayTokenRepository.TokenResult.Success -> result.playToken
            is PlayTokenRepository.TokenResult.Failure -> throw PlayTokenException(result.errorType, result.message ?: "Unknown error", result.errorCode)
            // A null result is reported as UNKNOWN with an empty message and no error code.
            null -> throw PlayTokenException(PlayTokenRepository.ErrorType.UNKNOWN, "", null)
        }
    }

    /**
     * Exception thrown when play token fetch fails.
     * Carries the categorized failure reason.
     *
     * @param errorType Failure category
     * @param message Error message
     * @param errorCode Error code reported with the failure (optional)
     */
    class PlayTokenException(
        val errorType: PlayTokenRepository.ErrorType,
        message: String?,
        val errorCode: String?
    ) : Exception(message)

    /**
     * Drama program query results.
     */
    data class DramaProgramQueryResult(
        val program: GqlProgram,
        val mainProgram: GqlMainProgram
    )

}
