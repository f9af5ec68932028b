/*
 * Asks the parental repository for a token on the repository's dispatcher. It then publishes
 * either the token or an SMS error tagged RECEIVE_TOKEN to the view model's live data.
 */
package unnamed

import kotlinx.coroutines.withContext

internal suspend fun receiveTokenCoroutine(
    viewModel: ParentalInputTextViewModel,
    receiveMethod: String,
    verifyContent: String?
) {
    val repository = viewModel.repository
    when (val res = withContext(repository.dispatcher) { repository.receiveTokenContinuation(receiveMethod, verifyContent) }) {
        is ResultWrapper.Success -> viewModel.smsTokenLiveData.publish(res.data)
        is ResultWrapper.ApiError -> {
            // The error code is the response's top-level code if there is one, and otherwise the
            // code of its first listed error.
            viewModel.errorLiveData.publish(SmsError(
                operation = SmsOperation.RECEIVE_TOKEN,
                code = repository.toErrorCode(res.responseModel?.code ?: res.responseModel?.errors?.firstOrNull()?.code)))
        }
        is ResultWrapper.Failure -> {
            viewModel.errorLiveData.publish(SmsError(
                operation = SmsOperation.RECEIVE_TOKEN,
                code = repository.toErrorCode(res.error?.code ?: res.error?.errors?.firstOrNull()?.code)))
        }
    }
}
