/*
 * Reads this app's manifest meta-data once, in the constructor, and serves optional sessions
 * settings from it. Each getter returns null when its key is absent, so callers can tell an unset
 * value from a configured one. initialize has nothing to load because all values are already held
 * in the bundle.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class FirebaseSessionsConfig implements SessionsSettingsProvider {

    public final Bundle metadata;

    public FirebaseSessionsConfig(Context appContext) {
        try {
            Bundle bundle;
            Intrinsics.checkNotNullParameter(appContext, "appContext");
            // Flag 128 is PackageManager.GET_META_DATA; without it applicationInfo.metaData is not
            // filled in.
            ApplicationInfo applicationInfo = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), 128);
            Bundle metaData = applicationInfo.metaData;
            // Falling back to Bundle.EMPTY keeps metadata non-null, so the getters can call
            // containsKey without a null check.
            if (metaData == null) {
                bundle = Bundle.EMPTY;
            } else {
                bundle = metaData;
            }

            this.metadata = bundle;
        } catch (Throwable t) {
            // Checked exceptions such as NameNotFoundException escape unwrapped and undeclared.
            throw sneakyThrow(t);
        }
    }

    @Override
    public final Object initialize(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Boolean getSessionsEnabled() {
        return metadata.containsKey("firebase_sessions_enabled") ? metadata.getBoolean("firebase_sessions_enabled") : null;
    }

    @Override
    public final Duration getSessionsRestartTimeout() {
        if (metadata.containsKey("firebase_sessions_sessions_restart_timeout")) {
            // The manifest value is a whole number of seconds, read as an int and converted
            // through TimeConverter before being wrapped.
            long duration = TimeConverter.convert(metadata.getInt("firebase_sessions_sessions_restart_timeout"), TimeUnit2.SECONDS);
            return new Duration(duration);
        }

        return null;
    }

    @Override
    public final Double getSamplingRate() {
        return metadata.containsKey("firebase_sessions_sampling_rate") ? metadata.getDouble("firebase_sessions_sampling_rate") : null;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
