/*
 * Turns a fetched order into a list of label and value rows for a purchase detail screen and
 * publishes that list through LiveData. loadOrder sends the order request built by
 * PaymentApiHelper, and its callback hands the response to buildDetailItems, which formats each
 * field and falls back to a dash or an empty string when data is absent. buildInvoiceInfo picks
 * one of three invoice layouts (donation, tax ID or carrier) and returns it with the invoice check
 * URL, using appendField to join labels and values. A failed request replaces the list with an
 * empty one, so each request sent ends with one posted value.
 */
package com.zentevia.asiaplay.viewmodel

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.ServiceGenerator
import com.zentevia.asiaplay.cloud.apiservice3.GqlPaymentApiService
import com.zentevia.asiaplay.cloud.callback.GqlApiResponseCallback
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.model3.GqlOrder
import com.zentevia.asiaplay.cloud.model3.GqlOrderInvoice
import com.zentevia.asiaplay.cloud.model3.type.GqlInvoiceCarrierType
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils
import com.zentevia.asiaplay.commonlib.util.ZenteViaDateFormatUtils
import com.zentevia.asiaplay.payment.PaymentApiHelper
import com.zentevia.asiaplay.utils.PurchaseOrderUtils
import java.util.Locale

class OrderDetailViewModel(application: Application, private val regionCode: String) : AndroidViewModel(application) {
    /**
     * Placeholder for missing fields; the service period dates and notice fall back to an empty
     * string instead.
     */
    private val emptyValue = "-"
    /**
     * Backing list written with postValue from the request callback; screens read it only through
     * items.
     */
    private val mutableItems = MutableLiveData<List<OrderDetailAdapterItem>>()
    val items: LiveData<List<OrderDetailAdapterItem>>
        get() = mutableItems

    /**
     * Appends "title: value", or just the value when title is null or empty; a null value adds
     * nothing, not even the title. Returns the same builder so callers can chain append("\n").
     * Example: title "Tax ID" and value "123" add "Tax ID: 123", while value null leaves the
     * builder unchanged.
     */
    fun appendField(builder: StringBuilder, title: String?, value: String?): StringBuilder {
        if (value != null) {
            if (!TextUtils.isEmpty(title)) {
                builder.append(title).append(": ")
            }
            builder.append(value)
        }
        return builder
    }

    fun loadOrder(orderId: String?) {
        // A null id returns without posting, so items keeps whatever it held before.
        if (orderId == null) return

        val param = PaymentApiHelper.buildOrderBody(getApplication(), orderId)
        ServiceGenerator.createService(GqlPaymentApiService::class.java)
                .getOrder(param)
                .enqueue(object : GqlApiResponseCallback<GqlOrder>(param.query) {
                    override fun onFailure(t: Throwable, error: GqlBaseErrors?) {
                        // Failure replaces any earlier rows with an empty list rather than leaving
                        // them shown.
                        mutableItems.postValue(ArrayList())
                    }

                    override fun onSuccess(response: GqlOrder) {
                        // Rows are built inside the callback and posted as one list.
                        val items = buildDetailItems(response)
                        mutableItems.postValue(items)
                    }
                })
    }

