package com.zentevia.asiaplay.fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The group-plan page (side menu): a member in no group, loaded from the stand-in backend, gets the
 * empty page that offers a plan instead of a member list.
 */
@RunWith(RobolectricTestRunner::class)
class GroupManagementFragmentTest {

    @Test
    fun memberWithoutGroupIsOfferedAPlan() {
        LocalBackend.signUpAndSignIn("0911000321", "harbour-bell-21", "Lin")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = GroupManagementFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        val title = view.findViewById<TextView>(R.id.empty_title)

        MainLooperWait.waitFor { title.text.isNotEmpty() }
        assertEquals(activity.getString(R.string.Group_manage_empty_title), title.text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.empty_page).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.members_page).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.empty_see_more_btn).visibility)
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
