/*
 * Holds a primary and a secondary CPTextView, fixed at construction, so both can be passed around
 * together.
 */
package unnamed;

import com.zentevia.asiaplay.view.CPTextView;

public final class TextViewPair {
    public final CPTextView primaryText;
    public final CPTextView secondaryText;

    public TextViewPair(CPTextView primaryText, CPTextView secondaryText) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
