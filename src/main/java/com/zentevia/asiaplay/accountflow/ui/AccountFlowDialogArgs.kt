/*
 * Holds the optional inputs for the account flow dialog; each field defaults to null or false, so
 * callers set only what they need.
 */
package com.zentevia.asiaplay.accountflow.ui

import android.content.Intent
import com.zentevia.asiaplay.accountflow.model.BackgroundConfig

data class AccountFlowDialogArgs(
    val backgroundConfig: BackgroundConfig? = null,
    val displayExplainText: String? = null,
    val referralSource: String? = null,
    val loginFinishedIntent: Intent? = null,
    val deviceKickOut: Boolean = false
) {
    companion object
}
