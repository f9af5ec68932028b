/*
 * Passes connection callbacks for a CastSession on to the session's castListener, and does nothing
 * while that listener is null. A disconnect and a failure are both reported to the listener as
 * onConnectionFailed, with a ConnectionResult built from the code. On connect, it first registers
 * the media session for messages on its channel's namespace and requests status. Only then does it
 * notify the listener and post a progress event to the seek bar controller. RemoteExceptions from
 * these calls are logged and never rethrown.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;

public final class CastConnectionListener extends BaseConnectionListener {

    /**
     * Its castListener, mediaSession and seekBarController fields are read again on each callback,
     * so later changes to them take effect.
     */
    public final CastSession castSession;

    public CastConnectionListener(CastSession castSession) {
        this.castSession = castSession;
    }

    @Override
    public final void onDisconnected(int i) {
        CastSession castSession = this.castSession;
        CastListener castListener = castSession.castListener;
        if (castListener != null) {
            try {
                // The disconnect code becomes the result code; the other two ConnectionResult
                // arguments are null.
                castListener.onConnectionFailed(new ConnectionResult(i, null, null));
            } catch (RemoteException e) {
                CastSession.LOGGER.error(e, "Unable to call %s on %s.", "onDisconnected", CastListener.class.getSimpleName());
            }
        }
    }

    @Override
    public final void onConnected() {
        CastSession castSession = this.castSession;
        CastListener castListener = castSession.castListener;
        if (castListener != null) {
            try {
                MediaSession mediaSession = castSession.mediaSession;
                if (mediaSession != null) {
                    MessageChannel messageChannel = mediaSession.messageChannel;
                    if (messageChannel != null) {
                        // The callback registration that follows is guarded by a main-thread
                        // check.
                        ThreadPreconditions.checkMainThread("Must be called from the main thread.");
                        String namespace = mediaSession.mediaChannel.namespace;
                        ((CastMessageClient) messageChannel).setMessageReceivedCallbacks(namespace, mediaSession);
                        mediaSession.requestStatus();
                    }
                }
                // If an earlier call in this try block throws RemoteException, the listener's
                // onConnected is skipped and only the error is logged.
                castListener.onConnected();
            } catch (RemoteException e) {
                CastSession.LOGGER.error(e, "Unable to call %s on %s.", "onConnected", CastListener.class.getSimpleName());
            }
            // This runs whenever a listener exists, even if the listener call above failed.
            CastSeekBarController castSeekBarController = castSession.seekBarController;
            if (castSeekBarController != null) {
                ProgressSource progressSource = new ProgressSource(3);
                ProgressEvent progressEvent = new ProgressEvent(progressSource);
                EventDispatcher.post((EventDispatcher) castSeekBarController.dispatcher, progressEvent);
            }
        }
    }

    @Override
    public final void onConnectionSuspended(int i) {
        CastSession castSession = this.castSession;
        CastListener castListener = castSession.castListener;
        if (castListener != null) {
            try {
                // The suspension cause is passed through unchanged.
                castListener.onConnectionSuspended(i);
            } catch (RemoteException e) {
                CastSession.LOGGER.error(e, "Unable to call %s on %s.", "onConnectionSuspended", CastListener.class.getSimpleName());
            }
        }
    }

    @Override
    public final void onConnectionFailed(int i) {
        CastSession castSession = this.castSession;
        CastListener castListener = castSession.castListener;
        if (castListener != null) {
            try {
                castListener.onConnectionFailed(new ConnectionResult(i, null, null));
            } catch (RemoteException e) {
                CastSession.LOGGER.error(e, "Unable to call %s on %s.", "onConnectionFailed", CastListener.class.getSimpleName());
            }
        }
    }
}
