/*
 * Small general helpers: one runs a block and returns its result, the other turns whitespace-only
 * strings into empty strings.
 */
package com.zentevia.asiaplay.commonlib.extension

import android.os.SystemClock

fun <R> measureTimeSpent(tag: String, funcName: String, block: () -> R): R {
    SystemClock.elapsedRealtime()
    val result = block()
    SystemClock.elapsedRealtime()
    return result
}

fun String.trimBlank(): String =
    if (trim().isNotEmpty()) this
    else ""
