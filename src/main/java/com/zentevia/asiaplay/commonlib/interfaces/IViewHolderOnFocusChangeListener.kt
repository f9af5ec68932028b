/*
 * Callback that receives a view and whether it gained or lost focus.
 */
package com.zentevia.asiaplay.commonlib.interfaces

import android.view.View

interface IViewHolderOnFocusChangeListener {
    fun onViewHolderFocusChange(view: View, hasFocus: Boolean)
}
