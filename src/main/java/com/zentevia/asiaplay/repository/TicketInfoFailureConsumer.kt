/*
 * Error path of the ticket load: the throwable is discarded and an empty array is posted, so
 * observers see no tickets rather than an error.
 */
package com.zentevia.asiaplay.repository

import androidx.lifecycle.MutableLiveData
import com.zentevia.asiaplay.model.TicketInfoGroup
import io.reactivex.rxjava3.functions.Consumer

class TicketInfoFailureConsumer(
    private val liveData: MutableLiveData<Array<TicketInfoGroup>>
) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        onLoadFailed(t)
    }

    private fun onLoadFailed(throwable: Throwable) {
        liveData.postValue(emptyArray())
    }
}
