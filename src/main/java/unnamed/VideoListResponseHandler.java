/*
 * Turns an API response into a listener callback. Failures pass through with all four arguments
 * unchanged. On success it unwraps the VideoListResponse, converts its videos into ProgramWrap
 * objects for the default locale's region, and gives that list to the listener.
 */
package unnamed;

import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model.VideoListResponse;
import com.zentevia.asiaplay.cloud.model2.ProgramWrap;

import org.json.JSONObject;

public final class VideoListResponseHandler extends BarcodeWriterBase {
    public final ApiCallback listener;

    public VideoListResponseHandler(ApiCallback listener2) {
        super(14);
        this.listener = listener2;
    }

    @Override
    public final void onFailure(int statusCode, JSONObject response, String message, Throwable throwable) {
        this.listener.onFailure(statusCode, response, message, throwable);
    }

    @Override
    public final void onSuccess(Object data) {
        // The casts expect an ApiResponse whose data is a VideoListResponse; any other shape
        // throws ClassCastException.
        VideoListResponse videoList = (VideoListResponse) ((ApiResponse) data).data;

        String region = ProgramUtil.fromLocale(java.util.Locale.getDefault());

        // 将视频数据转换为 ProgramWrap 列表
        java.util.ArrayList<ProgramWrap> programs = ProgramUtil.toProgramWraps(videoList.videos, region);

        this.listener.onSuccess(programs);
    }
}
