/*
 * Fetches the current hot-pick tickets by passing the stored context and coroutine context, which
 * is IO by default, to PaymentApiHelper.
 */
package com.zentevia.asiaplay.repository

import android.content.Context
import com.zentevia.asiaplay.cloud.model3.HotPickOutput
import com.zentevia.asiaplay.payment.PaymentApiHelper
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

class TicketInfoRepository(private val context: Context, private val coroutineContext: CoroutineContext = Dispatchers.IO) {
  suspend fun fetchHotPicks(): List<HotPickOutput>? {
    return PaymentApiHelper.getCurrentHotPickTickets(context, coroutineContext)
  }
}
