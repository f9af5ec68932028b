package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * The season drop-down of a see-all page: attached to its picker view, which it shows and hides.
 */
public final class SeasonPicker {
    public View pickerView;

    /**
     * The margins set the space above and below the picker.
     */
    public void attach(View view, int topMargin, int bottomMargin) {
        pickerView = view;
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.topMargin = topMargin;
            params.bottomMargin = bottomMargin;
            view.setLayoutParams(params);
        }
    }

    public boolean isAttached() {
        return pickerView != null;
    }

    public boolean isShowing() {
        return pickerView != null && pickerView.getVisibility() == View.VISIBLE;
    }

    public void setVisibility(int visibility) {
        if (pickerView != null) {
            pickerView.setVisibility(visibility);
        }
    }
}
