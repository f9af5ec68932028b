package unnamed

class PaymentResponse {
    /**
     * Every field is read-only and defaults to null, so a missing status, order id or link stays
     * null.
     */
    @JsonKey("status")
    val status: String? = null

    @JsonKey("orderId")
    val orderId: String? = null

    @JsonKey("link")
    val link: String? = null

    enum class PaymentStatus {
        UNKNOWN, SUCCESS, FAIL, PAYING
    }
}
