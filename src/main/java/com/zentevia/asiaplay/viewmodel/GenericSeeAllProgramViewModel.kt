/*
 * Loads program summaries page by page for a see-all list. loadWithArguments resets the flags and
 * posts page 0 into argumentsLiveData. The switchMap turns each posted QueryArgument into a fresh
 * LiveData from getLiveData, which runs querySeeAllPage on the computation scheduler and delivers
 * its result on the main executor. The loading and reachEnd flags gate loadNextPage, which posts
 * the next page index with the same arguments. Observers of getLoadModel receive one page at a
 * time, tagged INITIAL or APPEND, and responses whose arguments no longer match the current ones
 * are dropped.
 */
package com.zentevia.asiaplay.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap

import com.zentevia.asiaplay.cloud.models.GenericProgramModel
import com.zentevia.asiaplay.cloud.modelutils.GenericModelUtils
import com.zentevia.asiaplay.commonlib.util.CPLog
import com.zentevia.asiaplay.query.ProgramQuery
import com.zentevia.asiaplay.utils.MainExecutor

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class GenericSeeAllProgramViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Set once the last page is reached; only loadWithArguments clears it.
     */
    private var reachEnd = false
    /**
     * True from posting a request until its response is accepted; while true, loadNextPage refuses
     * to start another.
     */
    private var loading = false
    private val argumentsLiveData = MutableLiveData<QueryArgument>()
    private val pageSize = 20
    private val autoLoad = true
    private val logEnabled = true

    /**
     * switchMap detaches the previous page's LiveData when a new argument arrives, so only the
     * latest request can reach observers.
     */
    private val loadLiveData = argumentsLiveData.switchMap { queryArgument ->
        return@switchMap getLiveData(queryArgument)
    }

    /**
     * Null arguments are ignored; setValue must run on the main thread.
     */
    fun loadWithArguments(arguments: List<String>?) {
        val argumentList = arguments ?: return
        reachEnd = false
        loading = true
        argumentsLiveData.setValue(
            QueryArgument().apply {
                page = 0
                this.arguments = argumentList
            }
        )
    }

    /**
     * Compares the two lists element by element, in order.
     */
    private fun argumentEqualCheck(
        thisList: List<String>,
        otherList: List<String>
    ): Boolean {
        val thisArgumentString =
            StringBuilder().apply { thisList.forEach { append(it) } }.toString()
        val otherArgumentString =
            StringBuilder().apply { otherList.forEach { append(it) } }.toString()
        if (logEnabled) {
            CPLog.d(GenericSeeAllProgramViewModel::class.java.simpleName, "argument Check $thisArgumentString $otherArgumentString")
        }
        // The joined strings only feed the log; ["ab"] and ["a","b"] log the same text but compare
        // unequal here.
        return thisList == otherList
    }

    /**
     * Ceiling division by pageSize: 45 gives 2 + 1 = 3 pages, 40 gives 2, and 0 gives 0.
     */
    fun calculatePageCount(totalCount: Long): Long {
        val pageCount = if (totalCount % pageSize > 0) totalCount / pageSize + 1 else
            totalCount / pageSize
        return pageCount
    }

    private var programList = ArrayList<GenericProgramModel>()

    /**
     * Every call makes a new LiveData; a negative page emits UNAVAILABLE at once with reachEnd
     * true and runs no query.
     */
    private fun getLiveData(queryArgument: QueryArgument): LiveData<GenericSeeAllLoadModel> {
        val liveData = MutableLiveData<GenericSeeAllLoadModel>()
        val page = queryArgument.page
        val arguments = queryArgument.arguments
        if (page < 0) {
            liveData.setValue(
                GenericSeeAllLoadModel(
                    LoadCase.UNAVAILABLE,
                    ArrayList(),
                    page,
                    arguments,
                    true,
                )
            )
            return liveData
        }
        val pageSize = pageSize
        // Page 2 with pageSize 20 starts at offset 40.
        val offset = page * pageSize
        // When there is no current argument, the returned LiveData never receives a value.
        return argumentsLiveData.value?.let {
            Single.fromCallable {
                querySeeAllPage(
                    offset,
                    pageSize,
                    arguments,
                    queryArgument
                )
            }
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.from(MainExecutor.getMainExecutor()))
                .subscribe { response ->
                    val responseQueryArgument = response.queryArgument
                    // A null or empty current argument list counts as a match, so the response is
                    // accepted.
                    val currentArgument = argumentsLiveData.value?.arguments?.takeIf {
                        it.isNotEmpty()
                    }
                    val isSameArgument = currentArgument?.let {
                        argumentEqualCheck(
                            currentArgument,
                            responseQueryArgument.arguments
                        )
                    }
                        ?: true
                    // A stale response is discarded without emitting anything and without clearing
                    // loading.
                    if (!isSameArgument) {
                        if (logEnabled) {
                            CPLog.d(GenericSeeAllProgramViewModel::class.java.simpleName, "Changing!!")
                        }
                        return@subscribe
                    }
                    val totalCount = response.totalCount
                    val resultList = ArrayList<GenericProgramModel>()
                    response.genericProgramModelList?.let { programs -> resultList.addAll(programs) }
                    loading = false
                    if (page == 0) {
                        // refresh programList
                        programList.clear()
                    }
                    CPLog.d(GenericSeeAllProgramViewModel::class.java.simpleName, "GenericSeeAllProgramViewModel $page ($offset) $totalCount ${resultList.size}")
                    // A failed query also lands here, because querySeeAllPage reports a total of 0
                    // with no records.
                    if (resultList.isEmpty() && totalCount <= 0) {
                        reachEnd = true
                    }
                    val pageCount = calculatePageCount(totalCount.toLong())
                    // With 45 total (3 pages), page 2 is last; with 0 total, pageCount is 0, so
                    // page 0 is already past the end.
                    if (page >= pageCount - 1) {
                        // last page
                        reachEnd = true
                    }
                    programList.addAll(resultList)
                    val loadCase = when {
                        page < 0 -> LoadCase.UNAVAILABLE
                        page == 0 -> LoadCase.INITIAL
                        else -> LoadCase.APPEND
                    }
                    // Only this page's items are emitted, not programList, so observers must
                    // append APPEND pages themselves.
                    liveData.setValue(
                        GenericSeeAllLoadModel(
                            loadCase,
                            resultList,
                            page,
                            arguments,
                            reachEnd,
                        )
                    )
                    // Fills a short screen: page 0 returning 6 of 45 items triggers page 1 right
                    // away, because loading was already cleared above.
                    if (autoLoad && !reachEnd && (loadCase == LoadCase.APPEND || loadCase == LoadCase.INITIAL) &&
                        resultList.size < 10
                    ) {
                        // query enough program
                        loadNextPage()
                    }
                }
            // to UI
            liveData
        } ?: run {
            // empty livedata
            liveData
        }
    }

    /**
     * Returns true only when a new page request was posted; the change in argumentsLiveData drives
     * the switchMap.
     */
    fun loadNextPage(): Boolean {
        if (reachEnd) {
            return false
        }
        if (loading) {
            if (logEnabled) {
                CPLog.i(
                    GenericSeeAllProgramViewModel::class.java.simpleName,
                    "lock loadNextPage"
                )
            }
            return false
        }
        loading = true
        // With no argument set yet, page is -1, so the request starts at page 0 with an empty
        // argument list.
        val currentPage = argumentsLiveData.value?.page ?: -1
        val currentArgument = argumentsLiveData.value?.arguments ?: ArrayList()
        argumentsLiveData.setValue(
            QueryArgument().apply {
                this.page = if (currentPage >= 0) {
                    currentPage + 1
                } else {
                    0
                }
                this.arguments = currentArgument
            }
        )

        return true
    }

    private fun querySeeAllPage(
        offset: Int, limit: Int,
        argumentList: List<String>,
        queryArgument: QueryArgument,
    ): SeeAllQueryResponse {
        // Any query exception becomes null, so the failure looks like zero results.
        val gqlPrograms = try {
            ProgramQuery.getProgramSummaries(getApplication<Application>(), offset, limit, argumentList)
        } catch (ex: Exception) {
            null
        }
        val totalCount = gqlPrograms?.totalCount ?: 0
        // Unchecked cast: a wrong element type surfaces only when elements are read.
        @Suppress("UNCHECKED_CAST")
        val programs = GenericModelUtils.transferModelList(gqlPrograms?.records ?: ArrayList<Any>()) as List<GenericProgramModel>
        return SeeAllQueryResponse(
            totalCount,
            programs,
            queryArgument,
        )
    }

    fun getLoadModel(): LiveData<GenericSeeAllLoadModel> {
        return loadLiveData
    }

    /**
     * Equality and hash cover all five fields.
     */
    data class GenericSeeAllLoadModel(
        val loadCase: LoadCase,
        val dataList: List<GenericProgramModel>,
        val page: Int,
        val arguments: List<String>?,
        val reachEnd: Boolean,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GenericSeeAllLoadModel) return false

            if (loadCase != other.loadCase) return false
            if (dataList != other.dataList) return false
            if (page != other.page) return false
            if (arguments != other.arguments) return false
            if (reachEnd != other.reachEnd) return false

            return true
        }

        override fun hashCode(): Int {
            var result = loadCase.hashCode()
            result = 31 * result + dataList.hashCode()
            result = 31 * result + page
            result = 31 * result + (arguments?.hashCode() ?: 0)
            result = 31 * result + (if (reachEnd) 1 else 0)
            return result
        }
    }

    enum class LoadCase {
        UNAVAILABLE,
        INITIAL,
        APPEND;
    }

    class QueryArgument {
        /**
         * -1 means no page has been requested yet.
         */
        var page: Int = -1
        var arguments: List<String> = listOf()
    }

    /**
     * Carries the request's QueryArgument so the subscriber can check it against the current
     * arguments.
     */
    class SeeAllQueryResponse(
        val totalCount: Int,
        val genericProgramModelList: List<GenericProgramModel>,
        val queryArgument: QueryArgument,
    )
}
