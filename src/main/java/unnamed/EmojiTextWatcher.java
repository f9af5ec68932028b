/*
 * Passes an EditText's text through the androidx.emoji2 object returned by d.a() as the user
 * types. onTextChanged hands newly inserted ranges to that object or, depending on what its b()
 * reports, registers an EditTextCallback with it; when that callback's b() runs, processTextChange
 * sends the whole text through again and puts the selection back. The callback holds the EditText
 * weakly, so a registered callback does not keep the view alive.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.ref.WeakReference;

public final class EmojiTextWatcher implements TextWatcher
{
    /**
     * Created on first need and then reused, so repeated text changes register the same callback
     * object.
     */
    public EditTextCallback emojiCallback;
    public final EditText editText;
    /**
     * Starts true; when false, onTextChanged does nothing.
     */
    public boolean enabled;
    
    public EmojiTextWatcher(final EditText editText) {
        this.editText = editText;
        this.enabled = true;
    }
    
    public static void processTextChange(final EditText editText, final int n) {
        // Only the value 1 does any work; the callback always passes 1.
        if (n != 1) {
            return;
        }
        // A cleared weak reference arrives here as null, and a view no longer attached to a window
        // is skipped as well.
        if (editText != null && editText.isAttachedToWindow()) {
            final Editable editableText = editText.getEditableText();
            final int selectionStart = Selection.getSelectionStart((CharSequence)editableText);
            final int selectionEnd = Selection.getSelectionEnd((CharSequence)editableText);
            final androidx.emoji2.text.d a = androidx.emoji2.text.d.a();
            int em_codepointsSize;
            if (editableText == null) {
                em_codepointsSize = 0;
            }
            else {
                em_codepointsSize = editableText.length();
            }
            a.e(editableText, 0, em_codepointsSize);
            // Restore the selection after reprocessing the text
            if (selectionStart >= 0 && selectionEnd >= 0) {
                Selection.setSelection((Spannable)editableText, selectionStart, selectionEnd);
            }
            else if (selectionStart >= 0) {
                Selection.setSelection((Spannable)editableText, selectionStart);
            }
            else if (selectionEnd >= 0) {
                Selection.setSelection((Spannable)editableText, selectionEnd);
            }
        }
    }
    
    public void afterTextChanged(final Editable editable) {
    }
    
    public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
    
    public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        final EditText editText = this.editText;
        // Layout-editor previews skip all emoji work.
        if (editText.isInEditMode()) {
            return;
        }
        // Only changes that add at least as many characters as they remove go on, so replacing 3
        // characters with 1 is skipped.
        if (this.enabled && androidx.emoji2.text.d.k != null && n2 <= n3 && charSequence instanceof Spannable) {
            final int b = androidx.emoji2.text.d.a().b();
            if (b != 0) {
                if (b == 1) {
                    final Spannable spannable = (Spannable) charSequence;
                    // The range covers just the inserted text: start 5 with count 2 passes 5 to 7.
                    androidx.emoji2.text.d.a().e(spannable, n, n3 + n);
                    return;
                }
                // Values of b() other than 0, 1 and 3 end the call here; 0 and 3 fall through to
                // register the callback.
                if (b != 3) {
                    return;
                }
            }
            final androidx.emoji2.text.d a = androidx.emoji2.text.d.a();
            if (this.emojiCallback == null) {
                this.emojiCallback = new EditTextCallback(editText);
            }
            a.f(this.emojiCallback);
        }
    }
    
    public static final class EditTextCallback extends androidx.emoji2.text.d.f
    {
        public final WeakReference<EditText> editTextRef;
        
        public EditTextCallback(final EditText editText) {
            this.editTextRef = new WeakReference<EditText>(editText);
        }
        
        @Override
        public final void b() {
            processTextChange(this.editTextRef.get(), 1);
        }
    }
}
