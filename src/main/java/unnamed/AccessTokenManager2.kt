/*
 * Turns a login attempt through the repository into a LoginState. Success wraps the returned data,
 * and an error becomes either a signup route or an error mapped by errorMapper. Signup routing is
 * considered only when phoneNumberAvailable accepts the username.
 */
package unnamed

import kotlinx.coroutines.withContext

class AccessTokenManager2(val api: AccountRepository, val errorMapper: ErrorMapper) {
    val phoneNumberAvailable = CellNumberValidator::isPhoneNumberAvailable

    suspend fun login(username: String, password: String): LoginState {
        val response = api.login(username, password)
        return when(val r = response) {
            is ApiResult.Success -> {
                LoginState.LoginSuccess(r.data)
            }
            is ApiResult.Error -> {
                // Usernames rejected here skip the code and grant checks below and always get the
                // mapped error.
                if (!phoneNumberAvailable(username)) {
                    LoginState.Error(errorMapper.mapAuthFailure(r))
                } else {
                    when (r.apiError?.code) {
                        "110001" -> {
                            LoginState.RouteToSignup
                        }
                        else -> when (r.apiError?.error) {
                            "invalid_grant" -> {
                                // The lookup runs on the repository's dispatcher. Only an explicit
                                // false routes to signup; any other result reports the original
                                // error.
                                val accountExists = withContext(api.dispatcher) { api.checkAccountExists(username) }
                                if (accountExists == false) {
                                    LoginState.RouteToSignup
                                } else {
                                    LoginState.Error(errorMapper.mapAuthFailure(r))
                                }
                            }
                            else -> LoginState.Error(errorMapper.mapAuthFailure(r))
                        }
                    }
                }
            }
        }
    }
}
