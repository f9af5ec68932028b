/*
 * Pages through a program list from an item-list API in pages of 20 and publishes each page as a
 * load model. Setting pageLiveData drives everything: loadResult switches to the LiveData that
 * loadPage returns for the new page number, which starts the fetch and gets its value from the
 * callback. loadNextPage moves one page ahead, with mLoading and mReachEnd blocking repeat calls.
 * refresh restarts at page 0 with a new generation, so callbacks from earlier fetches are ignored.
 * Fetched items build up in mDataList, which is cleared when page 0 succeeds.
 */
package com.zentevia.asiaplay.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.contract.ItemListResponse
import com.zentevia.asiaplay.contract.ItemListResponseCallback
import com.zentevia.asiaplay.contract.ItemListResponseGettable

class SimpleSeeAllViewModel(application: Application, itemListApi: ItemListResponseGettable<GenericProgramModel>?):AndroidViewModel(application) {

    private var mItemListApi: ItemListResponseGettable<GenericProgramModel>? = itemListApi

    enum class LoadCase {
        UNAVAILABLE, //query Page - 1, or failed
        INITIAL,    //query Page 0
        APPEND      //query > Page 0

    }

    /**
     * Equality and hash cover all four fields, including the private page, so results for
     * different pages never compare equal.
     */
    class SeeAllLoadModel(val case: LoadCase, val dataList: List<GenericProgramModel>, private val page: Int, val reachEnd:Boolean) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SeeAllLoadModel) return false

            if (case != other.case) return false
            if (dataList != other.dataList) return false
            if (page != other.page) return false
            return reachEnd == other.reachEnd
        }

        override fun hashCode(): Int {
            var result = case.hashCode()
            result = 31 * result + dataList.hashCode()
            result = 31 * result + page
            result = 31 * result + (if (reachEnd) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "SeeAllLoadModel(case=$case, dataList=$dataList, page=$page, reachEnd=$reachEnd)"
        }

    }

    /**
     * Once set, only refresh clears it, so loadNextPage stops advancing until then.
     */
    private var mReachEnd = false
    private var mLoading = false
    /**
     * Each fetch captures this value when it starts, and its callback returns early if refresh has
     * changed it since.
     */
    private var mGeneration = 0

    override fun onCleared() {
        super.onCleared()
        // After this, loadPage starts no fetch and its LiveData never gets a value.
        mItemListApi = null
    }

    /**
     * Starts at -1, so an observer of loadResult first receives an UNAVAILABLE model with an empty
     * list and reachEnd true.
     */
    private val pageLiveData = MutableLiveData<Int>(-1)
    private val pageSize = 20
    private val autoLoad = true
    val loadResult: LiveData<SeeAllLoadModel> = pageLiveData.switchMap { page ->
        loadPage(page)
    }

    /**
     * Ceiling division: 45 items give 45 / 20 = 2, plus 1 for the remainder 5, so 3 pages; 40
     * items give exactly 2.
     */
    private fun pageCount(totalCount: Long): Long {
        val pageSize = pageSize.toLong()
        return if (totalCount % pageSize > 0) {
            totalCount / pageSize + 1L
        } else {
            totalCount / pageSize
        }
    }

    fun loadPage(page: Int):LiveData<SeeAllLoadModel> {
        val result = MutableLiveData<SeeAllLoadModel>()

        if (page < 0) {
            result.postValue(SeeAllLoadModel(LoadCase.UNAVAILABLE, mutableListOf<GenericProgramModel>(), page, true))
            return result
        }


        val offset = page * pageSize
        val generation = mGeneration
        mItemListApi?.let { api ->
            api.fetch(emptyList(), offset,
                    pageSize, object : ItemListResponseCallback<GenericProgramModel> {
                override fun onFailure() {
                    // Drops the result of a fetch started before the latest refresh.
                    if (generation != mGeneration) return
                    mLoading = false
                    result.postValue(SeeAllLoadModel(LoadCase.UNAVAILABLE, mutableListOf<GenericProgramModel>(), page, true))
                }

                override fun onSuccess(response: ItemListResponse<GenericProgramModel>) {
                    if (generation != mGeneration) return
                    mLoading = false
                    val totalCount = response.totalCount
                    val dataList = response.items
                    // A successful first page replaces the stored list instead of extending it.
                    if (page == 0) mDataList.clear()
                    CPLog.log(SimpleSeeAllViewModel::class.java.simpleName) {"SimpleSeeAllViewModel $page ($offset) $totalCount ${dataList.size}"}
                    // A total of -1 with no items counts as the end when the total is unknown.
                    if (dataList.isEmpty() && response.totalCount == -1L) {
                        mReachEnd = true
                    }
                    val pageCount = pageCount(totalCount)
                    // With 45 items pageCount is 3, so page 2 is the last one; a total of 0 gives
                    // pageCount 0, and page 0 already counts as the end.
                    if (totalCount >= 0 && page >= pageCount - 1) {
                        mReachEnd = true
                    }

                    mDataList.addAll(dataList)
                    val case = when(page) {
                        in Int.MIN_VALUE..-1 -> LoadCase.UNAVAILABLE
                        0 -> LoadCase.INITIAL
                        else -> LoadCase.APPEND
                    }
                    // The model carries only this page's items, not the whole mDataList.
                    result.postValue(SeeAllLoadModel(case, dataList, page, mReachEnd))
                    // A short page with more left: request the next one right away
                    if (autoLoad && !mReachEnd &&
                            (case == LoadCase.APPEND || case == LoadCase.INITIAL)) {
                        // mLoading was cleared above, so this call gets past loadNextPage's guard
                        // and moves on to the next page at once.
                        if (dataList.size < 10) {
                            this@SimpleSeeAllViewModel.loadNextPage()
                        }
                    }
                }

            })
        }
        return result
    }

    fun loadNextPage():Boolean {
        if (mReachEnd) {
            return false
        }

        if (mLoading) {
            return false
        }

        // Stays true until the fetch callback clears it, so a second call before the response does
        // nothing.
        mLoading = true
        // A value of -1 or no value leads to page 0; any other page moves up by one.
        val loadPage = pageLiveData.value ?: -1
        pageLiveData.value = when(loadPage) {
            in Int.MIN_VALUE .. -1 -> 0
            else -> loadPage+1
        }

        return true
    }

    fun refresh() {
        // Makes callbacks of fetches still in flight obsolete; setting page 0 then reloads from
        // the start.
        mGeneration++
        mReachEnd = false
        mLoading = true
        pageLiveData.value = 0
    }



    class SimpleSeeAllViewModelFactory(val application: Application,
                                       val itemListApi: ItemListResponseGettable<GenericProgramModel>?):
            ViewModelProvider.AndroidViewModelFactory(application) {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SimpleSeeAllViewModel(application, itemListApi) as T
        }

    }
    /**
     * Holds every item fetched since the last successful page 0 load.
     */
    private var mDataList = mutableListOf<GenericProgramModel>()
}
