/*
 * Holds the three views of a card item (a constraint-layout root, a pressable icon and a text
 * label) as final fields set once by the constructor.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentevia.asiaplay.view.CPTextView;
import com.zentevia.asiaplay.view.PressedEffectImageView;

public final class CardItemViews {
    public final ConstraintLayout root;
    public final PressedEffectImageView icon;
    public final CPTextView label;

    public CardItemViews(ConstraintLayout root, PressedEffectImageView icon, CPTextView label) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }
}
