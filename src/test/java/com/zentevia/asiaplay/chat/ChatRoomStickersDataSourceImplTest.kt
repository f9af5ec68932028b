/*
 * Starts BackendServer for the class and hands the address it returns to the app's API clients
 * through the LOCAL_BACKEND_PROPERTY system property. It then asks ChatRoomStickersDataSourceImpl
 * for one channel's sticker panel. The test checks the common image ids in order and the first
 * image's URL suffix.
 */
package com.zentevia.asiaplay.chat

import com.zentevia.asiaplay.backend.BackendServer
import com.zentevia.asiaplay.cloud.apiresponse.CommonApiResultCompact
import com.zentevia.asiaplay.cloud.constants.ApiHostEnvironment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChatRoomStickersDataSourceImplTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Port 0 lets the server take a free port; the property is set before any request, so
            // the clients reach this server.
            System.setProperty(ApiHostEnvironment.LOCAL_BACKEND_PROPERTY, BackendServer.start(0))
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            // The property is cleared before the server stops.
            System.clearProperty(ApiHostEnvironment.LOCAL_BACKEND_PROPERTY)
            BackendServer.stop()
        }
    }

    @Test
    fun stickerPanelIsReadFromTheMembershipProgramGraph() {
        val result = ChatRoomStickersDataSourceImpl(RuntimeEnvironment.getApplication()).getStickers("channel-1")

        // The result goes into the message so that a failed call shows its content.
        assertTrue("stickers: $result", result is CommonApiResultCompact.Success)
        val panel = (result as CommonApiResultCompact.Success).data
        val ids = panel.common?.images?.map { it?.id }
        assertEquals(listOf("sticker-wave", "sticker-heart", "sticker-laugh"), ids)
        // orEmpty makes a missing URL fail the check rather than throw.
        assertTrue(panel.common?.images?.first()?.url.orEmpty().endsWith("/media/poster/sticker-wave.png"))
    }
}