    /**
     * Builds rows in a fixed order: order number, date, service period, plan, price, plan
     * description, auto-renew, payment method, promo code, promo name, receipt number and receipt
     * type. A null order gives an empty list. Rows whose description is null are removed before
     * returning.
     */
    fun buildDetailItems(order: GqlOrder?): List<OrderDetailAdapterItem> {
        if (order == null) return emptyList()

        val context = getApplication<Application>()
        //region order detail fields
        val orderNo = order.orderNumber?.take(8) ?: emptyValue
        // activeDate is shown as the order date; a missing or unparsable date gives the dash.
        val orderDate = ParseDateUtils.parseDate(order.activeDate)?.let {
            ZenteViaDateFormatUtils.formatFullDate(it, Locale.getDefault())
        } ?: emptyValue
        // Missing start or end dates become empty strings, not the dash, so the range below still
        // has both sides.
        val servicePeriodStart = ParseDateUtils.parseDate(order.startDate)?.let {
            ZenteViaDateFormatUtils.formatFullDate(
                it,
                Locale.getDefault()
            )
        } ?: ""
        val servicePeriodEnd = ParseDateUtils.parseDate(order.endDate)?.let {
            ZenteViaDateFormatUtils.formatFullDate(
                it,
                Locale.getDefault()
            )
        } ?: ""
        // With no start date this gives " - " followed by the end date; with neither date it is
        // just " - ".
        val servicePeriodDuration = "$servicePeriodStart - $servicePeriodEnd"
        val servicePeriodNotice = order.servicePeriodNotice ?: ""
        val planTitle = order.pricePlan.title?.title ?: emptyValue
        val price = order.priceDescription ?: emptyValue
        val planInfo = order.pricePlan?.descriptions?.planDetail ?: emptyValue
        // Localized yes or no taken from isRecurring.
        val isSubscription =
            if (order.isRecurring) context.getString(R.string.ProfilePurchaseDetails_AutoRenewYes) else context.getString(
                R.string.ProfilePurchaseDetails_AutoRenewNo
            )
        val paymentMethod = order.paymentMethodDescription ?: emptyValue
        val promoCode = order.promotionCode ?: emptyValue
        // No promotion and a promotion without a name both give the dash.
        val promoName = order.promotion?.let { it.name ?: emptyValue } ?: emptyValue
        //endregion order detail fields

        //region invoice fields
        val invoiceNo = order.invoice?.let { it.description ?: emptyValue }
        // Pair of formatted invoice text and check URL, used together by the receipt type row.
        val invoiceType = order.invoice?.let { buildInvoiceInfo(context, it) }
        //endregion invoice fields

        val items = ArrayList<OrderDetailAdapterItem>()
        items.add(
            OrderDetailAdapterItem(
                context.getString(R.string.ProfilePurchaseDetails_OrderNumber),
                orderNo
            )
        )
        items.add(
            OrderDetailAdapterItem(
                context.getString(R.string.ProfilePurchaseDetails_OrderDate),
                orderDate
            )
        )
        items.add(
            OrderDetailAdapterItem(
                context.getString(R.string.ProfilePurchaseDetails_ServicePeriod),
                servicePeriodDuration,
                servicePeriodNotice
            )
        )
        items.add(
            OrderDetailAdapterItem(
                context.getString(R.string.ProfilePurchaseDetails_Plan),
                planTitle
            )
        )
        items.add(
            OrderDetailAdapterItem(
                context.getString(R.string.ProfilePurchaseDetails_Price),
                price + (PurchaseOrderUtils.buildTaxInfo(context, order) ?: "")
            )
        )
        items.add(
            OrderDetailAdapterItem(
                context.getString(R.string.ProfilePurchaseDetails_PlanDescription),
                planInfo
            )
        )
        items.add(
            OrderDetailAdapterItem(
                context.getString(R.string.ProfilePurchaseDetails_AutoRenew),
                isSubscription
            )
        )
        items.add(
            OrderDetailAdapterItem(
                context.getString(R.string.ProfilePurchaseDetails_PaymentMethod), paymentMethod
            )
        )
        items.add(
            OrderDetailAdapterItem(
                context.getString(R.string.Payment_Redeem_Promo),
                promoCode
            )
        )
        items.add(
            OrderDetailAdapterItem(
                context.getString(R.string.ProfilePurchaseDetails_PromoName), promoName
            )
        )
        items.add(
            OrderDetailAdapterItem(
                context.getString(R.string.ProfilePurchaseDetails_ReceiptNumber),
                invoiceNo
            )
        )
        // This row has no notice and carries the invoice check URL as its fourth argument.
        items.add(
            OrderDetailAdapterItem(
                context.getString(R.string.ProfilePurchaseDetails_ReceiptType),
                invoiceType?.first,
                null,
                invoiceType?.second
            )
        )

        // Drops any row left without a description.
        return items.filter { it.description != null }
    }

