/*
 * A colored clickable span; a click opens an alert dialog for the activity using the gov_invoice
 * string, with a cancel button and an OK button.
 */
package com.zentevia.asiaplay.fragment

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.R
import unnamed.ActivityAlertDialogBuilder
import unnamed.ColorClickableSpan
import unnamed.DialogPositiveListener

class InvoiceClaimSpan(
    color: Int,
    private val activity: FragmentActivity,
    private val fragment: MyProfileFragment
) : ColorClickableSpan(color) {
    override fun onClick(widget: View) {
        val dialog = ActivityAlertDialogBuilder(activity)
        dialog.a(R.string.gov_invoice)
        // Cancel gets no listener; only OK passes the profile fragment and activity on, through
        // DialogPositiveListener.
        dialog.setPositiveButton(R.string.word_button_ok, DialogPositiveListener(fragment, activity))
            .setNegativeButton(R.string.word_button_cancel, null)
            .e()
    }
}
