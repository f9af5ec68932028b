/*
 * Watches the application's activities once register() is called, keeping weak references to each
 * created activity, newest first. When MainActivity or LinkDispatcherActivity resumes on Android N
 * or later, it finishes the newest PlayerActivity if that one is in picture-in-picture mode.
 * release() unregisters the callbacks and forgets all references.
 */
package com.zentevia.asiaplay.helper

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import com.zentevia.asiaplay.activity.LinkDispatcherActivity
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.activity.PlayerActivity
import java.lang.ref.WeakReference

class PictureInPictureActivityMonitor(private val application: Application) {
    /**
     * Weak references keep the list from holding activities alive. Cleared entries are pruned
     * after each create and destroy.
     */
    private val activities: MutableList<WeakReference<Activity>> = mutableListOf<WeakReference<Activity>>()

    private val lifecycleCallback = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Inserted at index 0, so find() below meets the most recently created activity first.
            addActivity(activity)
            removeClearedReferences()
        }
        override fun onActivityDestroyed(activity: Activity) {
            removeActivity(activity)
            removeClearedReferences()
        }
        override fun onActivityResumed(activity: Activity) {
            // isInPictureInPictureMode exists only from API 24, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Compares the exact runtime class, so subclasses of these activities do not
                // trigger the check.
                when (activity.javaClass) {
                    // MainActivity 或 LinkDispatcherActivity 回到前景時，結束仍在 PIP(Picture in Picture) mode 的 PlayerActivity
                    MainActivity::class.java, LinkDispatcherActivity::class.java -> {
                        // Only the first, newest, PlayerActivity reference is examined. Older
                        // PlayerActivity instances are left running.
                        activities.find { it.get()?.javaClass == PlayerActivity::class.java }
                            ?.get()
                            ?.let { playerActivity ->
                                (playerActivity as? PlayerActivity)
                                    ?.takeIf { it.isInPictureInPictureMode }
                                    ?.finish() // 只有在 PlayerActivity 且確定在 PIP mode 時才呼叫 finish
                            }
                    }
                }
            }
        }

        override fun onActivityPaused(activity: Activity) {
        }
        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        }
        override fun onActivityStarted(activity: Activity) {
        }
        override fun onActivityStopped(activity: Activity) {
        }
    }

    private fun addActivity(activity: Activity) {
        activities.add(0, WeakReference(activity))
    }

    private fun removeClearedReferences() {
        activities.removeAll { null == it.get() }
    }

    fun release() {
        application.unregisterActivityLifecycleCallbacks(lifecycleCallback)
        activities.clear()
    }

    private fun removeActivity(activity: Activity) {
        // Removes only the first reference pointing at this activity.
        activities.find { it.get() == activity }?.let { activities.remove(it) }
    }

    fun register() {
        application.registerActivityLifecycleCallbacks(lifecycleCallback)
    }
}
