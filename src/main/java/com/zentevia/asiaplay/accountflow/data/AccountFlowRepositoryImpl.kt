package com.zentevia.asiaplay.accountflow.data

import com.zentevia.asiaplay.accountflow.model.AccountLoginOption
import com.zentevia.asiaplay.accountflow.model.AccountSignInConfig
import com.zentevia.asiaplay.cloud.model3.GqlClientConfigurations
import com.zentevia.asiaplay.cloud.model3.GqlLoginOption
import com.zentevia.asiaplay.cloud.model3.type.GrantBindingType
import kotlin.time.Duration

// ============== Mapping Functions ==============

/**
 * Maps GraphQL LoginOption DTO to domain AccountLoginOption model.
 * A profile is required when the option is bound to SET_PROFILE with a
 * non-negative block threshold; periods are converted to milliseconds.
 */
internal fun GqlLoginOption.toAccountLoginOption(): AccountLoginOption =
    AccountLoginOption(
        grantType = grantType,
        title = title,
        highlight = highlight,
        requiresProfile =
            binding?.let {
                // A missing binding or a negative blockThreshold means no profile step. For
                // example, blockThreshold -1 with SET_PROFILE gives false.
                it.type == GrantBindingType.SET_PROFILE && it.blockThreshold >= 0
            } ?: false,
        expiryMs = expiryPeriod?.let { Duration.parseOrNull(it)?.inWholeMilliseconds },
        retryMs = retryPeriod?.let { Duration.parseOrNull(it)?.inWholeMilliseconds },
    )

/**
 * Maps GraphQL ClientConfigurations DTO to AccountSignInConfig.
 */
internal fun GqlClientConfigurations.toSignInConfig(): AccountSignInConfig {
    // Missing details or options give an empty list, which makes shouldSetupProfile true. Only the
    // first "password" option is used.
    val loginOptions = loginDetails?.options?.map { it.toAccountLoginOption() }.orEmpty()
    // Null when no guest destination is configured.
    val guestInitialDestination = guestInitialDestination?.redirectUrl
    // Defaults to true when there is no "password" login option
    val shouldSetupProfile =
        loginOptions.firstOrNull { it.grantType == "password" }?.requiresProfile ?: true

    return AccountSignInConfig(
        loginOptions = loginOptions,
        shouldSetupProfile = shouldSetupProfile,
        guestInitialDestination = guestInitialDestination,
    )
}
