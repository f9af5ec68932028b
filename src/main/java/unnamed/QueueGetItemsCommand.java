/*
 * A cast command that asks the receiver for the queue items with the given ids. execute builds a
 * QUEUE_GET_ITEMS JSON request on the session's channel and sends it. It then registers the
 * callback under the same request id, so the reply can be matched to it.
 */
package unnamed;

import com.google.android.gms.cast.internal.zzao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class QueueGetItemsCommand extends BaseCommand {
    public final MediaSession mediaSession;
    public final int[] itemIds;

    public QueueGetItemsCommand(MediaSession mediaSession, int[] iArr) {
        super(mediaSession, true);
        this.mediaSession = mediaSession;
        this.itemIds = iArr;
    }

    @Override // unnamed.BaseCommand
    public final void execute() throws zzao {
        CastChannel castChannel = this.mediaSession.channel;
        RequestCallback3 callback = createRequestCallback();
        int[] iArr = this.itemIds;
        castChannel.getClass();
        JSONObject jSONObject = new JSONObject();
        // The id is drawn once and used for the payload, the send and the tracker.
        long requestId = castChannel.nextRequestId();
        try {
            jSONObject.put("requestId", requestId);
            jSONObject.put("type", "QUEUE_GET_ITEMS");
            jSONObject.put("mediaSessionId", castChannel.getMediaSessionId());
            JSONArray jSONArray = new JSONArray();
            // Ids are copied in array order; an empty array sends an empty itemIds list.
            for (int i : iArr) {
                jSONArray.put(i);
            }
            jSONObject.put("itemIds", jSONArray);
        } catch (JSONException unused) {
        }
        castChannel.sendMessage(requestId, jSONObject.toString());
        castChannel.requestTracker.track(requestId, callback);
    }
}
