package com.zentevia.asiaplay.accountflow.ui

import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.navigation.SignInNavigation
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.tool.LoginTool
import com.zentevia.asiaplay.tool.RecordTool
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ApiHeaderProvider
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor

/**
 * The sign-in dialog as the app opens it for a guest: its first page lays out its form, and a
 * member types phone and password there and is signed in against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class AccountFlowDialogTest {

    @Test
    fun memberSignsInWithPhoneAndPassword() {
        val phone = "0922333444"
        val password = "river-lamp-52"
        LocalBackend.signUpAndSignIn(phone, password, "Yun")
        ApiHeaderProvider.reset()
        assertFalse(LoginTool.isLogin)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        SignInNavigation.navigateToSignIn(activity)
        val manager = activity.supportFragmentManager
        var mobile: EditText? = null
        waitFor {
            val dialog = manager.findFragmentByTag(AccountFlowDialog::class.java.name) as AccountFlowDialog?
            mobile = dialog?.view?.findViewById(R.id.et_mobile_number)
            mobile?.isShown == true
        }
        val page = mobile!!.rootView
        // The form lays out from its title down (the fields stood above it once, in a 0 px form).
        shadowOf(Looper.getMainLooper()).idle()
        val form = page.findViewById<View>(R.id.form)
        val fieldTop = form.findViewById<View>(R.id.input_layout_mobile_number).top
        assertTrue(fieldTop >= form.findViewById<View>(R.id.tv_title).bottom && form.height > fieldTop)
        mobile!!.setText(phone)
        val passwordField = page.findViewById<EditText>(R.id.et_password_input)
        passwordField.setText(password)
        // The typed password is masked (the eye beside it reveals it).
        assertTrue(passwordField.transformationMethod is PasswordTransformationMethod)
        page.findViewById<View>(R.id.btn_continue).performClick()

        waitFor { LoginTool.isLogin && RecordTool.getUserPhone() == phone }
        assertEquals(phone, RecordTool.getUserPhone())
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
