/*
 * Loads the user's ticket list from the repository and turns each entry into display data. Each
 * display entry has a count, a plan name, an expiry text and an order id. The display list and an
 * overall count are posted together as one LiveData value.
 */
package com.zentevia.asiaplay.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zentevia.asiaplay.cloud.utils.ParseDateUtils
import com.zentevia.asiaplay.commonlib.util.ZenteViaDateFormatUtils
import com.zentevia.asiaplay.model.HotPickTicketDisplayInfo
import com.zentevia.asiaplay.model.HotPickTicketDisplayTotalInfo
import com.zentevia.asiaplay.payment.totalCount
import com.zentevia.asiaplay.repository.TicketInfoRepository
import java.util.Locale
import kotlinx.coroutines.launch

class TicketInfoListViewModel(
    private val mTicketInfoRepository: TicketInfoRepository,
    private val locale: Locale
) : ViewModel() {
    private val mutableDisplayInfo = MutableLiveData<HotPickTicketDisplayTotalInfo>()
    val displayInfo: LiveData<HotPickTicketDisplayTotalInfo> = mutableDisplayInfo

    fun queryTicketList() {
        viewModelScope.launch {
            // A null result becomes an empty list and a total of 0 instead of an error.
            val info = mTicketInfoRepository.fetchHotPicks()
            val list = info?.map {
                val count = it.count
                val orderId = it.orderId
                val planName = it.planName
                // A ready-made expiry description wins. Only when it is null is expiredDate parsed
                // and formatted as a full date in the locale given to the constructor.
                val expirationDate = it.expiredDescription ?: run {
                    val expiredDate = ParseDateUtils.parseDate(it.expiredDate)
                    ZenteViaDateFormatUtils.formatFullDate(
                        expiredDate,
                        locale
                    )
                }
                HotPickTicketDisplayInfo(
                    count,
                    planName,
                    expirationDate,
                    orderId
                )
            } ?: listOf()
            // The total comes from the totalCount extension on the fetched data, not from the
            // number of display entries.
            val count = info?.totalCount() ?: 0L
            mutableDisplayInfo.postValue(
                HotPickTicketDisplayTotalInfo(
                    count,
                    list
                )
            )
        }
    }
}
