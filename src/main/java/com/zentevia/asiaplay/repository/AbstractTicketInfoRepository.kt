/*
 * Wraps a blocking, possibly IOException-throwing load supplied by subclasses into LiveData. The
 * load runs on the computation scheduler and results are observed on the main thread by the two
 * consumers, which post into the same LiveData. The LiveData is returned before the load finishes.
 */
package com.zentevia.asiaplay.repository

import androidx.lifecycle.MutableLiveData
import com.zentevia.asiaplay.model.TicketInfoGroup
import io.reactivex.rxjava3.core.Single
import java.io.IOException

abstract class AbstractTicketInfoRepository {

    @Throws(IOException::class)
    abstract fun loadTicketInfoGroups(): Array<TicketInfoGroup>

    fun obtainTicketInfoListLiveData(): MutableLiveData<Array<TicketInfoGroup>> {
        val liveData = MutableLiveData<Array<TicketInfoGroup>>()

        val subscribeSingle = Single.fromCallable {
            loadTicketInfoGroups()
        }.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())

        subscribeSingle.subscribe(
            TicketInfoGroupsConsumer(liveData),
            TicketInfoFailureConsumer(liveData)
        )

        return liveData
    }
}
