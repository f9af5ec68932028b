/*
 * Static fragment helpers. They map access state to a watch requirement, register and clear
 * fragment result listeners by key, and close a data source while swallowing IOException.
 */
package unnamed;

import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.media3.datasource.DataSource;

import com.zentevia.asiaplay.base.BaseFragment;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

public final class FragmentUtils {
    public static final FragmentUtils INSTANCE = new FragmentUtils();

    /**
     * Checks run in order. A sign-in-required access, or a logged-out user with a LoginRequired
     * fallback, gives LoginRequired. A pay-required access, or a PayRequired or Redeemable
     * fallback, gives PayRequired. Anything else gives null. For example, a logged-in user with
     * free access and a Redeemable fallback gets PayRequired.
     */
    public static final WatchRequirement resolveAccessResult(EntitlementState access, Availability fallbackAvailability, boolean isUserLoggedIn) {
        Intrinsics.checkNotNullParameter(access, "access");
        if (access instanceof EntitlementState.SignInRequired) {
            return WatchRequirement.LoginRequired;
        }
        if (!isUserLoggedIn && fallbackAvailability == Availability.LoginRequired) {
            return WatchRequirement.LoginRequired;
        }
        if (!(access instanceof EntitlementState.PayRequired) && fallbackAvailability != Availability.PayRequired && fallbackAvailability != Availability.Redeemable) {
            return null;
        }
        return WatchRequirement.PayRequired;
    }

    public static final void clearResultListener(BaseFragment baseFragment, String str) {
        FragmentManager.l remove = baseFragment.W().n.remove(str);
        if (remove != null) {
            remove.v.c(remove.x);
        }
        // Logs at verbose level only when FragmentManager logging is enabled at that level.
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Clearing FragmentResultListener for key " + str);
        }
    }

    public static void closeQuietly(DataSource dataSource) {
        if (dataSource != null) {
            try {
                dataSource.close();
            } catch (IOException unused) {
            }
        }
    }

    public static final void setResultListener(BaseFragment baseFragment, String str, Function2 function2) {
        // The function is wrapped as a result listener that uses the fragment as its lifecycle
        // owner.
        baseFragment.W().setFragmentResultListener(str, baseFragment, new FragmentResultListenerAdapter(function2));
    }
}
