/*
 * Retrofit callback for a server-side delete of downloaded videos. On a transport failure or a
 * non-2xx response it reports to the listener and stops. On success it hands itself to a
 * DeleteRunnable, run through DTWRealmMgr, which removes the local records and files and later
 * reads listener and movieIds from this object.
 */
package com.zentevia.asiaplay.dtw;

import com.zentevia.asiaplay.cloud.model.ApiResponse;
import com.zentevia.asiaplay.cloud.model.DelDownloadedVideoResponse;
import com.zentevia.asiaplay.cloud.utils.APIErrorUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DeleteDownloadCallback implements Callback<ApiResponse<DelDownloadedVideoResponse>> {
    public final CPDownloadManager.DeleteDownloadToWatchTaskListener listener;
    public final ArrayList movieIds;

    public DeleteDownloadCallback(CPDownloadManager.DeleteDownloadToWatchTaskListener listener, ArrayList movieIds) {
        this.listener = listener;
        this.movieIds = movieIds;
    }

    @Override
    public void onFailure(Call<ApiResponse<DelDownloadedVideoResponse>> call, Throwable t) {
        CPDownloadManager.logError("cancelDownloadingFileByMovieId: onFailure ", t);
        if (listener != null) {
            listener.onError(t);
        }
    }

    @Override
    public void onResponse(Call<ApiResponse<DelDownloadedVideoResponse>> call, Response<ApiResponse<DelDownloadedVideoResponse>> response) {
        // Only the HTTP status decides success; the response body is not read here.
        boolean isSuccess = response.isSuccessful();
        CPDownloadManager.logVerbose("cancelDownloadingFileByMovieId: onResponse: isSuccess: " + isSuccess);
        if (!isSuccess) {
            if (listener != null) {
                // The error body is parsed into an APIError for onApiError; onSuccess comes later,
                // from DeleteRunnable.
                listener.onApiError(APIErrorUtils.parseApiError(response.errorBody()));
            }
            return;
        }
        DTWRealmMgr.executeRunnable("cancelDownloadingFileByMovieId", new DeleteRunnable(this));
    }
}
