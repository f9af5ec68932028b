/*
 * Wraps the system InputMethodManager to hide, toggle or show the soft keyboard, and attaches a
 * saved-state owner to a view. Each keyboard call gets the manager from the given activity or
 * context. Any exception is printed and swallowed, so callers get no signal when a call fails.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.savedstate.R
import androidx.savedstate.SavedStateRegistryOwner

object KeyboardUtils {

    private var instance: KeyboardUtils? = null

    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        if (activity != null) {
            try {
                // The window token comes from the currently focused view, so the keyboard is left
                // as it is when no view has focus.
                val view = activity.currentFocus
                val methodManager =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (view != null) {
                    methodManager.hideSoftInputFromWindow(
                        view.windowToken, 0
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * This stores the owner under the tag id that androidx's view-tree saved-state lookup reads.
     * Passing null clears it.
     */
    fun setSavedStateRegistryOwner(view: View, savedStateRegistryOwner: SavedStateRegistryOwner?) {
        view.setTag(
            R.id.view_tree_saved_state_registry_owner,
            savedStateRegistryOwner
        )
    }

    @JvmStatic
    fun toggleKeyboard(activity: Activity) {
        try {
            val inputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_FORCED with no hide flags flips the current state: a hidden keyboard is shown
            // and a visible one is hidden.
            inputMethodManager.toggleSoftInput(
                InputMethodManager.SHOW_FORCED,
                0
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun showKeyboard(context: Context?, etInput: EditText?) {

        // The method returns silently when either argument is null.
        if (etInput == null || context == null) return

        try {
            val manager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Focus is requested only for focusable fields, but showSoftInput is called in either
            // case.
            if (etInput.isFocusable) {
                etInput.requestFocus()
            }
            manager.showSoftInput(
                etInput, 0, null
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
