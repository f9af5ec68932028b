/*
 * Runs two checks of SocialProfileRepository. One saves a playlist for a freshly signed-in member
 * against the local backend and reads it back by the returned id. The other replaces the data
 * source's playlist fetch with an error and checks that the repository hands the same exception
 * back. Both destructure each result into value, errors and thrown cause.
 */
package com.zentevia.asiaplay.repository

import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResultCompact
import com.zentevia.asiaplay.cloud.model3.GqlGetPersonalPlaylistInput
import com.zentevia.asiaplay.cloud.model3.GqlPlaylistItem
import com.zentevia.asiaplay.cloud.model3.type.GqlPrivacyStatus
import com.zentevia.asiaplay.datasource.SocialProfileDataSource
import com.zentevia.asiaplay.datasource.impl.SocialProfileDataSourceImpl
import com.zentevia.asiaplay.testing.LocalBackend
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException

/** The playlist editor's save: a signed-in member saves a new playlist and reads it back by its id. */
@RunWith(RobolectricTestRunner::class)
class SocialProfileRepositoryTest {

    @Test
    fun savedPlaylistComesBack() {
        val phone = "0911000666"
        val password = "paper-boat-66"
        LocalBackend.signUpAndSignIn(phone, password, "Tan")

        val repository = SocialProfileRepository(SocialProfileDataSourceImpl(RuntimeEnvironment.getApplication()))
        val (playlistId, errors, thrown) = runBlocking {
            // The first argument is null and one item is given; the id in the result is what
            // getPlaylist reads back below.
            repository.savePersonalPlaylist(
                null, "Rainy nights", "Films for wet evenings", GqlPrivacyStatus.PUBLISHED,
                listOf(GqlPlaylistItem("4113e155-1f53-5175-b72a-ef365040a0f6"))
            )
        }
        assertNull(thrown)
        assertNull(errors)

        // A read that fails would leave playlist null, so the null check on the failure comes
        // before the title is compared.
        val (playlist, _, failure) = runBlocking { repository.getPlaylist(playlistId) }
        assertNull(failure)
        assertEquals("Rainy nights", playlist!!.title)
    }

    @Test
    fun failedPlaylistLoadKeepsItsCause() {
        val offline = IOException("offline")
        // Kotlin delegation keeps every other member of the real data source and overrides only
        // the playlist fetch, so the read gets the error without making a request for it.
        val source = object : SocialProfileDataSource by SocialProfileDataSourceImpl(RuntimeEnvironment.getApplication()) {
            override fun getPersonalPlaylist(personalPlaylistInput: GqlGetPersonalPlaylistInput) =
                CommonApiResultCompact.Error(offline)
        }

        val (playlist, _, failure) = runBlocking { SocialProfileRepository(source).getPlaylist("any") }
        assertNull(playlist)
        // assertSame rather than assertEquals: the repository must pass on the very exception
        // object, not wrap or rebuild it.
        assertSame(offline, failure)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }
}
