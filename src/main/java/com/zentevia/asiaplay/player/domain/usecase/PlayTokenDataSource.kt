package com.zentevia.asiaplay.player.domain.usecase

import com.zentevia.asiaplay.cloud.model.APIError
import com.zentevia.asiaplay.cloud.model.MyPlay
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import com.zentevia.asiaplay.cloud.modelutils.PlayTokenWatchTypeUtils
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils
import com.zentevia.asiaplay.tool.RecordTool
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Asks the backend for the play token of one short-drama title (a movie or an episode of the
 * series) on this device, and sorts a refusal into the kinds the player tells apart.
 */
class PlayTokenDataSource {

    sealed class Result {
        data class Success(val playToken: MyPlay) : Result()
        data class Failure(
            val errorCode: String?,
            val message: String?,
            val errorType: PlayTokenErrorType,
            val cause: Throwable? = null,
            val clientLimit: String? = null
        ) : Result()
    }

    enum class PlayTokenErrorType {
        NETWORK_ERROR, NOT_AVAILABLE, UNAUTHORIZED, DEVICE_LIMIT_EXCEEDED, REGION_RESTRICTED, UNKNOWN
    }

    /**
     * The token for [programId], a title of [mainProgram]: an episode when the main program is a
     * series, else the main program itself.
     */
    suspend fun requestPlayToken(mainProgram: GenericProgramModel, programId: String): Result? =
        withContext(Dispatchers.IO) {
            val program = GenericProgramModel().apply {
                id = programId
                type = if (programId != mainProgram.id && GenericModelUtils.isTVSeriesType(mainProgram.type)) "EPISODE" else mainProgram.type
            }
            requestPlayToken(
                program,
                PlayTokenWatchTypeUtils.normalizeProgramType(program.type),
                RecordTool.getUserDeviceId(),
                null,
                this@PlayTokenDataSource
            )
        }

    /** The same error codes the VOD player tells apart on a refused token. */
    fun toFailureResult(apiError: APIError?): Result.Failure {
        val code = APIErrorUtils.getErrorCode(apiError)
        val message = APIErrorUtils.getErrorMessage(apiError) ?: ""
        val type = when (code) {
            "140001", "121001" -> PlayTokenErrorType.NOT_AVAILABLE
            "300002" -> PlayTokenErrorType.UNAUTHORIZED
            "300001" -> PlayTokenErrorType.DEVICE_LIMIT_EXCEEDED
            "110012" -> PlayTokenErrorType.REGION_RESTRICTED
            else -> PlayTokenErrorType.UNKNOWN
        }
        val clientLimit = if (type == PlayTokenErrorType.DEVICE_LIMIT_EXCEEDED) apiError?.clientLimit ?: "1" else null
        return Result.Failure(code, message, type, null, clientLimit)
    }
}
