/*
 * Inflates one terms-and-conditions row into a table and binds its number and text views. If
 * either child is absent it fails at once, naming the missing view's resource.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.view.CPTextView;

public final class TermsAndConditionsItemBinding {
    /**
     * Both views are stored as Object, so callers must cast them back to CPTextView.
     */
    public final Object numberView;
    public final Object textView;


    public TermsAndConditionsItemBinding(Object numberView, Object textView) {
        this.numberView = numberView;
        this.textView = textView;
    }

    public static TermsAndConditionsItemBinding inflate(LayoutInflater inflater, TableLayout table) {
        // Inflated with attachToRoot false so the table's layout params apply, then added to the
        // table explicitly.
        View rowView = inflater.inflate(R.layout.item_terms_and_conditions, table, false);
        // The row is added before the lookups, so a missing child throws after the row is already
        // in the table.
        table.addView(rowView);

        CPTextView numberView = (CPTextView) ViewBindings.findChildViewById(rowView, R.id.terms_and_condition_number);
        if (numberView == null) {
            throw new NullPointerException("Missing required view with ID: " + rowView.getResources().getResourceName(R.id.terms_and_condition_number));
        }

        CPTextView textView = (CPTextView) ViewBindings.findChildViewById(rowView, R.id.terms_and_condition_text);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: " + rowView.getResources().getResourceName(R.id.terms_and_condition_text));
        }

        TableRow tableRow = (TableRow) rowView;
        return new TermsAndConditionsItemBinding(numberView, textView);
    }
}
