package com.zentevia.asiaplay.testing

import android.content.Intent
import com.zentevia.asiaplay.activity.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/** Starts the app as its launcher icon does: MainActivity with the launcher's intent. */
object HomeLauncher {
    fun launch(): MainActivity = start().get()

    /** The same start, with its controller (for a test that stops, resumes or hands the home an intent). */
    fun start(): ActivityController<MainActivity> {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        return Robolectric.buildActivity(MainActivity::class.java, launch).setup()
    }
}
