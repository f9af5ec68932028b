package com.zentevia.asiaplay.viewmodel

import com.google.gson.Gson
import com.zentevia.asiaplay.R
import com.zentevia.asiaplay.cloud.model3.GqlOrder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The plan page's cancel action: the payment channel is matched on the code the server sends, not on its name. */
@RunWith(RobolectricTestRunner::class)
class MyPlanDetailViewModelTest {

    @Test
    fun microPaymentOrderGetsTheSonetReminderEvenWhenNotCancelable() {
        val order = Gson().fromJson("""{"methodCode": "So-net-micro", "userCancelable": "false"}""", GqlOrder::class.java)
        val action = MyPlanDetailViewModel().createCancelPlanAction(order, "TW")

        assertEquals(R.string.cancel_plan_remind_cancel_sonet_micro_pay, action.titleRes)
        assertEquals(R.string.cancel_plan_confirm_button_yes, action.positiveButtonRes)
    }
}
