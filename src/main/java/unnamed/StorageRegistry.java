/*
 * Maps storage keys to SharedPreferences files and builds SharedPreferencesStorage objects for
 * them. resolveStorageTarget reads the StorageTarget annotation from the key's class, or from a
 * dynamic key's base key, to pick the PreferenceFile. createStorage accepts only four files and
 * gives each storage the Gson produced by the lazy holder. clearStorage wipes a whole preference
 * file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentevia.asiaplay.commonlib.storage.DynamicStorageKey;
import com.zentevia.asiaplay.commonlib.storage.SharedPreferencesStorage;
import com.zentevia.asiaplay.commonlib.storage.StorageKey;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;

public final class StorageRegistry {
    public static final StorageRegistry INSTANCE = new StorageRegistry();

    /**
     * Wraps SerializerInitializer; createStorage casts its getValue result to Gson.
     */
    public static final DoubleCheckedLazy lazySerializer;

    static {
        SerializerInitializer initializer = new SerializerInitializer();
        lazySerializer = new DoubleCheckedLazy<>(initializer);
    }

    public static void clearStorage(Context context, PreferenceFile preferenceFile) {
        Intrinsics.checkNotNullParameter(preferenceFile, "storageFile");
        // Any exception, including one from a null context, is caught and ignored, so a failed
        // clear produces no signal.
        try {
            // Mode 0 is Context.MODE_PRIVATE.
            SharedPreferences sharedPreferences = context.getSharedPreferences(preferenceFile.getFileName(), 0);
            Intrinsics.checkNotNull(sharedPreferences);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.clear();
            // apply commits asynchronously, so the file may not be cleared on disk when this
            // method returns.
            editor.apply();
        } catch (Exception ignored) {
        }
    }

    public static PreferenceFile resolveStorageTarget(StorageKey storageKey) {
        Intrinsics.checkNotNullParameter(storageKey, "keyType");
        StorageKey baseKey = storageKey;
        // A dynamic key with a base key resolves through the base key's class and so shares that
        // key's file; without a base key, the dynamic key's own class is used.
        if ((storageKey instanceof DynamicStorageKey) && ((DynamicStorageKey) storageKey).getBaseKey() != null) {
            baseKey = ((DynamicStorageKey) storageKey).getBaseKey();
            Intrinsics.checkNotNull(baseKey);
        }
        StorageTarget storageTarget = baseKey.getClass().getAnnotation(StorageTarget.class);
        if (storageTarget != null) {
            PreferenceFile preferenceFile = storageTarget.value();
            if (preferenceFile != null) {
                return preferenceFile;
            }
        }
        // Reached when the chosen class has no annotation; the message names the original key, not
        // the base key.
        throw new IllegalArgumentException(ParameterJsonReader.concat("StorageTarget annotation not found for key: ", storageKey.getKey()));
    }

    public final SharedPreferencesStorage createStorage(Context context, StorageKey storageKey) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(storageKey, "keyType");
        PreferenceFile preferenceFile = resolveStorageTarget(storageKey);
        // Any PreferenceFile other than these four throws, even though resolveStorageTarget
        // returned it.
        switch (preferenceFile) {
            case RECORD:
            case ENGINEER_MODE:
            case ENGINEER_MODE_ENV:
            case USER_DATA:
                return new SharedPreferencesStorage(context, preferenceFile.getFileName(), (Gson) lazySerializer.getValue());
            default:
                throw new IllegalArgumentException("Unknown storage: " + preferenceFile);
        }
    }
}
