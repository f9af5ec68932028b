/*
 * Adapts any host object to ActivityGettable by treating it as a FragmentActivity and taking the
 * application context from it.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.zentevia.asiaplay.helper.ActivityGettable;

public final class ActivityContextProvider implements ActivityGettable {
    public final Object host;

    public ActivityContextProvider(Object host) {
        this.host = host;
    }

    @Override
    public FragmentActivity getActivity2() {
        // A host that is not a FragmentActivity throws ClassCastException here; a null host yields
        // null.
        return (FragmentActivity) this.host;
    }

    @Override
    public Context getContext2() {
        Context activity = getActivity2();
        if (activity != null) {
            return activity.getApplicationContext();
        }
        return null;
    }
}
