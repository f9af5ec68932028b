/*
 * Handles a click that empties the presenter's input field and then tells the presenter through
 * onInputCleared.
 */
package unnamed;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

public final class ClearTextClickListener implements View.OnClickListener
{

    public final AnimatedOwner presenter;

    public ClearTextClickListener(final AnimatedOwner presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(final View view) {
        final AnimatedOwner presenter = this.presenter;

        final EditText inputField = presenter.inputField;
        // With no field bound, the click does nothing and onInputCleared is not called.
        if (inputField == null) {
            return;
        }
        final Editable text = inputField.getText();
        // A null Editable skips the clear, but the presenter is still notified.
        if (text != null) {
            text.clear();
        }
        presenter.onInputCleared();
    }
}
