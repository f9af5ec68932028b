/*
 * Handles seek bar events for a cast player held as target, which both methods cast to CastPlayer,
 * so any other target type throws ClassCastException. User-driven progress changes call onReset on
 * every toggleable component. Lifting the finger re-enables them all and, only when the api client
 * exists and is connected, seeks to the bar's progress offset by the stream position.
 */
package unnamed;

import com.google.android.gms.cast.framework.media.widget.CastSeekBar;

import java.util.Iterator;

public final class CastSeekBarController {
    public final Object target;

    public CastSeekBarController(Object obj) {
        this.target = obj;
    }

    public void onProgressChanged(int progress, boolean fromUser) {
        CastPlayer castPlayer = (CastPlayer) this.target;
        // Progress set from code rather than by the user skips the loop entirely.
        if (fromUser) {
            Iterator it = castPlayer.toggleables.iterator();
            while (it.hasNext()) {
                ToggleableComponent toggleableComponent = (ToggleableComponent)it.next();
                castPlayer.streamPosition.getPosition();
                toggleableComponent.onReset();
            }
        }
    }

    public void onStopTrackingTouch(CastSeekBar castSeekBar) {
        CastPlayer castPlayer = (CastPlayer) this.target;
        int progress = castSeekBar.getProgress();
        StreamPosition streamPosition = castPlayer.streamPosition;
        Iterator it = castPlayer.toggleables.iterator();
        while (it.hasNext()) {
            ((ToggleableComponent)it.next()).setEnabled(true);
        }
        ApiClient remoteMediaClient = castPlayer.getApiClient();
        if (remoteMediaClient != null && remoteMediaClient.isConnected()) {
            long position = ((long) progress) + streamPosition.getPosition();
            // Example: progress 5000 with stream position 120000 seeks to 125000; the second
            // option is true only for a live stream whose target passes isValidPosition.
            remoteMediaClient.seek(new SeekOptions(position, remoteMediaClient.isLive() && streamPosition.isValidPosition(position)));
        }
    }
}
