package unnamed

/**
 * The current user as a live TV access check sends it: signed in or not, the account id (a
 * guest id for a visitor), and whether in-app purchase is supported and billing is ready.
 */
data class UserState(val isLogin: Boolean, val userId: String?, val iapSupported: Boolean, val billingReady: Boolean)
