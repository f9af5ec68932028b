/*
 * Measures and truncates text with StaticLayout, off screen. countLines only reports a count,
 * while ellipsizeText cuts text to a line limit and appends a suffix, narrowing the cut until the
 * last kept line plus the suffix fits within the width.
 */
package com.zentevia.asiaplay.commonlib;

import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.TextView;

public class CommonUtility {

    /**
     * Counts the lines charSequence would take at the given width, using the TextView's paint,
     * break strategy, spacing and hyphenation settings, with include-pad off.
     */
    public static int countLines(TextView textView, int width, CharSequence charSequence) {
        return StaticLayout.Builder.obtain(charSequence, 0, charSequence.length(), textView.getPaint(), width).setBreakStrategy(textView.getBreakStrategy()).setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier()).setHyphenationFrequency(textView.getHyphenationFrequency()).setIncludePad(false).build().getLineCount();
    }
    /**
     * Returns a new builder holding either the whole text or a prefix followed by suffix; the
     * suffix's width is taken from its own last line laid out at the same width.
     */
    public static android.text.SpannableStringBuilder ellipsizeText(CharSequence charSequence, TextPaint textPaint, int width, float lineSpacingMultiplier, float lineAdditionalVerticalPadding, android.text.SpannableStringBuilder suffix, int maxLines, boolean ellipsizeWhenFull) {
        Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
        StaticLayout staticLayout = new StaticLayout(charSequence, textPaint, width, alignment, lineSpacingMultiplier, lineAdditionalVerticalPadding, false);
        android.text.SpannableStringBuilder spannableStringBuilder = new android.text.SpannableStringBuilder();
        try {
            int lineCount = staticLayout.getLineCount();
            // With maxLines 2, three laid-out lines always trigger truncation, while exactly two
            // lines do so only when ellipsizeWhenFull is set; otherwise the text is returned
            // whole.
            if (lineCount > maxLines || (lineCount == maxLines && ellipsizeWhenFull)) {
                // Zero-based index of the last line that may be kept.
                int maxLinesCount = maxLines - 1;
                int lineStart = staticLayout.getLineStart(maxLinesCount);
                int lineEnd = staticLayout.getLineEnd(maxLinesCount);
                float lastLineWidth = staticLayout.getLineWidth(maxLinesCount);
                StaticLayout ellipsisLayout = new StaticLayout(suffix, textPaint, width, alignment, lineSpacingMultiplier, lineAdditionalVerticalPadding, false);
                float ellipsisWidth = 0.0f;
                if (ellipsisLayout.getLineCount() >= 0) {
                    ellipsisWidth = ellipsisLayout.getLineWidth(ellipsisLayout.getLineCount() - 1);
                }
                // last line plus suffix overflows: shrink the text until the suffix fits
                if (width <= lastLineWidth + ellipsisWidth) {
                    int fittedEnd = lineStart;
                    // If the last line is no wider than the suffix, fittedEnd stays at lineStart
                    // and the whole last line is replaced by the suffix.
                    if (lastLineWidth > ellipsisWidth) {
                        int prefixEnd = lineEnd;
                        // Walks back one character at a time, laying out each prefix, and stops at
                        // the first one that still reaches maxLines lines and whose last line plus
                        // the suffix is narrower than width; e.g. with width 100 and a suffix 20
                        // wide, the last line must be under 80.
                        while (true) {
                            if (prefixEnd <= lineStart) {
                                break;
                            }
                            CharSequence subSequence = charSequence.subSequence(0, prefixEnd);
                            StaticLayout prefixLayout = new StaticLayout(subSequence, textPaint, width, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineAdditionalVerticalPadding, false);
                            if ((prefixLayout.getLineCount() > maxLinesCount) && (width > prefixLayout.getLineWidth(maxLinesCount) + ellipsisWidth)) {
                                fittedEnd = prefixEnd;
                                break;
                            }
                            prefixEnd--;
                        }
                    }
                    lineEnd = fittedEnd;
                }
                // A single trailing space, tab, carriage return or newline before the cut is
                // dropped so the suffix sits right after the text.
                char lastChar = lineEnd > lineStart ? charSequence.charAt(lineEnd - 1) : ' ';
                if (lineEnd > lineStart && (lastChar == ' ' || lastChar == '\t' || lastChar == '\r' || lastChar == '\n')) {
                    spannableStringBuilder.append(charSequence.subSequence(0, lineEnd - 1));
                    spannableStringBuilder.append(suffix);
                    return spannableStringBuilder;
                }
                spannableStringBuilder.append(charSequence.subSequence(0, lineEnd));
                spannableStringBuilder.append(suffix);
                return spannableStringBuilder;
            }
            spannableStringBuilder.append(charSequence);
            return spannableStringBuilder;
        } catch (Exception unused) {
            spannableStringBuilder.append(charSequence);
            return spannableStringBuilder;
        }
    }

}
