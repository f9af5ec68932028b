/*
 * Routes cast session lifecycle callbacks to a CastManager. A successful start or resume stores
 * the session on the manager, notifies it of the connection, and runs loadPending when a load is
 * pending. Start failure, end and resume failure all go through onSessionDisconnected. The
 * starting, ending, resuming and suspended callbacks only log. Every callback casts the session to
 * kj0, so a session of another type throws ClassCastException.
 */
package unnamed;

public final class CastSessionListener2 implements ItemEventListener {
    public final CastManager owner;

    public CastSessionListener2(CastManager castManager) {
        this.owner = castManager;
    }

    @Override // unnamed.ItemEventListener
    public final void onSessionStartFailed(MediaRouteSession session, int i) {
        kj0 castSession = (kj0) session;
        CastManager.logEvent(this.owner, "onSessionStartFailed");
        onSessionDisconnected(castSession);
    }

    /**
     * The manager's session and remote client are cleared only when the disconnected session is
     * the one it holds, so a callback for an older session cannot drop a newer one. The disconnect
     * notification and the state update run in every case.
     */
    public final void onSessionDisconnected(kj0 castSession) {
        CastManager castManager = this.owner;
        if (castSession == castManager.castSession) {
            castManager.releaseSession();
            castManager.castSession = null;
            castManager.remoteClient = null;
        }
        CastManager.logEvent(castManager, "onApplicationDisconnected");
        castManager.notifyDisconnected();
        castManager.updateConnectionState(true);
    }

    @Override // unnamed.ItemEventListener
    public final void onSessionEnded(MediaRouteSession session, int i) {
        kj0 castSession = (kj0) session;
        CastManager.logEvent(this.owner, "onSessionEnded");
        onSessionDisconnected(castSession);
    }

    @Override // unnamed.ItemEventListener
    public final void onSessionEnding(MediaRouteSession session) {
        kj0 castSession = (kj0) session;
        CastManager.logEvent(this.owner, "onSessionEnding");
    }

    @Override // unnamed.ItemEventListener
    public final void onSessionResumeFailed(MediaRouteSession session, int i) {
        kj0 castSession = (kj0) session;
        CastManager castManager = this.owner;
        CastManager.logEvent(castManager, "onSessionResumeFailed");
        onSessionDisconnected(castSession);
        if (castSession == castManager.castSession) {
            castManager.castSession = null;
        }
    }

    @Override // unnamed.ItemEventListener
    public final void onSessionResumed(MediaRouteSession session, boolean z) {
        kj0 castSession = (kj0) session;
        CastManager castManager = this.owner;
        // The session is stored before onSessionConnected, so it is already current when that call
        // and loadPending run.
        castManager.castSession = castSession;
        CastManager.logEvent(castManager, "onApplicationConnected");
        castManager.onSessionConnected(castSession);
        CastManager.logEvent(castManager, "onSessionResumed");
        // A resumed session triggers loadPending only when the manager has flagged a pending load.
        if (castManager.pendingLoad) {
            castManager.loadPending();
        }
    }

    @Override // unnamed.ItemEventListener
    public final void onSessionResuming(MediaRouteSession session, String str) {
        kj0 castSession = (kj0) session;
        CastManager.logEvent(this.owner, "onSessionResuming");
    }

    @Override // unnamed.ItemEventListener
    public final void onSessionStarted(MediaRouteSession session, String str) {
        kj0 castSession = (kj0) session;
        CastManager castManager = this.owner;
        castManager.castSession = castSession;
        CastManager.logEvent(castManager, "onApplicationConnected");
        castManager.onSessionConnected(castSession);
        CastManager.logEvent(castManager, "onSessionStarted");
        if (castManager.pendingLoad) {
            castManager.loadPending();
        }
    }

    @Override // unnamed.ItemEventListener
    public final void onSessionStarting(MediaRouteSession session) {
        kj0 castSession = (kj0) session;
        CastManager.logEvent(this.owner, "onSessionStarting");
    }

    @Override // unnamed.ItemEventListener
    public final void onSessionSuspended(MediaRouteSession session, int i) {
        kj0 castSession = (kj0) session;
        // Suspension only logs; the stored session and remote client are kept.
        CastManager.logEvent(this.owner, "onSessionSuspended");
    }
}
