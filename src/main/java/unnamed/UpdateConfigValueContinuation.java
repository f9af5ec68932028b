/*
 * Resumes the suspended updateConfigValue call on SessionSettingsCache: invokeSuspend stores the
 * incoming result, sets the sign bit of label, and calls updateConfigValue again with null
 * arguments and this object.
 */
package unnamed;

@CoroutineDebugInfo(c = "com.google.firebase.sessions.settings.SettingsCache", f = "SettingsCache.kt", l = 122, m = "updateConfigValue")
public final class UpdateConfigValueContinuation<T> extends Continuation2 {
    public Object result;
    public int label;
    public final SessionSettingsCache settingsCache;

    public UpdateConfigValueContinuation(SessionSettingsCache settingsCache, Continuation2 continuation) {
        super(continuation);
        this.settingsCache = settingsCache;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.settingsCache.updateConfigValue(null, null, this);
    }
}
