/*
 * On a click, toggles the ExpansiveTextViewHelper stored under R.id.tag_data on each of two
 * TextViews, first then second, so both expand or collapse together.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.ExpansiveTextViewHelper;

public final class ExpansiveTextClickListener implements View.OnClickListener {
    public final TextView firstView;
    public final TextView secondView;

    public ExpansiveTextClickListener(TextView firstView, TextView secondView) {
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public final void onClick(View view) {
        // A view with no tag under that id is skipped; a tag of another type makes the cast throw
        // ClassCastException.
        ExpansiveTextViewHelper firstHelper = (ExpansiveTextViewHelper) firstView.getTag(R.id.tag_data);
        if (firstHelper != null) {
            firstHelper.toggle();
        }

        ExpansiveTextViewHelper secondHelper = (ExpansiveTextViewHelper) secondView.getTag(R.id.tag_data);
        if (secondHelper != null) {
            secondHelper.toggle();
        }

    }
}
