/*
 * Pairs a plan configuration model with an optional anchor view.
 */
package com.zentevia.asiaplay.payment.model.plan

import android.view.View

data class PlanAnchorTabData(
    val planConfigurationModel: PlanConfigurationModel,
    val anchorView: View?
)
