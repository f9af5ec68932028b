package com.zentevia.asiaplay.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import com.zentevia.asiaplay.fragment.MyNotificationFragment
import com.zentevia.asiaplay.utils.ScreenUtils

/**
 * The notification history that the bell of every home tab opens: one MyNotificationFragment over
 * the whole screen. Its back arrow closes the activity.
 */
class NotificationHistoryActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val fragment = MyNotificationFragment.newInstance(ScreenUtils.isTabletDevice(this))
        supportFragmentManager.commit {
            add(android.R.id.content, fragment)
        }
    }

    companion object {
        @JvmStatic
        fun makeIntent(context: Context): Intent {
            return Intent(context, NotificationHistoryActivity::class.java)
        }
    }
}
