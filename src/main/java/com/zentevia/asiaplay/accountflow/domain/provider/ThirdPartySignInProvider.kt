package com.zentevia.asiaplay.accountflow.domain.provider

import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.accountflow.model.ThirdPartyProviderType

/**
 * Each implementation returns Success, Error or Cancelled, and callers must handle all three.
 */
interface ThirdPartySignInProvider {
    val providerType: ThirdPartyProviderType

    /**
     * Suspend function to perform sign-in with third party.
     *
     * If authentication succeeds, returns the sign-in credential to sign in the app with this ID.
     */
    suspend fun signIn(activity: FragmentActivity): ThirdPartyCredentialResult
}
