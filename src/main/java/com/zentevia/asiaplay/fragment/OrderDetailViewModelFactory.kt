package com.zentevia.asiaplay.fragment

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zentevia.asiaplay.region.RegionSku
import com.zentevia.asiaplay.viewmodel.OrderDetailViewModel

/**
 * Ignores modelClass and always builds OrderDetailViewModel, for the app's territory. Asking for any other class fails
 * with ClassCastException at the caller.
 */
class OrderDetailViewModelFactory(private val application: Application) :
    ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return OrderDetailViewModel(application, RegionSku.getTerritoryCode()) as T
    }
}
