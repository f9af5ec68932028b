/*
 * Reacts to focus changes on code boxes. It first clears the controller's error state and notifies
 * the optional focusCallback, then routes the box index stored in the view's tag to onBoxFocused
 * or onBoxBlurred.
 */
package unnamed

import android.view.View
import com.zentevia.asiaplay.R

class FocusChangeListener(@JvmField val controller: CodeBoxesController) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        controller.setErrorState(false)
        val confirmKeepsakeController = controller.focusCallback
        confirmKeepsakeController?.onFocusChanged()

        // Throws if the view is null or the tag is missing or not an Int. The error state is
        // already cleared by then.
        val index = view!!.getTag(R.id.KEY_LIST_ITEM_INDEX) as Int
        if (hasFocus) {
            controller.onBoxFocused(index)
        } else {
            controller.onBoxBlurred(index)
        }
    }
}
