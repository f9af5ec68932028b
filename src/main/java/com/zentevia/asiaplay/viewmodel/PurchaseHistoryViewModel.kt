/*
 * Pages through the user's order history 20 records at a time and exposes the growing list as
 * LiveData. Each refresh call may start one coroutine fetch on the IO dispatcher. The result is
 * appended to the list and drives the page counter and the `hasMore` flag, which gate the next
 * fetch.
 */
package com.zentevia.asiaplay.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zentevia.asiaplay.cloud.model.BindingPaymentMethod
import com.zentevia.asiaplay.cloud.model3.GqlOrderHistory
import com.zentevia.asiaplay.cloud.model3.GqlOrderSummary
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.query.PaymentQuery
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PurchaseHistoryViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        private val TAG = PurchaseHistoryViewModel::class.java.simpleName
    }

    private val orderHistory = MutableLiveData<List<GqlOrderHistory>>()
    private val bindingPaymentMethod = MutableLiveData<BindingPaymentMethod>()
    /**
     * Set before the fetch suspends, so a second refresh that arrives while a page is in flight
     * skips loading.
     */
    private var loading = false
    private var pageCount = 0
    private var hasMore = false

    private fun updateHasMore(data: GqlOrderSummary?) {
        val totalCount = data?.totalCount ?: 0
        // With page size 20, a totalCount of 45 gives ceil(2.25) = 3 pages, so `hasMore` becomes
        // true once three pages are fetched. A null summary gives 0 pages, so `hasMore` is true
        // for any pageCount.
        val totalPageCount = ceil(totalCount.toDouble() / 20).toInt()
        hasMore = pageCount >= totalPageCount
    }

    private suspend fun getOrderSummary(context: Context, offset: Int, size: Int): GqlOrderSummary? {
        return withContext(Dispatchers.IO) {
            PaymentQuery.getOrdersSummary(context, offset, size)
        }
    }

    fun getOrderHistory(): LiveData<List<GqlOrderHistory>> {
        return orderHistory
    }

    /**
     * Copies the current list (or starts empty) and adds the new records, so observers always get
     * a new list. A null summary posts the existing records again.
     */
    private fun appendRecords(data: GqlOrderSummary?) {
        val allRecords = orderHistory.value?.toMutableList() ?: mutableListOf()
        allRecords.addAll(data?.records ?: emptyList())
        orderHistory.postValue(allRecords)
    }

    fun refreshPurchaseHistory(context: Context, scrollPositionToEnd: Int) {
        viewModelScope.launch {
            // Loads the first page, or the next one while the position is within the pages already fetched
            if ((pageCount == 0 || (!hasMore && scrollPositionToEnd < pageCount * 20)) && !loading) {
                loading = true
                // Offset is pageCount * 20; after two pages it requests records 40 through 59.
                val data = getOrderSummary(
                    context, pageCount * 20,
                    20)
                // A failed fetch leaves pageCount unchanged, so the same offset is requested next
                // time.
                if (null != data) {
                    pageCount++
                    CPLog.v(TAG, "fetchedOrderHistoryPages: $pageCount")
                }
                appendRecords(data)
                updateHasMore(data)
                loading = false
            }
        }
    }
}
