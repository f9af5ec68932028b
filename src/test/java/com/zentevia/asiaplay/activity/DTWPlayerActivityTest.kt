package com.zentevia.asiaplay.activity

import android.content.Intent
import androidx.media3.common.Player
import com.zentevia.asiaplay.backend.BackendServer
import com.zentevia.asiaplay.dtw.DTWRealmMgr
import com.zentevia.asiaplay.dtw.realmodel.DownloadItem
import com.zentevia.asiaplay.dtw.realmodel.DownloadTask
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import io.realm.RealmList
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The offline player: a finished download of a movie (its video file on this device) opens in
 * DTWPlayerActivity, which finds the task, shows its title, plays the file from its start and
 * marks the task played.
 */
@RunWith(RobolectricTestRunner::class)
class DTWPlayerActivityTest {

    @Test
    fun finishedDownloadPlaysFromItsFile() {
        val app = RuntimeEnvironment.getApplication()
        val video = File(app.filesDir, "paper-kites.mp4")
        BackendServer::class.java.getResourceAsStream("/backend/media/clip/manifest-stream0.mp4")!!.use { input ->
            video.outputStream().use { input.copyTo(it) }
        }
        DTWRealmMgr.init(app)
        val realm = DTWRealmMgr.getRealm()
        realm.executeTransaction {
            val item = DownloadItem()
            item.type = "video"
            item.path = video.path
            val task = DownloadTask()
            task.setDownloadTaskId("task-paper-kites")
            task.setMovieId("video-movie-paper-kites")
            task.setMovieDownloadStatus(8)
            task.setTitle("Paper Kites")
            task.setDownloadItems(RealmList<DownloadItem>().apply { add(item) })
            it.copyToRealm(task)
        }

        val intent = Intent(app, DTWPlayerActivity::class.java)
            .putExtra("extra_video_id", "video-movie-paper-kites")
            .putExtra("extra_title", "Paper Kites")
        val controller = Robolectric.buildActivity(DTWPlayerActivity::class.java, intent).setup()
        val activity = controller.get()
        waitFor { activity.player?.exoPlayer?.player?.currentMediaItem != null }
        val exo = activity.player!!.exoPlayer!!.player
        waitFor { exo.playbackState == Player.STATE_READY }

        assertEquals("Paper Kites", activity.playerTitleText.text.toString())
        assertEquals(video.path, exo.currentMediaItem!!.localConfiguration!!.uri.path)
        assertTrue(realm.where(DownloadTask::class.java).equalTo("downloadTaskId", "task-paper-kites").findFirst()!!.isPlayed)

        // Closing the player releases it, so it delivers nothing to later tests.
        controller.pause().stop().destroy()
        assertNull(activity.player)
        realm.close()
    }
}
