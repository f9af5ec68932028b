/*
 * Keeps a WordLimitEditText's counter in step with its content. After every edit it passes the
 * current character count to updateCounter, and it ignores the before-change and during-change
 * callbacks.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.zentevia.asiaplay.widget.WordLimitEditText;

public final class WordLimitTextWatcher implements TextWatcher {
    public final WordLimitEditText editText;

    public WordLimitTextWatcher(WordLimitEditText wordLimitEditText) {
        this.editText = wordLimitEditText;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        int length;
        String text;
        // A null editable, or one whose toString is null, counts as 0. Otherwise the count is the
        // string length, so "hello" gives 5.
        if (editable == null || (text = editable.toString()) == null) {
            length = 0;
        } else {
            length = text.length();
        }
        this.editText.updateCounter(length);
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
