/*
 * Coroutine body that stores one settings value and pushes the result into the settings cache.
 * create builds a fresh copy with the same value, key and cache and stores the settings object it
 * is given; invoke does that and then runs the body at once. A non-null value is put under the key
 * and a null value removes the key. In both cases the cache is then updated from the edited
 * settings. The body never suspends and returns Unit.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.google.firebase.sessions.settings.SettingsCache$updateConfigValue$2", f = "SettingsCache.kt", l = {}, m = "invokeSuspend")
public final class UpdateConfigValueContinuation2 extends SuspendLambda implements Function2 {

    public final Object newValue;
    public final ResultHolder.PreferenceKey<Object> key;
    public final SettingsCache settingsCache;
    public Object preferences;

    public UpdateConfigValueContinuation2(Object obj, ResultHolder.PreferenceKey<Object> preferenceKey, SettingsCache settingsCache, Continuation<? super UpdateConfigValueContinuation2> continuation) {
        this.newValue = obj;
        this.key = preferenceKey;
        this.settingsCache = settingsCache;
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ResultHolder.PreferenceKey<Object> preferenceKey = this.key;
        SettingsCache cache = this.settingsCache;
        UpdateConfigValueContinuation2 lambda = new UpdateConfigValueContinuation2(this.newValue, preferenceKey, cache, (Continuation) continuation);
        // The first argument is the mutable settings to edit; invokeSuspend reads it back from
        // this field.
        lambda.preferences = obj;
        return (Continuation<Unit>) (Continuation) lambda;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((UpdateConfigValueContinuation2) (Object) create((MutableSettings) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A resume value that carries a failure is rethrown before any change is made.
        ResultKt.throwOnFailure(obj);
        MutableSettings settings = (MutableSettings) this.preferences;
        ResultHolder.PreferenceKey<Object> preferenceKey = this.key;
        Object value = this.newValue;
        if (value != null) {
            settings.getClass();
            Intrinsics.checkNotNullParameter(preferenceKey, "key");
            settings.put(preferenceKey, value);
        } else {
            settings.getClass();
            Intrinsics.checkNotNullParameter(preferenceKey, "key");
            // Removal edits the backing map directly, so the settings are made mutable first.
            settings.ensureMutable();
            settings.map.remove(preferenceKey);
        }
        // Runs after both branches, so the cache sees removals as well as updates.
        SettingsCache.applyPreferences(this.settingsCache, settings);
        return Unit.INSTANCE;
    }
}
