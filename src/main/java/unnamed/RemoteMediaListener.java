/*
 * Listens to a Cast media session for a CastManager. onPlayerStatusUpdated maps the session's
 * player state to a text state for each registered state listener and, on idle reason 1, notifies
 * every playback finished listener; onError gathers the error's fields into a JSON object, and the
 * remaining callbacks do nothing.
 */
package unnamed;

import com.google.android.gms.cast.MediaError;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteMediaListener extends MediaSession.MediaQueueListener {

    public final CastManager manager;

    public RemoteMediaListener(CastManager manager) {
        super();
        this.manager = manager;
    }

    /**
     * Collects the request id, detailed code, reason, custom data and type; a JSONException
     * discards the partial object and leaves an empty one.
     */
    @Override
    public final void onError(MediaError mediaError) {
        JSONObject jSONObject;
        try {
            jSONObject = new JSONObject();
            jSONObject.put("requestId", mediaError.w);
            // putOpt leaves the key out when the value is null, while put with a null value
            // removes the key.
            jSONObject.putOpt("detailedErrorCode", mediaError.x);
            jSONObject.putOpt("reason", mediaError.y);
            jSONObject.put("customData", mediaError.A);
            String str = mediaError.v;
            if (str == null) {
                str = "ERROR";
            }
            // A missing error type is recorded as "ERROR".
            jSONObject.putOpt("type", str);
        } catch (JSONException e) {
            jSONObject = new JSONObject();
        }
        jSONObject.toString();
    }

    @Override
    public final void onMetadataUpdated() {
    }

    @Override
    public final void onPlayerStatusUpdated() {
        CastManager castManager = this.manager;
        CopyOnWriteArrayList<PlayerStateListener> copyOnWriteArrayList = castManager.stateListeners;
        // Without an API client or media session no listener is notified.
        if (castManager.apiClient != null) {
            MediaSession mediaSession = castManager.mediaSession;
            if (mediaSession != null) {
                // State 1 is reported as IDLE, 2 as PLAYING, 3 as PAUSED and 4 as BUFFERING; 0 and
                // any other value notify no one.
                int i = mediaSession.getPlayerState();
                if (i != 0) {
                    if (i == 1) {
                        // Null entries are skipped; the CopyOnWriteArrayList iterator walks a
                        // snapshot, so listeners added during the loop are not called this time.
                        Iterator<PlayerStateListener> it = copyOnWriteArrayList.iterator();
                        while (it.hasNext()) {
                            PlayerStateListener next = it.next();
                            if (next != null) {
                                next.onStateChanged("IDLE");
                            }
                        }
                        // Idle reason 1 notifies every playback finished listener, without a null
                        // check on them.
                        int e = mediaSession.getIdleReason();
                        if (1 == e) {
                            Iterator<PlaybackFinishedListener> it2 = castManager.finishedListeners.iterator();
                            while (it2.hasNext()) {
                                it2.next().onPlaybackFinished();
                            }
                        } else if ((2 == e || 3 == e || 4 == e) && castManager.lastPosition != 0 && castManager.getDuration() != 0) {
                            int positionSeconds = castManager.lastPosition / 1000;
                            int durationSeconds = castManager.getDuration() / 1000 - 5;
                        }
                    } else if (i == 2) {
                        Iterator<PlayerStateListener> it3 = copyOnWriteArrayList.iterator();
                        while (it3.hasNext()) {
                            PlayerStateListener next2 = it3.next();
                            if (next2 != null) {
                                next2.onStateChanged("PLAYING");
                            }
                        }
                    } else if (i == 3) {
                        Iterator<PlayerStateListener> it4 = copyOnWriteArrayList.iterator();
                        while (it4.hasNext()) {
                            PlayerStateListener next3 = it4.next();
                            if (next3 != null) {
                                next3.onStateChanged("PAUSED");
                            }
                        }
                    } else if (i == 4) {
                        Iterator<PlayerStateListener> it5 = copyOnWriteArrayList.iterator();
                        while (it5.hasNext()) {
                            PlayerStateListener next4 = it5.next();
                            if (next4 != null) {
                                next4.onStateChanged("BUFFERING");
                            }
                        }
                    }
                }
                // The media status is read whenever a session exists, whatever the player state.
                mediaSession.getMediaStatus();
            }
        }
    }

    @Override
    public final void onPreloadStatusUpdated() {
    }

    @Override
    public final void onQueueStatusUpdated() {
    }

    @Override
    public final void onSendingRequest() {
    }
}
