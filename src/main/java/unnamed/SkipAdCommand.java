/*
 * cast command asking the receiver to skip the current ad: execute builds a SKIP_AD JSON message
 * carrying a new request id and the media session id, sends it on the media channel and then
 * registers the request callback under that same id.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.cast.internal.zzao;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkipAdCommand extends BaseCommand {
    public final MediaSession channel;

    public SkipAdCommand(MediaSession mediaSession) {
        super(mediaSession, false);
        this.channel = mediaSession;
    }

    @Override
    public final void execute() throws zzao {
        MediaChannel mediaChannel = this.channel.mediaChannel;
        RequestCallback callback = newRequestCallback();
        JSONObject object = new JSONObject();
        // the same id goes into the JSON and keys the tracked callback.
        long requestId = mediaChannel.nextRequestId();
        try {
            object.put("requestId", requestId);
            object.put("type", "SKIP_AD");
            object.put("mediaSessionId", mediaChannel.getMediaSessionId());
        } catch (JSONException e) {
            // a failed put is only logged, and the message is sent anyway.
            CastLogger logger = mediaChannel.logger;
            Locale locale = Locale.ROOT;
            String message = StringConcat.concat("Error creating SkipAd message: ", e.getMessage());
            Object[] args = new Object[0];
            Log.w(logger.tag, logger.format(message, args));
        }
        mediaChannel.sendMessage(requestId, object.toString());
        mediaChannel.pendingRequests.track(requestId, callback);
    }
}
