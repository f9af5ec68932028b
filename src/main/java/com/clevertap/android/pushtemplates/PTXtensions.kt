/*
 * Nullable-string test that is true only for non-null, non-empty receivers.
 */
package com.clevertap.android.pushtemplates

fun String?.isNotNullOrEmpty() = !isNullOrEmpty()
