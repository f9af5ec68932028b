/*
 * Declares one callback with no arguments, onFragmentTransactionShow, for implementers to handle.
 */
package com.zentevia.asiaplay.base

interface OnFragmentTransactionShowListener {
    fun onFragmentTransactionShow()
}
