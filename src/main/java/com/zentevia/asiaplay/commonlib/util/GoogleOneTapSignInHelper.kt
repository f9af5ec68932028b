package com.zentevia.asiaplay.commonlib.util

import unnamed.OneTapClient

public final class GoogleOneTapSignInHelper {
    @JvmField
    public var initialized: Boolean;
    @JvmField
    public var oneTapClient: OneTapClient? = null;
    companion object {
        /**
         * Lazily created shared helper instance.
         */
        @JvmField
        public val signInClient: Lazy<GoogleOneTapSignInHelper> = lazy { GoogleOneTapSignInHelper() };
    }
    /**
     * constructor
     */
    private constructor() {
        this.initialized = false;
    }
}
