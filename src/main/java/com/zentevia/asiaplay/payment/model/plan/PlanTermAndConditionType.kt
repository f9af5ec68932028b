package com.zentevia.asiaplay.payment.model.plan

/**
 * The type a price plan's term-and-condition item carries; [value] is compared with the item's type
 * string to pick its icon.
 */
enum class PlanTermAndConditionType(val value: String) {
    DEVICES("DEVICES"),
    PRIVATE("PRIVATE"),
    TICKET("TICKET"),
    GIFT("GIFT"),
    RECURRENT("RECURRENT"),
    TAX("TAX"),
    WATCH("WATCH"),
    VALID_TIME("VALID_TIME"),
    NOTE("NOTE")
}
