/*
 * Holds an optional session and an optional PendingIntent, at least one of which must be set.
 * Equality and hashing use the PendingIntent when there is one and otherwise fall back to the
 * session's binder.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.IInterface;

public final class CustomTabsSessionToken {
    public final PendingIntent b;
    public final uy3 a;

    public CustomTabsSessionToken(uy3 session, PendingIntent pendingIntent) {
        // Both values may be set; only the case where both are null is rejected.
        if (session != null || pendingIntent != null) {
            this.a = session;
            this.b = pendingIntent;
            return;
        }
        throw new IllegalStateException("CustomTabsSessionToken must have either a session id or a callback (or both).");
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof CustomTabsSessionToken)) {
            return false;
        }
        CustomTabsSessionToken other = (CustomTabsSessionToken) obj;
        PendingIntent otherIntent = other.b;
        PendingIntent ownIntent = this.b;
        // A token with an intent never equals one without, even if their sessions share a binder.
        if ((ownIntent == null) != (otherIntent == null)) {
            return false;
        }
        if (ownIntent != null) {
            return ownIntent.equals(otherIntent);
        }
        // Both intents are null here, so the constructor guarantees this session is set.
        IInterface ownSession = this.a;
        if (ownSession == null) {
            throw new IllegalStateException("CustomTabSessionToken must have valid binder or pending session");
        }
        IBinder binder = ownSession.asBinder();
        IInterface otherSession = other.a;
        if (otherSession == null) {
            throw new IllegalStateException("CustomTabSessionToken must have valid binder or pending session");
        }
        return binder.equals(otherSession.asBinder());
    }

    @Override
    public final int hashCode() {
        // Follows the same order as equals, so equal tokens hash alike.
        PendingIntent pendingIntent = this.b;
        if (pendingIntent != null) {
            return pendingIntent.hashCode();
        }
        IInterface session = this.a;
        if (session != null) {
            return session.asBinder().hashCode();
        }
        throw new IllegalStateException("CustomTabSessionToken must have valid binder or pending session");
    }
}
