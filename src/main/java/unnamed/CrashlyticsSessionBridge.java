/*
 * Feeds session-change events into Crashlytics session storage. b logs the event when debug
 * logging is on and persists the new session id together with the stored user id; setUserId
 * persists a new user id together with the stored session id. Both methods lock the same
 * SessionIdStore, write only when their value changes, and update the field after persisting, so
 * each write carries the latest values of both ids.
 */
package unnamed;

import android.util.Log;

import java.util.Objects;

public final class CrashlyticsSessionBridge implements xu7 {
    public final DataCollectionConfig dataCollection;
    public final SessionIdStore sessionStore;

    public CrashlyticsSessionBridge(DataCollectionConfig dataCollection, PreferenceManager2 preferences) {
        this.dataCollection = dataCollection;
        this.sessionStore = new SessionIdStore(preferences);
    }

    @Override
    public final boolean a() {
        return this.dataCollection.isEnabled();
    }

    @Override
    public final void b(xu7.b sessionEvent) {
        String str = "App Quality Sessions session changed: " + sessionEvent;
        // Level 3 is Log.DEBUG, so the message is built but only logged when debug logging is
        // enabled for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", str, null);
        }
        String sessionId = sessionEvent.a;
        synchronized (this.sessionStore) {
            // Persist only when the session id actually changes.
            if (!Objects.equals(this.sessionStore.sessionId, sessionId)) {
                SessionIdStore.persist(this.sessionStore.preferences, this.sessionStore.userId, sessionId);
                this.sessionStore.sessionId = sessionId;
            }
        }
    }

    @Override
    public final xu7.a c() {
        return xu7.a.CRASHLYTICS;
    }

    public final void setUserId(String userId) {
        synchronized (this.sessionStore) {
            // Setting the same user id twice writes nothing; Objects.equals also treats two nulls
            // as equal.
            if (!Objects.equals(this.sessionStore.userId, userId)) {
                SessionIdStore.persist(this.sessionStore.preferences, userId, this.sessionStore.sessionId);
                this.sessionStore.userId = userId;
            }
        }
    }
}
