package unnamed

import com.zentevia.asiaplay.cloud.model3.GqlOrder
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils
import com.zentevia.asiaplay.commonlib.util.ZenteViaDateFormatUtils
import java.util.Locale

/**
 * The plan page's dates: a server date string in the full date form of the default locale (empty
 * when it does not parse), and an order's service period as its start and end dates, as the order
 * detail page shows it.
 */
object OrderDateFormatter {
    @JvmStatic
    fun formatDate(date: String?): String =
        ParseDateUtils.parseDate(date)?.let { ZenteViaDateFormatUtils.formatFullDate(it, Locale.getDefault()) } ?: ""

    @JvmStatic
    fun servicePeriod(order: GqlOrder): String = "${formatDate(order.startDate)} - ${formatDate(order.endDate)}"
}
