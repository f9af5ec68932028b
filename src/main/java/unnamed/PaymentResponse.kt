/*
 * Gson-mapped payment reply with nullable status, order id and link, plus a PaymentStatus enum.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class PaymentResponse {
    @SerializedName("status")
    val status: String? = null

    @SerializedName("orderId")
    val orderId: String? = null

    @SerializedName("link")
    val link: String? = null

    enum class PaymentStatus {
        UNKNOWN, SUCCESS, FAIL, PAYING
    }
}
