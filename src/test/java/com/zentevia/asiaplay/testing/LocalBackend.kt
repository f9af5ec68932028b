package com.zentevia.asiaplay.testing

import com.zentevia.asiaplay.backend.BackendServer
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiparam.CreateAccountParams
import com.zentevia.asiaplay.cloud.apiparam.ObtainActivationTokenParams
import com.zentevia.asiaplay.cloud.apiservice.AccountApiService
import com.zentevia.asiaplay.cloud.apiservice.OAuthApiService
import com.zentevia.asiaplay.cloud.constants.ApiHostEnvironment
import unnamed.ApiHeaderProvider

/**
 * The stand-in backend for a test class: started on a free loopback port, with the app pointed at
 * it through its one setting, and stopped again with the app's header and services of it forgotten
 * (ServiceGenerator keeps some services for the process, bound to the backend it first saw).
 */
object LocalBackend {
    @JvmStatic
    fun start() {
        forgetServices()
        System.setProperty(ApiHostEnvironment.LOCAL_BACKEND_PROPERTY, BackendServer.start(0))
    }

    @JvmStatic
    fun stop() {
        ApiHeaderProvider.reset()
        System.clearProperty(ApiHostEnvironment.LOCAL_BACKEND_PROPERTY)
        BackendServer.stop()
        forgetServices()
    }

    /** Signs a new member up (phone, one-time code, password) and signs them in: the app's requests carry their token. */
    @JvmStatic
    fun signUpAndSignIn(phone: String, password: String, name: String) {
        val accounts = ServiceGenerator.createService(AccountApiService::class.java)
        accounts.obtainActivationToken(ObtainActivationTokenParams(phone)).execute()
        accounts.createAccount(
            CreateAccountParams.Builder(BackendServer.lastOtp(phone), phone, password).name(name).build()
        ).execute()
        ApiHeaderProvider.INSTANCE.setAccessToken(
            ServiceGenerator.getOAuthService()
                .getPasswordToken(OAuthApiService.GRANT_TYPE_PASSWORD, phone, password).execute().body()
        )
    }

    private fun forgetServices() {
        for (field in listOf("oAuthService", "apiService")) {
            ServiceGenerator::class.java.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        ServiceGenerator.miscService = null
        ServiceGenerator.membershipService = null
    }
}
