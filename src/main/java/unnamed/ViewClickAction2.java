/*
 * A function called with a clicked view. It dispatches a BackPressed action to the login form's
 * view holder and returns Unit.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewClickAction2 implements Function1 {
    public final AccountLoginFormHolder holder;

    public ViewClickAction2(AccountLoginFormHolder accountLoginFormHolder) {
        this.holder = accountLoginFormHolder;
    }

    @Override
    public final Object a(Object view) {
        // A null view throws here, before anything is dispatched.
        Intrinsics.checkNotNullParameter((View) view, "");
        this.holder.viewHolder.dispatch(AccountLoginAction.BackPressed.INSTANCE);
        return Unit.INSTANCE;
    }
}
