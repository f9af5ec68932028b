/*
 * Holds a birth date as three plain ints and renders each as text; month and day can be
 * zero-padded to two digits, so 7 becomes "07".
 */
package com.zentevia.asiaplay.cloud.utils

data class Birthday(val year: Int, val month: Int, val day: Int) {

    fun formatYear(): String {
        return "$year"
    }

    fun formatMonth(padding: Boolean = false): String {
        val text = "$month"
        return if (padding) text.padStart(2, '0') else text
    }

    fun formatDay(padding: Boolean = false): String {
        val text = "$day"
        return if (padding) text.padStart(2, '0') else text
    }
}
