/*
 * Click listener that dispatches on a type code to one of three targets. Type 0 leaves a
 * GenericSeeAllProgramFragment, cancelling an active pending task before triggering back
 * navigation. Type 1 passes an EPG placeholder item's id to its holder's callback. Any other type
 * opens the support center page from a SupportAndInformationFragment. The target's class must
 * match the type, or the cast throws ClassCastException.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.fragment.GenericSeeAllProgramFragment;
import com.zentevia.asiaplay.fragment.SupportAndInformationFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OnClickDispatcher implements View.OnClickListener {
    public final int type;

    public final Object target;

    public OnClickDispatcher(Object object, int i) {
        this.type = i;
        this.target = object;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                GenericSeeAllProgramFragment fragment = (GenericSeeAllProgramFragment) this.target;
                PendingTask pendingTask = fragment.pendingTask;
                // Only an active task is cancelled; a null or inactive task is left alone.
                if (pendingTask != null && pendingTask.isActive()) {
                    fragment.cancelPendingTask();
                }
                // A fragment with no activity skips back navigation.
                if (fragment.getActivity() != null) {
                    fragment.getActivity().getOnBackPressedDispatcher().c();
                }
                return;
            }
            case 1: {
                EpgPlaceholderAdapter.ItemViewHolder holder = (EpgPlaceholderAdapter.ItemViewHolder) this.target;
                PlaceholderItem item = holder.item;
                // Nothing is reported unless both an item and a callback are set; the callback
                // receives holder.n() and the item's id.
                if (item != null) {
                    Function2<Integer, String, Unit> onItemClick = holder.onItemClick;
                    if (onItemClick != null) {
                        onItemClick.invoke(holder.n(), item.id);
                    }
                }
                return;
            }
            default: {
                SupportAndInformationFragment fragment = (SupportAndInformationFragment) this.target;
                // With no activity attached the click does nothing.
                if (fragment.getActivity() != null) {
                    fragment.getNavigator().openPage(fragment.I0(), com.zentevia.asiaplay.page.PageType.SUPPORT_CENTER);
                }
                return;
            }
        }
    }
}
