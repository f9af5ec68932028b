/*
 * Lists pause states, each carrying a readable display label; NotPause displays as "Not Set".
 */
package com.zentevia.asiaplay.payment

internal class GpBillingPauseStateManager {
    enum class PauseState(val displayName: String) {
        NotPause("Not Set"),
        Purchased("Purchased"),
        Acknowledged("Acknowledged"),
        ActivatedOrRestored("Activated Or Restored"),
        Consumed("Consumed")
    }
}
