package com.zentevia.asiaplay.cloud.model3.type

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The carrier of a Taiwan e-invoice: the member account, a cell phone barcode or a citizen digital certificate.
 */
@Parcelize
enum class GqlInvoiceCarrierType : Parcelable {
    ZENTEVIA_ID,
    CELL_PHONE,
    CDC
}
