/*
 * Filters nickname edits against a regex and updates a clear button. beforeTextChanged records the
 * text and cursor position before each edit. afterTextChanged then accepts the new text if the
 * whole of it matches the pattern. Otherwise it replaces the text with an allowed value and moves
 * the cursor to a matching place. Both views are held weakly, so the watcher does not keep them
 * reachable, and once the EditText is collected every callback returns early.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.zentevia.asiaplay.commonlib.regex.NickNameRegexFilter;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import kotlin.jvm.internal.Intrinsics;

public final class NickNameInputWatcher implements TextWatcher {
    public final WeakReference<ImageView> clearButtonRef;
    public final WeakReference<EditText> editTextRef;
    public int lastSelection;
    /**
     * Null until the first beforeTextChanged. A null value makes afterTextChanged check the new
     * text whatever it is.
     */
    public String lastText;

    public NickNameInputWatcher(EditText editText, ImageView imageView) {
        Intrinsics.checkNotNullParameter(editText, "editText");
        this.editTextRef = new WeakReference<>(editText);
        this.clearButtonRef = new WeakReference<>(imageView);
    }

    public final void showClearButton(Editable editable) {
        ImageView imageView = this.clearButtonRef.get();
        if (imageView == null) {
            return;
        }
        // Zero is View.VISIBLE. The button is shown after every change, even when the field has
        // just been emptied.
        imageView.setVisibility(0);
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        showClearButton(editable);
        EditText editText = this.editTextRef.get();
        if (editText == null) {
            return;
        }
        String str = this.lastText;
        // The check is skipped when the text equals what was recorded before the edit, so a change
        // that leaves the content the same is not filtered.
        if (str == null || (editable != null && !str.equals(editable.toString()))) {
            Matcher matcher = editable != null ? new NickNameRegexFilter().pattern.matcher(editable) : null;
            if (matcher != null && matcher.matches()) {
                return;
            }
            // Replace the rejected input without re-triggering this watcher
            editText.removeTextChangedListener(this);
            // These defaults apply when the field was emptied, so an empty nickname stays empty
            // with the cursor at 0.
            int i = 0;
            String text = "";
            if (editable == null || editable.length() != 0) {
                String previous;
                // Because matches() failed just before, find() scans from the start. This branch
                // applies only when the field was empty before the edit, as when pasting into a
                // blank field: the first run the pattern finds is kept and the cursor goes to its
                // end.
                if (matcher != null && matcher.find() && (previous = this.lastText) != null && previous.length() == 0) {
                    text = matcher.group();
                    Intrinsics.checkNotNullExpressionValue(text, "group(...)");
                    i = text.length();
                } else {
                    String previousText = this.lastText;
                    if (previousText != null) {
                        // On any other rejected edit the previous text and cursor are restored. If
                        // nothing was recorded, the field becomes empty with the cursor at 0.
                        i = this.lastSelection;
                        text = previousText;
                    }
                }
            }
            editText.setText(text);
            editText.setSelection(i);
            editText.addTextChangedListener(this);
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        EditText editText = this.editTextRef.get();
        if (editText == null) {
            return;
        }
        this.lastText = charSequence != null ? charSequence.toString() : null;
        this.lastSelection = editText.getSelectionStart();
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
