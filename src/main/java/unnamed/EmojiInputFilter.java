package unnamed;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

/**
 * An input filter that runs inserted text through {@link EmojiCompat}. While EmojiCompat is still
 * loading, it registers a callback that processes the whole text of the {@link TextView} once
 * loading has succeeded.
 */
public final class EmojiInputFilter implements InputFilter {

    /**
     * The {@link TextView} this filter is attached to.
     */
    public final TextView mTextView;

    /**
     * Callback to call when loading is finished.
     */
    public EmojiFilterCallback mCallback;

    public EmojiInputFilter(final TextView textView) {
        mTextView = textView;
    }

    /**
     * Processes the replacement text from the range start …end of source with EmojiCompat.
     *
     * @param source The new text.
     * @param start  Start of the range in source.
     * @param end    End of the range in source.
     * @param dest   The text being changed.
     * @param dstart Start of the replaced range in dest.
     * @param dend   End of the replaced range in dest.
     * @return the processed text, or source when nothing is processed.
     */
    @Override
    public CharSequence filter(final CharSequence source,
            final int start, final int end, final Spanned dest,
            final int dstart, final int dend) {
        // Layout previews run in edit mode, so text passes through unchanged and EmojiCompat is
        // never touched there.
        if (mTextView.isInEditMode()) {
            return source;
        }

        // Only a loaded EmojiCompat processes text. While loading or not yet started, a callback
        // is queued instead. Any other state keeps the text as typed.
        switch (EmojiCompat.get().getLoadState()) {
            case EmojiCompat.LOAD_STATE_SUCCEEDED:
                // Leave a null source and the TextView's own text on an empty destination as
                // they are.
                if (!(dend == 0 && dstart == 0 && dest.length() == 0
                        && source == mTextView.getText()) && source != null) {
                    // This is some change, process it
                    CharSequence filtered = source;
                    // Only the inserted range is processed. When it spans the whole source (for
                    // example, start 0 and end 3 on "abc"), source is used without calling
                    // subSequence.
                    if (start != 0 || end != source.length()) {
                        filtered = source.subSequence(start, end);
                    }
                    // The returned text replaces source[start, end) in dest, not the whole field.
                    filtered = EmojiCompat.get()
                            .process(filtered, 0, filtered.length());
                    return filtered;
                }
                break;
            case EmojiCompat.LOAD_STATE_LOADING:
            case EmojiCompat.LOAD_STATE_DEFAULT:
                // Install callback to update the EditText if/when EmojiCompat initializes
                final EmojiCompat emojiCompat = EmojiCompat.get();
                // One callback instance is kept per filter and reused on every later edit made
                // while loading.
                if (mCallback == null) {
                    mCallback = new EmojiFilterCallback(mTextView, this);
                }
                emojiCompat.registerInitCallback(mCallback);
                break;
            default:
                break;
        }

        return source;
    }

    /**
     * Watches for initialization of EmojiCompat. Once EmojiCompat is ready, it applies it to the
     * {@link TextView}.
     */
    public static final class EmojiFilterCallback extends EmojiCompat.InitCallback {
        /**
         * Weak references keep a callback held by EmojiCompat from keeping the view or the filter
         * alive.
         */
        public final WeakReference<TextView> mViewRef;
        public final WeakReference<EmojiInputFilter> mFilterRef;

        public EmojiFilterCallback(final TextView view, final EmojiInputFilter filter) {
            mViewRef = new WeakReference<>(view);
            mFilterRef = new WeakReference<>(filter);
        }

        /**
         * Called after EmojiCompat has loaded successfully. If the filter is still set on the
         * attached {@link TextView}, processes its text and restores the selection.
         */
        @Override
        public void onInitialized() {
            final TextView view = mViewRef.get();
            final InputFilter filter = mFilterRef.get();
            // If either object has been collected, there is nothing left to update.
            if (filter == null || view == null) {
                return;
            }
            final InputFilter[] filters = view.getFilters();
            if (filters == null) {
                return;
            }

            // The view's text is processed only while this exact filter instance is still
            // installed on the view.
            for (int i = 0; i < filters.length; i++) {
                if (filters[i] == filter) {
                    // A view that is not attached to a window is left unchanged.
                    if (!view.isAttachedToWindow()) {
                        return;
                    }

                    final CharSequence text = view.getText();
                    // have the filter update the Editable/Spannable.
                    final EmojiCompat compat = EmojiCompat.get();
                    final CharSequence newText = compat.process(
                            text, 0,
                            text == null ? 0 : text.length());

                    // If process returns the same instance, it is taken as no change and setText
                    // is skipped.
                    if (text == newText) {
                        // Nothing changed
                        return;
                    }

                    // The selection is read from newText before setText and later set back on
                    // newText. A negative offset means that end has no selection. If only one end
                    // is present, it becomes a plain cursor.
                    final int selStart = Selection.getSelectionStart(newText);
                    final int selEnd = Selection.getSelectionEnd(newText);

                    view.setText(newText);
                    if (newText instanceof Spannable) {
                        final Spannable spannable = (Spannable) newText;
                        if (selStart >= 0 && selEnd >= 0) {
                            Selection.setSelection(spannable, selStart, selEnd);
                        } else if (selStart >= 0) {
                            Selection.setSelection(spannable, selStart);
                        } else if (selEnd >= 0) {
                            Selection.setSelection(spannable, selEnd);
                        }
                    }
                    return;
                }
            }
        }

    }
}
