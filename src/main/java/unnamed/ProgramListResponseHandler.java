/*
 * Turns an API response that holds a video list into program wraps for the given callback;
 * failures are passed through unchanged.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model.VideoListResponse;
import com.zentevia.asiaplay.cloud.model2.ProgramWrap;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

public final class ProgramListResponseHandler extends BarcodeWriterBase {

    public final ApiCallback callback;

    public ProgramListResponseHandler(ApiCallback apiCallbackAlone) {
        super(14);
        this.callback = apiCallbackAlone;
    }

    @Override
    public final void onFailure(int statusCode, JSONObject body, String message, Throwable err) {
        this.callback.onFailure(statusCode, body, message, err);
    }

    @Override
    public final void onSuccess(Object obj) {
        // Videos are converted with the device's default locale at the time the response arrives,
        // after ProgramUtil normalizes it.
        ArrayList<ProgramWrap> programListOneRow = ProgramUtil.toProgramWraps(((VideoListResponse) ((ApiResponse) obj).data).videos, ProgramUtil.normalizeLocale(Locale.getDefault()));
        this.callback.onSuccess(programListOneRow);
    }
}
