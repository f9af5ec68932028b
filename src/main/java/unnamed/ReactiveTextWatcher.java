/*
 * Text watcher that, after each edit, has its login form holder refresh the input state and then
 * update the continue button. The before-change and during-change callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public final class ReactiveTextWatcher implements TextWatcher {
    public final AccountLoginFormHolder target;

    public ReactiveTextWatcher(AccountLoginFormHolder accountLoginFormHolder) {
        this.target = accountLoginFormHolder;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        AccountLoginFormHolder accountLoginFormHolder = this.target;
        accountLoginFormHolder.refreshInputState();
        accountLoginFormHolder.updateContinueButtonState();
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
