/*
 * Gives parental pages shared actions on the sheet that hosts them. Each action casts
 * parentFragment to ParentalBottomSheetDialogFragment, so a subclass must be that sheet's child.
 */
package com.zentevia.asiaplay.fragment.parental

import android.os.Bundle
import com.zentevia.asiaplay.base.BaseFragment
import com.zentevia.asiaplay.commonlib.util.PageLifeUtils
import unnamed.KeyboardUtils

abstract class BaseParentalFragment : BaseFragment() {

    protected fun dismissParentalDialog() {
        (parentFragment as ParentalBottomSheetDialogFragment).dismissDialog()
    }

    protected fun sendResultToManager(nextEvent: Bundle?) {
        // The keyboard is hidden before the flow moves on.
        KeyboardUtils.hideKeyboard(requireActivity())
        (parentFragment as ParentalBottomSheetDialogFragment).parentalManager.proceedToNextState(nextEvent)
    }

    protected fun dismissIfAlive() {
        // The sheet closes and reports failure only while both it and this page are alive.
        if (!PageLifeUtils.isFragmentDestroyed(parentFragment) && !PageLifeUtils.isFragmentDestroyed(this)) {
            (parentFragment as ParentalBottomSheetDialogFragment).run {
                closeParentalDialog()
                dismissCallback?.onResult(false)
            }
        }
    }

    protected fun showUnexpectedErrorDialog() {
        KeyboardUtils.hideKeyboard(requireActivity())
        (parentFragment as ParentalBottomSheetDialogFragment).showUnexpectedErrorDialog()
    }
}