    /**
     * Chooses one layout by priority: donate code first, then tax ID, then carrier type, so a
     * non-empty donate code wins even when a tax ID is also set. Returns the built text, null when
     * no branch produces any, paired with checkInvoiceUrl passed through unchanged.
     */
    fun buildInvoiceInfo(
        context: Context,
        invoice: GqlOrderInvoice
    ): Pair<String?, String?> {
        var invoiceInfo: String? = null
        // The donate code "9527" is replaced by a localized string; any other code is shown as it
        // is.
        if (!invoice.donateCode.isNullOrEmpty()) {
            //Donate to charity
            var donateCode = if (TextUtils.equals(
                    "9527",
                    invoice.donateCode
                )
            ) context.getString(R.string.ProfilePurchaseDetails_invoice_donate_9527) else invoice.donateCode

            val builder = StringBuilder()
            appendField(
                builder,
                context.getString(R.string.ProfilePurchaseDetails_invoice_donatecode),
                donateCode
            )
            invoiceInfo = builder.toString()

        } else if (!invoice.taxId.isNullOrEmpty()) {
            //Print triplicate invoice
            val builder = StringBuilder()
            // Lines are joined with "\n" after each call; appendField skips a null value but the
            // newline is still added, so a missing company title leaves an empty first line.
            appendField(
                builder,
                context.getString(R.string.ProfilePurchaseDetails_invoice_company),
                invoice.title
            ).append("\n")
            appendField(
                builder,
                context.getString(R.string.ProfilePurchaseDetails_invoice_taxid),
                invoice.taxId
            ).append("\n")
            appendField(
                builder,
                context.getString(R.string.ProfilePurchaseDetails_invoice_name),
                invoice.recipient
            ).append("\n")
            appendField(
                builder,
                context.getString(R.string.ProfilePurchaseDetails_invoice_address),
                invoice.address
            )
            invoiceInfo = builder.toString()

        } else if (!invoice.carrierType.toString().isNullOrEmpty()) {
            //Invoice carrier
            invoiceInfo = when (invoice.carrierType) {
                // CDC and CELL_PHONE show a carrier label line followed by the device number;
                // ZENTEVIA_ID shows only its label; any other type gives null text.
                GqlInvoiceCarrierType.CDC -> {
                    val builder = StringBuilder()
                    // A null title makes appendField write the label alone with no "title: "
                    // prefix.
                    appendField(
                        builder,
                        null,
                        context.getString(R.string.ProfilePurchaseDetails_invoice_moica)
                    ).append("\n")
                    appendField(
                        builder,
                        context.getString(R.string.ProfilePurchaseDetails_invoice_devicenumber),
                        invoice.carrierNumber
                    )

                    builder.toString()
                }
                GqlInvoiceCarrierType.CELL_PHONE -> {
                    val builder = StringBuilder()
                    appendField(
                        builder,
                        null,
                        context.getString(R.string.ProfilePurchaseDetails_invoice_mobile_carrier)
                    ).append("\n")
                    appendField(
                        builder,
                        context.getString(R.string.ProfilePurchaseDetails_invoice_devicenumber),
                        invoice.carrierNumber
                    )

                    builder.toString()
                }
                GqlInvoiceCarrierType.ZENTEVIA_ID -> {
                    val builder = StringBuilder()
                    appendField(
                        builder,
                        null,
                        context.getString(R.string.ProfilePurchaseDetails_invoice_member_carrier)
                    )

                    builder.toString()
                }
                else -> null
            }
        }

        // The URL is returned even when no layout matched and the text is null.
        return Pair(invoiceInfo, invoice.checkInvoiceUrl)
    }
}
