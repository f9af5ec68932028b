/*
 * Loads the curation package genres through ProgramQuery and exposes the latest package as
 * LiveData; a failure leaves the held value unchanged.
 */
package com.zentevia.asiaplay.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zentevia.asiaplay.cloud.callback.GqlApiCallback
import com.zentevia.asiaplay.cloud.model3.GqlBaseErrors
import com.zentevia.asiaplay.cloud.model3.GqlCurationPackage
import com.zentevia.asiaplay.query.ProgramQuery

class MainGenreListViewModel(application: Application) : AndroidViewModel(application) {

    private val curationPackage = MutableLiveData<GqlCurationPackage>()

    fun loadCurationPackage(context: Context) {
        ProgramQuery.getCurationPackageGenres(context, object : GqlApiCallback<GqlCurationPackage> {
            override fun onSuccess(resp: GqlCurationPackage?) {
                resp?.let {
                    // postValue lets the callback run on any thread, and a null response leaves
                    // the held value as it was.
                    curationPackage.postValue(it)
                }
            }

            override fun onFailure(throwable: Throwable?, apiError: GqlBaseErrors?) {
            }
        })
    }

    /**
     * Returned as read-only LiveData, so only loadCurationPackage changes the value.
     */
    fun getCurationPackage(): LiveData<GqlCurationPackage> {
        return curationPackage
    }
}
