package com.zentevia.asiaplay.activity

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.media3.common.Player
import com.zentevia.asiaplay.backend.BackendServer
import com.zentevia.asiaplay.dtw.DTWRealmMgr
import com.zentevia.asiaplay.dtw.realmodel.DownloadItem
import com.zentevia.asiaplay.dtw.realmodel.DownloadTask
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import io.realm.RealmList
import java.io.File
import java.util.concurrent.atomic.AtomicLong
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * The offline player: a finished download of a movie (its video file on this device) opens in
 * DTWPlayerActivity, which finds the task, shows its title, plays the file from its start and
 * marks the task played.
 */
@RunWith(RobolectricTestRunner::class)
class DTWPlayerActivityTest {

    /** Stores a finished download of a movie whose video file is the stand-in's clip; returns the file. */
    private fun storeDownload(taskId: String, videoId: String, resumeSecond: Int): File {
        val app = RuntimeEnvironment.getApplication()
        val video = File(app.filesDir, "$taskId.mp4")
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
            task.setDownloadTaskId(taskId)
            task.setMovieId(videoId)
            task.setMovieDownloadStatus(8)
            task.setTitle("Paper Kites")
            task.setTimeElapsed(resumeSecond)
            task.setDuration(1)
            task.setDownloadItems(RealmList<DownloadItem>().apply { add(item) })
            it.copyToRealm(task)
        }
        realm.close()
        return video
    }

    private fun open(videoId: String) = Robolectric.buildActivity(DTWPlayerActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), DTWPlayerActivity::class.java).putExtra("extra_video_id", videoId)).setup()

    @Test
    fun finishedDownloadPlaysFromItsFile() {
        val video = storeDownload("task-paper-kites", "video-movie-paper-kites", 0)
        val controller = open("video-movie-paper-kites")
        val activity = controller.get()
        waitFor { activity.player?.exoPlayer?.player?.currentMediaItem != null }
        val exo = activity.player!!.exoPlayer!!.player
        waitFor { exo.playbackState == Player.STATE_READY }

        assertEquals("Paper Kites", activity.playerTitleText.text.toString())
        assertEquals(video.path, exo.currentMediaItem!!.localConfiguration!!.uri.path)
        val realm = DTWRealmMgr.getRealm()
        assertTrue(realm.where(DownloadTask::class.java).equalTo("downloadTaskId", "task-paper-kites").findFirst()!!.isPlayed)
        realm.close()

        // Closing the player releases it, so it delivers nothing to later tests.
        controller.pause().stop().destroy()
        assertNull(activity.player)
    }

    /** A download watched part-way asks where to start; continuing starts at the stored second. */
    @Test
    fun continuingAPartlyWatchedDownloadStartsWhereItStopped() {
        storeDownload("task-paper-kites-2", "video-movie-paper-kites-2", 4)
        val controller = open("video-movie-paper-kites-2")
        val activity = controller.get()
        val asked = { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing } }
        waitFor { asked() != null }
        val exo = activity.player!!.exoPlayer!!.player
        val loadingFrom = AtomicLong(-1)
        exo.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                if (state == Player.STATE_BUFFERING) loadingFrom.compareAndSet(-1, exo.currentPosition)
            }
        })
        asked()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitFor { loadingFrom.get() >= 0 }
        assertEquals(4000L, loadingFrom.get())

        controller.pause().stop().destroy()
    }
}
