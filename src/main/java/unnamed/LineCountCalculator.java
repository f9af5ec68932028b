/*
 * Runnable that computes how many lines the text takes at the text view's measured width and
 * paint, then passes the count to the callback.
 */
package unnamed;

import android.text.StaticLayout;
import android.widget.TextView;

/**
 * Background task for calculating line count of a CharSequence.
 *
 **/
public final class LineCountCalculator implements Runnable {
    public final CharSequence text;
    public final TextView textView;
    public final TextBinder callback;

    public LineCountCalculator(final String text, final TextView textView, final TextBinder callback) {
        this.text = text;
        this.textView = textView;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Null text is measured as an empty string instead of failing.
        final CharSequence source = text == null ? "" : text;
        final int start = 0;
        final int basicInt = source.length();
        // The width comes from getMeasuredWidth, so the view should already be measured when this
        // runs.
        final int width = textView.getMeasuredWidth();
        final StaticLayout layout = StaticLayout.Builder.obtain(source, start, basicInt, textView.getPaint(), width).build();
        final Integer lineCount = layout.getLineCount();
        // The callback runs on whatever thread runs this runnable.
        callback.accept(lineCount);
    }

}
