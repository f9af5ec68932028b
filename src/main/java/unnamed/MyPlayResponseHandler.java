/*
 * Adapts an HTTP-style callback to a single emitter. Success and failure both complete it with a
 * play-token result, so errors arrive as values rather than as emitter errors.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model.MyPlay;

import org.json.JSONObject;

public final class MyPlayResponseHandler extends BarcodeWriterBase {
    public final SingleCreate2.Emitter callback;

    public MyPlayResponseHandler(SingleCreate2.Emitter callback) {
        super(13);
        this.callback = callback;
    }

    @Override
    public final void onFailure(int statusCode, JSONObject json, String message, Throwable error) {
        SingleCreate2.Emitter emitter = this.callback;
        MyPlay myPlay = null;
        // A failure carries no data, the error parsed from the JSON body and the throwable.
        emitter.onSuccess(new PlayTokenRequestStep.PlayTokenResult(myPlay, ErrorParser.parseApiErrorJson(json), error));
    }

    @Override
    public final void onSuccess(Object obj) {
        this.callback.onSuccess(new PlayTokenRequestStep.PlayTokenResult((MyPlay) obj, null, null));
    }
}
