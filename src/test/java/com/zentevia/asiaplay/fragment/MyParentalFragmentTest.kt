/*
 * Drives MyParentalFragment inside a Robolectric FragmentActivity against a local backend that the
 * companion object starts once before the class's tests and stops after them. Each test signs up
 * its own member and puts parental control into a known state directly through ParentalRepository.
 * It then attaches the fragment and waits on the view model's parentalControlLiveData before
 * reading or clicking the switch. Each outcome is checked twice: on the fragment's views, and by
 * reading the setting back from the backend through the same repository.
 */
package com.zentevia.asiaplay.fragment

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.api.APIResult
import com.zentevia.asiaplay.cloud.model3.type.ParentalControlStatus
import com.zentevia.asiaplay.fragment.parental.ParentalBottomSheetDialogFragment
import com.zentevia.asiaplay.fragment.parental.ParentalInputPinFragment
import com.zentevia.asiaplay.repository.ParentalRepository
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.await
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.view.CPCodeBoxesLayout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The parental-control page (side menu): a member whose parental control is set up but off sees the
 * switch off with the PIN reset offered; turning the switch on turns it on at the stand-in backend,
 * and turning it off, with the PIN, off.
 */
@RunWith(RobolectricTestRunner::class)
class MyParentalFragmentTest {

    /**
     * The setup sets a PIN and then disables control with it, so the page opens with the switch
     * off; unlike turning it off, turning it on here involves no PIN entry.
     */
    @Test
    fun showsTheSettingAndTurnsItOn() {
        // Each test signs up a different phone number, because the same backend serves every test
        // in the class.
        LocalBackend.signUpAndSignIn("0911000987", "maple-lane-87", "Huang")
        val repository = ParentalRepository(RuntimeEnvironment.getApplication())
        // The PIN and its confirmation match; the other four arguments are null. The disable call
        // below authenticates with this same PIN, so it must be set first.
        assertTrue(await { repository.setupPinCode("4321", "4321", null, null, null, null) } is APIResult.Success)
        assertTrue(await { repository.disableParentalControl("4321") } is APIResult.Success)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MyParentalFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        // Without this wait the switch and reset assertions could read the layout's initial state
        // before the loaded setting arrives.
        waitFor { fragment.mMyParentalViewModel.parentalControlLiveData.value != null }
        val reset = view.findViewById<View>(R.id.reset)
        val switcher = view.findViewById<SwitchCompat>(R.id.switcher)
        // The reset link is visible while control is off and is checked again once it is on.
        assertEquals(View.VISIBLE, reset.visibility)
        assertFalse(switcher.isChecked)

        // performClick toggles the SwitchCompat and fires its listener, which is what sends the
        // change.
        switcher.performClick()

        waitFor { fragment.mMyParentalViewModel.parentalControlLiveData.value?.status == ParentalControlStatus.ENABLED }
        // The LiveData wait alone could pass on local state; this read confirms the backend itself
        // holds ENABLED.
        assertEquals(ParentalControlStatus.ENABLED, (await { repository.getParentalControl() } as APIResult.Success).data.status)
        assertTrue(switcher.isChecked)
        assertEquals(View.VISIBLE, reset.visibility)
    }

    /** Turning the switch off asks for the PIN; the right PIN turns it off at the backend. */
    @Test
    fun turnsItOffWithThePin() {
        LocalBackend.signUpAndSignIn("0911000988", "maple-lane-88", "Huang")
        val repository = ParentalRepository(RuntimeEnvironment.getApplication())
        // Only the PIN is set up, with no disable call, so control starts ENABLED; the wait below
        // relies on that.
        assertTrue(await { repository.setupPinCode("4321", "4321", null, null, null, null) } is APIResult.Success)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MyParentalFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor { fragment.mMyParentalViewModel.parentalControlLiveData.value?.status == ParentalControlStatus.ENABLED }
        val switcher = fragment.requireView().findViewById<SwitchCompat>(R.id.switcher)
        switcher.performClick()

        // A lambda, re-run on every call, because the bottom sheet is added only after the click;
        // a value captured once would stay null.
        val sheet = { activity.supportFragmentManager.fragments.filterIsInstance<ParentalBottomSheetDialogFragment>().firstOrNull() }
        // The PIN entry is a child fragment of the sheet, found by its class-name tag; its view
        // stays null until that fragment has built it.
        val pin = { sheet()?.childFragmentManager?.findFragmentByTag(ParentalInputPinFragment::class.java.name)?.view }
        waitFor { pin() != null }
        // No confirm button is pressed afterwards, so completing the code boxes is what leads to
        // the disable request.
        pin()!!.findViewById<CPCodeBoxesLayout>(R.id.input_pin_code_boxes).setInputText("4321")

        waitFor { fragment.mMyParentalViewModel.parentalControlLiveData.value?.status == ParentalControlStatus.DISABLED }
        assertEquals(ParentalControlStatus.DISABLED, (await { repository.getParentalControl() } as APIResult.Success).data.status)
        assertFalse(switcher.isChecked)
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
