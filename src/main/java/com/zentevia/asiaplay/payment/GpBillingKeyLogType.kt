/*
 * Classifies billing flow records; PROCESS_FINISHED marks those GpBillingUtils filters out.
 */
package com.zentevia.asiaplay.payment

enum class GpBillingKeyLogType {
    UNEXPECTED_ERROR,
    DEVELOP_PAUSE_ERROR,
    FLOW_ERROR,
    PROCESS_FINISHED
}
