/*
 * Bundles the host activity with a callback that pushes a fragment, optionally with a PushTarget.
 * Equality, hashing and the string form use both values, in the style of a data class. The static
 * push helper always sends a null target.
 */
package unnamed;

import com.zentevia.asiaplay.navigation.PushTarget;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavigationContext {
    public final FragmentActivity activity;
    public final Function2<Fragment, PushTarget, Unit> pushFragment;

    public NavigationContext(FragmentActivity fragmentActivity, Function2<? super Fragment, ? super PushTarget, Unit> function2) {
        // Only the activity is null-checked. pushFragment must also be non-null, because hashCode
        // and push dereference it.
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        this.activity = fragmentActivity;
        // The wildcard-typed function is narrowed with an unchecked cast. It is invoked only with
        // a Fragment and a PushTarget or null.
        this.pushFragment = (Function2<Fragment, PushTarget, Unit>) function2;
    }

    public static void push(NavigationContext navigationContext, Fragment fragment) {
        // A null PushTarget means the push carries no target.
        navigationContext.pushFragment.invoke(fragment, null);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigationContext)) {
            return false;
        }
        NavigationContext navigationContext = (NavigationContext) obj;
        return Intrinsics.areEqual(this.activity, navigationContext.activity) && Intrinsics.areEqual(this.pushFragment, navigationContext.pushFragment);
    }

    public int hashCode() {
        // For example, an activity hash of 2 and a callback hash of 5 give 5 + 2 * 31 = 67.
        return this.pushFragment.hashCode() + (this.activity.hashCode() * 31);
    }

    public String toString() {
        return "NavigationContext(activity=" + this.activity + ", pushFragment=" + this.pushFragment + ")";
    }
}
