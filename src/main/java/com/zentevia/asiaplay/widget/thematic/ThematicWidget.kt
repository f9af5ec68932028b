/*
 * Base type for thematic widgets. It holds the model, the widget's list position and an
 * initialized flag, and declares the view, loading, configuration and impression hooks that
 * subclasses implement. applySpacing turns the model's spacing counts into vertical margins.
 */
package com.zentevia.asiaplay.widget.thematic

import android.content.Context
import android.view.View

import androidx.appcompat.widget.LinearLayoutCompat

import com.zentevia.asiaplay.helper.ThematicCurationWidgetHelper
import com.zentevia.asiaplay.model.GenericThematicModel

abstract class ThematicWidget
    (val thematicModel: GenericThematicModel, dataPosition: Int = 0, isDataInitialized: Boolean = false) {
    var dataPosition = dataPosition

    var dataInitialized = isDataInitialized

    abstract fun getView(): View?
    abstract fun initLoadData(context: Context)
    abstract fun isLoadable(): Boolean
    abstract fun onConfigurationChanged(context: Context, isLandscape: Boolean, isTablet: Boolean)
    abstract fun trackImpression(context: Context)
    open fun applySpacing(context: Context) {
        val spacingUnit = ThematicCurationWidgetHelper.getVerticalMargin(context)
        val view = getView()
        if (view != null) {
            // The view's layout params must be LinearLayoutCompat.LayoutParams, or this cast
            // throws.
            val lp = view.layoutParams as LinearLayoutCompat.LayoutParams
            // Margins are counts multiplied by the unit. A top of 2 with a unit of 8 px gives 16
            // px, and missing spacing gives 0.
            lp.topMargin = (thematicModel.spacing?.top ?: 0) * spacingUnit
            lp.bottomMargin = (thematicModel.spacing?.bottom ?: 0) * spacingUnit
            view.layoutParams = lp
        }
    }
}
