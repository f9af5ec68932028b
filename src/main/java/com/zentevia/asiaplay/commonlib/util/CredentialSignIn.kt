/*
 * Wraps the androidx Credential Manager to sign users in with a saved password, a passkey or a
 * Google ID token, to save passwords and to clear credential state. The direct paths build a
 * GetCredentialRequest in oneTapSignIn or googleSigIn and pass it to executeGetCredential. The
 * deferred paths call prepareOneTapSignIn or preparePasswordSignIn first, then pass the returned
 * PreparedCredential to getCredentialByHandle. Both paths send the provider response through
 * parseResponse, which turns each credential class into a CredentialRequestResult. Library
 * failures become error results rather than exceptions, except coroutine cancellation. The mutable
 * serverClientId is shared state that decides whether Google options are requested, so it must be
 * set before calling googleSigIn.
 */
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
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreatePasswordRequest
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.CredentialManager
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import androidx.credentials.PasswordCredential
import androidx.credentials.GetPasswordOption
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import androidx.credentials.PublicKeyCredential

/**
 * Only the application context is kept, so an instance holds no reference to an Activity. Each
 * call that shows UI takes its FragmentActivity as a parameter instead.
 */
class CredentialSignIn(context: Context) {
    val credentialClient: CredentialManager = CredentialManager.create(context.applicationContext)
    /**
     * When null, oneTapSignIn and prepareOneTapSignIn request only passwords, and googleSigIn
     * throws IllegalArgumentException. An empty string makes both one-tap methods throw from
     * require before any request is sent.
     */
    var serverClientId: String? = null

