package com.zentevia.asiaplay.repository

import com.zentevia.asiaplay.backend.BackendServer
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiparam.CreateAccountParams
import com.zentevia.asiaplay.cloud.apiparam.ObtainActivationTokenParams
import com.zentevia.asiaplay.cloud.apiservice.AccountApiService
import com.zentevia.asiaplay.cloud.apiservice.OAuthApiService
import com.zentevia.asiaplay.cloud.constants.ApiHostEnvironment
import com.zentevia.asiaplay.cloud.model3.GqlPlaylistItem
import com.zentevia.asiaplay.cloud.model3.type.GqlPrivacyStatus
import com.zentevia.asiaplay.datasource.impl.SocialProfileDataSourceImpl
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ApiHeaderProvider

/** The playlist editor's save: a signed-in member saves a new playlist and reads it back by its id. */
@RunWith(RobolectricTestRunner::class)
class SocialProfileRepositoryTest {

    @Test
    fun savedPlaylistComesBack() {
        val phone = "0911000666"
        val password = "paper-boat-66"
        val accounts = ServiceGenerator.createService(AccountApiService::class.java)
        accounts.obtainActivationToken(ObtainActivationTokenParams(phone)).execute()
        accounts.createAccount(
            CreateAccountParams.Builder(BackendServer.lastOtp(phone), phone, password).name("Tan").build()
        ).execute()
        val token = ServiceGenerator.getOAuthService()
            .getPasswordToken(OAuthApiService.GRANT_TYPE_PASSWORD, phone, password).execute().body()
        ApiHeaderProvider.INSTANCE.setAccessToken(token)

        val repository = SocialProfileRepository(SocialProfileDataSourceImpl(RuntimeEnvironment.getApplication()))
        val (playlistId, errors, thrown) = runBlocking {
            repository.savePersonalPlaylist(
                null, "Rainy nights", "Films for wet evenings", GqlPrivacyStatus.PUBLISHED,
                listOf(GqlPlaylistItem("movie-monsoon-diaries"))
            )
        }
        assertNull(thrown)
        assertNull(errors)

        val (playlist, _, failure) = runBlocking { repository.getPlaylist(playlistId) }
        assertNull(failure)
        assertEquals("Rainy nights", playlist!!.title)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            forgetOAuthService()
            System.setProperty(ApiHostEnvironment.LOCAL_BACKEND_PROPERTY, BackendServer.start(0))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            ApiHeaderProvider.reset()
            System.clearProperty(ApiHostEnvironment.LOCAL_BACKEND_PROPERTY)
            BackendServer.stop()
            forgetOAuthService()
        }

        /** ServiceGenerator keeps its OAuth client for the process, bound to the backend it first saw. */
        private fun forgetOAuthService() {
            ServiceGenerator::class.java.getDeclaredField("oAuthService").apply { isAccessible = true }.set(null, null)
        }
    }
}
