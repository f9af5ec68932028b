/*
 * One-shot layout listener that makes text longer than two lines expandable once the view has been
 * laid out. It builds a two-line helper, collapses the text and ellipsizes it to the measured
 * width, then stores the helper in the view's tag. Finally it adds a pre-draw listener and a click
 * listener that work with that text view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.ExpansiveTextViewHelper;

/**
 * Listener for applying expandable functionality to TextView after layout.
 *
 */
public final class ExpandableTextLayoutListener implements View.OnLayoutChangeListener {

    public final TextView textView;
    public final CharSequence text;

    public ExpandableTextLayoutListener(final TextView textView, final CharSequence text) {
        this.textView = textView;
        this.text = text;
    }

    @Override
    public void onLayoutChange(final View v, final int left, final int top, final int right,
            final int bottom, final int oldLeft, final int oldTop, final int oldRight,
            final int oldBottom) {
        // Removing the listener first means the setup runs only on the first layout change, so no
        // second helper or duplicate listeners are added.
        v.removeOnLayoutChangeListener(this);

        // only text longer than two lines becomes expandable
        if (textView.getLineCount() > 2) {
            final ExpansiveTextViewHelper expandHelper =
                    new ExpansiveTextViewHelper(textView, 2);
            expandHelper.collapse();
            // The measured width and line count are only meaningful after layout, which is why
            // this work waits for a layout change.
            expandHelper.ellipsize(textView.getMeasuredWidth(), text);
            // Stored under tag_data so that click handlers such as the expand toggle can find this
            // same helper later.
            textView.setTag(R.id.tag_data, expandHelper);
            expandHelper.toggle();
            textView.getViewTreeObserver().addOnPreDrawListener(new TextViewPreDrawListener(textView));
            textView.setOnClickListener(new TextViewClickListener(textView));
        }
    }
}
