/*
 * Fetches the user login config and forwards the outcome to the view model as a
 * LoginConfigResultReceived intent.
 */
package unnamed

class LoadLoginConfigJob(private val viewModel: AccountFlowViewModel) {
    suspend fun run() {
        when (val result = viewModel.configRepository.fetchUserLogin()) {
            is Result.Success -> {
                viewModel.submitIntent(
                    LoginConfigResultReceived(LoginConfigOutcome.Success, result.data)
                )
            }

            is Result.Error -> {
                // On failure the intent carries the error and no data.
                viewModel.submitIntent(
                    LoginConfigResultReceived(LoginConfigOutcome.Failure(result.error), null)
                )
            }
        }
    }
}
