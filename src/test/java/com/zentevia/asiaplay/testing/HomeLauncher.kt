package com.zentevia.asiaplay.testing

import android.content.Intent
import com.zentevia.asiaplay.activity.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Starts the app as its launcher icon does: MainActivity with the launcher's intent. */
object HomeLauncher {
    fun launch(): MainActivity {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        return Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
    }
}
