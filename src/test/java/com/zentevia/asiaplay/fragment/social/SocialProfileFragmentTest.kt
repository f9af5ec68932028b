package com.zentevia.asiaplay.fragment.social

import android.view.View
import android.widget.TextView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.testing.PlayChainSetup
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The social profile (side menu): the signed-in member's page opens from the drawer and shows
 * their name.
 */
@RunWith(RobolectricTestRunner::class)
class SocialProfileFragmentTest {

    @Test
    fun theSideMenuOpensTheMembersSocialProfile() {
        PlayChainSetup.signIn("0911000731", "maple-lane-31", "Chen")
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { home.findViewById<View>(R.id.item_social_profile) != null }

        home.findViewById<View>(R.id.item_social_profile).performClick()

        waitFor { home.supportFragmentManager.fragments.any { it is SocialProfileFragment && it.view != null } }
        val profile = home.supportFragmentManager.fragments.first { it is SocialProfileFragment }.requireView()
        waitFor { profile.findViewById<TextView>(R.id.social_profile_user_name).text.toString() == "Chen" }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }
}
