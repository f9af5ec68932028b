/*
 * One click listener class serves two kinds of target, chosen by actionType. A value of 0 opens a
 * new SearchFragment from a GenreFragment target; any other value calls the listener of an
 * ActionPanel target.
 */
package unnamed;

import android.view.View;

import com.zentevia.asiaplay.fragment.GenreFragment;
import com.zentevia.asiaplay.fragment.SearchFragment;

public final class NavigationClickListener2 implements View.OnClickListener {
    public final int actionType;
    public final Object target;

    public NavigationClickListener2(Object obj, int i) {
        this.actionType = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (actionType) {
            case 0:
                PushNotificationParser.invokeOnFragment(((GenreFragment) target).R(), new SearchFragment(), null);
                break;
            default:
                // With no listener attached the click does nothing, and a target of the wrong type
                // for the action throws ClassCastException.
                ActionPanel.Listener listener = ((ActionPanel) target).listener;
                if (listener != null) {
                    listener.onAction();
                }
                break;
        }
    }
}
