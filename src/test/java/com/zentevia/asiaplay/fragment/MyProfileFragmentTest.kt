package com.zentevia.asiaplay.fragment

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.MyProfileCacheStore
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.WebCMS
import com.zentevia.asiaplay.ZenteViaWebPage
import com.zentevia.asiaplay.accountflow.ui.ChangePasswordDialog
import com.zentevia.asiaplay.activity.NewZenteViaWebPageActivity
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiservice.OAuthApiService
import com.zentevia.asiaplay.dialog.InvoiceDialog
import com.zentevia.asiaplay.testing.LocalBackend
import com.zentevia.asiaplay.testing.MainLooperWait.waitFor
import com.zentevia.asiaplay.testing.PlayChainSetup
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
import org.robolectric.shadows.ShadowDialog
import java.net.URL
import java.time.Duration
import com.google.android.material.textfield.TextInputLayout

/**
 * The profile page (side menu): it shows the signed-in member's profile as the stand-in backend
 * has it (an unset e-mail as unfilled) and, with no current plan, no payment section; its invoice
 * edit link opens the invoice dialog, whose choice the backend keeps and the page then shows; its
 * password row changes the member's password; its delete-account link deletes the member.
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

    @Test
    fun savesTheInvoiceCarrierChosenInTheDialog() {
        LocalBackend.signUpAndSignIn("0911000247", "cedar-hill-47", "Lin")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        MyProfileCacheStore.getInstance().attachActivity(activity)
        val fragment = MyProfileFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val page = fragment.requireView()
        waitFor { page.findViewById<TextView>(R.id.invoiceTitle).text == activity.getString(R.string.personal_invoice) }

        page.findViewById<View>(R.id.invoiceEdit).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag(InvoiceDialog::class.java.name)?.view != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag(InvoiceDialog::class.java.name) as InvoiceDialog
        val form = dialog.requireView()
        // The member carrier shown is preselected; a citizen certificate is chosen instead, then
        // the mobile barcode, which clears the certificate choice.
        assertEquals(true, dialog.carrierOtherRadio.isChecked)
        for (id in listOf(R.id.radioButton22, R.id.radioButton222, R.id.radioButton221)) {
            form.findViewById<View>(id).performClick()
        }
        assertFalse(dialog.cdcRadio.isChecked)
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.radioButton221Layout).visibility)
        form.findViewById<EditText>(R.id.invoiceCell).setText("/AB12345")
        form.findViewById<EditText>(R.id.invoiceCellCheck).setText("/AB12345")
        form.findViewById<View>(R.id.OK).performClick()

        val label = page.findViewById<TextView>(R.id.invoiceLeftContent)
        waitFor { label.text.startsWith(activity.getString(R.string.mobile_carrier)) }
        assertEquals("/AB12345", page.findViewById<TextView>(R.id.invoiceRightContent).text.toString())
    }

    @Test
    fun aMalformedCertificateNumberIsRefusedInTheDialog() {
        LocalBackend.signUpAndSignIn("0911000248", "cedar-hill-48", "Chen")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        MyProfileCacheStore.getInstance().attachActivity(activity)
        val fragment = MyProfileFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.requireView().findViewById<View>(R.id.invoiceEdit).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag(InvoiceDialog::class.java.name)?.view != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag(InvoiceDialog::class.java.name) as InvoiceDialog
        val form = dialog.requireView()
        for (id in listOf(R.id.radioButton2, R.id.radioButton22, R.id.radioButton222)) {
            form.findViewById<View>(id).performClick()
        }
        // Two letters and fourteen digits are required; the entry is short of digits.
        form.findViewById<EditText>(R.id.invoiceCDC).setText("AB1234")
        form.findViewById<EditText>(R.id.invoiceCDCCheck).setText("AB1234")
        form.findViewById<View>(R.id.OK).performClick()

        assertEquals(activity.getString(R.string.invalid_moica), form.findViewById<EditText>(R.id.invoiceCDC).error?.toString())
        assertEquals(true, dialog.isAdded)
    }

    /**
     * The password row's dialog: a wrong current password is refused under its field and the
     * dialog stays; the right one changes the password, the new one signs in and the dialog closes.
     */
    @Test
    fun thePasswordRowChangesThePassword() {
        LocalBackend.signUpAndSignIn("0911000250", "cedar-hill-50", "Ho")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        MyProfileCacheStore.getInstance().attachActivity(activity)
        val fragment = MyProfileFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.requireView().findViewById<View>(R.id.resetPassword).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag(ChangePasswordDialog::class.java.name)?.view != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag(ChangePasswordDialog::class.java.name)!!
        val form = dialog.requireView()
        val current = form.findViewById<EditText>(R.id.et_current_password)
        val currentLayout = form.findViewById<TextInputLayout>(R.id.input_layout_current_password)

        current.setText("wrong-pass-50")
        form.findViewById<EditText>(R.id.et_new_password).setText("maple-lane-50")
        form.findViewById<View>(R.id.btn_confirm).performClick()
        waitFor { currentLayout.error != null }
        assertEquals(activity.getString(R.string.account_password_reset_old_password_incorrect), currentLayout.error.toString())
        assertTrue(dialog.isAdded)

        current.setText("cedar-hill-50")
        // Past the confirm button's half-second guard against double taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        form.findViewById<View>(R.id.btn_confirm).performClick()
        waitFor { !dialog.isAdded }
        val oauth = ServiceGenerator.getOAuthService()
        assertTrue(oauth.getPasswordToken(OAuthApiService.GRANT_TYPE_PASSWORD, "0911000250", "maple-lane-50").execute().isSuccessful)
        assertFalse(oauth.getPasswordToken(OAuthApiService.GRANT_TYPE_PASSWORD, "0911000250", "cedar-hill-50").execute().isSuccessful)
    }

    /**
     * Deleting the account: once confirmed, the backend deletes the member (their password no
     * longer signs in) and the delete-account page of the site opens with the member's details.
     */
    @Test
    fun aConfirmedDeletionDeletesTheAccountAndOpensTheDeleteAccountPage() {
        PlayChainSetup.signIn("0911000249", "cedar-hill-49", "Wu")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The site's addresses, as the app loads them at its start.
        WebCMS.fetchAddress(activity, null)
        waitFor { WebCMS.isAddressReady() }
        MyProfileCacheStore.getInstance().attachActivity(activity)
        val fragment = MyProfileFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val page = fragment.requireView()
        // The sign-in's profile shows at once; the delete page's link reads the store's, which the page's refresh fetches.
        waitFor { page.findViewById<TextView>(R.id.nick_name).text.toString() == "Wu"
            && MyProfileCacheStore.getInstance().me?.cellPhone == "0911000249" }

        page.findViewById<View>(R.id.txtDeleteAccount).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(NewZenteViaWebPageActivity::class.java.name, started.component?.className)
        assertEquals(ZenteViaWebPage.buildDeleteAccountUrl(MyProfileCacheStore.getInstance().me),
            started.getStringExtra(NewZenteViaWebPageActivity.WebPageLauncher.WEBPAGE_TARGET_URL))
        assertTrue(started.getStringExtra(NewZenteViaWebPageActivity.WebPageLauncher.WEBPAGE_TARGET_URL)!!.contains("account=0911000249"))
        // The page's address is the site's (it once carried the site's port and path escaped into its host).
        assertTrue(URL(started.getStringExtra(NewZenteViaWebPageActivity.WebPageLauncher.WEBPAGE_TARGET_URL)).readText()
            .contains("<h1>Delete account</h1>"))
        assertEquals(activity.getString(R.string.Home_Footer_Services_SupportCenter),
            started.getStringExtra(NewZenteViaWebPageActivity.WEBPAGE_PAGE_TITLE))
        waitFor {
            !ServiceGenerator.getOAuthService()
                .getPasswordToken(OAuthApiService.GRANT_TYPE_PASSWORD, "0911000249", "cedar-hill-49").execute().isSuccessful
        }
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
