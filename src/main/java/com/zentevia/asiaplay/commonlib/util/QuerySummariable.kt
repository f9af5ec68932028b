/*
 * Paged result: total record count over all pages plus this page's records.
 */
package com.zentevia.asiaplay.commonlib.util

interface QuerySummariable<T> {
    fun getTotalCount(): Int
    fun getRecords(): List<T>
}
