/*
 * Base for bottom sheet dialogs that applies a shared theme on create. Each time the dialog
 * starts, it opens the sheet fully expanded and caps its width. showDialogSafely checks the
 * fragment manager's saved state before showing, because committing after state is saved throws.
 * In that case it hands off to the callback instead of showing.
 */
package com.zentevia.asiaplay.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zentevia.asiaplay.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.ShowCallback

/**
 * Helper for all bottomSheet dialog
 *
 */
open class BaseBottomSheetDialogFragment() : BottomSheetDialogFragment() {

    interface ResultCallback {
        fun onResult(result: Boolean)
    }

    fun showDialogSafely(activity: FragmentActivity, showCallback: ShowCallback?) {
        val fragmentManager = activity.supportFragmentManager
        if (fragmentManager.isStateSaved) {
            showCallback?.onStateSaved()
        } else {
            show(fragmentManager, tag)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CPBottomSheetTheme)
    }

    /**
     * Final so subclasses cannot skip the expand and width setup. When no dialog exists, for
     * example because the fragment shows none, nothing is changed.
     */
    final override fun onStart() {
        super.onStart()
        //讓 bottom sheet 彈出時直接展開
        //確保它的寬度符合 material_bottom_sheet_max_width 的限制
        val dialog = dialog
        if (dialog != null) {
            val sheetFrameLayout = (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
            if (sheetFrameLayout != null) {
                val sheetBehavior = BottomSheetBehavior.from(sheetFrameLayout)
                // Setting the state to expanded makes the sheet open at full height instead of its
                // peek height.
                sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                sheetBehavior.maxWidth =
                    sheetFrameLayout.resources.getDimensionPixelSize(R.dimen.material_bottom_sheet_max_width)
            }
        }
    }

}
