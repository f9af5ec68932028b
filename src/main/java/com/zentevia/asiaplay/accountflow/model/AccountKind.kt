package com.zentevia.asiaplay.accountflow.model

/**
 * How the account in the flow signs in. Saved by name, so renaming a constant makes a restored
 * kind null.
 */
enum class AccountKind {
    MOBILE,
    GOOGLE,
    FACEBOOK,
    APPLE,
    PARTNER_INDIHOME,
    PARTNER_FIRSTMEDIA,
    PARTNER_HOMEPLUS;

    /**
     * A mobile sign-up needs the code and password it entered, which are not kept over process
     * death, so it restarts at the login page.
     */
    fun restartsAtLogin(): Boolean = this == MOBILE

    /**
     * Every kind but MOBILE has signed in already when it reaches the profile page, so its profile
     * is updated; a mobile sign-up creates the account there instead.
     */
    fun needsProfileUpdate(): Boolean = this != MOBILE
}
