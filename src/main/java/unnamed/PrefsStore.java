/*
 * Wraps SharedPreferences for one named preferences file, opening it again on each call from a
 * weakly held Context. Once that Context has been garbage collected, reads return their defaults
 * and writes do nothing, with no error.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class PrefsStore {
    /**
     * Weak so the store does not keep the Context alive.
     */
    public final WeakReference<Context> contextRef;
    /**
     * Name of the file every later call opens; setPrefName switches all following reads and writes
     * to another file.
     */
    public String prefName;

    public PrefsStore(Context context, String str) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.prefName = str;
        this.contextRef = new WeakReference<>(context);
    }

    public final void setPrefName(String str) {
        Intrinsics.checkNotNullParameter(str, "prefName");
        this.prefName = str;
    }

    public final Map<String, ?> getAll() {
        SharedPreferences preferences = getPreferences();
        if (preferences == null) {
            // This is the same result as a file with no entries, so callers cannot tell a lost
            // Context from an empty file.
            return EmptyMap.INSTANCE;
        }
        return preferences.getAll();
    }

    public final long getLong(String str) {
        Intrinsics.checkNotNullParameter(str, "key");
        SharedPreferences preferences = getPreferences();
        if (preferences == null) {
            // 0 is also what a missing key returns, so a stored 0 cannot be told apart from an
            // absent value.
            return 0;
        }
        return preferences.getLong(str, 0);
    }

    public final String getString(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "key");
        SharedPreferences preferences = getPreferences();
        // str2 is returned both when the Context is gone and when the key is missing.
        return preferences == null ? str2 : preferences.getString(str, str2);
    }

    public final void remove(String str) {
        Intrinsics.checkNotNullParameter(str, "key");
        SharedPreferences preferences = getPreferences();
        if (preferences == null) {
            return;
        }
        // apply changes the in-memory values at once and writes to disk in the background, without
        // reporting failure.
        preferences.edit().remove(str).apply();
    }

    public final SharedPreferences getPreferences() {
        Context context = this.contextRef.get();
        if (context == null) {
            return null;
        }
        // Mode 0 is Context.MODE_PRIVATE, and the file is looked up by the current prefName on
        // every call.
        return context.getSharedPreferences(this.prefName, 0);
    }

    /**
     * The value comes first and the key second, the reverse of putString.
     */
    public final void putLong(long j, String str) {
        Intrinsics.checkNotNullParameter(str, "key");
        SharedPreferences preferences = getPreferences();
        if (preferences == null) {
            return;
        }
        preferences.edit().putLong(str, j).apply();
    }

    public final void putString(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "key");
        Intrinsics.checkNotNullParameter(str2, "value");
        SharedPreferences preferences = getPreferences();
        if (preferences == null) {
            return;
        }
        preferences.edit().putString(str, str2).apply();
    }
}
