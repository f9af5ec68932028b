/*
 * Runs the email registration call on the repository's dispatcher and turns its ApiCallResult into
 * a Result, sending two known failure codes to specific AuthFailure values and every other failure
 * to the general mapper.
 */
package unnamed

import kotlinx.coroutines.withContext

/**
 * 呼叫 registerViaEmail，並把回傳結果轉成 [Result]。
 *
 * 錯誤碼的映射規則：
 *  - 110013 → AuthFailure.PasswordFormatInvalid
 *  - 110006 → AuthFailure.OtpExpired
 *  - 其他   → ErrorMapper.mapGeneralError()
 */
class ApiCallUseCase(
    private val repository: AccountFlowRepositoryImpl,
    errorMapper: ErrorMapper,
) {

    suspend fun execute(userName: String, password: String, mobileNumber: String): Result<Unit> {
        // The suspend caller resumes on its own context once the repository call returns.
        val result = withContext(repository.dispatcher) {
            repository.registerViaEmail(userName, password, mobileNumber)
        }

        return when (result) {
            is ApiCallResult.Success -> {
                Result.Success(Unit)
            }

            is ApiCallResult.Failure -> {
                Result.Error(
                    when (result.error?.code) {
                        "110013" -> AuthFailure.PasswordFormatInvalid
                        "110006" -> AuthFailure.OtpExpired
                        else -> ErrorMapper.mapGeneralError(result)
                    }
                )
            }
        }
    }
}
