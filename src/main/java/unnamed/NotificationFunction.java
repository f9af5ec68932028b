/*
 * A single callback class does one of two jobs, chosen by kind. Kind 0 takes a notification page
 * state, posts its timestamp on the default EventBus, and hands its items to the notification tab
 * fragment. Any other kind applies an Integer as the end margin of a view whose layout params
 * belong to ConstraintLayout.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zentevia.asiaplay.fragment.MyNotificationTabFragment;

import java.util.ArrayList;
import org.greenrobot.eventbus.EventBus;
import kotlin.Unit;

public final class NotificationFunction implements Callback {
    public final int kind;
    public final Object target;

    public NotificationFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                MyNotificationTabFragment fragment = (MyNotificationTabFragment) this.target;
                PageState pageState = (PageState) obj;
                // The int cast keeps only the timestamp's low 32 bits, and a null state posts 0.
                EventBus.getDefault().post(new IntBox(pageState != null ? (int) pageState.timestamp : 0));
                ArrayList arrayList = pageState != null ? pageState.items : null;
                // A missing list and an empty list both reach the fragment as null.
                if (arrayList == null || arrayList.isEmpty()) {
                    fragment.showNotifications(null);
                    return Unit.INSTANCE;
                }
                fragment.showNotifications(arrayList);
                return Unit.INSTANCE;
            default:
                View view = (ViewGroup) this.target;
                Integer num = (Integer) obj;
                Unit unit;
                // A null margin leaves the layout untouched.
                if (num == null) {
                    unit = Unit.INSTANCE;
                } else {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // Views with other layout params are skipped. Calling setLayoutParams again
                    // makes the view lay out with the new margin.
                    ConstraintLayout.LayoutParams layoutParams2 = layoutParams instanceof ConstraintLayout.LayoutParams ? (ConstraintLayout.LayoutParams) layoutParams : null;
                    if (layoutParams2 != null) {
                        layoutParams2.setMarginEnd(num.intValue());
                        view.setLayoutParams(layoutParams2);
                    }
                    unit = Unit.INSTANCE;
                }
                return unit;
        }
    }
}
