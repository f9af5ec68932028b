/*
 * Holds a partner provider type and its login URL; signupUrl is optional and defaults to null.
 */
package com.zentevia.asiaplay.accountflow.domain.provider

import com.zentevia.asiaplay.accountflow.model.ThirdPartyProviderType

data class PartnerConfig(
    val provider: ThirdPartyProviderType,
    val loginUrl: String,
    val signupUrl: String? = null
)
