package unnamed;

import android.view.View;

import com.zentevia.asiaplay.commonlib.widget.CheckedTextLayout;

/**
 * One listener for two click actions. The mode value decides how the three untyped fields are
 * cast, so callers must pass them in the order their case expects.
 */
public final class ActionClickListener implements View.OnClickListener{

    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    public ActionClickListener(Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // Mode 0 expects (String, String, View). Every other mode expects (renderer,
                // checkbox, callback), and a wrong order throws ClassCastException.
                String comeFrom = (String) first;
                String contentType = (String) second;
                View actionView = (View) third;
                EventBundleBuilder eventBundleBuilder = new EventBundleBuilder();
                eventBundleBuilder.setCtaDescription(comeFrom);
                eventBundleBuilder.setCtaContent(contentType);
                eventBundleBuilder.sendEvent(actionView.getContext(), "GiftPopUpClose");
                break;
            default:
                PaymentPlanTubeRenderer renderer = (PaymentPlanTubeRenderer) first;
                CheckedTextLayout checkedTextLayout = (CheckedTextLayout) second;
                SelectionCallback callback = (SelectionCallback) third;
                // Toggles the stored state and mirrors it on the checkbox
                checkedTextLayout.setChecked(renderer.checked ^= true);
                // The callback always gets TRUE, whether the box was just checked or unchecked.
                callback.onSelected(Boolean.TRUE);
                break;
        }
    }
}
