/*
 * Sends a nickname and email to the repository's profile update and turns the API result into a
 * UseCaseResult. A success carries Unit, and every failure goes through the error mapper's
 * fallback mapping.
 */
package com.zentevia.asiaplay.accountflow.domain.usecase

import com.zentevia.asiaplay.accountflow.data.AccountApiResult
import com.zentevia.asiaplay.accountflow.data.AccountFlowRepository
import com.zentevia.asiaplay.accountflow.domain.AccountFlowErrorMapper
import com.zentevia.asiaplay.accountflow.domain.UseCaseResult
import com.zentevia.asiaplay.commonlib.util.CPLog

class UpdateProfileUseCase(
    private val repository: AccountFlowRepository,
    private val errorMapper: AccountFlowErrorMapper,
) {
    companion object {
        private const val TAG = "UpdateProfileUseCase"
    }

    suspend fun execute(nickName: String, email: String): UseCaseResult<Unit> {
        CPLog.d(TAG, "execute start")
        val result = repository.updateProfile(nickName, email)
        return when (result) {
            is AccountApiResult.Success -> {
                CPLog.i(TAG, "Success")
                UseCaseResult.Success(Unit)
            }
            is AccountApiResult.Failure -> {
                // This uses the fallback mapping for all failures; no error code or status is
                // inspected in this class.
                val error = errorMapper.mapFallbackFailure(result)
                CPLog.e(TAG, "Error, $error")
                UseCaseResult.Error(error)
            }
        }
    }
}
