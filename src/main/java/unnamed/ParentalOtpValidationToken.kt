/*
 * Runs repository.validationToken on the IO dispatcher and publishes the outcome. Success data
 * goes to tokenResult, while Failure and Error results both become a ParentalOtpErrorState tagged
 * VALIDATION_TOKEN in errorState.
 */
package unnamed

import kotlinx.coroutines.withContext

// 부모 인증 토큰 검증 결과를 성공 데이터 또는 오류 상태로 전달한다.
suspend fun ParentalOTPVerificationViewModel.runValidationToken(token: String, otp: String, purpose: String) {
    val result = withContext(repository.ioDispatcher) {
        repository.validationToken(token, otp, purpose)
    }
    // The Failure and Error branches are handled identically.
    when (result) {
        is ApiResult.Success -> {
            (tokenResult as UiStateLiveData<Any?>).update(result.data)
        }
        is ApiResult.Failure -> {
            val errors = result.errors
            // 최상위 코드가 없으면 첫 번째 엔드포인트 오류의 코드를 쓴다.
            val code = errors?.code ?: errors?.errors?.firstOrNull()?.code
            // When neither a top-level code nor a first nested code exists, toParentalOtpError
            // receives null.
            errorState.update(
                ParentalOtpErrorState(
                    ParentalOtpRequest.VALIDATION_TOKEN,
                    repository.toParentalOtpError(code)
                )
            )
        }
        is ApiResult.Error -> {
            val errors = result.errors
            // This uses the same fallback as the Failure branch. For example, a null top-level
            // code with a nested first error code yields that nested code.
            val code = errors?.code ?: errors?.errors?.firstOrNull()?.code
            errorState.update(
                ParentalOtpErrorState(
                    ParentalOtpRequest.VALIDATION_TOKEN,
                    repository.toParentalOtpError(code)
                )
            )
        }
    }
}
