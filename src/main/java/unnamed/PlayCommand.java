/*
 * Sends a PLAY request over the client's media channel. execute takes a fresh request id and
 * builds a JSON object holding that id, the type and the channel's media session id. It then sends
 * the text and registers the result listener in the channel's requestTracker under the same id.
 */
package unnamed;

import com.google.android.gms.cast.internal.zzao;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A play command.
 */
public final class PlayCommand extends BaseCommand {
    public final CastSessionClient client;

    public PlayCommand(final CastSessionClient client) {
        super(client, false);
        this.client = client;
    }

    @Override
    public final void execute() throws zzao {
        MediaChannel channel = this.client.channel;
        RequestResultListener listener = getResultListener();
        JSONObject request = new JSONObject();
        long requestId = channel.nextRequestId();
        try {
            request.put("requestId", requestId);
            request.put("type", "PLAY");
            request.put("mediaSessionId", channel.getMediaSessionId());
        } catch (JSONException e) {
            // Ignored; the request is sent with whatever was added.
        }
        channel.sendMessage(requestId, request.toString());
        channel.requestTracker.register(requestId, listener);
    }
}
