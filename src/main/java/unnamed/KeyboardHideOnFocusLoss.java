/*
 * Focus listener that hides the soft keyboard for v only once none of the given EditTexts holds
 * focus.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

public final class KeyboardHideOnFocusLoss implements View.OnFocusChangeListener {
  public final EditText[] editTexts;

  public KeyboardHideOnFocusLoss(EditText[] editTexts) {
    this.editTexts = editTexts;
  }

  @Override
  public final void onFocusChange(View v, boolean hasFocus) {
    for (EditText editText : editTexts) {
      // If focus moved from one watched field to another, that field has focus and the keyboard
      // stays.
      if (editText.hasFocus()) return;
    }
    KeyboardHelper.setKeyboardVisible(v, false);
  }
}
