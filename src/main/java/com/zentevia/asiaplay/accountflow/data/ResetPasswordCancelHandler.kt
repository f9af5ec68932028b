/*
 * Cancellation handler that cancels the reset-password call when invoked; it does not use the
 * cancellation cause.
 */
package com.zentevia.asiaplay.accountflow.data

import retrofit2.Call

private class ResetPasswordCancelHandler(
    private val call: Call<Void?>,
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        onCancellation(cause)
    }

    fun onCancellation(cause: Throwable?) {
        call.cancel()
    }
}
