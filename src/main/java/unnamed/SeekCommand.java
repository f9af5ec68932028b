/*
 * Builds and sends a SEEK media message over the session's channel: it takes a new request id,
 * sets currentTime in seconds, records the target time on the channel, and registers a gs7 under
 * the request id to route the reply to this command's callback.
 */
package unnamed;

import com.google.android.gms.cast.internal.zzao;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class SeekCommand extends iba {

    public final yd7 session;
    public final jf5 seekRequest;

    public SeekCommand(yd7 session, jf5 seekOptions) {
        super(session, false);
        this.session = session;
        seekRequest = seekOptions;
    }

    @Override
    public final void m() throws zzao {
        t2a channel = session.c;
        l3a callback = n();
        channel.getClass();
        JSONObject jSONObject = new JSONObject();
        long requestId = channel.b();
        jf5 seekOptions = seekRequest;
        // When the b flag is set, the fixed value replaces the requested time a.
        long nowMillis = seekOptions.b
                ? 4294967296000L
                : seekOptions.a;
        try {
            jSONObject.put("requestId", requestId);
            jSONObject.put("type", "SEEK");
            jSONObject.put("mediaSessionId", channel.o());
            Pattern pattern = mj0.a;
            // Milliseconds become seconds; a of 90500 gives 90.5.
            jSONObject.put("currentTime", nowMillis / 1000.0);
        } catch (JSONException ignored) {
        }
        // A JSONException is swallowed, so the message still goes out with whatever fields were
        // put.
        channel.c(requestId, jSONObject.toString());
        channel.g = nowMillis;
        channel.n.a(requestId, new gs7(channel, callback));
    }
}
