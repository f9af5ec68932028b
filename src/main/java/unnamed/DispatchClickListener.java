package unnamed;

import android.view.View;
import android.widget.TextView;

import com.zentevia.asiaplay.R;
import com.zentevia.asiaplay.commonlib.ExpansiveTextViewHelper;
import com.zentevia.asiaplay.fragment.parental.ParentalInputPinFragment;

/**
 * Click listener whose action depends on {@code kind}: 0 toggles the expandable text of a {@link TextView},
 * any other value forwards the click to a {@link ParentalInputPinFragment}.
 */
public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DispatchClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view){
        switch (kind) {
            case 0:
                ExpansiveTextViewHelper expansiveTextViewHelper = (ExpansiveTextViewHelper) ((TextView) target).getTag(R.id.tag_data);
                if (expansiveTextViewHelper != null) {
                    expansiveTextViewHelper.toggleExpansion();
                    if (expansiveTextViewHelper.expanded) {
                        ItemPageHelper.trackItemMoreClick(view);
                    }
                }
                break;
            default:
                ((ParentalInputPinFragment) target).dismissIfAlive();
        }
    }
}
