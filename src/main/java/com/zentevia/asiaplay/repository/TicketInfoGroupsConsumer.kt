/*
 * Success path of the ticket load: posts the loaded array unchanged to the shared LiveData, whose
 * observers receive it on the main thread.
 */
package com.zentevia.asiaplay.repository

import androidx.lifecycle.MutableLiveData
import com.zentevia.asiaplay.model.TicketInfoGroup
import io.reactivex.rxjava3.functions.Consumer

class TicketInfoGroupsConsumer(
    private val liveData: MutableLiveData<Array<TicketInfoGroup>>
) : Consumer<Array<TicketInfoGroup>> {

    override fun accept(t: Array<TicketInfoGroup>) {
        onGroupsLoaded(t)
    }

    private fun onGroupsLoaded(ticketInfoGroups: Array<TicketInfoGroup>) {
        liveData.postValue(ticketInfoGroups)
    }
}
