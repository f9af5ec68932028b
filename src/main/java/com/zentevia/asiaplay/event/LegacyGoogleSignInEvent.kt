/*
 * Holds a Google sign-in account, null until a caller assigns it.
 */
package com.zentevia.asiaplay.event

import com.google.android.gms.auth.api.signin.GoogleSignInAccount

class LegacyGoogleSignInEvent {
    var account: GoogleSignInAccount? = null
}
