/*
 * Requests a play token for a program with one blocking execute() call and maps the outcome to a
 * PlayTokenDataSource result. A thrown exception becomes a NETWORK_ERROR failure, and a null
 * response becomes UNKNOWN. A successful response with data gives Success. An error response is
 * parsed and handed to the source, which builds the failure.
 */
package com.zentevia.asiaplay.player.domain.usecase

import com.zentevia.asiaplay.cloud.NewServiceApiGenerator
import com.zentevia.asiaplay.cloud.apiparam.RequestPlayTokenParams
import com.zentevia.asiaplay.cloud.apiservice2.ProgramApiService
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils
import com.zentevia.asiaplay.tool.RecordTool

internal suspend fun requestPlayToken(
    model: GenericProgramModel,
    watchType: String,
    deviceId: String,
    identity: String?,
    source: PlayTokenDataSource
): PlayTokenDataSource.Result? {
    val response = try {
        NewServiceApiGenerator.createService(ProgramApiService::class.java)
            .requestPlayTokenForMovie(
                RequestPlayTokenParams(
                    model.id,
                    watchType,
                    GenericModelUtils.toTypeCode(model.type),
                    deviceId,
                    RecordTool.getVideoQualitySettingEnabled(),
                    identity
                ).force(false)
            )
            .execute()
    } catch (e: Exception) {
        // An exception from creating the service, building the params or running the call becomes
        // a NETWORK_ERROR failure that carries the exception.
        return PlayTokenDataSource.Result.Failure(
            null,
            null,
            PlayTokenDataSource.PlayTokenErrorType.NETWORK_ERROR,
            e
        )
    }

    return when {
        response == null -> PlayTokenDataSource.Result.Failure(
            null,
            null,
            PlayTokenDataSource.PlayTokenErrorType.UNKNOWN,
            null
        )

        // A successful response without a body or data yields null
        response.isSuccessful -> {
            response.body()?.data?.let { PlayTokenDataSource.Result.Success(it) }
        }

        else -> {
            // use closes the error body after parsing. With no error body, apiError is null and
            // the source still builds the failure.
            val apiError = response.errorBody()?.use { APIErrorUtils.parseApiError(it) }
            source.toFailureResult(apiError)
        }
    }
}
