/*
 * Runs one-time data migrations when the app starts with a newer build than the one recorded in
 * the private "version" preferences. upgrade reads the stored code, which is -1 if absent. If it
 * is at or above the built-in current code, upgrade does nothing. Otherwise it runs, in order,
 * each cleanup whose threshold is above the stored code: removing stale record keys and two
 * trailer entries, enqueuing RemoveDTWWorker, then clearing the whole blintfeed preferences file.
 * A missing or non-positive stored code is treated as a fresh install, so no migration runs and
 * only the current code is written.
 */
package com.zentevia.asiaplay.helper

import android.content.Context
import android.os.SystemClock
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.ListenableWorker.Result
import com.zentevia.asiaplay.CPApplication
import com.zentevia.asiaplay.dtw.LegacyDTWFeatureSunset
import com.zentevia.asiaplay.storage.StorageFile
import unnamed.StaleRecordKeys
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

object AppVersionUpgradeHelper {
    fun upgrade(application: CPApplication) {
        val versionRecord = application.getSharedPreferences("version", Context.MODE_PRIVATE)
        val recordEditor = versionRecord.edit()

        val prevVersionCode: Int = versionRecord.getInt("versionCode", -1)

        synchronized(this) {
            val currentVersionCode = 1558

            // A stored code equal to or newer than the current one means the migrations already
            // ran, so returning here leaves the preference untouched.
            if (prevVersionCode >= currentVersionCode) {
                return@synchronized
            }

            // Example: stored 1100 runs only the 1205 and 1296 steps, stored 900 runs all three,
            // and stored -1 runs none.
            val newPrevVersionCode: Int = if (prevVersionCode <= 0) {
                currentVersionCode
            } else {
                when {
                    prevVersionCode < 1014 -> {
                        clearStaleRecords(application)

                        val blintfeedData = application.getSharedPreferences("cp_blintfeed_data", Context.MODE_PRIVATE)
                        if (blintfeedData != null) {
                            val editor = blintfeedData.edit()
                            editor.remove("PREF_TRAILER_LIST")
                                    .remove("PREF_TRAILER_RECORD_By_WEEK")
                            editor.apply()
                        }
                    }
                    else -> {}
                }

                // Schedule a one-time RemoveDTWWorker
                when {
                    // The worker is only enqueued, so the deletion may finish after upgrade has
                    // returned and the new code has been saved.
                    prevVersionCode < 1205 -> {
                        val request = OneTimeWorkRequest.Builder(RemoveDTWWorker::class.java).build()
                        val workManager = WorkManager.getInstance(application.applicationContext)
                        workManager.enqueue(listOf(request))
                    }
                    else -> {}
                }

                // For installs below 1014 this clear also drops the two trailer keys removed
                // above.
                if (prevVersionCode < 1296) {
                    val blintfeedData = application.getSharedPreferences("cp_blintfeed_data", Context.MODE_PRIVATE)
                    if (blintfeedData != null) {
                        val editor = blintfeedData.edit()
                        editor.clear()
                        editor.apply()
                    }
                }

                if (prevVersionCode < currentVersionCode) {
                    currentVersionCode
                } else {
                    prevVersionCode
                }
            }

            //update prev version code
            recordEditor.putInt("versionCode", newPrevVersionCode).apply()
        }
    }

    /**
     * Removes from the StorageFile.RECORD preferences every key ending in "_time" and each key in
     * StaleRecordKeys.KEYS, and commits both sets of removals with a single apply.
     */
    private fun clearStaleRecords(application: CPApplication) {
        val record = application.getSharedPreferences(StorageFile.RECORD.fileName, Context.MODE_PRIVATE)
        with(record.edit()) {
            for (key in record.all.keys.filter { it.endsWith("_time") }.toCollection(ArrayList())) {
                remove(key)
            }
            for (key in StaleRecordKeys.KEYS) {
                remove(key)
            }
            apply()
        }
    }

    class RemoveDTWWorker(context: Context, workerParameters: WorkerParameters) :
        Worker(context, workerParameters) {
        /**
         * Any exception from the deletion is swallowed and success is still returned, so
         * WorkManager never retries this work.
         */
        override fun doWork(): Result {
            try {
                val time = SystemClock.uptimeMillis()
                LegacyDTWFeatureSunset.deleteData(applicationContext)
            } catch (e: Exception) {
                // cleanup failures are ignored
            }

            return Result.success()
        }
    }
}
