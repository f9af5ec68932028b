package com.zentevia.asiaplay.repository

import android.app.Application
import com.zentevia.asiaplay.cloud.model3.GqlMainProgram
import com.zentevia.asiaplay.cloud.model3.GqlProgram
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.commonlib.helper.SubtitleHelper
import com.zentevia.asiaplay.player.domain.usecase.PlayTokenDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import com.zentevia.asiaplay.cloud.callback.GqlApiCallback
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.query.MyListQuery
import unnamed.AnimationOrAudioFunction
import unnamed.UserAccountIdProvider

/**
 * Player data access for short dramas; play token requests run on the IO dispatcher.
 */
class ShortDramaPlayerRepository(
    val application: Application,
    val playTokenRepository: PlayTokenDataSource,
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
        // The token is asked for the title alone; the audio and subtitle languages are picked on the player.
        val result = playTokenRepository.requestPlayToken(mainProgram, programId)

        // Returns the token on success. Both a failure result and a null result become
        // PlayTokenException, so callers need only one catch.
        when (result) {
            is PlayTokenDataSource.Result.Success -> result.playToken
            is PlayTokenDataSource.Result.Failure -> throw PlayTokenException(result.errorType, result.message ?: "Unknown error", result.errorCode)
            // A null result is reported as UNKNOWN with an empty message and no error code.
            null -> throw PlayTokenException(PlayTokenDataSource.PlayTokenErrorType.UNKNOWN, "", null)
        }
    }

    /**
     * The program [programId] and the drama it belongs to (its seasons and episodes), both asked on
     * the IO dispatcher; null when either query fails.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun queryDramaProgramResult(programId: String): DramaProgramQueryResult? = withContext(
        dispatchers,
        QueryDramaProgramResultCoroutine(this, programId, null) as suspend CoroutineScope.() -> DramaProgramQueryResult?
    )

    /**
     * Whether the member has a coming-soon notice on [programId]: the filter answers the ids that
     * have none. False when the query fails.
     */
    suspend fun fetchNotifyMeStatus(programId: String): Boolean = suspendCancellableCoroutine { cont ->
        MyListQuery.filterOutComingSoonNotice2(application, listOf(programId), object : GqlApiCallback<List<String>> {
            override fun onSuccess(data: List<String>?) = cont.resume(data != null && !data.contains(programId))
            override fun onFailure(throwable: Throwable?, errors: GqlBaseErrors?) = cont.resume(false)
        })
    }

    /**
     * Cancels the coming-soon notice on [seasonId] (the use case's cancel step, cancelNotifyMeResult,
     * reads its answer as the cancel's result): true once deleted, false on failure.
     */
    suspend fun hasNotifyMe(seasonId: String): Boolean = suspendCancellableCoroutine { cont ->
        MyListQuery.deleteComingSoonNotices2(application, listOf(seasonId), object : GqlApiCallback<Boolean> {
            override fun onSuccess(data: Boolean?) = cont.resume(data == true)
            override fun onFailure(throwable: Throwable?, errors: GqlBaseErrors?) = cont.resume(false)
        })
    }

    /** Sets a coming-soon notice on [seasonId]: the ids the notice was set on, null on failure. */
    suspend fun createNotifyMe(seasonId: String): List<String>? = suspendCancellableCoroutine { cont ->
        MyListQuery.createComingSoonNotices(application, listOf(seasonId), object : GqlApiCallback<List<String>> {
            override fun onSuccess(data: List<String>?) = cont.resume(data ?: emptyList())
            override fun onFailure(throwable: Throwable?, errors: GqlBaseErrors?) = cont.resume(null)
        })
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
        val errorType: PlayTokenDataSource.PlayTokenErrorType,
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
