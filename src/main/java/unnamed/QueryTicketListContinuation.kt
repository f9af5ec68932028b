/*
 * Loads the current hot-pick tickets on the dependency dispatcher and maps each into a display
 * entry. The list and the summed count are then published to displayInfo, and a null result gives
 * an empty list with total 0.
 */
package unnamed

import com.zentevia.asiaplay.cloud.utils.ParseDateUtils
import com.zentevia.asiaplay.commonlib.util.ZenteViaDateFormatUtils
import kotlinx.coroutines.withContext
import com.zentevia.asiaplay.model.HotPickTicketDisplayTotalInfo

internal suspend inline fun TicketInfoListViewModel.queryTicketList() {
    val ticketInfoList = withContext(dependencies.dispatcher) {
        PaymentOrderRepository.fetchCurrentHotPickTickets(dependencies.context)
    }
    val list = ticketInfoList?.map { data ->
        val count = data.count
        val orderId = data.orderId
        val name = data.planName
        // A description from the server wins; otherwise the expiry date is parsed and formatted
        // for the view model's locale.
        val expiredString = data.expiredDescription ?: ZenteViaDateFormatUtils
            .formatFullDate(
                ParseDateUtils.parseDate(data.expiredDate),
                locale,
            )
        HotPickTicketDisplayInfo(
            count = count,
            planName = name,
            expiredDescription = expiredString,
            orderId = orderId,
        )
    } ?: emptyList()
    val gift = ticketInfoList?.sumCounts() ?: 0L
    displayInfo.setValue(
        HotPickTicketDisplayTotalInfo(
            list = list,
            total = gift,
        ),
    )
}
