package com.zentevia.asiaplay.register;

/**
 * SignUpLoginInfo parcels this enum by name, so renaming a constant makes a restored accountKind
 * null.
 */
public enum RegisterFlowController$AccountKind {
        /**
         * Register / login with phone
         */
        MOBILE,
        /**
         * Register / login with facebook
         */
        FACEBOOK,
        /**
         * Register / login with google
         */
        GOOGLE,
        /**
         * Register / login with apple
         */
        APPLE,
        INDIHOME,
    }
