package com.zentevia.asiaplay.testing

import com.zentevia.asiaplay.backend.BackendServer
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiparam.CreateAccountParams
import com.zentevia.asiaplay.cloud.apiparam.ObtainActivationTokenParams
import com.zentevia.asiaplay.cloud.apiservice.AccountApiService
import com.zentevia.asiaplay.cloud.apiservice.OAuthApiService
import com.zentevia.asiaplay.cloud.constants.ApiHostEnvironment
import com.zentevia.asiaplayplayerkit.env.VcmsSiteProvider
import com.zentevia.asiaplayplayerkit.env.VcmsSiteProviderHolder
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

    private var earlierVideoSite: VcmsSiteProvider? = null

    /**
     * Starts the backend with the video CMS site at it too (the players' streams); stop gives the
     * earlier site back for the later test classes, whose backend listens elsewhere.
     */
    @JvmStatic
    fun startWithVideoSite() {
        start()
        earlierVideoSite = VcmsSiteProviderHolder.get()
        val vcms = System.getProperty(ApiHostEnvironment.LOCAL_BACKEND_PROPERTY) + "/vcms"
        VcmsSiteProviderHolder.set(object : VcmsSiteProvider {
            override fun uatSite() = vcms
            override fun uatRcSite() = vcms
            override fun prodSite() = vcms
            override fun vipSite() = vcms
        })
    }

    @JvmStatic
    fun stop() {
        earlierVideoSite?.let { VcmsSiteProviderHolder.set(it) }
        earlierVideoSite = null
        ApiHeaderProvider.reset()
        System.clearProperty(ApiHostEnvironment.LOCAL_BACKEND_PROPERTY)
        BackendServer.stop()
        forgetServices()
    }

    /** Runs [block] with the app's requests sent where nothing listens (port 1), so each fails on the network. */
    fun <T> unreachable(block: () -> T): T {
        val backend = System.getProperty(ApiHostEnvironment.LOCAL_BACKEND_PROPERTY)
        System.setProperty(ApiHostEnvironment.LOCAL_BACKEND_PROPERTY, "http://127.0.0.1:1")
        try {
            return block()
        } finally {
            System.setProperty(ApiHostEnvironment.LOCAL_BACKEND_PROPERTY, backend)
        }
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
