/*
 * Helpers for order screens: buildTaxInfo formats the tax description, and appendInvoiceClaimLink
 * adds a tappable invoice-claim phrase to a TextView. Tapping that phrase opens a confirmation
 * dialog. Its OK button launches a view intent for the government invoice URL, and Cancel only
 * closes the dialog.
 */
package com.zentevia.asiaplay.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.model3.GqlOrder
import com.zentevia.asiaplay.view.text.TextClickableSpan
import unnamed.ActivityAlertDialogBuilder

object PurchaseOrderUtils {

    fun buildTaxInfo(context: Context, order: GqlOrder): String? {
        // Returns null when the tax or its description is null or empty; otherwise returns the
        // description inserted into plan_detail_tax_info.
        return if (order.tax?.description.isNullOrEmpty().not()) {
            context.getString(R.string.plan_detail_tax_info, order.tax?.description)
        } else null
    }

    /**
     * 取得 政府電子發票短網址 資料後才能執行. 勿重複執行!!
     */
    @JvmStatic
    fun appendInvoiceClaimLink(activity: Activity?, textView: TextView?, govUrl: String) {
        if (activity != null && textView != null) {
            val context = activity.applicationContext
            val clickListener = View.OnClickListener {
                showGovInvoiceDialog(activity, govUrl, context, it)
            }
            val textColor = context.resources.getColor(R.color.ZenteViaOrange)
            val span = object : TextClickableSpan(textColor, true) {
                override fun onClick(widget: View) {
                    clickListener.onClick(widget)
                }
            }
            val invoiceClaimWording = context.getString(R.string.invoice_claim)
            val styledContent = SpannableStringBuilder()
            // Builds on the view's current text, so every call appends one more link.
            styledContent.append(textView.text)
            styledContent.append(" ")
            styledContent.append("( ")
            // Taken after "( " is appended, so the span starts at that trailing space. Example:
            // the text "Paid" becomes "Paid ( " with length 7, which gives spanStart 6 and a span
            // over the space plus the wording.
            val spanStart = styledContent.length - 1
            styledContent.append(invoiceClaimWording)
            val spanEnd = styledContent.length
            styledContent.append(" )")
            styledContent.setSpan(span, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.text = styledContent
            // Without LinkMovementMethod the TextView does not route taps to the clickable span.
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun showGovInvoiceDialog(
        activity: Activity,
        govUrl: String?,
        context: Context,
        view: View
    ) {
        ActivityAlertDialogBuilder(activity)
            .setMessage(R.string.gov_invoice)
            .setPositiveButton(R.string.word_button_ok) { dialogInterface: DialogInterface, _ ->
                openUrl(govUrl, context, dialogInterface, view)
            }
            .setNegativeButton(R.string.word_button_cancel, null).show()
    }

    private fun openUrl(
        url: String?,
        context: Context,
        dialogInterface: DialogInterface?,
        view: View?
    ) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // The intent is started from the application context, which needs FLAG_ACTIVITY_NEW_TASK
        // because it has no task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            // If no app can handle the URL, the exception is swallowed and the tap has no visible
            // effect.
            context.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            // 找不到瀏覽器 ?
        }
    }
}
