/*
 * Single-method callback reporting, as a boolean, whether login finished.
 */
package com.zentevia.asiaplay.register;

public interface OnDismissLoginResultListener {
    void onDismiss(boolean loginFinished);
}
