package com.zentevia.asiaplay.fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.MyProfileCacheStore
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The profile page (side menu): it shows the signed-in member's profile as the stand-in backend
 * has it (an unset e-mail as unfilled) and, with no current plan, no payment section.
 */
@RunWith(RobolectricTestRunner::class)
class MyProfileFragmentTest {

    @Test
    fun showsTheMembersProfile() {
        LocalBackend.signUpAndSignIn("0911000246", "cedar-hill-46", "Kao")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The main screen attaches itself to the profile store, which loads the member on request.
        MyProfileCacheStore.getInstance().attachActivity(activity)
        val fragment = MyProfileFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        val nickName = view.findViewById<TextView>(R.id.nick_name)

        waitFor { nickName.text.isNotEmpty() }
        assertEquals("Kao", nickName.text.toString())
        assertEquals(activity.getString(R.string.ProfilePage_PlaceHolderUnfilled), view.findViewById<TextView>(R.id.email_address).text.toString())
        waitFor { view.findViewById<View>(R.id.paymentinfo).visibility == View.GONE }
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
