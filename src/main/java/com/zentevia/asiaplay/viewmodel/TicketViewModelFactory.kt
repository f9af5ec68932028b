/*
 * Builds a TicketInfoListViewModel from the given repository. The device's default locale is read
 * when the model is created.
 */
package com.zentevia.asiaplay.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zentevia.asiaplay.repository.TicketInfoRepository
import java.util.Locale

class TicketViewModelFactory(
    var application: Application,
    val ticketInfoRepository: TicketInfoRepository,
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Whatever class is requested, this returns a TicketInfoListViewModel cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TicketInfoListViewModel(
            ticketInfoRepository,
            Locale.getDefault()
        ) as T
    }
}
