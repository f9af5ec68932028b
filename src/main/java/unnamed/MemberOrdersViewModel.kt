/*
 * Holds LiveData for a member's orders screen. fetchOrders asks PaymentOrderRepository for current
 * orders of its order types and writes each success result into orders.
 */
package unnamed

import android.app.Application
import com.zentevia.asiaplay.cloud.model.InvoiceCarrier
import com.zentevia.asiaplay.cloud.model.Me
import com.zentevia.asiaplay.cloud.model3.GqlOrder

class MemberOrdersViewModel(application: Application) : AndroidViewModelBase(application) {
    val me = SafeLiveData<Me>()
    val orders = SafeLiveData<List<GqlOrder>>()
    val invoiceCarrier = SafeLiveData<InvoiceCarrier>()
    val loading = SafeLiveData<Boolean>()

    fun fetchOrders(): SafeLiveData<List<GqlOrder>> {
        val context = getApplication<Application>().applicationContext
        PaymentOrderRepository.getCurrentOrders2(
            context,
            PaymentOrderRepository.orderTypes,
            { page ->
                page.run {
                    // Each success callback replaces the list instead of appending, so orders
                    // holds only the latest result.
                    orders.value = page
                }
            },
            { error ->
            },
            { cause ->
            },
        )
        // Returned before the fetch finishes, so callers should observe it.
        return orders
    }
}
