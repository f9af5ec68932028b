package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public final class ActivityContextProvider implements BackPressHandler {
    public final Object host;

    public ActivityContextProvider(Object obj) {
        this.host = obj;
    }

    @Override // unnamed.BackPressHandler
    public FragmentActivity getActivity() {
        return (FragmentActivity) this.host;
    }

    @Override // unnamed.BackPressHandler
    public Context getAppContext() {
        Context activity = getActivity();
        if (activity != null) {
            return activity.getApplicationContext();
        }
        return null;
    }
}
