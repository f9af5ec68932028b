package com.zentevia.asiaplay.commonlib.util

import android.content.Context
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialInterruptedException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.exceptions.CreateCredentialCancellationException
import androidx.credentials.exceptions.CreateCredentialCustomException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialInterruptedException
import androidx.credentials.exceptions.CreateCredentialProviderConfigurationException
import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import unnamed.bt0
import unnamed.cd1
import unnamed.gl1
import unnamed.hj3
import unnamed.jj3
import unnamed.le1
import unnamed.nj3
import unnamed.o96
import unnamed.pj3
import unnamed.tl3
import unnamed.u07

class CredentialSignIn(context: Context) {
    /**
     * Built from the application context so this object does not hold on to the Context it was
     * given.
     */
    val credentialClient: le1 = le1(context.applicationContext)
    var serverClientId: String? = null

    companion object {
        private const val TAG = "CredentialSignIn"

        @JvmStatic
        fun parseResponse(response: jj3): CredentialRequestResult {
            // Every branch returns a result object, so parsing never throws to the caller. A
            // Google ID token that fails to parse becomes GOOGLE_ID_TOKEN_PARSING_ERROR.
            return when (val credential = response.a) {
                is o96 -> {
                    val id = credential.c
                    val password = credential.d
                    CredentialRequestResult(
                        CredentialToken(
                            credentialTokenType = CredentialTokenType.PASSWORD,
                            id = id,
                            password = password
                        )
                    )
                }
                is u07 -> {
                    val responseJson = credential.c
                    CredentialRequestResult(
                        CredentialToken(
                            credentialTokenType = CredentialTokenType.PUBLIC_KEY_CREDENTIAL,
                            publicKeyCredentialResponseJson = responseJson
                        )
                    )
                }
                is gl1 -> {
                    // Only the Google ID token type is handled; any other type string is reported
                    // as UNKNOWN_CREDENTIAL_TYPE, carrying that string.
                    when (credential.a) {
                        "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL" -> {
                            // A GoogleIdTokenParsingException from tl3.a.a is mapped to an error
                            // result.
                            return try {
                                val googleIdTokenCredential = tl3.a.a(credential.b)
                                val googleIdToken = googleIdTokenCredential.c
                                CredentialRequestResult(
                                    CredentialToken(
                                        credentialTokenType = CredentialTokenType.GOOGLE_ID_TOKEN,
                                        googleIdToken = googleIdToken
                                    )
                                )
                            } catch (e: GoogleIdTokenParsingException) {
                                CredentialRequestResult(
                                    errorResult = CredentialRequestErrorResult(
                                        credentialRequestErrorType = CredentialRequestErrorType.GOOGLE_ID_TOKEN_PARSING_ERROR,
                                        cause = e
                                    )
                                )
                            }
                        }
                        else -> {
                            return CredentialRequestResult(
                                errorResult = CredentialRequestErrorResult(
                                    credentialRequestErrorType = CredentialRequestErrorType.UNKNOWN_CREDENTIAL_TYPE,
                                    cause = null,
                                    unknownCredentialType = credential.a
                                )
                            )
                        }
                    }
                }
                else -> {
                    // Credentials that are not o96, u07 or gl1 are reported by their own type
                    // string in credential.a.
                    return CredentialRequestResult(
                        errorResult = CredentialRequestErrorResult(
                            credentialRequestErrorType = CredentialRequestErrorType.UNKNOWN_CREDENTIAL_TYPE,
                            cause = null,
                            unknownCredentialType = credential.a
                        )
                    )
                }
            }
        }
    }

