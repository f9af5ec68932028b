package com.zentevia.asiaplay.fragment

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import unnamed.InvoiceCarrierViewModel

/**
 * Ignores modelClass and always builds InvoiceCarrierViewModel. Asking for any other class fails
 * with ClassCastException at the caller.
 */
class OrderDetailViewModelFactory(private val application: Application) :
    ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return InvoiceCarrierViewModel(application) as T
    }
}
