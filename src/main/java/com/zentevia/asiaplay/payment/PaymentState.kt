/*
 * Lists what each payment step accepts: running with data, navigating with direction data, and
 * resetting.
 */
package com.zentevia.asiaplay.payment

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

interface PaymentState {
    fun execute(activity: FragmentActivity?, data: Bundle?)
    fun navigate(activity: FragmentActivity?, directionData: Bundle?)
    fun reset()
}
