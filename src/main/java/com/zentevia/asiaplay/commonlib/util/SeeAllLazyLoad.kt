/*
 * Fetches consecutive pages through call from pageIndex, merging their records, until the gathered
 * total reaches one page, the last page is fetched, autoNextMaxTimes calls are made or call
 * returns null.
 */
package com.zentevia.asiaplay.commonlib.util

import kotlin.math.ceil

object SeeAllLazyLoad {
    /**
     * @return next Page & list of report
     * */
    fun <T> loadNextAutoCompleteProgramSummaries(call: (offset: Int, count: Int) -> QuerySummariable<T>?, pageIndex: Int, perPageItemCount: Int, autoNextMaxTimes: Int): Pair<Int, List<T>> {
        var nextLoadPage = pageIndex
        val reports = ArrayList<T>()

        var offset: Int
        val count: Int = perPageItemCount
        var totalPage: Int
        var nextLoadTime = 0
        var loadedItemCount = 0
        var isCompleted: Boolean
        do {
            offset = nextLoadPage * count
            val response = call(offset, count)
            if (response != null) {
                val it = response
                    reports.addAll(it.getRecords())

                    val receivedTotalCount = it.getTotalCount()
                    totalPage = ceil((receivedTotalCount.toDouble()) / (count.toDouble())).toInt()
                    loadedItemCount += it.getRecords().size

                    ++nextLoadTime
                    // With count 10 and total 25, totalPage drops to last index 2; fetching page 0
                    // yields 4 records, so page 1 follows, and its 10 records end the loop.
                    isCompleted = (count - loadedItemCount > 0) && nextLoadPage < --totalPage && nextLoadTime < autoNextMaxTimes
                    if (isCompleted) {
                        nextLoadPage++
                        if (nextLoadTime >= autoNextMaxTimes) {
                            break
                        }
                    } else {
                        break
                    }
            } else {
                break
            }
        } while (true)
        // The returned index is the last page fetched, since it only advances before another
        // fetch.
        return Pair(nextLoadPage, reports)
    }
}
