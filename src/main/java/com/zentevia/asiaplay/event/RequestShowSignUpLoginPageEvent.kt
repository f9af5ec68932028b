/*
 * Mutable holder: sign-up flag (default false), optional email and nickname.
 */
package com.zentevia.asiaplay.event

class RequestShowSignUpLoginPageEvent {
    var isSignUp: Boolean = false
    var email: String? = null
    var nickName: String? = null
}
