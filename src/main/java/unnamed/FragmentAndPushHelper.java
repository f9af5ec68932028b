/*
 * Holds three unrelated helpers: a static method that places a fragment into a host, a
 * data-collection switch passed to FacebookSdk.c, and a token extractor that turns a Bundle from a
 * task into a token string or an IOException. addFragment attaches the fragment directly when the
 * host is inactive and skips dialog fragments. Otherwise it builds a transaction on the host's
 * fragment manager with the container id, the fragment and a name, then calls i() or j(true, true)
 * depending on whether the manager has saved its state.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.facebook.FacebookSdk;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentAndPushHelper implements Listener2.ErrorConsumer, PushCallbacks {
    public static void addFragment(FragmentHost fragmentHost, Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // An inactive host takes the fragment through attachFragment, and no transaction is built.
        if (!fragmentHost.isHostActive()) {
            int level = CPLog.level;
            fragmentHost.attachFragment(fragment);
            return;
        }
        // When the host is active, dialog fragments are neither attached nor added.
        if (fragment instanceof DialogFragment) {
            int level = CPLog.level;
            return;
        }
        String str;
        // The name falls back to the simple class name when the fragment is not a BundleSource or
        // its screen name is null or empty, e.g. a BundleSource returning "" from a class
        // HomeFragment gives "HomeFragment".
        if (fragment instanceof BundleSource) {
            BundleSource source = (BundleSource) fragment;
            String tagName = source.getScreenName();
            if (tagName != null && tagName.length() != 0) {
                str = source.getScreenName();
            } else {
                str = fragment.getClass().getSimpleName();
            }
        } else {
            str = fragment.getClass().getSimpleName();
        }
        int level = CPLog.level;
        FragmentManager fragmentManager = fragmentHost.getFragmentManager();
        androidx.fragment.app.a transaction = new androidx.fragment.app.a(fragmentManager);
        transaction.d(fragmentHost.getContainerId(), fragment, null, 1);
        transaction.c(str);
        // j(true, true) is used only once the manager's state has been saved; before that i() is
        // called.
        if (!fragmentManager.isStateSaved()) {
            transaction.i();
            return;
        }
        transaction.j(true, true);
    }

    @Override
    public void setDataCollectionEnabled(boolean enabled) {
        FacebookSdk.c(enabled);
    }

    @Override
    public Object extractToken(Task task) throws IOException {
        try {
            // The value from task.j() must be a Bundle, or the cast throws; a null bundle is
            // reported as SERVICE_NOT_AVAILABLE.
            Bundle bundle = (Bundle) task.j();
            if (bundle == null) {
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            // Keys are checked in order, registration_id then unregistered, so a bundle holding
            // both yields the registration_id value.
            String string = bundle.getString("registration_id");
            if (string != null) {
                return string;
            }
            String string2 = bundle.getString("unregistered");
            if (string2 != null) {
                return string2;
            }
            String string3 = bundle.getString("error");
            // An error of RST becomes INSTANCE_ID_RESET, any other non-null error is thrown with
            // its own text as the message, and a bundle with none of the three keys is logged with
            // a stack trace and reported as SERVICE_NOT_AVAILABLE.
            if ("RST".equals(string3)) {
                throw new IOException("INSTANCE_ID_RESET");
            } else if (string3 != null) {
                throw new IOException(string3);
            } else {
                Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        } catch (Throwable thrown) {
            // The IOExceptions above, and any exception from the cast or task.j(), leave unchanged
            // through rethrow.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