    /**
     * Complete a GetCredential request to retrieve the user's credential from the credential provider.
     */
    suspend fun executeGetCredential(
        request: hj3,
        activity: FragmentActivity
    ): CredentialRequestResult {
        // The catch clauses run in order, so the specific GetCredential subclasses must stay above
        // GetCredentialException, or CANCELED and INTERRUPTED would become UNKNOWN_ERROR.
        return try {
            val result = credentialClient.c(activity, request)
            parseResponse(result)
        } catch (e: GetCredentialUnknownException) {
            CredentialRequestResult(
                errorResult = CredentialRequestErrorResult(
                    credentialRequestErrorType = CredentialRequestErrorType.UNKNOWN_ERROR,
                    cause = e
                )
            )
        } catch (e: GetCredentialCancellationException) {
            CredentialRequestResult(
                errorResult = CredentialRequestErrorResult(
                    credentialRequestErrorType = CredentialRequestErrorType.CANCELED,
                    cause = e
                )
            )
        } catch (e: GetCredentialInterruptedException) {
            CredentialRequestResult(
                errorResult = CredentialRequestErrorResult(
                    credentialRequestErrorType = CredentialRequestErrorType.INTERRUPTED,
                    cause = e
                )
            )
        } catch (e: GetCredentialException) {
            CredentialRequestResult(
                errorResult = CredentialRequestErrorResult(
                    credentialRequestErrorType = CredentialRequestErrorType.UNKNOWN_ERROR,
                    cause = e
                )
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the Exception catch below, so a cancelled caller
            // stops instead of getting an UNKNOWN_ERROR result.
            throw e
        } catch (e: Exception) {
            CredentialRequestResult(
                errorResult = CredentialRequestErrorResult(
                    credentialRequestErrorType = CredentialRequestErrorType.UNKNOWN_ERROR,
                    cause = e
                )
            )
        }
    }

    /**
     * The prepared credential object that can retrieved the credential when user interacts with the app.
     */
    suspend fun getCredentialByHandle(
        activity: FragmentActivity,
        credential: PreparedCredential
    ): CredentialRequestResult {
        // Errors map the same way as in executeGetCredential; the catch order matters for the same
        // reason.
        return try {
            val result = credentialClient.d(activity, credential.handle)
            parseResponse(result)
        } catch (e: GetCredentialUnknownException) {
            CredentialRequestResult(
                errorResult = CredentialRequestErrorResult(
                    credentialRequestErrorType = CredentialRequestErrorType.UNKNOWN_ERROR,
                    cause = e
                )
            )
        } catch (e: GetCredentialCancellationException) {
            CredentialRequestResult(
                errorResult = CredentialRequestErrorResult(
                    credentialRequestErrorType = CredentialRequestErrorType.CANCELED,
                    cause = e
                )
            )
        } catch (e: GetCredentialInterruptedException) {
            CredentialRequestResult(
                errorResult = CredentialRequestErrorResult(
                    credentialRequestErrorType = CredentialRequestErrorType.INTERRUPTED,
                    cause = e
                )
            )
        } catch (e: GetCredentialException) {
            CredentialRequestResult(
                errorResult = CredentialRequestErrorResult(
                    credentialRequestErrorType = CredentialRequestErrorType.UNKNOWN_ERROR,
                    cause = e
                )
            )
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still reaches the caller.
            throw e
        } catch (e: Exception) {
            CredentialRequestResult(
                errorResult = CredentialRequestErrorResult(
                    credentialRequestErrorType = CredentialRequestErrorType.UNKNOWN_ERROR,
                    cause = e
                )
            )
        }
    }

    /**
     * Clear the password and oneTap sign-in session from Credential Manager.
     */
    fun handleSignOut(scope: LifecycleCoroutineScope) {
        // Fire-and-forget: the caller gets no result, and the work stops if the scope is
        // cancelled.
        scope.launch {
            signOut()
        }
    }

    /**
     * Get user credentials from the Credential Manager.
     */
    suspend fun oneTapSignIn(activity: FragmentActivity): CredentialRequestResult {
        // If serverClientId is null, only the pj3 option is requested. If it is empty, require
        // throws IllegalArgumentException here, before any try, so the caller gets an exception,
        // not an error result.
        val requestOptions = listOfNotNull(
            pj3(null),
            serverClientId?.let {
                require(it.isNotEmpty()) { "serverClientId should not be empty" }
                nj3(it)
            }
        )

        // The second argument is the flag preparePasswordSignIn takes as autoSelectEnabled, and it
        // is always true here.
        val getCredentialRequest = hj3(requestOptions.toList(), true)
        return executeGetCredential(getCredentialRequest, activity)
    }

    /**
     * Save the username/password credential onto the Credential Manager.
     */
    fun savePassword(
        activity: FragmentActivity,
        username: String,
        password: String
    ) {
        // Runs on the activity's lifecycleScope, so the save is cancelled if the activity is
        // destroyed first. Nothing is returned to the caller.
        activity.lifecycleScope.launch {
            val request = cd1(username, password)
            coroutineScope {
                try {
                    credentialClient.b(activity, request)
                } catch (e: CreateCredentialException) {
                    // CreateCredentialException is caught, so a failed save never reaches the
                    // caller. Only unlisted subtypes are logged, with their class name.
                    when (e) {
                        is CreateCredentialCancellationException,
                        is CreateCredentialInterruptedException,
                        is CreatePublicKeyCredentialDomException,
                        is CreateCredentialProviderConfigurationException,
                        is CreateCredentialCustomException -> {
                            // Known failure types are not logged.
                        }
                        else -> {
                            CPLog.log(TAG, "Unexpected exception type ${e::class.java.name}")
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the credential state from the Credential Manager.
     */
    suspend fun signOut() {
        // Clears current session credentials.
        try {
            // Any failure here is ignored, so sign-out never throws to the caller.
            val request = bt0()
            credentialClient.a(request)
        } catch (e: Exception) {
            // Sign-out failures are ignored.
        }
    }

    /**
     * Launch a prepareGetCredential( request ) in a suspend function to prepare password and
     * oneTap sign-in.
     */
    suspend fun prepareOneTapSignIn() : PreparedCredential? {
        // Built the same way as in oneTapSignIn. An empty serverClientId throws here, because
        // require sits outside the try below.
        val requestOptions = listOfNotNull(
            pj3(null),
            serverClientId?.let {
                require(it.isNotEmpty()) { "serverClientId should not be empty" }
                nj3(it)
            }
        )

        val getCredentialRequest = hj3(requestOptions.toList(), true)

        try {
            val prepareResult = credentialClient.e(getCredentialRequest)
            // A null handle returns null, the same result as a failed prepare, so callers cannot
            // tell the two apart.
            return prepareResult.a?.let {
                PreparedCredential(
                    handle = it
                )
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation is not turned into a null result.
            throw e
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Launch a prepareGetCredential( request ) in a suspend function to prepare password sign-in.
     */
    suspend fun preparePasswordSignIn(autoSelectEnabled: Boolean) : PreparedCredential? {
        // Only the pj3 option is requested, so serverClientId has no effect on this request.
        val requestOptions = arrayListOf(
            pj3(null)
        )

        // Unlike the one-tap paths, auto-select comes from the caller.
        val getCredentialRequest = hj3(requestOptions.toList(), autoSelectEnabled)

        try {
            // Any non-cancellation failure returns null, like a missing handle.
            val prepareResult = credentialClient.e(getCredentialRequest)
            return prepareResult.a?.let {
                PreparedCredential(
                    handle = it
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return null
        }
    }
}
