/*
 * Holds a single method, which throws a NullPointerException whenever it is called.
 */
package com.zentevia.asiaplay.dialog;

public final class SignUpPopupReminder {
    public final void unsupported() {
        throw null;
    }
}
