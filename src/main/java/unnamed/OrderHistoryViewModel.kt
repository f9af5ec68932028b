/*
 * Holds paging flags and a LiveData list of order-history entries for a screen. Nothing in this
 * class changes currentPage, hasNextPage, isLoading or orderHistory, so all updates happen outside
 * it.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zentevia.asiaplay.cloud.model3.GqlOrderHistory

class OrderHistoryViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    var currentPage = 0

    @JvmField
    var hasNextPage = false

    @JvmField
    var isLoading = false

    @JvmField
    val orderHistory: MutableLiveData<List<GqlOrderHistory>> = MutableLiveData()

    init {
        MutableLiveData<Any?>()
    }

    companion object {
        const val TAG = 0

        init {
            OrderHistoryViewModel::class.simpleName
        }
    }
}
