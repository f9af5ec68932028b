/*
 * Forwards a received list, together with the activity and Me captured at construction, to the
 * AppLifecycleDispatcher singleton.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.cloud.model.Me;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProfileListCallback implements Function1 {
    public final FragmentActivity activity;
    public final Me me;

    public ProfileListCallback(FragmentActivity fragmentActivity, Me me) {
        this.activity = fragmentActivity;
        this.me = me;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a List or the cast throws. The list is passed on without a copy or
        // a null check.
        List list = (List) obj;
        AppLifecycleDispatcher.getInstance().dispatch(this.activity, this.me, list);
        return Unit.INSTANCE;
    }
}
