/*
 * Input filter that rejects an edit when the resulting text, parsed as an int, exceeds max.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

public final class MaxValueInputFilter implements InputFilter {
    public final int max;

    public MaxValueInputFilter(int max) {
        this.max = max;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned spanned, int dStart, int dEnd) {
        try {
            // Builds the text as it would read after the edit, with dStart to dEnd replaced by the
            // new characters.
            StringBuilder stringBuilder = new StringBuilder(spanned);
            CharSequence subSequence = source.subSequence(start, end);
            stringBuilder.replace(dStart, dEnd, subSequence.toString());
            int input = Integer.parseInt(stringBuilder.toString());
            if (input <= this.max) return null;

        } catch (NumberFormatException ignored) { }
        // Returning empty drops the inserted text; this also rejects non-numbers and values too
        // large for int.
        return "";
    }
}
