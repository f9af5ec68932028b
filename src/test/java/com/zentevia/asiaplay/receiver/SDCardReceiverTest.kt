package com.zentevia.asiaplay.receiver

import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import com.zentevia.asiaplay.helper.ForegroundDetector
import com.zentevia.asiaplay.services.DTWSDCardJobService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A card mounted while the app is in the background is handed to DTWSDCardJobService as a
 * scheduled job that carries the mount.
 */
@RunWith(RobolectricTestRunner::class)
class SDCardReceiverTest {

    @Test
    fun aCardMountedInTheBackgroundIsHandedToTheJob() {
        val context = RuntimeEnvironment.getApplication()
        ForegroundDetector.getInstance().foreground = false

        SDCardReceiver().onReceive(context, Intent(Intent.ACTION_MEDIA_MOUNTED))

        val jobs = (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).allPendingJobs
        assertEquals(1, jobs.size)
        assertEquals(DTWSDCardJobService::class.java.name, jobs[0].service.className)
        assertEquals(1, jobs[0].extras.getInt("JOB_TYPE"))
    }
}
