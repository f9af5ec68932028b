/*
 * Defines the fixed set of account-flow screens, each tagged with a string key, and converts
 * between keys and steps. Lookups by key go through a map built once by reflecting over the sealed
 * subclasses. resolveNextStep sends transient steps back to a step the flow can resume from.
 */
package com.zentevia.asiaplay.accountflow.model

sealed class AccountStep(val key: String) {
    data object MainLogin : AccountStep("main_login")
    data object SignUpOtp : AccountStep("sign_up_otp")
    data object ForgotInputPhone : AccountStep("forgot_input_phone")
    data object ForgotInputOtp : AccountStep("forgot_input_otp")
    data object ForgotSetPassword : AccountStep("forgot_set_password")
    data object PasswordUpdated : AccountStep("password_updated")
    data object InputProfile : AccountStep("input_profile")
    data object PartnerWeb : AccountStep("partner_web")

    companion object {
        /**
         * Built on the first read of steps; Kotlin's default lazy is synchronized, so the
         * reflection scan runs once.
         */
        private val stepsLazy = lazy { loadSteps() }

        // Collects every sealed subclass object and indexes it by its key.
        private fun loadSteps(): Map<String, AccountStep> =
            AccountStep::class.sealedSubclasses
                .mapNotNull { it.objectInstance }
                .associateBy { it.key }

        val steps: Map<String, AccountStep>
            get() = stepsLazy.value

        /**
         * Any key missing from steps, such as "xyz", yields MainLogin instead of throwing.
         */
        fun fromKey(key: String): AccountStep = steps[key] ?: MainLogin

        // Maps transient steps back to the step the flow should resume from.
        fun resolveNextStep(
            step: AccountStep,
            accountKind: AccountKind?,
        ): AccountStep = when (step) {
            SignUpOtp -> MainLogin
            ForgotInputOtp -> ForgotInputPhone
            ForgotSetPassword -> ForgotInputPhone
            PasswordUpdated -> MainLogin
            InputProfile -> {
                // InputProfile is kept only when accountKind is known and restartsAtLogin() is
                // false; a null kind also falls back to MainLogin.
                if (accountKind == null || accountKind.restartsAtLogin()) {
                    MainLogin
                } else {
                    step
                }
            }

            else -> step
        }
    }
}
