/*
 * Sends a STOP command for the current media session over the client's CastChannel.
 * sendStopCommand takes a fresh request id and builds a JSON message holding that id, the type and
 * the channel's media session id. It sends the message, then registers the request callback with
 * the channel's tracker under the same id.
 */
package unnamed;

import com.google.android.gms.cast.internal.zzao;

import org.json.JSONException;
import org.json.JSONObject;

public final class StopMediaRequest extends BaseCommand
{
    public final MediaClient client;

    public StopMediaRequest(MediaClient client)
    {
        super(client, false);
        this.client = client;
    }

    @Override
    public final void sendStopCommand()
        throws zzao
    {
        CastChannel castChannel = client.channel;
        RequestCallback3 callback = getRequestCallback();
        JSONObject json = new JSONObject();
        // The id is drawn once and used both in the message and for tracking, so any later reply
        // carrying it can be matched to this callback.
        long requestId = castChannel.nextRequestId();
        try
        {
            json.put("requestId", requestId);
            json.put("type", "STOP");
            json.put("mediaSessionId", castChannel.getMediaSessionId());
        }
        catch(JSONException e) { }
        castChannel.sendMessage(requestId, json.toString());
        castChannel.requestTracker.track(requestId, callback);
    }
}
