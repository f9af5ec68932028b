package com.zentevia.asiaplay.commonlib.util

/**
 * Lists made from arrays and single items, for Java and Kotlin callers alike.
 */
object CollectionUtils {
    /** A new mutable list holding the items in order. */
    @JvmStatic
    fun <T> makeArrayList(vararg items: T): ArrayList<T> = arrayListOf(*items)

    /** A copy of the array as a read-only list. */
    @JvmStatic
    fun <T> toList(array: Array<T>): List<T> = array.toList()

    /** A fixed-size list view over the array. */
    @JvmStatic
    fun <T> asList(array: Array<T>): List<T> = array.asList()
}
