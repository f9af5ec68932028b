package com.zentevia.asiaplay.fragment

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zentevia.asiaplay.MyProfileCacheStore
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.activity.MainActivity
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiservice.ProfileInfoApiService
import com.zentevia.asiaplay.cloud.model.Me
import com.zentevia.asiaplay.navigation.NavigationUtils
import com.zentevia.asiaplay.navigation.PushTarget
import com.zentevia.asiaplay.testing.HomeLauncher
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import org.greenrobot.eventbus.EventBus
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/**
 * The profile page's edit button opens the edit page, whose save sends the member's new nickname,
 * e-mail, birthday (from the date picker) and gender; the profile page then shows the birthday.
 */
@RunWith(RobolectricTestRunner::class)
class MyProfileEditFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopBackend() = LocalBackend.stop()
    }

    @Test
    fun editPageSavesTheProfile() {
        LocalBackend.signUpAndSignIn("0911000358", "maple-road-58", "Lin")
        val activity = HomeLauncher.launch()
        waitFor { activity.findViewById<View>(R.id.tabGenreIcon) != null }
        // The main screen attaches itself to the profile store, which loads the member on request.
        MyProfileCacheStore.getInstance().attachActivity(activity)
        NavigationUtils.navigateToTarget(activity, MyProfileFragment(), PushTarget.Top)
        waitFor { (activity.getTopFragment() as? MyProfileFragment)?.view != null }

        activity.getTopFragment()!!.requireView().findViewById<View>(R.id.button_edit).performClick()
        waitFor { (activity.getTopFragment() as? MyProfileEditFragment)?.view != null }
        val edit = activity.getTopFragment()!!.requireView()
        // The page fills in the member's profile (the sticky Me) before it is edited.
        waitFor { edit.findViewById<EditText>(R.id.nick_name).text.toString() == "Lin" }
        edit.findViewById<EditText>(R.id.nick_name).setText("Lin Mei")
        edit.findViewById<EditText>(R.id.email_address).setText("mei@example.com")
        // The birthday row opens the date picker, the gender row the genders to choose from.
        edit.findViewById<View>(R.id.layout_birthday).performClick()
        waitFor { ShadowDialog.getLatestDialog() is DatePickerDialog }
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(1990, 4, 17)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        edit.findViewById<View>(R.id.layout_gender).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        edit.findViewById<View>(R.id.done).performClick()
        waitFor { activity.getTopFragment() is MyProfileFragment }
        // The profile page shows the saved birthday as the edit page does (en-US: day.month.year).
        val birthday = activity.getTopFragment()!!.requireView().findViewById<TextView>(R.id.birthday)
        waitFor { birthday.text.toString() == "17.05.1990" }

        val me: Me = Executors.newSingleThreadExecutor().submit(Callable<Me> {
            ServiceGenerator.createService(ProfileInfoApiService::class.java).getMe().execute().body()!!.data
        }).get()
        assertEquals("Lin Mei", me.nickName)
        assertEquals("mei@example.com", me.email)
        assertTrue(me.birthday.startsWith("1990-05-17"))
        assertEquals(Me.Gender.MALE, me.gender)
    }

    /** A member without a nickname finds the nickname field empty, the placeholder only its hint. */
    @Test
    fun aMissingNicknameLeavesTheFieldEmpty() {
        LocalBackend.signUpAndSignIn("0978100562", "maple-road-62", "")
        val activity = HomeLauncher.launch()
        waitFor { activity.findViewById<View>(R.id.tabGenreIcon) != null }
        MyProfileCacheStore.getInstance().attachActivity(activity)
        NavigationUtils.navigateToTarget(activity, MyProfileFragment(), PushTarget.Top)
        waitFor { (activity.getTopFragment() as? MyProfileFragment)?.view != null }
        waitFor { EventBus.getDefault().getStickyEvent(Me::class.java)?.cellPhone == "0978100562" }

        activity.getTopFragment()!!.requireView().findViewById<View>(R.id.button_edit).performClick()
        waitFor { (activity.getTopFragment() as? MyProfileEditFragment)?.view != null }
        val nickName = activity.getTopFragment()!!.requireView().findViewById<EditText>(R.id.nick_name)
        assertEquals("", nickName.text.toString())
        assertEquals(activity.getString(R.string.ProfilePage_PlaceHolderUnfilled), nickName.hint.toString())
    }
}
