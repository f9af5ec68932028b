package com.zentevia.asiaplay.activity

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.media3.common.Player
import com.zentevia.asiaplay.dtw.CPDownloadManager
import com.zentevia.asiaplay.dtw.DTWRealmMgr
import com.zentevia.asiaplay.dtw.realmodel.DownloadTask
import com.zentevia.asiaplay.testing.DownloadSetup
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import java.util.concurrent.atomic.AtomicLong
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * The offline player: a finished download of a movie (made through CPDownloadManager, its video
 * file on this device) opens in DTWPlayerActivity, which finds the task, shows its title, plays the
 * file from its start and marks the task played.
 */
@RunWith(RobolectricTestRunner::class)
class DTWPlayerActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = LocalBackend.start()

        @JvmStatic
        @AfterClass
        fun stopBackend() = LocalBackend.stop()
    }

    /**
     * Downloads a free title through the app's download path, completes it (the clip is clear, so
     * no licence comes for it; a stored licence completes a task so) with the given second watched,
     * and returns its task.
     */
    private fun download(phone: String, resumeSecond: Int): DownloadTask {
        // The download store outlives a test: an earlier test's finished download goes first.
        val store = DTWRealmMgr.getRealm()
        store.executeTransaction { CPDownloadManager.findTaskByMovieId(it, "5644a450-911f-5977-9c30-ac5685f28066")?.deleteFromRealm() }
        store.close()
        val taskId = DownloadSetup.signInOnWifi(RuntimeEnvironment.getApplication(), phone, "kite-string-7", "Hsu")
            .download("5644a450-911f-5977-9c30-ac5685f28066").downloadTaskId
        // The download manager goes on to ask for the licence and then pauses the task for it
        // (status 2, error 20); completing it before that would be overwritten.
        waitFor { DownloadSetup.taskOf("5644a450-911f-5977-9c30-ac5685f28066").let { it.movieDownloadStatus == 2 && it.errorCode == 20 } }
        val realm = DTWRealmMgr.getRealm()
        realm.executeTransaction {
            val task = CPDownloadManager.findDownloadTaskByVideoCode(it, taskId)
            task.setMovieDownloadStatus(8)
            task.setTimeElapsed(resumeSecond)
        }
        realm.close()
        return DownloadSetup.taskOf("5644a450-911f-5977-9c30-ac5685f28066")
    }

    private fun open(videoId: String) = Robolectric.buildActivity(DTWPlayerActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), DTWPlayerActivity::class.java).putExtra("extra_video_id", videoId)).setup()

    @Test
    fun finishedDownloadPlaysFromItsFile() {
        val task = download("0911000561", 0)
        val video = task.downloadItems!!.first { it.type == "video" }.path
        val controller = open("5644a450-911f-5977-9c30-ac5685f28066")
        val activity = controller.get()
        waitFor { activity.player?.exoPlayer?.player?.currentMediaItem != null }
        val exo = activity.player!!.exoPlayer!!.player
        waitFor { exo.playbackState == Player.STATE_READY }

        assertEquals(task.title, activity.playerTitleText.text.toString())
        assertEquals(video, exo.currentMediaItem!!.localConfiguration!!.uri.path)
        val realm = DTWRealmMgr.getRealm()
        assertTrue(realm.where(DownloadTask::class.java).equalTo("downloadTaskId", task.downloadTaskId).findFirst()!!.isPlayed)
        realm.close()

        // Closing the player releases it, so it delivers nothing to later tests.
        controller.pause().stop().destroy()
        assertNull(activity.player)
    }

    /** A download watched part-way asks where to start; continuing starts at the stored second. */
    @Test
    fun continuingAPartlyWatchedDownloadStartsWhereItStopped() {
        download("0911000562", 4)
        val controller = open("5644a450-911f-5977-9c30-ac5685f28066")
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
