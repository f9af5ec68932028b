/*
 * Lets callers ask whether a fragment's view is already destroyed.
 */
package com.zentevia.asiaplay.tool

interface OnFragmentViewDestroyedListener {
    fun isFragmentViewDestroyed(): Boolean
}
