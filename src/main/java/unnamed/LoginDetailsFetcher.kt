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
            ?.let { Result2.Success(LoginDetailsConverter.convert(it)) }
            ?: withContext(repository.dispatcher) { repository.fetchLoginDetails() } // Fall back to the repository when
            // the cached configuration has no login details.

        return when (result) {
            is Result2.Success -> {
                Result.Success(result.data)
            }
            is Result2.Failure -> {
                // Failures go through errorMapper, so callers see Result.Error rather than
                // Result2.Failure.
                Result.Error(errorMapper.mapGeneralFailure(result))
            }
        }
    }
}