    companion object {
        /**
         * Used only as the log tag when savePassword meets an unrecognized
         * CreateCredentialException.
         */
        private const val TAG = "CredentialSignIn"

        /**
         * Pure mapping with no Credential Manager call, so a response from either
         * executeGetCredential or getCredentialByHandle can be parsed here. Exactly one of token
         * or errorResult is filled in each branch.
         */
        @JvmStatic
        fun parseResponse(response: GetCredentialResponse): CredentialRequestResult {
            return when (val credential = response.credential) {
                is PasswordCredential -> {
                    // For example, a PasswordCredential with id "user1" gives a PASSWORD token
                    // whose identity is "user1" and whose password is the stored password.
                    val id = credential.id
                    val password = credential.password
                    CredentialRequestResult(
                        CredentialToken(
                            tokenType = CredentialTokenType.PASSWORD,
                            identity = id,
                            password = password
                        )
                    )
                }
                is PublicKeyCredential -> {
                    // The JSON is passed through unchanged; checking the assertion is left to
                    // whoever consumes the token.
                    val responseJson = credential.authenticationResponseJson
                    CredentialRequestResult(
                        CredentialToken(
                            tokenType = CredentialTokenType.PUBLIC_KEY_CREDENTIAL,
                            authenticationResponseJson = responseJson
                        )
                    )
                }
                is CustomCredential -> {
                    // Only an exact match on the Google ID token type string yields a
                    // GOOGLE_ID_TOKEN token. Any other custom type becomes UNKNOWN_CREDENTIAL_TYPE
                    // and carries the type string so the caller can see what arrived.
                    when (credential.type) {
                        "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL" -> {
                            // A GoogleIdTokenParsingException from GoogleIdTokenCredential.createFrom is mapped to an error
                            // result.
                            return try {
                                val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
                                val googleIdToken = googleIdTokenCredential.idToken
                                CredentialRequestResult(
                                    CredentialToken(
                                        tokenType = CredentialTokenType.GOOGLE_ID_TOKEN,
                                        googleIdToken = googleIdToken
                                    )
                                )
                            } catch (e: GoogleIdTokenParsingException) {
                                CredentialRequestResult(
                                    errorResult = CredentialRequestErrorResult(
                                        errorType = CredentialRequestErrorType.GOOGLE_ID_TOKEN_PARSING_ERROR,
                                        rawException = e
                                    )
                                )
                            }
                        }
                        else -> {
                            return CredentialRequestResult(
                                errorResult = CredentialRequestErrorResult(
                                    errorType = CredentialRequestErrorType.UNKNOWN_CREDENTIAL_TYPE,
                                    rawException = null,
                                    credentialType = credential.type
                                )
                            )
                        }
                    }
                }
                else -> {
                    // Credentials that are not password, public key or custom credentials are reported by their own type
                    // string in credential.type.
                    return CredentialRequestResult(
                        errorResult = CredentialRequestErrorResult(
                            errorType = CredentialRequestErrorType.UNKNOWN_CREDENTIAL_TYPE,
                            rawException = null,
                            credentialType = credential.type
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
        request: GetCredentialRequest,
        activity: FragmentActivity
    ): CredentialRequestResult {
        // The catch clauses run in order, so the specific GetCredentialException subclasses must
        // stay above GetCredentialException. Unknown and any other GetCredentialException both map
        // to UNKNOWN_ERROR, while cancel and interrupt each get their own error type.
        return try {
            // Suspends while the provider UI runs on the given activity; the response is then
            // parsed without further I/O.
            val result = credentialClient.getCredential(activity, request)
            parseResponse(result)
        } catch (e: GetCredentialUnknownException) {
            CredentialRequestResult(
                errorResult = CredentialRequestErrorResult(
                    errorType = CredentialRequestErrorType.UNKNOWN_ERROR,
                    rawException = e
                )
            )
        } catch (e: GetCredentialCancellationException) {
            CredentialRequestResult(
                errorResult = CredentialRequestErrorResult(
                    errorType = CredentialRequestErrorType.CANCELED,
                    rawException = e
                )
            )
        } catch (e: GetCredentialInterruptedException) {
            CredentialRequestResult(
                errorResult = CredentialRequestErrorResult(
                    errorType = CredentialRequestErrorType.INTERRUPTED,
                    rawException = e
                )
            )
        } catch (e: GetCredentialException) {
            CredentialRequestResult(
                errorResult = CredentialRequestErrorResult(
                    errorType = CredentialRequestErrorType.UNKNOWN_ERROR,
                    rawException = e
                )
            )
        } catch (e: CancellationException) {
            // Coroutine cancellation is rethrown so the caller's scope stops as usual. Without
            // this clause, the Exception catch below would turn it into an UNKNOWN_ERROR result.
            throw e
        } catch (e: Exception) {
            CredentialRequestResult(
                errorResult = CredentialRequestErrorResult(
                    errorType = CredentialRequestErrorType.UNKNOWN_ERROR,
                    rawException = e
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
        // Same error mapping as executeGetCredential, but uses the pending handle from a prepare
        // method. That way the options were already gathered before the user acted.
        return try {
            val result = credentialClient.getCredential(activity, credential.handle)
            parseResponse(result)
        } catch (e: GetCredentialUnknownException) {
            CredentialRequestResult(
                errorResult = CredentialRequestErrorResult(
                    errorType = CredentialRequestErrorType.UNKNOWN_ERROR,
                    rawException = e
                )
            )
        } catch (e: GetCredentialCancellationException) {
            CredentialRequestResult(
                errorResult = CredentialRequestErrorResult(
                    errorType = CredentialRequestErrorType.CANCELED,
                    rawException = e
                )
            )
        } catch (e: GetCredentialInterruptedException) {
            CredentialRequestResult(
                errorResult = CredentialRequestErrorResult(
                    errorType = CredentialRequestErrorType.INTERRUPTED,
                    rawException = e
                )
            )
        } catch (e: GetCredentialException) {
            CredentialRequestResult(
                errorResult = CredentialRequestErrorResult(
                    errorType = CredentialRequestErrorType.UNKNOWN_ERROR,
                    rawException = e
                )
            )
        } catch (e: CancellationException) {
            // Keeps coroutine cancellation propagating instead of letting the Exception catch
            // report it as UNKNOWN_ERROR.
            throw e
        } catch (e: Exception) {
            CredentialRequestResult(
                errorResult = CredentialRequestErrorResult(
                    errorType = CredentialRequestErrorType.UNKNOWN_ERROR,
                    rawException = e
                )
            )
        }
    }

    /**
     * Clear the password and oneTap sign-in session from Credential Manager.
     */
    fun handleSignOut(scope: LifecycleCoroutineScope) {
        // Returns at once without waiting; the sign-out coroutine is cancelled if the given
        // lifecycle ends first.
        scope.launch {
            signOut()
        }
    }

    /**
     * Get user credentials from the Credential Manager.
     */
    suspend fun oneTapSignIn(activity: FragmentActivity): CredentialRequestResult {
        // If serverClientId is null, only the password option is requested. If it is empty, require
        // throws IllegalArgumentException here, before any try, so the caller gets an exception,
        // not an error result.
        val requestOptions = listOfNotNull(
            GetPasswordOption(),
            serverClientId?.let {
                require(it.isNotEmpty()) { "serverClientId should not be empty" }
                GetGoogleIdOption.Builder().setServerClientId(it).build()
            }
        )

        // With preferImmediatelyAvailableCredentials true and nothing stored, the library fails
        // the request. That failure is a GetCredentialException subclass without its own catch in
        // executeGetCredential, so it comes back as UNKNOWN_ERROR.
        val getCredentialRequest = GetCredentialRequest(requestOptions.toList(), preferImmediatelyAvailableCredentials = true)
        return executeGetCredential(getCredentialRequest, activity)
    }

    /**
     * Sign in with the Google button: the account chooser for serverClientId, which must be set.
     */
    suspend fun googleSigIn(activity: FragmentActivity): CredentialRequestResult {
        // requireNotNull throws IllegalArgumentException before any request when serverClientId is
        // null; this method never falls back to the password option.
        val option = GetSignInWithGoogleOption.Builder(requireNotNull(serverClientId)).build()
        return executeGetCredential(GetCredentialRequest(listOf(option)), activity)
    }

    /**
     * Save the username/password credential onto the Credential Manager.
     */
    fun savePassword(
        activity: FragmentActivity,
        username: String,
        password: String
    ) {
        // Fire-and-forget on the activity's lifecycle scope: the caller gets no result, and the
        // save is cancelled if the activity is destroyed first.
        activity.lifecycleScope.launch {
            val request = CreatePasswordRequest(username, password)
            // Only CreateCredentialException is caught here; any other exception leaves this block
            // and ends the launched coroutine.
            coroutineScope {
                try {
                    credentialClient.createCredential(activity, request)
                } catch (e: CreateCredentialException) {
                    // Cancellation, interruption, DOM errors, provider configuration and custom
                    // errors end silently. Any other subclass is logged by class name only, so the
                    // username and password never reach the log.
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
            // The request carries no options, and the outcome is discarded, so callers cannot tell
            // whether the clear took effect.
            val request = ClearCredentialStateRequest()
            credentialClient.clearCredentialState(request)
        } catch (e: Exception) {
            // Sign-out failures are ignored.
        }
    }

    /**
     * Launch a prepareGetCredential( request ) in a suspend function to prepare password and
     * oneTap sign-in.
     */
    suspend fun prepareOneTapSignIn() : PreparedCredential? {
        // Builds the same option list as oneTapSignIn. The require check runs outside the try
        // below, so an empty serverClientId throws rather than returning null.
        val requestOptions = listOfNotNull(
            GetPasswordOption(),
            serverClientId?.let {
                require(it.isNotEmpty()) { "serverClientId should not be empty" }
                GetGoogleIdOption.Builder().setServerClientId(it).build()
            }
        )

        // The request is only prepared here; no UI is shown until getCredentialByHandle is called
        // with the result.
        val getCredentialRequest = GetCredentialRequest(requestOptions.toList(), preferImmediatelyAvailableCredentials = true)

        try {
            // A null pendingGetCredentialHandle gives null through the safe call. A failed prepare
            // also returns null, so a null result does not tell the two cases apart.
            val prepareResult = credentialClient.prepareGetCredential(getCredentialRequest)
            return prepareResult.pendingGetCredentialHandle?.let {
                PreparedCredential(
                    handle = it
                )
            }
        } catch (e: CancellationException) {
            // Coroutine cancellation is rethrown ahead of the Exception catch so it is not turned
            // into a null result.
            throw e
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Launch a prepareGetCredential( request ) in a suspend function to prepare password sign-in.
     */
    suspend fun preparePasswordSignIn(autoSelectEnabled: Boolean) : PreparedCredential? {
        // Only the password option is requested, so serverClientId has no effect on this request.
        val requestOptions = arrayListOf(
            GetPasswordOption()
        )

        // autoSelectEnabled is passed straight through as preferImmediatelyAvailableCredentials;
        // true makes the later request fail fast when no password is stored.
        val getCredentialRequest = GetCredentialRequest(requestOptions.toList(), preferImmediatelyAvailableCredentials = autoSelectEnabled)

        try {
            val prepareResult = credentialClient.prepareGetCredential(getCredentialRequest)
            // As in prepareOneTapSignIn, a missing handle and a failed prepare both give null.
            return prepareResult.pendingGetCredentialHandle?.let {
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
