package unnamed

import kotlinx.coroutines.withContext

class LoginDetailsFetcher(
    private val repository: AccountRepository,
    private val errorMapper: ErrorMapper
) {

    suspend fun fetchUserLogin(): Result<GqlLoginDetailsOutput> {
        // Cached login details are converted directly, skipping the repository and its dispatcher.
        val result = TypefaceAndScreenCache.getInstance()
            ?.clientConfig
            ?.gqlClientConfigurations
            ?.takeIf { it.loginDetails != null }
            ?.let { ApiCallResult.Success(LoginDetailsConverter.convert(it)) }
            ?: withContext(repository.dispatcher) { repository.fetchLoginDetails() } // Fall back to the repository when
            // the cached configuration has no login details.

        return when (result) {
            is ApiCallResult.Success -> {
                Result.Success(result.data)
            }
            is ApiCallResult.Failure -> {
                // Failures go through errorMapper, so callers see Result.Error rather than
                // ApiCallResult.Failure.
                Result.Error(errorMapper.mapGeneralFailure(result))
            }
        }
    }
}
