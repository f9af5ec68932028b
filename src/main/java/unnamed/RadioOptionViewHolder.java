/*
 * Holds the label and radio button of one selectable option as a pair of final view references.
 */
package unnamed;

import android.widget.RadioButton;
import android.widget.TextView;

public final class RadioOptionViewHolder {
    public final TextView label;
    public final RadioButton radioButton;

    public RadioOptionViewHolder(TextView label, RadioButton radioButton) {
        this.label = label;
        this.radioButton = radioButton;
    }
}
